package com.rallario.launcher.workspace;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.pagedview.PagedView;
import com.rallario.pagedview.PagedViewIndicator;

/**
 * View references for the workspace controller; only allApps is public, and every field starts
 * null.
 */
public final class WorkspaceViews {

	View rootView;
	TitleTab titleTab;
	TextView titleView;
	ImageView iconView;
	LinearLayout controlBar;
	public AllAppsWorkspace allApps;
	ScreenPagedView screens;
	PagedView pagedView;
	PagedViewIndicator indicator;

	public WorkspaceViews() {
	}
}
