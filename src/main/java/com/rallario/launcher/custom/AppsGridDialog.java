/*
 * Builds a dialog that shows the given adapter's items in a paged AllAppsWorkspace grid, with a
 * page indicator, a title and a close button. The constructor only stores the adapter, title and
 * click listener. create() inflates the layout, wires these into the workspace and indicator, and
 * builds the dialog through the inherited builder. It keeps the dialog in the inherited dialog
 * field and also returns it.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenvonia.dialog.DoodleBaseDialog;
import com.zenvonia.dialog.DoodleDialog;
import com.rallario.draggrid.Adapter;
import com.rallario.draggrid.OnItemClickListener;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.launcher.allapps.AppIconRenderer;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.pagedview.PagedViewIndicator;

public final class AppsGridDialog extends DoodleBaseDialog {
	AllAppsWorkspace workspace;
	PagedViewIndicator indicator;

	Adapter<ItemActor> adapter;
	String title;
	OnItemClickListener itemClickListener;

	public AppsGridDialog(Context context, Adapter<ItemActor> adapter, String title, OnItemClickListener listener) {
		super(context);
		this.adapter = adapter;
		this.title = title;
		this.itemClickListener = listener;
	}

	@Override
	public final DoodleDialog create() {
		View layout = inflater.inflate(R.layout.grid_apps_dialog, null);
		workspace = (AllAppsWorkspace) layout.findViewById(R.id.apps_drag_grid);
		// Cell height comes from AppIconRenderer.getSpacingBottom() and cell width from
		// getSpacingTop(), paired exactly as written here.
		workspace.setRowHeight(AppIconRenderer.getSpacingBottom());
		workspace.setColumnWidth(AppIconRenderer.getSpacingTop());
		workspace.setIndicator((PagedViewIndicator) layout.findViewById(R.id.apps_grid_indicator));
		indicator = workspace.getIndicator();
		Drawable indicatorNormal = context.getResources().getDrawable(R.drawable.indicator_h);
		Drawable indicatorActive = context.getResources().getDrawable(R.drawable.indicator_h_current);
		indicator.setIndicatorNormal(indicatorNormal);
		// The pressed state reuses the normal drawable, so only the active page looks different.
		indicator.setIndicatorPressed(indicatorNormal);
		indicator.setIndicatorActive(indicatorActive);

		workspace.setOnItemClickListener(itemClickListener);
		workspace.setAnimateWhileScrolling(false);
		workspace.setAdapter(adapter);
		builder.setContentView(layout);
		builder.disableScroll();
		builder.addButton(R.string.close, new DismissOnClickListener(this));
		builder.setTitle(title);
		dialog = builder.create();
		return dialog;
	}
}
