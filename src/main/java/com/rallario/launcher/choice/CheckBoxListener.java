/*
 * Writes the checkbox state to the settings store under the owner's settingKey on every change, so
 * the setting updates without an OK step.
 */
package com.rallario.launcher.choice;

import android.widget.CompoundButton;

import com.rallario.launcher.AppComponents;

final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    private final CheckBoxOptionDialog owner;

    CheckBoxListener(CheckBoxOptionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppComponents.getInstance().getSettings().setBooleanRes(owner.settingKey, isChecked);
    }

}
