/*
 * Holds the comment screen's views, looked up once in FacebookCommentActivity.onCreate so its
 * handlers can reach them without further lookups.
 */
package com.rallario.launcher.facebook;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class ActivityViewHolder {
    EditText content;
    PullToRefreshListView commentListView;
    LinearLayout postBtn;
    TextView loading;
}
