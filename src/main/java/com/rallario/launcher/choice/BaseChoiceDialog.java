/*
 * Base for the choice dialogs: builds the shared frame layout, lets a subclass supply its content,
 * and wires Cancel and OK buttons to replaceable click listeners. Both button listeners start as a
 * listener that only dismisses. create() builds the dialog object once and reuses it, and
 * closeDialog dismisses that instance, so create() must have run first.
 */
package com.rallario.launcher.choice;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvonia.dialog.DoodleBaseDialog;
import com.zenvonia.dialog.DoodleDialog;
import com.rallario.launcher.R;

public abstract class BaseChoiceDialog extends DoodleBaseDialog {

	protected View rootView;
	
	protected View contentView;
	
	protected FrameLayout contentFrame;
	
	DialogInterface.OnClickListener defaultListener = new DismissOnClickListener(this);
	DialogInterface.OnClickListener positiveListener = defaultListener;
	DialogInterface.OnClickListener negativeListener = defaultListener;
	
	public BaseChoiceDialog(Context context) {
		super(context);
		rootView = LayoutInflater.from(context).inflate(R.layout.choice_dialog, null);
		contentFrame = (FrameLayout) rootView.findViewById(R.id.content_frame_wrap);
		// This runs before any subclass constructor body. Subclasses that need their own fields
		// set return null here and call addContentView later.
		contentView = createContentView(LayoutInflater.from(context));
		if (contentView != null) {
			contentFrame.addView(contentView);
		}
		builder.setContentView(rootView);
	}
	
	abstract protected View createContentView(LayoutInflater inflater);

	@Override
	public final DoodleDialog create() {
		if (dialog == null) {
			dialog = builder.create();
		}
		return dialog;
	}
	
	
	public void setTitleRes(int titleRes) {
		builder.setTitle(titleRes);
	}
	
	/**
	 * A null listener falls back to defaultListener, read at click time. Otherwise the given
	 * listener is captured now, so later changes to positiveListener or negativeListener do not
	 * reach this button.
	 */
	public final void setButton(int resId, DialogInterface.OnClickListener clickListener) {
		if (clickListener == null) {
			builder.addButton(resId, new DefaultButtonListener(this));
		} else {
			builder.addButton(resId, new DelegatingClickListener(this, clickListener));
		}
	}
	
	
	/**
	 * Set the buttons which handle click event 
	 * @param whichButton 0 for the cancel button, 1 for the ok button, 2 for both
	 * 
	 */
	public final void setButtons(int whichButton, DialogInterface.OnClickListener negativeClickListener,
			DialogInterface.OnClickListener positiveClickListener) {
		// Null arguments keep the current listener, so setButtons(0, null, null) gives a Cancel
		// button that only dismisses.
		if (negativeClickListener != null) {
			negativeListener = negativeClickListener;
		}
		if (positiveClickListener != null) {
			positiveListener = positiveClickListener;
		}
		
		switch(whichButton) {
		case 0:
			setButton(R.string.cancel, negativeListener);
			break;
		case 1:
			setButton(R.string.ok, positiveListener);
			break;
		case 2:
			// Case 2 reads the listener fields at click time. Any value other than 0, 1 or 2 adds
			// no button.
			builder.addButton(R.string.cancel, new NegativeButtonListener(this));
			builder.addButton(R.string.ok, new PositiveButtonListener(this));
		}
	}
	
	public final void addContentView(View contentView) {
		contentFrame.addView(contentView);
	}

	public final void setTitleText(CharSequence title) {
		builder.setTitle(title.toString());
	}
	
	public final void closeDialog() {
		dialog.dismiss();
	}
	
}
