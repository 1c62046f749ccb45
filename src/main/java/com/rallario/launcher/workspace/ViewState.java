package com.rallario.launcher.workspace;

/**
 * Cell area of one view in a reorder solution: its top-left cell and its span.
 */
final class ViewState {
	final CellLayout layout;
	int left;
	int top;
	int spanX;
	int spanY;

	ViewState(CellLayout cellLayout) {
		layout = cellLayout;
	}

	ViewState(CellLayout cellLayout, int left, int top, int spanX, int spanY) {
		this(cellLayout);
		this.left = left;
		this.top = top;
		this.spanX = spanX;
		this.spanY = spanY;
	}

	final void copyTo(ViewState other) {
		other.left = left;
		other.top = top;
		other.spanX = spanX;
		other.spanY = spanY;
	}
}
