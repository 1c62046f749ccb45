package com.rallario.launcher;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.rallario.launcher.choice.ArrayChoiceDialog;
import com.rallario.launcher.custom.ConfirmDialog;
import com.rallario.launcher.custom.MessageDialog;
import com.rallario.launcher.desktopdatarecorder.DesktopRecorder2;
import com.rallario.launcher.desktopdatarecorder.LauncherInfo;
import com.rallario.launcher.preference.ChoiceDialogFactory;
import com.rallario.launcher.preference.SetDefaultHomeDialog;
import com.rallario.launcher.preference.YesNoPreference;
import com.rallario.launcher.receiver.RestartReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity showing launcher preference.
 */
public class PrefActivity extends Activity {
	private View.OnClickListener clickListener = new PrefMenuClickListener(this);
	ArrayChoiceDialog launcherDialog = null;
	ArrayList<String> launcherNames = new ArrayList<String>();
	ArrayList<String> launcherPackages = new ArrayList<String>();
	
	YesNoPreference homeDefaultPref;
	DesktopRecorder2 recorder;
	
	private View.OnTouchListener touchListener = new TouchHighlightListener(this);

	/** Clears this app as preferred activity and refreshes the default home preference. */
	static void access$2100(PrefActivity activity) {
		activity.getPackageManager().clearPackagePreferredActivities(activity.getPackageName());
		// The preference is re-read after clearing, so it shows the new state.
		activity.homeDefaultPref.setValue(activity.isDefaultHome());
	}
	
	/**
	 * True when a preferred HOME activity belongs to this package; false when none is set or
	 * another app owns it.
	 */
	final boolean isDefaultHome() {
	    final IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);

	    filter.addCategory(Intent.CATEGORY_HOME);

	    List<IntentFilter> filters = new ArrayList<IntentFilter>();

	    filters.add(filter);


	    String myPackageName = getPackageName();

	    List<ComponentName> activities = new ArrayList<ComponentName>();

	    final PackageManager packageManager = getPackageManager();

	    // Fills activities with preferred components matching the MAIN+HOME filter; the null
	    // package argument means all packages.
	    packageManager.getPreferredActivities(filters, activities, null);

	    for (ComponentName activity : activities) {

	        if (myPackageName.equals(activity.getPackageName()))

	            return true;
	    }

	    return false;
	}

	/** Asks for confirmation while this app is the default home, otherwise finishes with result 101. */
	static void access$2200(PrefActivity activity) {
		if (activity.isDefaultHome()) {
			ConfirmDialog confirmDialog = new ConfirmDialog(activity, 2131493171, 2131492969);
			confirmDialog.setButtons(2, new DefaultHomeConfirmListener(activity), new DefaultHomeCancelListener(activity));
			confirmDialog.create().show();
		} else {
			// The result is set before finish so the caller receives it.
			activity.setResult(101);
			activity.finish();
		}
	}

	/** Schedules a restart broadcast one second ahead and finishes with result 101. */
	static void access$2300(PrefActivity activity) {
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService("alarm");
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so repeated calls
		// replace the alarm rather than adding another.
		PendingIntent restartIntent = PendingIntent.getBroadcast(activity, 0,
				new Intent(activity, RestartReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC_WAKEUP fires even if the device is asleep.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000L, restartIntent);
		activity.setResult(101);
		activity.finish();
	}

	/**
	 * When this app is already the default home, asks before clearing it; otherwise offers to set
	 * it.
	 */
	static void access$2400(PrefActivity activity) {
		if (activity.isDefaultHome()) {
			ConfirmDialog confirmDialog = new ConfirmDialog(activity, 2131493097, 2131493098);
			confirmDialog.setButtons(2, null, new ClearDefaultHomeListener(activity));
			confirmDialog.create().show();
		} else {
			new SetDefaultHomeDialog(activity).create().show();
		}
	}

	/** Shows the recorded launchers to choose from, or a message when there are none. */
	static void access$2500(PrefActivity activity) {
		// Both lists are cleared first, so repeat calls do not append duplicates.
		activity.launcherNames.clear();
		activity.launcherPackages.clear();
		List<LauncherInfo> infos = activity.recorder.getLauncherInfos();
		if (infos.size() == 0) {
			MessageDialog messageDialog = new MessageDialog(activity);
			messageDialog.setTitle(activity.getString(2131493171));
			messageDialog.setMessage(activity.getString(2131493231));
			messageDialog.useSingleButton();
			messageDialog.create().show();
		} else {
			// Names and packages are filled in step, so a chosen index in one maps to the same
			// launcher in the other.
			for (LauncherInfo info : infos) {
				activity.launcherNames.add(info.getName());
				activity.launcherPackages.add(info.getPackageName());
			}
			activity.launcherDialog = ChoiceDialogFactory.create(activity, activity.launcherNames);
			activity.launcherDialog.setOnChoiceListener(new LauncherChoiceListener(activity));
			activity.launcherDialog.create().show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ace_menu);
		
		// recorder and homeDefaultPref must be set here before clicks can reach access$2500 and
		// access$2100.
		recorder = new DesktopRecorder2(this);
		
		findViewById(2131099961).setOnClickListener(clickListener);
		findViewById(2131099962).setOnClickListener(clickListener);
		findViewById(2131099963).setOnClickListener(clickListener);
		findViewById(2131099965).setOnClickListener(clickListener);
		findViewById(2131099967).setOnClickListener(clickListener);
		findViewById(2131099968).setOnClickListener(clickListener);
		findViewById(2131099969).setOnClickListener(clickListener);
		findViewById(2131099966).setOnClickListener(clickListener);
		
		homeDefaultPref = (YesNoPreference) findViewById(R.id.menu_home_default);
		homeDefaultPref.setOnClickListener(clickListener);
		homeDefaultPref.setValue(isDefaultHome());
		
		findViewById(R.id.menu_font).setOnClickListener(clickListener);
	}
	
}
