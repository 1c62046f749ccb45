/*
 * Walks a CellLayout's children. For each child whose tag is a DeskAceWidgetItem with a package
 * name in the given array, it removes the view, sets the default icon as the item's preview and
 * asks the launcher to inflate it again on the same page.
 */
package com.rallario.launcher.workspace;

import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.db.model.DeskAceWidgetItem;

final class RemoveWidgetsRunnable implements Runnable {
	final String[] widgetIds;
	final CellLayout layout;
	final Workspace workspace;
	
	
	RemoveWidgetsRunnable(Workspace workspace2, CellLayout cl, String[] packageNames) {
		workspace = workspace2;
		layout = cl;
		widgetIds = packageNames;
	}

	@Override
	public final void run() {
		int childCount = layout.getChildCount();
		int j;
		int count;

		for (int i = 0; i < childCount; i++) {
			View child = layout.getChildAt(i);

			if (child == null) {
				break;
			}

			Object associatedObject = child.getTag();
			if (associatedObject instanceof DeskAceWidgetItem) {
				DeskAceWidgetItem wa = (DeskAceWidgetItem) associatedObject;
				for (j = 0, count = widgetIds.length; j < count; j++) {
					if (widgetIds[j].equals(wa.getPackageName())) {
						layout.removeView(child);
						// After a removal the next child shifts down into index i, so the index
						// and the count step back to visit it.
						i--;
						childCount--;
						try {
							wa.setPreview(AppComponents.getInstance()
									.getDataProvider().getDefaultIcon());
							workspace.launcher.inflateAceWidget(workspace.indexOfChild(layout), wa,
									false);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
				}
			}
		}
	}
}
