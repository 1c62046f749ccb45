/*
 * The dialog callback given to UiLifecycleHelper in onActivityResult. Both its methods are empty,
 * so dialog results change nothing in the activity.
 */
package com.rallario.launcher.facebook;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

class FacebookDialogCallback implements FacebookDialog.Callback {
    final FacebookCommentActivity activity;

    FacebookDialogCallback(FacebookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
    }

    @Override
    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
    }
}
