/*
 * Shows one workspace page thumbnail and also acts as a drop target for drags. It accepts every
 * drop. As soon as a drag enters, it moves the launcher's workspace to its stored screenPosition
 * and returns to the workspace, so the drag continues there. Drag-over, drag-exit and drop do
 * nothing. screenId is only stored and returned.
 */
package com.rallario.launcher.allapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.drag.DropTarget;

public class AllAppsScreenPreview extends RelativeLayout implements DropTarget {
    private ImageView previewImage;
    private int screenId;
    private int screenPosition;

    public AllAppsScreenPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean acceptDrop(final DragObject dragObject) {
        // Every drag object is accepted, whatever it carries.
        return true;
    }

    public final DropTarget getDropTargetDelegate() {
        return null;
    }

    @Override
    public final void onDragEnter(final DragObject dragObject) {
        Launcher launcher = (Launcher) getContext();
        // The page is set before returning, so the workspace comes up on this thumbnail's page.
        launcher.getWorkspace().setCurrPage(screenPosition);
        launcher.returnToWorkspace();
    }

    @Override
    public final void onDragOver(final DragObject dragObject) {

    }

    @Override
    public final void onDragExit(final DragObject dragObject) {
    }

    public int getScreenId() {
        return screenId;
    }

    @Override
    public final void onDrop(final DragObject dragObject) {
        
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.previewImage = (ImageView) this.findViewById(R.id.preview_image);
    }

    public void setPreview(Bitmap preview) {
        // Does nothing if called before inflation has found the image view.
        if (previewImage != null)
            previewImage.setImageBitmap(preview);
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    public void setScreenPosition(int position) {
        this.screenPosition = position;
    }
}
