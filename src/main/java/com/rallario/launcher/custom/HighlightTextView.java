/*
 * TextView that colors, with the blue color resource, the first case-insensitive match of a search
 * string in its current text.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rallario.launcher.R;
import com.rallario.launcher.effect.StringUtils;

public class HighlightTextView extends TextView {
	private String highlightString;

	public HighlightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Call this after setText, because it reads the text already shown. With an empty text or
	 * string, or no match, the text is left as it is. For the text "Calendar" and the string
	 * "END", the lowercase match starts at 3, and the span covers indices 3 to 5.
	 */
	public void setHighlightString(String highlightString) {
		this.highlightString = highlightString;
		String text = getText().toString();

		if (StringUtils.isEmpty(text) || StringUtils.isEmpty(this.highlightString)) {
			return;
		}

		int start = text.toLowerCase().indexOf(this.highlightString.toLowerCase());
		int end = start + this.highlightString.length();
		if (start >= 0) {
			SpannableString sp = new SpannableString(text);
			sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			setText(sp);
		}
	}
}
