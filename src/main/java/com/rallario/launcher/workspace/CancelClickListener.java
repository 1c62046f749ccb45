/*
 * Click handler that sends the workspace controller back one step through goBack.
 */
package com.rallario.launcher.workspace;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	CancelClickListener(WorkspaceController owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		owner.goBack();
	}

	final WorkspaceController owner;
}
