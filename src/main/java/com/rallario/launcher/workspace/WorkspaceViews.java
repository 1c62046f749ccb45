/*
 * Holds the views shared by the workspace controller's listeners: root, the title parts, the three
 * pages and the page indicator that moves between them.
 */
package com.rallario.launcher.workspace;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.pagedview.PagedView;
import com.rallario.pagedview.PagedViewIndicator;

public final class WorkspaceViews {

	View root;
	TitleTab titleTab;
	TextView titleText;
	ImageView titleIcon;
	LinearLayout titlePanel;
	public AllAppsWorkspace appsPage;
	ScreenPagedView generalPage;
	PagedView widgetPage;
	PagedViewIndicator indicator;

	public WorkspaceViews() {
	}
}
