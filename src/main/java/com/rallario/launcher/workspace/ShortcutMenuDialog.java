/*
 * Builds the dock's add-icon menu dialog. create inflates a layout with four option areas and
 * wires them up: top adds an app, bottom adds a folder, left adds a shortcut, and right opens the
 * dock picker. It also adds a cancel button. The listeners keep a reference to this dialog and
 * read its launcher and resources fields, which the constructor sets.
 */
package com.rallario.launcher.workspace;

import android.content.res.Resources;
import android.view.View;

import com.zenvonia.dialog.DoodleBaseDialog;
import com.zenvonia.dialog.DoodleDialog;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;

public final class ShortcutMenuDialog extends DoodleBaseDialog {
	Launcher launcher;
	DockBar dock;
	Resources resources;
	DockCellViews views;

	public ShortcutMenuDialog(Launcher launcher) {
		super(launcher);
		this.launcher = launcher;
		dock = this.launcher.getDockBar();
		resources = this.launcher.getResources();
		views = new DockCellViews();
	}

	@Override
	public final DoodleDialog create() {
		View layout = inflater.inflate(R.layout.dock_add_icon, null);
		views.topView = layout.findViewById(R.id.option_top_layout);
		views.bottomView = layout.findViewById(R.id.option_bottom_layout);
		views.leftView = layout.findViewById(R.id.option_left_layout);
		views.rightView = layout.findViewById(R.id.option_right_layout);
		views.topView.setOnClickListener(new AddAppClickListener(this));
		views.bottomView.setOnClickListener(new AddFolderClickListener(this));
		views.leftView.setOnClickListener(new AddShortcutClickListener(this));
		views.rightView.setOnClickListener(new DockPickerClickListener(this));
		builder.setContentView(layout);
		builder.setTitle(R.string.dock_menu_add_icon);
		builder.addButton(R.string.dialog_text_cancel, new DismissDialogClickListener(this));
		// The content view, title and cancel button are set only in create, so create must run
		// before the dialog is shown.
		dialog = builder.create();
		return dialog;
	}

}
