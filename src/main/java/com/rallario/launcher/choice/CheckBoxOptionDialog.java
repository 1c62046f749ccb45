/*
 * Dialog with one checkbox bound to a boolean setting. Callers must call setSettingKey before the
 * box is toggled, since settingKey is 0 until then.
 */
package com.rallario.launcher.choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;

public final class CheckBoxOptionDialog extends BaseChoiceDialog {

	private TextView summaryView;
	private CheckBox checkBox;
	int settingKey;
	
	public CheckBoxOptionDialog(Context context) {
		super(context);
	}
	
	
	/**
	 * Called from the base constructor. checkBox and summaryView must stay without field
	 * initializers, or those would run afterwards and reset them to null.
	 */
	@Override
	protected final View createContentView(LayoutInflater inflater) {
		View contentView = inflater.inflate(R.layout.checkbox_delegate, null);
		checkBox = (CheckBox) contentView.findViewById(R.id.hide_system_app_check);
		checkBox.setOnCheckedChangeListener(new CheckBoxListener(this));
		summaryView = (TextView) contentView.findViewById(R.id.hide_system_description);
		return contentView;
	}
	
	public void setSummary() {
		summaryView.setText(R.string.hide_system_desription);
	}
	
	public void setSettingKey() {
		settingKey = R.string.KEY_HIDE_SYSTEM_APPLICATIONS;
	}
	
	/**
	 * Writes false directly, then unchecks the box. The box's listener fires only if the box was
	 * checked.
	 */
	public void resetSetting() {
		AppComponents.getInstance().getSettings().setBooleanRes(settingKey, false);
		checkBox.setChecked(false);
	}
}
