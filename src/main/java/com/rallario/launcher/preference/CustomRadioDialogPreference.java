package com.rallario.launcher.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.AppPreferences;
import com.rallario.launcher.R;

/**
 * Radio list of preset values (doodleEntries shown, doodleValues stored as ints under key, and a
 * "AxB" value also under secondaryKey; one value per preset). The last entry is the custom one: it opens the panel of
 * the PanelContentProvider given by setCustomView, and CustomRadioDialogListener stores its values
 * and key + "_custom".
 */
public class CustomRadioDialogPreference extends DialogPreference implements View.OnClickListener,
		ItemSelectionListener {
	String secondaryKey;
	String[] entries;
	private String[] values;
	private int entriesResId;
	int selectedIndex;
	private PanelContentProvider customView;
	/** Made on the first click and reused, since the custom panel's view can have one parent only. */
	private ListDialog dialog;

	public CustomRadioDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Preference);
		entriesResId = a.getResourceId(R.styleable.Preference_doodleEntries, 0);
		int valuesResId = a.getResourceId(R.styleable.Preference_doodleValues, 0);
		selectedIndex = a.getInt(R.styleable.Preference_doodleDefaultIndex, 0);
		secondaryKey = a.getString(R.styleable.Preference_secondaryKey);
		a.recycle();
		if (!isInEditMode()) {
			entries = context.getResources().getStringArray(entriesResId);
			values = context.getResources().getStringArray(valuesResId);
			AppPreferences settings = AppComponents.getInstance().getSettings();
			if (settings.getBoolean2(key + "_custom", false)) {
				selectedIndex = entries.length - 1;
			} else if (settings.getAllPreferences().containsKey(key)) {
				int[] stored = getStoredValues();
				for (int i = 0; i < values.length && i < entries.length - 1; i++) {
					int[] preset = parse(values[i]);
					if (preset[0] == stored[0] && (secondaryKey == null || preset[1] == stored[1])) {
						selectedIndex = i;
					}
				}
			}
			setSummary(entries[selectedIndex]);
		}
		setOnClickListener(this);
	}

	public final void setCustomView(PanelContentProvider view) {
		customView = view;
	}

	private static int[] parse(String value) {
		String[] parts = value.split("x");
		return new int[] { Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0 };
	}

	/** The stored values, or null while nothing is stored, so the panel shows its defaults. */
	private int[] getStoredValues() {
		AppPreferences settings = AppComponents.getInstance().getSettings();
		if (!settings.getAllPreferences().containsKey(key)) {
			return null;
		}
		return new int[] { settings.getInt(key, 0), secondaryKey == null ? 0 : settings.getInt(secondaryKey, 0) };
	}

	@Override
	public void onClick(View v) {
		if (dialog == null) {
			dialog = new ListDialog(getContext());
			dialog.setTitle(getPrimaryText());
			dialog.setItemsFromResource(entriesResId);
			dialog.setContentProvider(customView);
			dialog.setItemListener(this);
			dialog.setResultListener(new CustomRadioDialogListener(this));
		}
		dialog.selectItem(selectedIndex, getStoredValues());
		preferenceDialog = dialog.create();
		preferenceDialog.show();
	}

	/** A preset row stores its value at once; the custom row waits for the dialog's OK. */
	@Override
	public void onItemSelected(int index) {
		if (index < entries.length - 1) {
			int[] preset = parse(values[index]);
			AppPreferences settings = AppComponents.getInstance().getSettings();
			settings.setBoolean(key + "_custom", false);
			settings.setInt(key, preset[0]);
			if (secondaryKey != null) {
				settings.setInt(secondaryKey, preset[1]);
			}
			selectedIndex = index;
			setSummary(entries[index]);
		}
	}
}
