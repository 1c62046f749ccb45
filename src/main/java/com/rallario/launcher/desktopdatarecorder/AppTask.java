package com.rallario.launcher.desktopdatarecorder;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.db.model.DeskAppItem;

final class AppTask extends DataTask
{
    final DesktopRecorder outer;
    final DesktopItemRecord info;

    AppTask(DesktopRecorder recorder, String desc, DesktopItemRecord record)
    {
	super(recorder, desc);
	outer = recorder;
	info = record;
    }

    @Override
    public final void execute()
    {
	DesktopRecorder recorder = outer;
	DesktopDataLog.log((new StringBuilder()).append("handleApp oi title:").append(info.title).toString());
	// Only apps whose component exists in the current drawer snapshot are imported. Otherwise no
	// insert is made and the task counts as done.
	DeskAppItem item = outer.findDeskAppItem(info.intentUri);
	if (item != null)
	{
	    // Copies the cached drawer item and then overrides its placement with the imported cell,
	    // span and screen.
	    DeskAppItem ui = new DeskAppItem(item);
	    DesktopRecorder recorder1 = outer;
	    DesktopDataLog.log("handleApp create from cache");
	    ui.setCellX(info.cellX);
	    ui.setCellY(info.cellY);
	    ui.setSpanX(info.spanX);
	    ui.setSpanY(info.spanY);
	    ui.setScreen(outer.getScreenId(info));
	    ui.setContainer(-1000);
	    AppComponents.getInstance().getModel().insertWorkspaceItem(ui, new InsertCompleteListener(outer, this));
	} else
	{
	    // Nothing is inserted, so no insert callback will complete this task.
	    markFinished(this);
	}
    }
}
