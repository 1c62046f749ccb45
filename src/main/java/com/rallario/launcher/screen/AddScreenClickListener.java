/*
 * Handles a tap on the add-screen button: gets a new screen item from the model, puts its preview
 * into the switcher grid, tells the callback and updates the add button and hint.
 */
package com.rallario.launcher.screen;

import android.view.View;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.db.model.DeskScreenItem;
import com.rallario.launcher.model.LauncherModel;
import com.flurry.android.FlurryAgent;

final class AddScreenClickListener implements View.OnClickListener{
	final ScreenSwitcher screen;

	AddScreenClickListener(ScreenSwitcher screenswitcher) {
		screen = screenswitcher;
	}

	@Override
	public final void onClick(View v) {
		DeskScreenItem newScreenItem = null;
		Launcher launcher = screen.launcher;
		LauncherModel launchermodel = launcher.getModel();
		newScreenItem = launchermodel.generalNewScreen();
		DesktopScreenPreview preview = DesktopScreenPreview.createPreview(screen.launcher, newScreenItem, null);
		preview.setOnButtonClickedListener(screen.previewListener);
		// Counts the previews already in the grid, so the new one goes after them but before the
		// add button, which sits last.
		int n = 0;
		int cnt = screen.gridView.getChildCount();
		for(int i=0; i<cnt;i++){
			if(screen.gridView.getChildAt(i) instanceof DesktopScreenPreview)
				n++;
		}
		screen.gridView.addView(preview, n);
		if(screen.callback!=null){
			screen.callback.onItemAdded(newScreenItem);
		}
		// n + 1 is the preview count after the insert; at nine the add button is taken out.
		if((n+1)>=9)
			screen.gridView.removeView(screen.addButton);
		screen.updateAddButton();
		FlurryAgent.logEvent("Preview_add_new");
	}

}
