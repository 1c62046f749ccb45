/*
 * Confirmation dialog that shows the close_layout content with a single button, labelled from
 * no_text, whose listener dismisses it; this class adds no other button or result.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.view.View;

import com.zenvonia.dialog.DoodleBaseDialog;
import com.zenvonia.dialog.DoodleDialog;
import com.rallario.launcher.R;

public final class CloseDialog extends DoodleBaseDialog {

	public CloseDialog(Context context) {
		super(context);
	}

	@Override
	public DoodleDialog create() {
		View view = inflater.inflate(R.layout.close_layout, null);
		builder.setTitle(R.string.title_confirm);
		builder.setContentView(view);

		builder.addButton(R.string.no_text, new DialogDismissListener(this));

		dialog = builder.create();
		return dialog;
	}

}
