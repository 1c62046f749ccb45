/*
 * Declares an Intent subclass with no members of its own.
 */
package com.rallario.launcher.content;

import android.content.Intent;

public class LauncherIntent extends Intent {
}
