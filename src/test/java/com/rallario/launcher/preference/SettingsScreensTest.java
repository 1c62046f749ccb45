package com.rallario.launcher.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.AppPreferences;
import com.rallario.launcher.PrefActivity;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.DrawerStyleManager;
import com.rallario.launcher.effect.DimensionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each settings screen stores its value under the key, and in the form, that the launcher reads.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	private static AppPreferences settings() {
		return AppComponents.getInstance().getSettings();
	}

	@Test
	public void menuRowsOpenTheirScreensAndTheFontRowStartsNothing() {
		PrefActivity menu = Robolectric.buildActivity(PrefActivity.class).setup().get();
		menu.findViewById(R.id.drawer_setting).performClick();
		assertEquals(AppDrawerSettings.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.menu_font).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void customIconSizeAndHighlightColourAreWhatTheLauncherReads() {
		VisualSettingsActivity screen = Robolectric.buildActivity(VisualSettingsActivity.class).setup().get();
		CustomRadioDialogPreference size = (CustomRadioDialogPreference) screen.findViewById(R.id.size_preference);
		new CustomRadioDialogListener(size).onValuesSelected(new int[] { 60 });
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DimensionHelper.dpToPx(screen, 60), settings().getIconSettings().getIconSize());
		assertEquals(screen.getString(R.string.text_grid_size_Custom), ((android.widget.TextView) size
				.findViewById(R.id.doodle_pref_summary)).getText().toString());

		IconSettingsFragment icons = (IconSettingsFragment) screen.fragments.get(0);
		IconSettingsFragment.showColorDialog(icons);
		icons.colorPicker.setColor(0xff00ff00);
		// Cancel was added first, OK second
		ViewGroup buttons = (ViewGroup) icons.colorDialog.findViewById(com.zenvonia.dialog.R$id.dialog_base_btn_layout);
		buttons.getChildAt(buttons.getChildCount() - 1).performClick();
		assertEquals(0xff00ff00, settings().getInt(screen.getString(R.string.pref_int_visual_highlight_color), 0));
	}

	@Test
	public void homeGridPresetIsTheSizeTheLauncherReads() {
		HomeScreenSettings screen = Robolectric.buildActivity(HomeScreenSettings.class).setup().get();
		CustomRadioDialogPreference grid = (CustomRadioDialogPreference) screen.findViewById(R.id.first_preference);
		grid.onItemSelected(2);
		assertEquals(6, settings().getDeskGridSize().getX());
		assertEquals(6, settings().getDeskGridSize().getY());
	}

	@Test
	public void pickedAppForASwipeIsStoredAsTheHomeScreenReadsIt() {
		GestureSettings screen = Robolectric.buildActivity(GestureSettings.class).setup().get();
		screen.findViewById(R.id.first_gesture).performClick();
		Intent picked = new Intent().putExtra("EXTRA_STRING_SELECTED_APP_TITLE", "Clock")
				.putExtra("EXTRA_STRING_SELECTED_APP_INTENT", "#Intent;component=com.example.clock/.Main;end");
		screen.onActivityResult(0, Activity.RESULT_OK, picked);
		assertEquals(screen.getString(R.string.gesture_action_open_app),
				settings().getString(R.string.pref_gesture_swipe_down, (String) null));
		assertEquals("#Intent;component=com.example.clock/.Main;end",
				settings().getString(R.string.pref_gesture_swipe_down_ac, (String) null));
	}

	@Test
	public void drawerStyleChoiceIsTheTransitionTheDrawerUses() {
		AppDrawerSettings screen = Robolectric.buildActivity(AppDrawerSettings.class).setup().get();
		new ListChoiceListener(screen, DrawerStyleManager.getDefaultStyleNames(screen)).onChoice(2);
		assertTrue(DrawerStyleManager.getInstance().getStyle().getClass().getSimpleName().startsWith("Flip"));
	}
}
