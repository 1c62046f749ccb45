/*
 * Click handler for the new-page placeholder page; it adds a screen through the enter-edit
 * listener's controller.
 */
package com.rallario.launcher.workspace;

import android.view.View;

final class AddPageClickListener implements View.OnClickListener {

	AddPageClickListener(EnterEditAnimatorListener owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		owner.owner.addScreen();
	}

	final EnterEditAnimatorListener owner;
}
