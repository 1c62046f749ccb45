/*
 * Plain record of one occupant of the grid: cell position, span, its view if any, and its screen;
 * toString reports only the view class and position.
 */
package com.rallario.launcher.workspace;

import android.view.View;

public final class Cell {
	public int cellX;
	public int cellY;
	public int spanX;
	public int spanY;
	// View in the cell, if any
	public View view;
	public int screen;

	@Override
	public final String toString() {
		return "Cell[view=" + (view == null ? "null" : view.getClass())
				+ ", x=" + cellX + ", y=" + cellY + "]";
	}
}
