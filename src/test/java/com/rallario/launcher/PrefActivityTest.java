/*
 * Drives the launcher's preference screen through Robolectric shadows: the home-default row, the
 * About screen's dialogs and outgoing intents, and the pickers for an app, a shortcut, a bookmark
 * and a contact. Each test builds the screen with preferences(home()) and clicks its rows. It then
 * reads back the intents the activity started through shadowOf(...).getNextStartedActivity, and
 * feeds in results with receiveResult where a flow waits for one. No real chooser or picker runs;
 * the checks look only at intents and at the package manager's preferred activities.
 */
package com.rallario.launcher;

import static com.rallario.launcher.Fingers.find;
import static com.rallario.launcher.preference.SettingsPath.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.ListView;

import com.rallario.launcher.preference.AboutActivity;
import com.rallario.launcher.preference.SelectApplicationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** P6: the default home row, the About screen and the pickers of the launcher's preferences. */
@RunWith(RobolectricTestRunner.class)
public class PrefActivityTest {

	@Test
	public void defaultHomeIsSetInTheSystemChooserAndCleared() {
		PrefActivity preferences = preferences(home());
		CheckBox isDefault = (CheckBox) preferences.findViewById(R.id.menu_home_default).findViewById(R.id.yes_no_preference);
		assertFalse(isDefault.isChecked());
		preferences.findViewById(R.id.menu_home_default).performClick();
		clickInDialog(preferences.getString(R.string.ok));
		// Setting the default starts an intent with the HOME category, and the FakeHome component
		// is then found disabled in the package manager.
		Intent chooser = shadowOf(preferences).getNextStartedActivity();
		assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
		PackageManager pm = preferences.getPackageManager();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				pm.getComponentEnabledSetting(new ComponentName(preferences, FakeHome.class)));

		// the user picks this launcher, always, in the system's chooser and comes back
		IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		// The chooser's outcome is produced by registering Launcher directly as the preferred HOME
		// activity in the shadow package manager.
		pm.addPreferredActivity(home, IntentFilter.MATCH_CATEGORY_EMPTY, null, new ComponentName(preferences, Launcher.class));
		// onResume is called by hand to model coming back. The checkbox is expected to reflect the
		// new preferred activity afterwards.
		preferences.onResume(); // back from the chooser
		assertTrue(isDefault.isChecked());

		preferences.findViewById(R.id.menu_home_default).performClick();
		clickInDialog(preferences.getString(R.string.ok)); // clear it
		assertFalse(isDefault.isChecked());
		List<ComponentName> preferred = new ArrayList<ComponentName>();
		// Clearing must leave this package with no preferred activities. The filter list is a
		// throwaway; only the component list is inspected.
		pm.getPreferredActivities(new ArrayList<IntentFilter>(), preferred, preferences.getPackageName());
		assertTrue(preferred.isEmpty());
	}

	@Test
	public void aboutShowsTheChangeLogAndFaqAndOpensTheStoreAndTheShareChooser() {
		// Each dialog is closed with OK before the next button is pressed, so every text lookup
		// runs against the newest dialog.
		AboutActivity about = open(preferences(home()), R.id.about_item, AboutActivity.class);
		about.findViewById(R.id.btnchangelog).performClick();
		assertTrue(find(dialog(), about.getString(R.string.about_changelog_text)) != null);
		clickInDialog(about.getString(R.string.ok));
		about.findViewById(R.id.btnfaq).performClick();
		assertTrue(find(dialog(), about.getString(R.string.about_faq_text)) != null);
		clickInDialog(about.getString(R.string.ok));

		about.findViewById(R.id.btnrate).performClick();
		// Rate opens a market URI for the launcher's own package. Share wraps an ACTION_SEND in
		// another intent, so the send intent is read from EXTRA_INTENT.
		assertEquals(Uri.parse("market://details?id=com.rallario.launcher"), shadowOf(about).getNextStartedActivity().getData());
		about.findViewById(R.id.btnshare).performClick();
		Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.rallario.launcher"));
	}

	@Test
	public void pickersOpenThePickedAppShortcutBookmarkAndContact() {
		PrefActivity preferences = preferences(home());
		// The app picker's result is fed back with returnResult, and the preference screen then
		// launches the picked component.
		SelectApplicationActivity apps = open(preferences, R.id.app_item, SelectApplicationActivity.class);
		pick((ListView) apps.findViewById(R.id.app_drawer_list), "Calculator");
		returnResult(preferences, apps);
		assertEquals("com.android.calculator2.Calculator", shadowOf(preferences).getNextStartedActivity().getComponent().getClassName());

		preferences.findViewById(R.id.shortcut_item).performClick();
		Intent shortcutPicker = shadowOf(preferences).getNextStartedActivity();
		assertEquals(Intent.ACTION_CREATE_SHORTCUT, ((Intent) shortcutPicker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		Intent maker = new Intent(Intent.ACTION_CREATE_SHORTCUT).setClassName("com.android.contacts", "com.android.contacts.ShortcutMaker");
		// The shortcut flow has two result steps. The picker returns the shortcut maker, which is
		// then started for a result, and the maker's reply carries the final intent in
		// EXTRA_SHORTCUT_INTENT.
		shadowOf(preferences).receiveResult(shortcutPicker, Activity.RESULT_OK, maker); // the picked shortcut maker is started
		ShadowActivity.IntentForResult made = shadowOf(preferences).getNextStartedActivityForResult();
		assertEquals(maker.getComponent(), made.intent.getComponent());
		Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123"));
		shadowOf(preferences).receiveResult(made.intent, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, call));
		assertEquals(call, shadowOf(preferences).getNextStartedActivity());

		preferences.findViewById(R.id.bookmark_item).performClick();
		Intent bookmarks = shadowOf(preferences).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, bookmarks.getAction());

		preferences.findViewById(R.id.favorite_item).performClick();
		Intent contacts = shadowOf(preferences).getNextStartedActivity();
		assertEquals(ContactsContract.Contacts.CONTENT_URI, contacts.getData());
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		// A contact URI ending in 7 is returned, and the screen must open that same URI with
		// ACTION_VIEW.
		shadowOf(preferences).receiveResult(contacts, Activity.RESULT_OK, new Intent().setData(contact));
		Intent view = shadowOf(preferences).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(contact, view.getData());
	}
}
