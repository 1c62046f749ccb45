package com.rallario.pagedview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagedViewTest {
	static PagedView threePages() {
		Context context = RuntimeEnvironment.getApplication();
		PagedView view = new PagedView(context);
		for (int i = 0; i < 3; i++) {
			view.addView(new View(context));
		}
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		return view;
	}

	static void settle(PagedView view) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.computeScroll();
		view.computeScroll();
	}

	private static void touch(PagedView view, long down, int action, long at, float x) {
		MotionEvent ev = MotionEvent.obtain(down, down + at, action, x, 400, 0);
		view.dispatchTouchEvent(ev);
		ev.recycle();
	}

	@Test
	public void flingLeftMovesToTheNextPageAndReportsIt() {
		PagedView view = threePages();
		final List<Integer> reported = new ArrayList<Integer>();
		view.addSnapEdge(new PageChangeListener() {
			public void onPageChanged(int newPage) {
				reported.add(newPage);
			}

			public void setPagedView(PagedView pagedView) {
			}
		});
		long down = SystemClock.uptimeMillis();
		touch(view, down, MotionEvent.ACTION_DOWN, 0, 400);
		touch(view, down, MotionEvent.ACTION_MOVE, 10, 330);
		touch(view, down, MotionEvent.ACTION_MOVE, 20, 260);
		touch(view, down, MotionEvent.ACTION_UP, 30, 220);
		settle(view);

		assertEquals(1, view.getCurrPage());
		assertEquals(480, view.getScrollX());
		assertEquals("[1]", reported.toString());
		// the page x each child stands at is its page's scroll position
		assertEquals(960, view.getPageAt(2).getLeft());
	}

	@Test
	public void pastTheLastPageStaysThereUnlessLoopingThenWrapsToTheFirst() {
		PagedView view = threePages();
		view.setCurrPage(2);
		view.scrollRight();
		settle(view);
		assertEquals(2, view.getCurrPage());

		view.setAllowCirculate(true);
		view.scrollRight();
		settle(view);
		assertEquals(0, view.getCurrPage());
		assertEquals(0, view.getScrollX());

		view.scrollLeft();
		settle(view);
		assertEquals(2, view.getCurrPage());
	}
}
