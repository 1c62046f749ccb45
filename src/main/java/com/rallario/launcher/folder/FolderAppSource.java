/*
 * Icon source for a folder held as an IFolderActor of DrawerAppItem, drawn from a fixed bitmap. It
 * acts as its own folder holder, so getTag, getFolderHolder().getFolderInfo() and getFolderInfo
 * all lead to the same folder data. Renaming changes nothing on this source.
 */
package com.rallario.launcher.folder;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.IFolderActor;

public final class FolderAppSource extends BitmapIconSource implements FolderHolder, FolderCallbacks {
    private IFolderActor<DrawerAppItem> folderInfo;

    public FolderAppSource(Bitmap bitmap, Rect bounds, IFolderActor<DrawerAppItem> folderInfo) {
        super(bitmap, bounds);
        this.folderInfo = folderInfo;
    }

    @Override
    public final void onNameChanged(String newTitle) {
    }

    @Override
    public final int getWidth() {
        return bitmap.getWidth();
    }
    
    @Override
    public final Object getTag() {
        return folderInfo;
    }

    /**
     * Returning this lets FolderController reach the holder through FolderCallbacks the same way
     * it does for FolderIconSource.
     */
    @Override
    public final FolderHolder getFolderHolder() {
        return this;
    }

    @Override
    public final IFolderActor<DrawerAppItem> getFolderInfo() {
    	
        return folderInfo;
    }
    
    @Override
    public final int getHeight() {
        return bitmap.getHeight();
    }
}
