/*
 * Confirmation dialog with a checkbox whose state is written straight to a setting as it changes.
 * Its Cancel and OK buttons set cancelled before dismissing, so callers read isCancelled after
 * dismissal to learn which one was used.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zenvonia.dialog.DoodleBaseDialog;
import com.zenvonia.dialog.DoodleDialog;
import com.rallario.launcher.R;

public final class CheckboxDialog extends DoodleBaseDialog {

	/**
	 * Defaults to true, so a dismissal without either button reports cancelled.
	 */
	boolean cancelled = true;

	public CheckboxDialog(Context context) {
		super(context);
	}

	@Override
	public DoodleDialog create() {
		View view = inflater.inflate(R.layout.checkbox_layout, null);
		final CheckBox checkBox = (CheckBox) view
				.findViewById(R.id.checkbox_input);
		// Tapping the label toggles the box, which fires the same change listener, so both paths
		// update the setting.
		checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		view.findViewById(R.id.checkbox_text).setOnClickListener(
				new ToggleClickListener(this, checkBox));
		builder.setTitle(R.string.title_confirm);
		builder.setContentView(view);

		builder.addButton(R.string.cancel, new CheckboxCancelListener(this));
		builder.addButton(R.string.ok, new CheckboxOkListener(this));

		dialog = builder.create();
		return dialog;
	}

	public boolean isCancelled() {
		return cancelled;
	}

}
