/*
 * Declares an empty public class with no fields or methods.
 */
package com.rallario.launcher.desktopdatarecorder;

public class RecorderStub {

}
