/*
 * Creates one new desk screen and inserts it with the alternate listener. It records the screen's
 * id in the recorder's screenIds under its index, so getScreenId can place imported items on it.
 * The id is stored right after the insert call is issued.
 */
package com.rallario.launcher.desktopdatarecorder;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.db.model.DeskScreenItem;

final class ScreenTask extends DataTask
{
    final DesktopRecorder outer;
    final int index;

    ScreenTask(DesktopRecorder recorder, String desc, int index)
    {
	super(recorder, desc);
	outer = recorder;
	this.index = index;
    }

    @Override
    public final void execute()
    {
	DeskScreenItem screen = AppComponents.getInstance().getModel().generalNewScreen();
	DesktopRecorder recorder = outer;
	AppComponents.getInstance().getModel().insertDeskScreenItem(screen, new InsertCompleteAltListener(recorder, this));
	outer.screenIds.put(index, screen.getScreenId());
    }
}
