/*
 * Imports a shortcut that the launcher can replace with its own shortcut type. The class from
 * launcherInfo must have a public constructor taking a Context and must produce a DoodleShortcut.
 * The task takes that shortcut's item info, places it at the record's cell, span and screen, and
 * inserts it. The record's intent, icon and title are not used.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.content.Context;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.itemview.DoodleShortcut;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

final class OurShortcutTask extends DataTask
{
    final DesktopRecorder outer;
    final DesktopItemRecord info;

    OurShortcutTask(DesktopRecorder recorder, String desc,
	    DesktopItemRecord record)
    {
	super(recorder, desc);
	outer = recorder;
	info = record;
    }

    @Override
    public final void execute()
    {
	DesktopRecorder recorder = outer;
	DesktopDataLog.log((new StringBuilder())
		.append("handleCanChangeToOurShortcut oi title:")
		.append(info.title).toString());
	Class<?> shortcutClass = outer.launcherInfo.getShortcutClass();
	// Each reflection failure marks the task finished, so that failure does not leave finishIfDone
	// waiting for an insert that never started.
	try
	{
	    Constructor<?> constructor = shortcutClass
		    .getConstructor(new Class[] { Context.class });
	    DoodleShortcut shortcut = (DoodleShortcut) constructor
		    .newInstance(new Object[] { outer.context });
	    // The item info comes prebuilt from the shortcut; only its placement is overwritten here.
	    DeskAceShortcutItem ui = shortcut.getItemInfo();
	    ui.setCellX(info.cellX);
	    ui.setCellY(info.cellY);
	    ui.setSpanX(info.spanX);
	    ui.setSpanY(info.spanY);
	    ui.setScreen(outer.getScreenId(info));
	    ui.setContainer(-1000);
	    AppComponents
		    .getInstance()
		    .getModel()
		    .insertWorkspaceItem(ui, new InsertCompleteListener(outer, this));
	} catch (IllegalArgumentException e)
	{
	    e.printStackTrace();
	    markFinished(this);
	    return;
	} catch (InstantiationException e)
	{
	    e.printStackTrace();
	    markFinished(this);
	    return;
	} catch (IllegalAccessException e)
	{
	    e.printStackTrace();
	    markFinished(this);
	    return;
	} catch (InvocationTargetException e)
	{
	    e.printStackTrace();
	    markFinished(this);
	    return;
	} catch (NoSuchMethodException e)
	{
	    e.printStackTrace();
	    markFinished(this);
	    return;
	}
    }
}
