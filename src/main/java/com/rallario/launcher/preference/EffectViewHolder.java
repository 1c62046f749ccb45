/*
 * Per-row cache of an effect row's label, checkbox and current list position, stored as the row
 * view's tag.
 */
package com.rallario.launcher.preference;

import android.widget.CheckBox;
import android.widget.TextView;

final class EffectViewHolder {
    TextView label;
    CheckBox checkBox;
    int position;

    final EffectListAdapter owner;

    EffectViewHolder(EffectListAdapter owner) {
        this.owner = owner;
    }
}
