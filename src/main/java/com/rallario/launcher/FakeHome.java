/*
 * Empty Activity subclass that adds no behavior of its own.
 */
package com.rallario.launcher;

import android.app.Activity;

public class FakeHome extends Activity {
}
