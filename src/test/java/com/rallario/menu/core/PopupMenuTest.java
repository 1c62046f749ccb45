package com.rallario.menu.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.rallario.menu.PopupSampleActivity;
import com.rallario.menu.R;
import com.rallario.pagedview.PagedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PopupMenuTest {
	public static class Sample extends PopupSampleActivity {
		final List<Integer> clicked = new ArrayList<Integer>();

		PopupMenuController controller() {
			return (PopupMenuController) menuController;
		}

		@Override
		public void onDoodleMenuItemClick(View view) {
			clicked.add(view.getId());
		}
	}

	@Test
	public void menuKeyShowsOnePagePerMenuAndAnItemClickReachesTheActivity() {
		Sample activity = Robolectric.buildActivity(Sample.class).setup().get();
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.controller().popupWindow.isShowing());
		PagedView pages = (PagedView) activity.controller().container.findViewById(R.id.pagedview);
		assertEquals(2, pages.getPageCount());
		GridView grid = (GridView) pages.getPageAt(0);
		View item = grid.getAdapter().getView(1, null, grid);
		item.performClick();
		assertEquals("[" + R.id.popup_item_theme + "]", activity.clicked.toString());
	}
}
