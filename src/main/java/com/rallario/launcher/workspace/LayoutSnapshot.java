/*
 * Holds a candidate arrangement of a CellLayout's children. For each added view it keeps a final
 * ViewState and an initial one, along with the views in order of addition, a grid size, a span and
 * a changed flag.
 */
package com.rallario.launcher.workspace;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

final class LayoutSnapshot {
	int spanY;
	int spanX;
	ArrayList<View> views;
	HashMap<View, ViewState> finalStates;
	boolean changed;
	int countX;
	int countY;
	private HashMap<View, ViewState> initialStates;
	final CellLayout layout;
	
	private LayoutSnapshot(CellLayout cellLayout) {
		spanY = 0;
		spanX = 0;
		layout = cellLayout;
		finalStates = new HashMap<View, ViewState>();
		initialStates = new HashMap<View, ViewState>();
		views = new ArrayList<View>();
		changed = false;
	}

	LayoutSnapshot(CellLayout cellLayout, byte b) {
		this(cellLayout);
	}
	
	/**
	 * Calls copyTo from each final state onto the matching initial state; every view must have
	 * come through addState so that both maps hold it.
	 */
	final void applyTargets() {
		for (View view : finalStates.keySet()) {
			this.finalStates.get(view).copyTo(this.initialStates.get(view));
		}
	}

	final void addState(View view, ViewState v) {
		finalStates.put(view, v);
		// The initial state starts out as a fresh ViewState, not as a copy of v.
		initialStates.put(view, new ViewState(layout));
		views.add(view);
	}

	/**
	 * Mirror of applyTargets, calling copyTo in the opposite direction, from initial onto final.
	 */
	final void applyStarts() {
		for (View v : initialStates.keySet()) {
			initialStates.get(v).copyTo(finalStates.get(v));
		}
	}

	final int cellCount() {
		return this.countX * this.countY;
	}
}
