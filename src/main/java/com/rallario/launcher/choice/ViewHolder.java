package com.rallario.launcher.choice;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Caches the three child views of one effect row; they are filled once, when the row is inflated.
 */
final class ViewHolder {
    TextView icon;
    TextView title;
    RadioButton radio;
    final EffectAdapter adapter;

    private ViewHolder(EffectAdapter adapter) {
        this.adapter = adapter;
    }

    // Accessor used by the adapter to reach the private constructor.
    ViewHolder(EffectAdapter adapter, byte unused) {
        this(adapter);
    }
}
