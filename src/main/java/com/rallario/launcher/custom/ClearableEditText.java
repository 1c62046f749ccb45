package com.rallario.launcher.custom;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.rallario.launcher.R;

/**
 * Layout that wraps an EditText together with a clear button, which is hidden initially.
 */
public class ClearableEditText extends RelativeLayout {

	/**
	 * Both views come from the inflated layout. The clear button stays invisible until something
	 * changes it.
	 */
	EditText editText;
	Button clearButton;
	TextChangeListener textChangedListener;
	LayoutInflater inflater = null;

	public ClearableEditText(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Every constructor goes through initViews, so inflation happens whatever way the view is
	 * created.
	 */
	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This attaches the layout to this view. The ids looked up below must exist in
		// widget_edittext_clearable.
		inflater.inflate(R.layout.widget_edittext_clearable, this, true);
		editText = (EditText) findViewById(R.id.clearable_edittext);
		clearButton = (Button) findViewById(R.id.clear_button);
		clearButton.setVisibility(View.INVISIBLE);

		clearButton.setOnClickListener(new ClearTextOnClickListener(this));

		editText.addTextChangedListener(new ClearableTextWatcher(this));
	}

	/**
	 * Get the EditText so that it can be edited, filled and other general stuff you can do to an EditText.
	 * 
	 * @return the enclosed EditText.
	 */
	public EditText getEditText() {
		return editText;
	}

	/**
	 * Get the enclosed {@link EditText}'s {@link Editable} text object.
	 * 
	 * @return {@link Editable} text of the enclosed {@link EditText}
	 */
	public Editable getText() {
		return editText.getText();
	}

	/**
	 * Only one listener is kept, and a later call replaces the earlier one.
	 */
	public void setOnTextChangedListener(TextChangeListener listener) {
		textChangedListener = listener;
	}

}
