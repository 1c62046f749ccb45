/*
 * Choice dialog that shows one fixed message, with the title and message both given as string
 * resources.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallario.launcher.R;
import com.rallario.launcher.choice.BaseChoiceDialog;

public final class MessageDialog extends BaseChoiceDialog {

	private TextView messageView;

	public MessageDialog(Context context, int titleRes, int messageRes) {
		super(context);
		setTitleRes(titleRes);
		// messageView is assigned only in createContentView, so that method must already have run
		// inside super(context); because the field has no initializer, it is not reset afterwards.
		messageView.setText(messageRes);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.message_dialog, null);

		messageView = (TextView) view.findViewById(R.id.message_dialog_text);
		return view;
	}

}
