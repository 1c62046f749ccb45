package com.rallario.launcher.preference;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rallario.launcher.R;
import com.rallario.launcher.custom.TextDialog;
import com.zenvonia.dialog.DoodleDialogActivity;

/**
 * About screen: the version, and buttons for the change log, the FAQ, rating the app in the
 * store and sharing it.
 */
public class AboutActivity extends DoodleDialogActivity {

	private static void showText(AboutActivity activity, int titleRes, int messageRes) {
		TextDialog dialog = new TextDialog(activity);
		dialog.setTitle(activity.getString(titleRes));
		dialog.setMessage(activity.getString(messageRes));
		dialog.hideCancelButton();
		dialog.create().show();
	}

	/** Change log. */
	static void access$2100(AboutActivity activity) {
		showText(activity, R.string.about_changelog, R.string.about_changelog_text);
	}

	/** Frequently asked questions. */
	static void access$2200(AboutActivity activity) {
		showText(activity, R.string.about_faq, R.string.about_faq_text);
	}

	/** Opens this app's page in the store app. */
	static void access$2300(AboutActivity activity) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					+ activity.getPackageName())));
		} catch (ActivityNotFoundException e) {
			ShortToast.show(activity, R.string.about_no_market);
		}
	}

	/** Shares the app's name and store link through the chooser. */
	static void access$2400(AboutActivity activity) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.about_share_text,
				activity.getPackageName()));
		activity.startActivity(Intent.createChooser(send, activity.getString(R.string.about_share)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		AboutClickListener listener = new AboutClickListener(this);
		findViewById(R.id.btnchangelog).setOnClickListener(listener);
		findViewById(R.id.btnfaq).setOnClickListener(listener);
		findViewById(R.id.btnrate).setOnClickListener(listener);
		findViewById(R.id.btnshare).setOnClickListener(listener);
	}
}
