/*
 * Icon source for a FolderIcon view. Its image is the icon's top compound bitmap, and its size is
 * the square icon size, not the view size. Renaming updates the icon's label, and the same
 * FolderIcon serves as the folder holder.
 */
package com.rallario.launcher.folder;

import android.graphics.Bitmap;
import android.view.View;

import com.rallario.launcher.db.model.IFolderActor;
import com.rallario.launcher.itemview.FolderIcon;

/**
 * Icon source backed by a {@link FolderIcon}.
 * 
 */
public final class FolderIconSource extends ViewIconSource implements FolderCallbacks {

    public FolderIconSource(FolderIcon view) {
        super(view);
    }

    @Override
    public final Bitmap getBitmap() {
        return ((FolderIcon) view).getCompoundBitmapTop();
    }

    @Override
    public final void onNameChanged(String newTitle) {
        ((FolderIcon) view).setText(newTitle);
    }

    @Override
    public final int getWidth() {
        return ((FolderIcon) view).getIconSize();
    }

    @Override
    public final void hide() {
        ((FolderIcon) view).onHide();
        view.setVisibility(View.GONE);
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    public final Object getTag() {
        // Tags that are not folder data are reported as null, so openFolder ignores this source.
        Object tag = view.getTag();
        return tag instanceof IFolderActor ? (IFolderActor) tag : null;
    }

    @Override
    public final FolderHolder getFolderHolder() {
        return (FolderIcon) view;
    }
    
    public final FolderIcon getFolderIcon() {
        return (FolderIcon) view;
    }

    @Override
    public final int getHeight() {
        return ((FolderIcon) view).getIconSize();
    }
}
