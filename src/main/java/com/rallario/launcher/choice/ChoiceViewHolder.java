/*
 * Caches the label and radio button of one SingleChoiceDialog row. ChoiceAdapter stores it as the
 * row view's tag.
 */
package com.rallario.launcher.choice;

import android.widget.RadioButton;
import android.widget.TextView;

public final class ChoiceViewHolder {
	public TextView label;
	public RadioButton radio;
	
	public ChoiceViewHolder(SingleChoiceDialog owner) {
		this.owner = owner;
	}
    private final SingleChoiceDialog owner;
}
