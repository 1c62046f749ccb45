/*
 * Builds a settings row with a title read once from XML and a summary line that setSummary shows
 * or hides.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.rallario.launcher.R;

/**
 * Row with a title (android:title) and a summary line below it.
 */
public class DoubleLinePreference extends DoodlePreference {
	private TextView titleView;
	private TextView summaryView;

	public DoubleLinePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		titleView = (TextView) findViewById(R.id.doodle_pref_title);
		summaryView = (TextView) findViewById(R.id.doodle_pref_summary);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Preference);
		titleView.setText(a.getText(R.styleable.Preference_android_title));
		a.recycle();
		// The row starts with its summary line gone until a caller supplies text.
		setSummary(null);
	}

	/**
	 * The base constructor calls this before this class's constructor body runs, so it decides
	 * which layout is inflated; the title and summary lookups above depend on it.
	 */
	@Override
	protected void initLayoutResId() {
		layoutResId = R.layout.double_line_preference;
	}

	public final String getPrimaryText() {
		return titleView.getText().toString();
	}

	/** An empty summary hides the second line. */
	public final void setSummary(String summary) {
		summaryView.setText(summary);
		summaryView.setVisibility(summary == null || summary.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
