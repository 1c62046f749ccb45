/*
 * Click handler for ordinary pages in edit mode: tapping the current page returns to the
 * workspace.
 */
package com.rallario.launcher.workspace;

import android.view.View;

final class NonNewPageClickListener implements View.OnClickListener {

	NonNewPageClickListener(EnterEditAnimatorListener owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		// Taps on any other page do nothing here.
		if (v == owner.owner.launcher.getWorkspace().getCurrChild())
			owner.owner.launcher.returnToWorkspace();
	}

	final EnterEditAnimatorListener owner;
}
