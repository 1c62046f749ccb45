/*
 * Single-method contract for drawer parts that can reload their contents on request.
 */
package com.rallario.launcher.allapps;

public interface DrawerRefreshable {
    void refresh();
}
