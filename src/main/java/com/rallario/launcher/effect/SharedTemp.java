/*
 * Holds static scratch objects that callers share instead of allocating new ones.
 */
package com.rallario.launcher.effect;

import android.graphics.Rect;

import java.util.ArrayList;

public final class SharedTemp {

	public static final Rect tmpRect = new Rect();

	//tmpInts，tmpFloats 适合本地变量和返回值，并且注意用完之后，要及时清空。
	public static final int[] tmpInts = new int[2];
	public static final float[] tmpFloats = new float[2];
	private final ArrayList<Rect> rects;
	private static final SharedTemp instance = new SharedTemp();

	private SharedTemp(){
		rects = new ArrayList<Rect>();
	}

	/**
	 * Copies the first two ints into the shared tmpFloats and returns that array. A null argument
	 * leaves the previous values, and later calls overwrite them.
	 */
	public static float[] toFloats(final int[] ints) {
		if(ints != null){
			tmpFloats[0] = ints[0];
			tmpFloats[1] = ints[1];
		}
		return tmpFloats;
	}
}
