/*
 * Declares an empty class with no fields or methods.
 */
package com.rallario.launcher.stats;

public class Placeholder {
}
