/*
 * Click handler tied to one widget preview: it asks the controller to add that widget, then logs
 * an analytics event.
 */
package com.rallario.launcher.workspace;

import android.view.View;

import com.flurry.android.FlurryAgent;

final class AddWidgetClickListener implements View.OnClickListener {

	AddWidgetClickListener(WorkspaceController owner2, WidgetPreview item2) {
		owner = owner2;
		item = item2;
	}

	public final void onClick(View v) {
		owner.addWidget(item);
		FlurryAgent.logEvent("Desktop_workspace_controller_add_ace_widget");
	}

	final WorkspaceController owner;
	final WidgetPreview item;
}
