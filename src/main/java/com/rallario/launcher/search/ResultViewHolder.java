package com.rallario.launcher.search;

import android.widget.Button;
import android.widget.TextView;

import com.rallario.launcher.custom.HighlightTextView;

/**
 * Header rows fill text and clearButton; result rows fill title and text.
 */
final class ResultViewHolder {
    TextView title;
    HighlightTextView text;
    Button clearButton;
    final ResultAdapter adapter;

    ResultViewHolder(ResultAdapter adapter) {
        this.adapter = adapter;
    }
}
