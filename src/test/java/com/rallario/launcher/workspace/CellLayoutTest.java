package com.rallario.launcher.workspace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A home page's grid rules: where a free area is, and how items move aside for a drop. */
@RunWith(RobolectricTestRunner.class)
public class CellLayoutTest {

	private CellLayout page;

	@Before
	public void fourByFourOf100px() {
		page = new CellLayout(RuntimeEnvironment.getApplication());
		page.setCountX(4);
		page.setCountY(4);
		page.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
		page.layout(0, 0, 400, 400);
	}

	@Test
	public void vacancy() {
		item(0, 0, 2, 2);
		item(3, 0, 1, 1);
		int[] cell = new int[2];
		assertTrue(page.findVacantCell(cell, 1, 1));
		assertArrayEquals(new int[] { 2, 0 }, cell);
		assertTrue(page.findVacantCell(cell, 2, 2));
		assertArrayEquals(new int[] { 2, 1 }, cell);
		assertFalse(page.findVacantCell(cell, 5, 1)); // wider than the page
		assertArrayEquals(new int[] { -1, -1 }, cell);
		assertTrue(page.getOccupiedCells()[4 + 1]); // (1, 1) under the 2x2 item
		assertFalse(page.getOccupiedCells()[2]);
		// 150 px need two cells of 100 px
		int[] spans = new int[2];
		assertTrue(page.findVacantCell(150, 90, spans));
		assertArrayEquals(new int[] { 2, 1 }, spans);
		// the dragged item's own cell counts as free for its drop
		View dragged = item(2, 3, 1, 1);
		assertTrue(page.isNearestDropLocationOccupied(50, 50, 1, 1, dragged, cell));
		assertFalse(page.isNearestDropLocationOccupied(250, 350, 1, 1, dragged, cell));
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 4; x++) {
				if (page.getChildAt(x, y) == null) {
					item(x, y, 1, 1);
				}
			}
		}
		assertFalse(page.hasSpace(cell, 1, 1));
	}

	@Test
	public void reorder() {
		View a = item(1, 0, 1, 1);
		View b = item(2, 0, 1, 1);
		// a drop just left of a's centre pushes a, and b that it runs into, to the right
		int[] cell = page.performReorder(140, 50, 1, 1, 1, 1, null, null, null, CellLayout.MODE_DRAG_OVER);
		assertArrayEquals(new int[] { 1, 0 }, cell);
		assertEquals(2, params(a).tempCellX);
		assertEquals(3, params(b).tempCellX);
		assertEquals(1, params(a).getCellX()); // only shown while the drag is over
		page.revertTempState();
		assertFalse(params(a).useTempCell);

		// a drop on b pushes it on; at the page's edge it goes the other way
		cell = page.performReorder(240, 50, 1, 1, 1, 1, null, null, null, CellLayout.MODE_ON_DROP);
		assertArrayEquals(new int[] { 2, 0 }, cell);
		assertEquals(3, params(b).getCellX());
		cell = page.performReorder(340, 50, 1, 1, 1, 1, null, null, null, CellLayout.MODE_ON_DROP);
		assertArrayEquals(new int[] { 3, 0 }, cell);
		assertEquals(2, params(b).getCellX());
		assertEquals(1, params(a).getCellX());
		// asking (accept) moves nothing
		page.performReorder(150, 50, 1, 1, 1, 1, null, null, null, CellLayout.MODE_ACCEPT_DROP);
		assertEquals(1, params(a).getCellX());
		assertFalse(params(a).useTempCell);

		// a 2x2 item that fits nowhere
		for (int y = 1; y < 4; y++) {
			item(0, y, 4, 1);
		}
		item(3, 0, 1, 1);
		assertArrayEquals(new int[] { -1, -1 }, page.performReorder(200, 200, 2, 2, 2, 2, null, null, null, CellLayout.MODE_ON_DROP));
	}

	private View item(int x, int y, int spanX, int spanY) {
		View view = new View(page.getContext());
		page.addView(view, new CellLayout.LayoutParams(x, y, spanX, spanY, page.getContext()));
		return view;
	}

	private static CellLayout.LayoutParams params(View view) {
		return (CellLayout.LayoutParams) view.getLayoutParams();
	}
}
