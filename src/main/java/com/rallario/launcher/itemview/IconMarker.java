/*
 * Empty marker interface whose implementers need provide no methods.
 */
package com.rallario.launcher.itemview;

public interface IconMarker {
}
