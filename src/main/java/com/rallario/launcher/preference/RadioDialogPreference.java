/*
 * Dialog preference that stores one choice from two parallel string arrays. entries holds the
 * labels shown and used as the summary, and values holds what is saved under the preference key.
 * The constructor maps the stored value to selectedIndex. onClick shows a single-choice dialog
 * checked at that index. persistSelection saves values[selectedIndex], updates the summary and
 * dismisses the dialog.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.choice.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class RadioDialogPreference extends DialogPreference implements
		OnClickListener {

	private String[] values;
	private String[] entries;
	/**
	 * Shared index into entries and values, so both arrays need the same length.
	 */
	int selectedIndex;
	private int entriesResId;

	public RadioDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.Preference);

		// If this attribute is absent the id is 0, loading is skipped, and clicks show the "No
		// items found" toast.
		entriesResId = a.getResourceId(R.styleable.Preference_doodleEntries, 0);

		int valuesResId = a.getResourceId(R.styleable.Preference_doodleValues,
				0);
		int defaultIndex = a.getInt(R.styleable.Preference_doodleDefaultIndex,
				0);
		a.recycle();

		// isInEditMode skips resource and settings access when the view is rendered in a layout
		// editor.
		if (!isInEditMode() && entriesResId != 0) {
			entries = context.getResources().getStringArray(entriesResId);
			values = context.getResources().getStringArray(valuesResId);
		}

		if (!isInEditMode() && entries != null) {
			String selected = AppComponents.getInstance().getSettings()
					.getString2(key, null);
			// For example, a stored "b" with values {a, b, c} gives index 1, while an unset key
			// falls back to doodleDefaultIndex.
			if (selected != null) {
				int index;
				for (index = 0; index < values.length; index++) {
					if (selected.equals(values[index])) {
						break;
					}
				}
				// an unknown stored value keeps the current selection
				if (index < values.length) {
					selectedIndex = index;
				}
			} else {
				selectedIndex = defaultIndex;
			}
			setSummary(entries[selectedIndex]);
		}

		setOnClickListener(this);
	}

	@Override
	protected final void persistSelection() {
		// Saves the value rather than the label, so the stored string stays the same across
		// languages.
		AppComponents.getInstance().getSettings().setString(key, values[selectedIndex]);
		setSummary(entries[selectedIndex]);
		dismissDialog();
	}

	@Override
	public void onClick(View v) {
		if (entries == null) {
			ShortToast.show(getContext(), "No items found");
		} else {

			SingleChoiceDialog dialog = new SingleChoiceDialog(getContext());
			ArrayList<String> list = new ArrayList<String>();
			list.addAll(Arrays.asList(getContext().getResources()
					.getStringArray(entriesResId)));
			dialog.setTitleText(getPrimaryText());
			dialog.setItems(list);
			dialog.setTitleText(getPrimaryText());
			dialog.setItems(new ArrayList<String>(Arrays.asList(entries)));
			dialog.setChoiceListener(new RadioSelectListener(this));
			dialog.setCheckedIndex(selectedIndex);
			// A new dialog is built on each click, and the latest one is kept in preferenceDialog.
			preferenceDialog = dialog.create();
			preferenceDialog.show();
		}
	}
}
