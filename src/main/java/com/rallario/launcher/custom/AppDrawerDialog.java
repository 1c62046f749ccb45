/*
 * Builds the dialog where the user picks which drawer apps are hidden. Every hidden and visible
 * drawer app appears in one sorted, paged grid, with the hidden ones preselected. Tapping a cell
 * toggles its selection through DragGridListener. OK hands the adapter's result to
 * ApplyVisibilityListener, and Cancel just closes the dialog. The workspace, adapter and indicator
 * are kept in package fields because those listeners read them back from this instance, so
 * create() must run before any of them fires.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvonia.dialog.DoodleBaseDialog;
import com.zenvonia.dialog.DoodleDialog;
import com.rallario.launcher.LauncherApplication;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.AllAppsHolder;
import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.launcher.allapps.AppIconRenderer;
import com.rallario.launcher.appgrid.PreselectedAppAdapter;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.model.ItemSorter;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.pagedview.PagedViewIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppDrawerDialog extends DoodleBaseDialog {

	AllAppsHolder holder;
	PagedViewIndicator indicator;
	AllAppsWorkspace workspace;
	PreselectedAppAdapter adapter;

	public AppDrawerDialog(Context context2, AllAppsHolder holder2) {
		super(context2);
		holder = holder2;
	}

	@Override
	public DoodleDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.app_drawer_dialog, null);
		workspace = (AllAppsWorkspace) view
				.findViewById(R.id.app_drawer_workspace);
		// Cell size comes from AppIconRenderer: row height from getSpacingBottom and column width
		// from getSpacingTop.
		workspace.setRowHeight(AppIconRenderer.getSpacingBottom());
		workspace.setColumnWidth(AppIconRenderer.getSpacingTop());

		LauncherModel model = ((LauncherApplication) context
				.getApplicationContext()).getLauncherModel();
		List<ItemActor> data = new ArrayList<ItemActor>();
		List<ItemActor> selectedItems = new ArrayList<ItemActor>();

		// Hidden apps go into both lists, so every app that is hidden now starts out selected and
		// every visible one starts unselected.
		data.addAll(model.getDrawerHideApps());
		data.addAll(model.getDrawerApps());
		selectedItems.addAll(model.getDrawerHideApps());
		// Only the grid data is sorted; selectedItems keeps the model's order and is handed to the
		// adapter as it is.
		Collections.sort(data, ItemSorter.drawerAppComparator());
		adapter = new PreselectedAppAdapter(context, data, selectedItems);
		workspace.setAdapter(adapter);
		workspace.setOnItemClickListener(new DragGridListener(this));
		workspace.setIndicator((PagedViewIndicator) view.findViewById(R.id.app_drawer_indicator));
		indicator = workspace.getIndicator();

		Drawable indicatorNormal = context.getResources().getDrawable(
				R.drawable.indicator_normal);
		Drawable indicatorSelected = context.getResources().getDrawable(
				R.drawable.indicator_selected);

		indicator.setIndicatorNormal(indicatorNormal);
		// The pressed state reuses the normal drawable, so only the active page dot looks
		// different.
		indicator.setIndicatorPressed(indicatorNormal);
		indicator.setIndicatorActive(indicatorSelected);

		builder.setContentView(view);

		builder.disableScroll();
		setCancelButton(context.getString(R.string.cancel),
				new CloseAppDrawerListener(this));
		setOkButton(context.getString(R.string.ok),
				new ApplyVisibilityListener(this, model));

		// Cancel is added before OK, each with the text and listener set just above.
		builder.addButton(cancelText, cancelListener);
		builder.addButton(okText, okListener);

		builder.setTitle(R.string.app_drawer_dialog_header);
		dialog = builder.create();

		dialog.setOnShowListener(new OnShowAppDrawerListener(this));
		dialog.setOnDismissListener(new OnDismissAppDrawerListener(this));
		return dialog;
	}

}
