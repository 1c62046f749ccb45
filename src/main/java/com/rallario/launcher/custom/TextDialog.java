/*
 * Simple message dialog whose title, message and Cancel visibility are read only when create()
 * runs, so the setters and hideCancelButton must be called before it. OK is always added; Cancel
 * is added first unless it is hidden.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.widget.TextView;

import com.zenvonia.dialog.DoodleBaseDialog;
import com.zenvonia.dialog.DoodleDialog;
import com.rallario.launcher.R;

public final class TextDialog extends DoodleBaseDialog {

	String message;
	String title;
	boolean hideCancel = false;

	public TextDialog(Context imContext) {
		super(imContext);
	}

	@Override
	public DoodleDialog create() {
		builder.setTitle(title);
		TextView view = (TextView) inflater.inflate(R.layout.uninstall_layout, null);
		view.setText(message);
		builder.setContentView(view);

		setCancelButton(context.getString(R.string.cancel),
				new DismissClickListener(this));
		setOkButton(context.getString(R.string.ok), new ConfirmClickListener(
				this));

		// Once hidden, Cancel stays hidden for every later create(), since nothing sets the flag
		// back.
		if (!hideCancel)
			builder.addButton(cancelText, cancelListener);

		builder.addButton(okText, okListener);

		dialog = builder.create();
		return dialog;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void hideCancelButton() {
		hideCancel = true;
	}

}
