/*
 * Receives a bubble's redraw requests and the end of its shrink animation.
 */
package com.rallario.launcher.itemview;

public interface BubbleCallback {
    void onBubbleAnimationEnd(FolderBubble folderBubble);

    void invalidate();
}
