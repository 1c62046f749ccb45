/*
 * Refreshes the desktop items in one cell layout whose app belongs to any of the given package
 * names. For each child it reads the tag. A type 0 app item launched by a MAIN intent is rebound
 * to the shared model and its icon view redrawn. A type 2 item with a component becomes a type 0
 * item with a new intent and an icon loaded from the data provider, and is then saved to the
 * model. Apps inside folders get the same treatment, but no child view is rebound.
 */
package com.rallario.launcher.workspace;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.db.model.DeskIconTitleItem;
import com.rallario.launcher.itemview.ApplicationIcon;
import com.rallario.launcher.itemview.FolderIcon;

final class RefreshPackageIconsTask implements Runnable {
	final DesktopHelper helper;
	 final CellLayout layout;
	final String[] packageNames;

	RefreshPackageIconsTask(DesktopHelper desktopHelper, CellLayout cellLayout,
			String[] s) {
		helper = desktopHelper;
		layout = cellLayout;
		packageNames = s;
	}

	@Override
	public final void run() {
		int j = layout.getChildCount();
		for (int i = 0; i < j; i++) {
			View view = layout.getChildAt(i);
			Object obj = view.getTag();
			if (obj instanceof DeskAppItem) {
				DeskAppItem appInfo = (DeskAppItem) obj;
				if (appInfo.getItemType() == 0) {
					Intent intent = appInfo.getIntent();
					if (intent != null) {
						ComponentName component = intent.getComponent();
						if (component != null
								&& "android.intent.action.MAIN".equals(intent.getAction()))
							for (int l = 0; l < packageNames.length; l++) {
								if (packageNames[l].equals(component
										.getPackageName())) {
									// A match here assumes the child view is an ApplicationIcon;
									// any other view type would make this cast throw.
									ApplicationIcon icon = (ApplicationIcon) view;
									appInfo.bind(AppComponents
											.getInstance().getModel());
									icon.bind(helper.launcher, appInfo);
									break;
								}
							}
					}
				} else if (appInfo.getItemType() == 2
						&& appInfo.getComponentName() != null) {
					for (int k = 0; k < packageNames.length; k++) {
						if (packageNames[k].equals(appInfo.getComponentName()
								.getPackageName())) {
							// The new intent has only the component set, with no action.
							Intent intent = new Intent();
							ApplicationIcon icon = (ApplicationIcon) view;
							appInfo.setChecked(false);
							appInfo.setItemType(0);
							Bitmap bitmap = AppComponents.getInstance()
									.getDataProvider()
									.loadAppIcon(appInfo.getComponentName());
							intent.setComponent(appInfo.getComponentName());
							appInfo.setIntent(intent);
							appInfo.setDefaultIcon(bitmap);
							appInfo.setIcon(bitmap);
							// The converted item is written back to the model before the view is
							// rebound with it.
							Launcher.getModel().syncWorkspaceItem(appInfo,
									null);
							icon.bind(helper.launcher, appInfo);
							break;
						}
					}
				}
			} else if (obj instanceof DeskFolderItem) {
				// Folder entries are changed in place. updatePressedIcon runs once per entry after
				// that entry is checked, so an empty folder's icon is not refreshed.
				for (DeskIconTitleItem appbase : ((DeskFolderItem) obj).getApps()) {
					if (appbase instanceof DeskAppItem) {
						DeskAppItem appInfo = (DeskAppItem) appbase;
						if (appInfo.getItemType() == 0) {
							Intent intent = appInfo.getIntent();
							if (intent == null)
								continue;
							ComponentName component = intent.getComponent();
							if (component != null
									&& "android.intent.action.MAIN".equals(intent
											.getAction()))
								for (int i1 = 0; i1 < packageNames.length; i1++)
									if (packageNames[i1]
											.equals(component
													.getPackageName())) {
										appInfo.bind(AppComponents
												.getInstance()
												.getModel());
										break;
									}
						} else if (appInfo.getItemType() == 2
								&& appInfo.getComponentName() != null) {
							for (int j1 = 0; j1 < packageNames.length; j1++) {
								if (packageNames[j1].equals(appInfo
										.getComponentName().getPackageName())) {
									Intent intent = new Intent();
									appInfo.setChecked(false);
									appInfo.setItemType(0);
									Bitmap bitmap = AppComponents.getInstance()
											.getDataProvider()
											.loadAppIcon(appInfo.getComponentName());
									appInfo.setDefaultIcon(bitmap);
									appInfo.setIcon(bitmap);
									intent.setComponent(appInfo.getComponentName());
									appInfo.setIntent(intent);
									Launcher.getModel().syncWorkspaceItem(
											appInfo, null);
									break;
								}
							}
						}
					}
					((FolderIcon) view).updatePressedIcon();
				}
			}
		}

	}
}
