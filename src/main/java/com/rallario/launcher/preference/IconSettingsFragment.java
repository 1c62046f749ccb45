/*
 * Icon settings page that shows a size chooser, three sample icons sized to the stored icon size,
 * and a color preview that opens a color-picker dialog. A shared-preference listener is registered
 * from onAttach until onDetach, and IconPreferenceListener handles the changes. resizeIcons can
 * run again to match a new size. showColorDialog builds its dialog once, then loads the stored
 * color into the picker each time it opens.
 */
package com.rallario.launcher.preference;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvonia.dialog.DialogBuilder;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;

public class IconSettingsFragment extends Fragment {
	CustomRadioDialogPreference radioPreference;
	CustomDialogPreference previewPreference;
	ImageView iconOne;
	ImageView iconTwo;
	ImageView iconThree;
	SharedPreferences preferences;
	/**
	 * Built on the first showColorDialog call together with colorPicker, and kept for reuse.
	 */
	Dialog colorDialog;
	ColorPickerView colorPicker;

	/**
	 * Registered in onAttach and removed in onDetach, so it only receives changes while the
	 * fragment is attached.
	 */
	private OnSharedPreferenceChangeListener preferenceListener = new IconPreferenceListener(
			this);

	/**
	 * update() runs first so that getIconSize reflects the current setting. Only the heights
	 * change; the widths keep their layout values.
	 */
	final void resizeIcons() {
		AppComponents.getInstance().getSettings().getIconSettings().update();
		int actualSize = AppComponents.getInstance().getSettings()
				.getIconSettings().getIconSize();

		// Each view's existing params are changed and set back, which requests a new layout pass
		// at the new height.
		ViewGroup.LayoutParams layout = iconOne.getLayoutParams();
		layout.height = actualSize;
		iconOne.setLayoutParams(layout);

		layout = iconTwo.getLayoutParams();
		layout.height = actualSize;
		iconTwo.setLayoutParams(layout);

		layout = iconThree.getLayoutParams();
		layout.height = actualSize;
		iconThree.setLayoutParams(layout);
	}

	/**
	 * The dialog has two buttons, handled by IconDismissListener and IconColorConfirmListener. The
	 * picker shows an alpha slider, so the chosen color can include transparency.
	 */
	static void showColorDialog(IconSettingsFragment fragment) {
		if (fragment.colorDialog == null) {
			DialogBuilder builder = new DialogBuilder(
					fragment.getActivity());
			fragment.colorPicker = new ColorPickerView(fragment.getActivity());
			fragment.colorPicker.setAlphaSliderVisible(true);
			builder.setContentView(fragment.colorPicker);
			builder.setTitle(fragment.previewPreference.getPrimaryText());
			builder.addButton(fragment.getActivity().getString(2131492924),
					new IconDismissListener(fragment));
			builder.addButton(fragment.getActivity().getString(2131492923),
					new IconColorConfirmListener(fragment));
			fragment.colorDialog = builder.create();
		}
		// The stored color, or a resource color when none is stored, is loaded on every showing. A
		// value left in the picker from an earlier unconfirmed edit is therefore replaced.
		int color = AppComponents
				.getInstance()
				.getSettings()
				.getInt(fragment.getString(2131493376),
						fragment.getActivity().getResources()
								.getColor(2131165215));
		fragment.colorPicker.setColor(color);
		fragment.colorDialog.show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onCreateView, so preferences is ready when the views are built, and
		// the same instance is used to unregister.
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.icon_settings, container, false);

		radioPreference = (CustomRadioDialogPreference) layout
				.findViewById(R.id.size_preference);
		radioPreference.setCustomView(new IconSizeController(this));

		iconOne = (ImageView) layout.findViewById(R.id.icon_left);
		iconTwo = (ImageView) layout.findViewById(R.id.icon_middle);
		iconThree = (ImageView) layout.findViewById(R.id.icon_right);

		previewPreference = (CustomDialogPreference) layout
				.findViewById(R.id.preview_preference);

		previewPreference.setOnClickListener(new IconSettingsClickListener(
				this));

		// Runs only after the three image views are found, because resizeIcons dereferences all of
		// them.
		resizeIcons();

		return layout;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		preferences
				.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}
}
