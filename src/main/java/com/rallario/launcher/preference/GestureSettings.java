/*
 * Gesture settings screen. showChoiceDialog lists the possible actions for a gesture, and
 * onActionSelected acts on the chosen index. It either stores the value at once or launches a
 * picker whose result onActivityResult writes back under that gesture's key. summaries and
 * valueKeys are loaded from resources in onCreate and indexed in parallel, so dialog position i
 * maps to valueKeys[i] and summaries[i]. Request 0 is the app picker and request 1 picks a
 * shortcut-creating activity. Request 1 then chains into request 3, which returns the created
 * shortcut. preferenceKey is restored from saved state so that a result arriving after recreation
 * still has a key to write under.
 */
package com.rallario.launcher.preference;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvonia.dialog.DoodleDialogActivity;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.choice.ShortcutChooserDialog;
import com.rallario.launcher.choice.SingleChoiceDialog;
import com.rallario.launcher.effect.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lets the user choose what each of two gestures does. Each gesture key stores a gesture_values
 * entry, plus key_title, key_ac (an intent URI) or key_our_shortcut_id and key_app (a shortcut
 * layout name) depending on the action, as WorkspaceGestureListener reads them.
 */
public class GestureSettings extends DoodleDialogActivity {
	/**
	 * The two gesture rows, whose summaries updateSummaries rebuilds together from stored
	 * settings.
	 */
	private CustomDialogPreference firstGesturePreference;
	private CustomDialogPreference secondGesturePreference;

	/*
	 * key of gesture item pressed
	 */
	String preferenceKey;
	/**
	 * Labels from gesture_summaries, shown as dialog items and used as summary prefixes. At least
	 * four entries are needed, because index 3 is read.
	 */
	String[] summaries;

	/** values for each option, in sequence */
	String[] valueKeys;
	/**
	 * Created on the first showChoiceDialog call and reused for later ones.
	 */
	SingleChoiceDialog choiceDialog;
	/**
	 * The row whose action is being chosen. onActionSelected and the shortcut result read its key,
	 * and onSaveInstanceState saves that key.
	 */
	CustomDialogPreference appPreference;

	private View.OnClickListener clickListener = new GestureClickListener(this);

	/**
	 * Maps the stored value back to a label. The first value, or any unknown value, yields
	 * summaries[0]. The other three known values append the saved title, so an app titled Camera
	 * under the second value shows as summaries[1] + "->Camera".
	 */
	private String summaryFor(CustomDialogPreference pref) {
		String key = pref.getKey();
		String value = AppComponents.getInstance().getSettings()
				.getString2(key, valueKeys[0]);

		int index = 0;
		if (value.equals(valueKeys[0])) {
			index = 0;
		} else if (value.equals(valueKeys[1])) {
			String application = AppComponents.getInstance().getSettings()
					.getString2(key + "_title", null);
			return summaries[1] + "->" + application;
		} else if (value.equals(valueKeys[2])) {
			String shortcut = AppComponents.getInstance().getSettings()
					.getString2(key + "_title", null);
			return summaries[2] + "->" + shortcut;
		} else if (value.equals(valueKeys[3])) {
			String shortcut = AppComponents.getInstance().getSettings()
					.getString2(key + "_title", null);
			return summaries[3] + "->" + shortcut;
		}

		return summaries[index];
	}

	/**
	 * Compares the chosen value with four string resources in order. The first stores the value
	 * immediately and updates the summary. The second opens SelectApplicationActivity as request
	 * 0. The third asks the system to pick a shortcut creator as request 1. The fourth opens
	 * ShortcutChooserDialog, whose listener completes the choice. A value that matches none of
	 * them does nothing.
	 */
	static void onActionSelected(GestureSettings settings, int index) {
		String value = settings.valueKeys[index];
		if (value.equals(settings.getString(2131492927))) {
			settings.appPreference.setSummary(settings.summaries[0]);
			AppComponents.getInstance().getSettings()
					.setString(settings.appPreference.getKey(), value);
		} else if (value.equals(settings.getString(2131492928))) {
			settings.startActivityForResult(new Intent(settings,
					SelectApplicationActivity.class), 0);
		} else if (value.equals(settings.getString(2131492929))) {
			// ACTION_PICK_ACTIVITY lists the activities that handle the wrapped
			// ACTION_CREATE_SHORTCUT intent, and the chosen activity's intent comes back in
			// onActivityResult as request 1.
			Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
			pickIntent.putExtra(Intent.EXTRA_INTENT, new Intent(
					Intent.ACTION_CREATE_SHORTCUT));
			pickIntent.putExtra(Intent.EXTRA_TITLE,
					settings.getString(2131492946));
			settings.startActivityForResult(pickIntent, 1);
		} else if (value.equals(settings.getString(2131492930))) {
			ShortcutChooserDialog shortcutDialog = new ShortcutChooserDialog(
					settings);
			String key = settings.appPreference.getKey();
			// preselect the stored shortcut only if this gesture uses one
			shortcutDialog.selectShortcut(AppComponents.getInstance()
					.getSettings().getString2(key, "")
					.equals(settings.valueKeys[3]) ? Integer
					.parseInt(AppComponents.getInstance().getSettings()
							.getString2(key + "_our_shortcut_id", "-1")) : -1);
			shortcutDialog.setItemListener(new GestureSelectListener(
					settings));
			shortcutDialog.create().show();
		}
	}

	/**
	 * Built once and reused; the title and the checked item are refreshed on every call.
	 */
	static void showChoiceDialog(GestureSettings settings, String key,
			String title) {
		if (settings.choiceDialog == null) {
			settings.choiceDialog = new SingleChoiceDialog(settings);
			settings.choiceDialog.setItems(new ArrayList<String>(Arrays
					.asList(settings.summaries)));
			settings.choiceDialog.setChoiceListener(new GestureIndexListener(
					settings));
		}
		settings.choiceDialog.setTitleText(title);
		// When the key is unset, the default is the same value that onActionSelected stores
		// directly in its first case.
		String value = AppComponents.getInstance().getSettings()
				.getString2(key, settings.getString(2131492927));
		String[] values = settings.getResources().getStringArray(
				R.array.gesture_values);

		// index of the stored action, the first one if none matches
		int index = 0;
		for (int i = 0; i < values.length; i++) {
			// Uses startsWith rather than equals, so a stored value that extends an entry still
			// matches, and the first match in array order wins.
			if (value.startsWith(values[i])) {
				index = i;
				break;
			}
		}
		settings.choiceDialog.setCheckedIndex(index);
		settings.choiceDialog.create().show();
	}

	private void updateSummaries() {
		firstGesturePreference.setSummary(summaryFor(firstGesturePreference));
		secondGesturePreference.setSummary(summaryFor(secondGesturePreference));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.log("onactivity result");
		// Request 0 carries the picked app's title and intent URI, and all three settings are
		// written under preferenceKey before the summaries refresh.
		if (resultCode == RESULT_OK && requestCode == 0) {
			final String selectedApp = data
					.getStringExtra("EXTRA_STRING_SELECTED_APP_TITLE");
			final String selectedAppIntent = data
					.getStringExtra("EXTRA_STRING_SELECTED_APP_INTENT");

			String key = preferenceKey;
			AppComponents.getInstance().getSettings()
					.setString(key, valueKeys[1]);
			AppComponents.getInstance().getSettings()
					.setString(key + "_title", selectedApp);
			AppComponents.getInstance().getSettings()
					.setString(key + "_ac", selectedAppIntent);

			updateSummaries();
		} else if (resultCode == RESULT_OK && requestCode == 1) {
			// data is the chosen activity's intent, and relaunching it as request 3 asks that
			// activity to create the shortcut.
			startActivityForResult(data, 3);
		} else if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				final Intent shorcutIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
				String name = data
						.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);

				// Uses the live row's key when there is one, and otherwise the key restored from
				// saved state.
				String key = appPreference != null ? appPreference.getKey() : preferenceKey;
				AppComponents.getInstance().getSettings()
						.setString(key, valueKeys[2]);
				AppComponents.getInstance().getSettings()
						.setString(key + "_title", name);
				updateSummaries();

				DebugLog.log("intent: " + shorcutIntent.toUri(0));
				// The shortcut intent is saved as a URI string under key_ac. The summaries are
				// refreshed before this write, since they read only the value and the title.
				AppComponents.getInstance().getSettings()
						.setString(key + "_ac", shorcutIntent.toUri(0));
			} else {
				DebugLog.log(resultCode + " not ok");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesture_settings);
		DebugLog.log("oncreate");

		// Only the key survives recreation, and appPreference itself is not restored.
		if (savedInstanceState != null) {
			this.preferenceKey = savedInstanceState
					.getString("key_preference_key");
		}

		summaries = getResources().getStringArray(
				R.array.gesture_summaries);
		// Must line up index by index with summaries, because summaryFor and onActionSelected use
		// the same position in both arrays.
		valueKeys = getResources().getStringArray(
				R.array.gesture_values);

		firstGesturePreference = (CustomDialogPreference) findViewById(R.id.first_gesture);
		secondGesturePreference = (CustomDialogPreference) findViewById(R.id.second_gesture);

		firstGesturePreference.setOnClickListener(clickListener);
		secondGesturePreference.setOnClickListener(clickListener);

		// Summaries come from stored settings, so they are correct before any choice is made.
		updateSummaries();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the key of the row in progress, if there is one, so that onCreate can restore
		// preferenceKey.
		if (appPreference != null) {
			outState.putString("key_preference_key", appPreference.getKey());
		}
		super.onSaveInstanceState(outState);
	}

}
