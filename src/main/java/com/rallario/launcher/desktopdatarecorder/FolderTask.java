/*
 * Inserts the folder item for one imported folder at its desktop cell, span and screen, with
 * position -1. It uses the folder id chosen by DesktopRecorder, which its FolderAppTask children
 * share. Unlike the app tasks it always starts an insert, so completion rests on the insert
 * listener.
 */
package com.rallario.launcher.desktopdatarecorder;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.db.model.DeskFolderItem;

final class FolderTask extends DataTask
{
    final DesktopRecorder outer;
    final DesktopItemRecord info;
    final long folderId;

    FolderTask(DesktopRecorder recorder, String desc, DesktopItemRecord record, long folderId)
    {
	super(recorder, desc);
	outer = recorder;
	info = record;
	this.folderId = folderId;
    }

    @Override
    public final void execute()
    {
	DesktopRecorder recorder = outer;
	DesktopDataLog.log((new StringBuilder()).append("handleFolder oi title:").append(info.title).toString());
	DeskFolderItem ui = new DeskFolderItem();
	ui.setCellX(info.cellX);
	ui.setCellY(info.cellY);
	ui.setSpanX(info.spanX);
	ui.setSpanY(info.spanY);
	ui.setScreen(outer.getScreenId(info));
	ui.setTitle(outer.getItemTitle(info));
	ui.setPosition(-1);
	ui.setFolderId(folderId);
	ui.setContainer(-1000);
	AppComponents.getInstance().getModel().insertWorkspaceItem(ui, new InsertCompleteListener(outer, this));
    }
}
