/*
 * Holds the three views of RenameDialog that its listeners reach; create() sets them.
 */
package com.rallario.launcher.custom;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class RenameViews {
	EditText nameInput;
	ImageView iconView;
	LinearLayout suggestionsLayout;

}
