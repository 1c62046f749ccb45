/*
 * Caches the icon, name and radio views of one ShortcutAdapter row, kept in the row's tag.
 */
package com.rallario.launcher.choice;

import android.widget.RadioButton;
import android.widget.TextView;

final class ShortcutViewHolder {
    TextView iconView;

    /** Shortcut name **/
    TextView nameView;

    RadioButton radioButton;

	private final ShortcutAdapter owner;

	ShortcutViewHolder(ShortcutAdapter owner) {
        this.owner = owner;
    }
}
