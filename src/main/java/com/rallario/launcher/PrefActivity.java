/*
 * Preference screen for the launcher. onCreate inflates the menu and routes every entry through
 * one click listener. Static helpers act on the activity's fields for the listeners: they check or
 * clear the default home, schedule a restart and list the launchers that DesktopImporter reports.
 * The picker methods start activities for a result, and onActivityResult opens whatever was
 * picked. onResume keeps the default-home toggle in step with the system.
 */
package com.rallario.launcher;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import com.rallario.launcher.choice.ArrayChoiceDialog;
import com.rallario.launcher.custom.MessageDialog;
import com.rallario.launcher.custom.TextDialog;
import com.rallario.launcher.desktopdatarecorder.DesktopImporter;
import com.rallario.launcher.desktopdatarecorder.LauncherInfo;
import com.rallario.launcher.preference.DefaultHomeDialog;
import com.rallario.launcher.preference.DialogFactory;
import com.rallario.launcher.preference.SelectApplicationActivity;
import com.rallario.launcher.preference.YesNoPreference;
import com.rallario.launcher.receiver.RestartReceiver;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity showing launcher preference.
 */
public class PrefActivity extends Activity {
	private View.OnClickListener clickListener = new PrefMenuClickListener(this);
	ArrayChoiceDialog launcherDialog = null;
	/**
	 * launcherNames and launcherPackages are parallel lists, so index i in one matches index i in
	 * the other; access$2500 fills both in the same loop.
	 */
	ArrayList<String> launcherNames = new ArrayList<String>();
	ArrayList<String> launcherPackages = new ArrayList<String>();
	
	YesNoPreference homeDefaultPref;
	DesktopImporter recorder;
	
	private View.OnTouchListener touchListener = new TouchHighlightListener(this);

	/** Clears this app as preferred activity and refreshes the default home preference. */
	static void access$2100(PrefActivity activity) {
		// Removes any preferred activity this package holds, the home one included; the toggle is
		// then read back from the system instead of being set to false.
		activity.getPackageManager().clearPackagePreferredActivities(activity.getPackageName());
		activity.homeDefaultPref.setValue(activity.isDefaultHome());
	}
	
	/**
	 * Returns true only when the system has a preferred HOME activity and it belongs to this
	 * package. With no preferred home set, for example while the chooser still asks, it returns
	 * false.
	 */
	final boolean isDefaultHome() {
	    final IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);

	    filter.addCategory(Intent.CATEGORY_HOME);

	    List<IntentFilter> filters = new ArrayList<IntentFilter>();

	    filters.add(filter);


	    String myPackageName = getPackageName();

	    List<ComponentName> activities = new ArrayList<ComponentName>();

	    final PackageManager packageManager = getPackageManager();

	    // A null package name asks for preferred activities of every package, so a default home
	    // held by another app is seen as well.
	    packageManager.getPreferredActivities(filters, activities, null);

	    for (ComponentName activity : activities) {

	        if (myPackageName.equals(activity.getPackageName()))

	            return true;
	    }

	    return false;
	}

	/** Asks for confirmation while this app is the default home, otherwise finishes with result 101. */
	static void access$2200(PrefActivity activity) {
		// The confirmation appears only while this app is the default home; otherwise the screen
		// finishes at once with result 101.
		if (activity.isDefaultHome()) {
			MessageDialog confirmDialog = new MessageDialog(activity, 2131493171, 2131492969);
			confirmDialog.setButtons(2, new DismissDialogListener(activity), new ConfirmExitListener(activity));
			confirmDialog.create().show();
		} else {
			activity.setResult(101);
			activity.finish();
		}
	}

	/** Schedules a restart broadcast one second ahead and finishes with result 101. */
	static void access$2300(PrefActivity activity) {
		// "alarm" is the ALARM_SERVICE key, so this cast is the AlarmManager.
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService("alarm");
		// Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending broadcast, so
		// repeated calls leave one pending restart.
		PendingIntent restartIntent = PendingIntent.getBroadcast(activity, 0,
				new Intent(activity, RestartReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC_WAKEUP uses wall-clock time and wakes the device, so the broadcast fires about 1000
		// ms after this call even if the screen is off.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000L, restartIntent);
		activity.setResult(101);
		activity.finish();
	}

	static void access$2400(PrefActivity activity) {
		// When this app is the default home, asks before clearing it; otherwise offers the dialog
		// for making it the default.
		if (activity.isDefaultHome()) {
			MessageDialog confirmDialog = new MessageDialog(activity, 2131493097, 2131493098);
			confirmDialog.setButtons(2, null, new ClearDefaultHomeListener(activity));
			confirmDialog.create().show();
		} else {
			new DefaultHomeDialog(activity).create().show();
		}
	}

	/** Shows the recorded launchers to choose from, or a message when there are none. */
	static void access$2500(PrefActivity activity) {
		// Both lists are cleared first, so repeated calls don't pile up entries and the indices
		// stay paired.
		activity.launcherNames.clear();
		activity.launcherPackages.clear();
		List<LauncherInfo> infos = activity.recorder.getAvailableLaunchers();
		// With no recorded launchers, only an informational dialog is shown and no list dialog is
		// built.
		if (infos.size() == 0) {
			TextDialog messageDialog = new TextDialog(activity);
			messageDialog.setTitle(activity.getString(2131493171));
			messageDialog.setMessage(activity.getString(2131493231));
			messageDialog.hideCancelButton();
			messageDialog.create().show();
		} else {
			for (LauncherInfo info : infos) {
				activity.launcherNames.add(info.getName());
				activity.launcherPackages.add(info.getPackageName());
			}
			// The list dialog shows names only; a chosen position can be mapped back to
			// launcherPackages at the same index.
			activity.launcherDialog = DialogFactory.createListDialog(activity, activity.launcherNames);
			activity.launcherDialog.setChoiceCallback(new PrefItemSelectListener(activity));
			activity.launcherDialog.create().show();
		}
	}

	/** Writes out any setting change still pending in the shared editor. */
	final void archivePreferences() {
		AppComponents.getInstance().getSettings().getEditor().commit();
	}

	/*
	 * The pickers: each returns the chosen item to onActivityResult, which opens it.
	 */
	final void chooseApplication() {
		// Each picker's request code picks its branch in onActivityResult: 1 for apps, 2 for
		// shortcuts, 4 for bookmarks and contacts.
		startActivityForResult(new Intent(this, SelectApplicationActivity.class), 1);
	}

	final void chooseShortcut() {
		Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
		pickIntent.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
		startActivityForResult(pickIntent, 2);
	}

	final void chooseBookmark() {
		// Shares request code 4 with chooseFavorite, since both results are opened by viewing the
		// returned data URI.
		startActivityForResult(new Intent(Intent.ACTION_PICK).setType("vnd.android.cursor.dir/bookmark"), 4);
	}

	final void chooseFavorite() {
		startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, and results with no intent, are dropped before the switch.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			switch (requestCode) {
			case 1:
				// The chosen app's intent comes back as a URI string; parseUri with flags 0
				// rebuilds it, and a malformed string is caught below.
				startActivity(Intent.parseUri(data.getStringExtra("EXTRA_STRING_SELECTED_APP_INTENT"), 0));
				break;
			case 2:
				// The picked activity makes the shortcut; its result comes back as request 3.
				startActivityForResult(data, 3);
				break;
			case 3:
				// Second step of the shortcut flow: the shortcut's own intent is launched.
				startActivity((Intent) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));
				break;
			case 4:
				startActivity(new Intent(Intent.ACTION_VIEW, data.getData()));
				break;
			}
		} catch (URISyntaxException | ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** The default home may have changed in the system chooser while this screen was away. */
	@Override
	protected void onResume() {
		super.onResume();
		homeDefaultPref.setValue(isDefaultHome());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.ace_menu);
		
		// Created before the click listeners are attached, because access$2500 reads recorder when
		// the import entry is used.
		recorder = new DesktopImporter(this);
		
		findViewById(2131099961).setOnClickListener(clickListener);
		findViewById(2131099962).setOnClickListener(clickListener);
		findViewById(2131099963).setOnClickListener(clickListener);
		findViewById(2131099965).setOnClickListener(clickListener);
		findViewById(2131099967).setOnClickListener(clickListener);
		findViewById(2131099968).setOnClickListener(clickListener);
		findViewById(2131099969).setOnClickListener(clickListener);
		findViewById(2131099966).setOnClickListener(clickListener);
		
		// The layout's home-default view must be a YesNoPreference, or this cast fails.
		homeDefaultPref = (YesNoPreference) findViewById(R.id.menu_home_default);
		homeDefaultPref.setOnClickListener(clickListener);
		
		findViewById(R.id.menu_font).setOnClickListener(clickListener);
		findViewById(R.id.import_item).setOnClickListener(clickListener);
		findViewById(R.id.bookmark_item).setOnClickListener(clickListener);
		findViewById(R.id.favorite_item).setOnClickListener(clickListener);
	}
	
}
