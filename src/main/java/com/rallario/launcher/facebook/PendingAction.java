/*
 * Deferred work for FacebookCommentActivity: either nothing, or posting the stored comment.
 */
package com.rallario.launcher.facebook;

enum PendingAction {
    NONE, COMMENT
}
