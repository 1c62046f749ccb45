/*
 * Checks the chariot page effect at the halfway point of a turn between the first two of three
 * pages. A canvas that only records transforms is passed in, and each page reads the matrix that
 * applies to it when it draws. The test then asserts the rotation values of both pages.
 */
package com.rallario.pagedview.effect;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.rallario.pagedview.PagedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageEffectTest {
	/** keeps the matrix that the transform calls build up */
	static class MatrixCanvas extends Canvas {
		/**
		 * Each save pushes a copy of the current matrix, so a later transform on m cannot change
		 * the saved one.
		 */
		final ArrayDeque<Matrix> saved = new ArrayDeque<Matrix>();
		Matrix m = new Matrix();

		/**
		 * The value returned is the count before the save, as Canvas does: on a fresh canvas,
		 * save() returns 1.
		 */
		@Override public int save() { saved.push(new Matrix(m)); return saved.size(); }
		@Override public void restore() { m = saved.pop(); }
		/**
		 * Pops until getSaveCount() equals count, so restoreToCount(1) brings the canvas back to
		 * its unsaved state.
		 */
		@Override public void restoreToCount(int count) { while (saved.size() >= count) restore(); }
		@Override public int getSaveCount() { return saved.size() + 1; }
		/**
		 * The pre* calls apply each new transform in the child's local space, as Canvas does, so m
		 * maps page coordinates to the screen.
		 */
		@Override public void translate(float dx, float dy) { m.preTranslate(dx, dy); }
		@Override public void scale(float sx, float sy) { m.preScale(sx, sy); }
		@Override public void rotate(float degrees) { m.preRotate(degrees); }
		@Override public void concat(Matrix matrix) { m.preConcat(matrix); }
	}

	@Test
	public void chariotDrawsBothPagesTurnedAboutTheHub() {
		Context context = RuntimeEnvironment.getApplication();
		final List<float[]> drawn = new ArrayList<float[]>();
		PagedView view = new PagedView(context);
		for (int i = 0; i < 3; i++) {
			view.addView(new View(context) {
				@Override
				protected void onDraw(Canvas canvas) {
					float[] values = new float[9];
					((MatrixCanvas) canvas).m.getValues(values);
					drawn.add(values);
				}
			});
		}
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		// A scroll of 240 is half of the 480-pixel page width, which puts the view halfway between
		// page 0 and page 1.
		view.scrollTo(240, 0);

		PageEffect effect = new ChariotEffect("chariot");
		effect.prepare(context, view, new MatrixCanvas(), 0, 1, false, 0.5f, 4, 4);

		// Only the two pages taking part in the turn draw, and the third is skipped.
		assertEquals(2, drawn.size());
		// halfway: the current page has fallen by 45 degrees, the other has risen to 45
		assertEquals(0.7071f, drawn.get(0)[Matrix.MSCALE_X], 1e-3f);
		assertEquals(0.7071f, drawn.get(0)[Matrix.MSKEW_X], 1e-3f);
		// The skew signs are opposite, so the two pages are turned in opposite directions by the
		// same angle.
		assertEquals(-0.7071f, drawn.get(1)[Matrix.MSKEW_X], 1e-3f);
		assertEquals(true, effect.isRunning());
	}
}
