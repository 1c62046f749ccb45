/*
 * Inserts one child of a folder into the launcher model, tagged with the folder id and a 1-based
 * position shared with the matching FolderTask. A type 0 child copies the cached drawer app but
 * takes cell, span and screen from the folder record. A type 1 child is built from its own intent,
 * position and icon. Every path either starts an insert whose listener completes the task or marks
 * the task finished at once.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.db.model.DeskAppItem;

final class FolderAppTask extends DataTask
{
    final DesktopRecorder outer;
    final DesktopItemRecord info;
    final DesktopItemRecord folder;
    final long folderId;
    final int position;

    FolderAppTask(DesktopRecorder recorder, String desc, DesktopItemRecord record,
	    DesktopItemRecord folderRecord, long folderId, int position)
    {
	super(recorder, desc);
	outer = recorder;
	info = record;
	folder = folderRecord;
	this.folderId = folderId;
	this.position = position;
    }

    @Override
    public final void execute()
    {
	DesktopRecorder recorder = outer;
	DesktopDataLog.log((new StringBuilder()).append("handleFolder folder's app oi title:").append(info.title)
		.toString());
	// Only types 0 and 1 are inserted. Other child types only count as done.
	switch (info.type)
	{
	case 0:
	    // An app that is missing from the snapshot is not inserted and is marked finished instead.
	    DeskAppItem item = outer.findDeskAppItem(info.intentUri);
	    if (item != null)
	    {
		DesktopRecorder recorder1 = outer;
		DesktopDataLog.log("handleFolder folder's app create from cache");
		DeskAppItem ui = new DeskAppItem(item);
		ui.setCellX(folder.cellX);
		ui.setCellY(folder.cellY);
		ui.setSpanX(folder.spanX);
		ui.setSpanY(folder.spanY);
		ui.setScreen(outer.getScreenId(folder));
		ui.setContainer(-1000);
		ui.setItemType(info.type);
		ui.setFolderId(folderId);
		ui.setPosition(position);
		AppComponents.getInstance().getModel()
			.insertWorkspaceItem(ui, new InsertCompleteListener(outer, this));
	    } else
	    {
		markFinished(this);
	    }
	    break;

	case 1:
	    DesktopRecorder recorder2 = outer;
	    DesktopDataLog.log("handleFolder folder's shortcut");
	    Bitmap b;
	    // Icons are tried in this order: embedded bytes, then a resource in the package named by
	    // action, then a resource in the launcher package. If all fail, the item is stored with a
	    // null icon.
	    DeskAppItem ui = new DeskAppItem();
	    ui.setCellX(info.cellX);
	    ui.setCellY(info.cellY);
	    ui.setSpanX(info.spanX);
	    ui.setSpanY(info.spanY);
	    ui.setScreen(outer.getScreenId(info));
	    ui.setContainer(-1000);
	    ui.setFolderId(folderId);
	    ui.setPosition(position);
	    // A malformed intent URI leaves the intent null rather than failing the task.
	    ui.setIntent(ResourceUtils.parseIntent(info.intentUri));
	    ui.setItemType(info.type);
	    byte bIcon[] = info.icon;
	    if (bIcon != null)
	    {
		b = BitmapFactory.decodeByteArray(bIcon, 0, bIcon.length);
	    } else
	    {
		b = ResourceUtils.getIconFromPackageResource(info.data, outer.context, info.action);
		if (b == null)
		{
		    b = ResourceUtils.getIconFromIconResource(info.data, outer.context, outer.launcherInfo);
		    if (b == null)
		    {
			b = null;
		    }
		}
	    }
	    // getItemTitle may return null when a resource title cannot be resolved.
	    ui.setTitle(outer.getItemTitle(info));
	    ui.setIcon(b);
	    ui.setDefaultIcon(b);
	    ui.setChecked(true);
	    ui.setTitle(outer.getItemTitle(info));
	    AppComponents.getInstance().getModel().insertWorkspaceItem(ui, new InsertCompleteListener(outer, this));
	    break;
	default:
	    // Nothing is inserted, so no insert callback will complete this task.
	    markFinished(this);
	    break;
	}
    }
}
