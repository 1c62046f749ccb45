/*
 * Home-screen options screen. onCreate wires a link to the gesture settings and two radio
 * preferences whose dialog bodies are GridSizeController and SingleSeekController. It also wires
 * an effects entry whose summary is the current effect name. clickListener is attached to the
 * effects entry, and showEffectsDialog presents the effect chooser.
 */
package com.rallario.launcher.preference;

import android.os.Bundle;
import android.view.View;

import com.zenvonia.dialog.DoodleDialogActivity;
import com.rallario.launcher.R;
import com.rallario.launcher.choice.EffectChooserDialog;
import com.rallario.launcher.effects.EffectManager;

public class HomeScreenSettings extends DoodleDialogActivity {
	CustomRadioDialogPreference firstRadioPreference;
	CustomRadioDialogPreference secondRadioPreference;
	CustomDialogPreference effectsPreference;
	EffectChooserDialog listDialog;

	private View.OnClickListener clickListener = new HomeScreenButtonListener(
			this);

	/**
	 * The chooser is built once with its title and EffectSettingsProvider, then reused. Each
	 * showing first reselects the current effect, so the checked item follows later changes.
	 */
	static void showEffectsDialog(HomeScreenSettings settings) {
		if (settings.listDialog == null) {
			settings.listDialog = new EffectChooserDialog(settings);
			settings.listDialog.setTitleRes(2131493102);
			settings.listDialog.setEffectProvider(new EffectSettingsProvider(
					settings));
		}
		settings.listDialog.selectCurrentEffect();
		settings.listDialog.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen_options);
		findViewById(R.id.gesture_settings).setOnClickListener(
				new OpenGestureSettingsListener(this));

		firstRadioPreference = (CustomRadioDialogPreference) findViewById(R.id.first_preference);
		firstRadioPreference.setCustomView(new GridSizeController(this));

		secondRadioPreference = (CustomRadioDialogPreference) findViewById(R.id.second_preference);
		secondRadioPreference.setCustomView(new SingleSeekController(this));

		effectsPreference = (CustomDialogPreference) findViewById(R.id.effects_preference);
		effectsPreference.setOnClickListener(clickListener);
		// The effect name is read from EffectManager when the screen is created.
		effectsPreference.setSummary(EffectManager.getInstance(this)
				.getEffectInfo().getName());
	}
}
