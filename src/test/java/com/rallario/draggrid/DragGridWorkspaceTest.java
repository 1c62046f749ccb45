/*
 * Checks how DragGridWorkspace places cells for a five-item adapter on a 2x2 grid of 80x96 cells
 * inside a 200x200 view. It also checks that a point maps to the right index, and that a move
 * animation followed by the adapter's moveItem reorders both the rects and the items.
 */
package com.rallario.draggrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DragGridWorkspaceTest {
	/**
	 * An adapter over five names that draws nothing and ignores touches; only the positions and
	 * the order matter here.
	 */
	static class Names extends Adapter<String> {
		Names(Context context) {
			// A resizable ArrayList copy of the names; the test later reads the reordered list
			// through getItems.
			super(context, new ArrayList<String>(Arrays.asList("a", "b", "c", "d", "e")));
		}

		@Override
		public void drawItem(Canvas canvas, int position, String item, Rect rect, DragGridWorkspace<String> grid) {
		}

		@Override
		public boolean onItemTouch(MotionEvent event, int position, String item, Rect rect, DragGridWorkspace<String> grid) {
			return false;
		}
	}

	@Test
	public void laysOutCellsPageByPageAndMovesAnItem() {
		Context context = RuntimeEnvironment.getApplication();
		DragGridWorkspace<String> grid = new DragGridWorkspace<String>(context);
		Names names = new Names(context);
		grid.setAdapter(names);
		grid.setGridSize(2, 2);
		grid.setColumnWidth(80);
		grid.setRowHeight(96);
		grid.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 200, 200);

		// 200 - 2 * 80 leaves 20 a column, half on each side; rows: (200 - 2 * 96) / 2 = 4
		assertEquals(2, grid.getPageCount());
		// Index 3 is row 1, column 1: x is 100 + 10 = 110 to 190 and y is 100 + 2 = 102 to 198.
		assertEquals(new Rect(10, 2, 90, 98), grid.getRects().get(0));
		assertEquals(new Rect(110, 102, 190, 198), grid.getRects().get(3));
		// the fifth item opens the second page, one grid width to the right
		assertEquals(new Rect(210, 2, 290, 98), grid.getRects().get(4));
		// The point (150, 50) lies in column 1 (110 to 190) of row 0 (2 to 98), so it maps to
		// index 1.
		assertEquals(1, grid.pointToIndex(150, 50));

		// The main looper is run for a second so the move animation finishes before the adapter is
		// reordered.
		grid.createMoveAnimator(0, 3).start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		names.moveItem(0, 3);
		// After the move, the rect at index 0 sits in the fourth cell, the one checked for index 3
		// above.
		assertEquals(new Rect(110, 102, 190, 198), grid.getRects().get(0));
		// Moving index 0 to 3 takes "a" out and puts it back after d: [b, c, d, a, e].
		assertEquals("[b, c, d, a, e]", names.getItems().toString());
	}
}
