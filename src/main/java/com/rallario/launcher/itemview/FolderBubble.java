/*
 * Tracks a folder bubble's position, view, default icon and scaleFactor. startGrowAnimation and
 * startShrinkAnimation each run a new 100 ms animator over 0..1, whose listener rewrites
 * scaleFactor and asks the callback to redraw. Only the shrink reports its end through the
 * callback. Each cancels the other first, so the two listeners never write scaleFactor at once.
 * The constructor may also fill static insets and backgrounds shared by all bubbles, guarded by
 * FolderIcon.animationEnabled.
 */
package com.rallario.launcher.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.anim.AnimatorFactory;
import com.rallario.launcher.theme.ThemeManager;
import com.nineoldandroids.animation.ValueAnimator;

public final class FolderBubble {

    public static int bubbleInsetY = -1;
    public static int bubbleInsetX = -1;
    public static Drawable bubbleBackground = null;
    public int top;
    public int left;
    public int right;
    BubbleCallback callback;
    /**
     * Zero until an animation runs; after that it stays between the base size and 1.2 times it.
     */
    public float scaleFactor;
    public Drawable defaultIcon = null;

    public View view = null;

    public FolderBubble(final Launcher ctx, final View view2) {
        this.view = view2;
    
        Resources resources = ctx.getResources();
        this.defaultIcon = resources.getDrawable(R.drawable.ic_bottomnav_folder);
        
        // Shared resources are loaded only once, by the first bubble created
        if (FolderIcon.animationEnabled) {
            bubbleInsetX = resources.getDimensionPixelSize(R.dimen.folder_bubble_insetX);
            bubbleInsetY = resources.getDimensionPixelSize(R.dimen.folder_bubble_insetY);
            ThemeManager themeManager = ThemeManager.getInstance((Context) ctx);
            bubbleBackground = themeManager.getCurrentTheme().getIconDrawable("Foldericon", "bottom", true);
            FolderIcon.defaultDrawable = resources.getDrawable(R.drawable.ic_flag_holo_dark);
            FolderIcon.animationEnabled = false;
        }
    }

    public final void startGrowAnimation() {
        if (this.shrinkAnimator != null) {
            // Cancelling a running shrink still fires its end listener, so the callback also hears
            // that the shrink ended.
            this.shrinkAnimator.cancel();
        }
        this.growAnimator = AnimatorFactory.ofFloat(new float[] { 0.0f, 1.0f });
        this.growAnimator.setDuration(100);
        
        final AppComponents appComps = AppComponents.getInstance();
        // The base size is the bubble size setting plus 10, so a setting of 40 grows from 50 to
        // 60.
        int growSize = appComps.getSettings().getIconSettings().getBubbleSize() + 10;
        
        this.growAnimator.addUpdateListener(new BubbleGrowListener(this, growSize));
        this.growAnimator.start();
    }

    /**
     * Leaves left unchanged, unlike setBounds.
     */
    public final void setTopRight(final int top, final int right) {
        this.top = top;
        this.right = right;
    }

    public final void setBounds(final int left, final int top, final int right) {
        this.left = left;
        this.top = top;
        this.right = right;
    }
    

    public final void setView(final View view2) {
        this.view = view2;
    }
    

    public final void setCallback(final BubbleCallback cb) {
        this.callback = cb;
    }
    

    private ValueAnimator growAnimator;
    private ValueAnimator shrinkAnimator;

    public final void startShrinkAnimation() {
        if (this.growAnimator != null) {
            this.growAnimator.cancel();
        }
        
        this.shrinkAnimator = AnimatorFactory.ofFloat(new float[] { 0.0f, 1.0f });
        this.shrinkAnimator.setDuration(100);
        final AppComponents appComps = AppComponents.getInstance();
        // Read fresh from settings on each call, so a changed bubble size applies to the next
        // animation.
        int growSize = appComps.getSettings().getIconSettings().getBubbleSize() + 10;
        this.shrinkAnimator.addUpdateListener(new BubbleShrinkListener(this, growSize));
        this.shrinkAnimator.addListener(new BubbleAnimationEndListener(this));
        this.shrinkAnimator.start();
    }

    /**
     * @return the scaleFactor
     */
    public float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * @return the view
     */
    public View getView() {
        return view;
    }

}
