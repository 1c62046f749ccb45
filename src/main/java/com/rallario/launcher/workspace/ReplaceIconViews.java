/*
 * Holds the views of the icon-replacement screen, reached through the activity's viewHolder;
 * gridContainer is the popup anchor.
 */
package com.rallario.launcher.workspace;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

final class ReplaceIconViews {

	ReplaceIconViews() {
	}

	ListView appList;
	View emptyView;
	LinearLayout gridContainer;
	GridView iconGrid;
	LinearLayout footerLayout;
	ImageView iconImage;
	Button actionButton;
	TextView titleText;
	TextView subtitleText;
}
