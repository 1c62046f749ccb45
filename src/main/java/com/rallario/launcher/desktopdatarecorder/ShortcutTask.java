/*
 * Imports a desktop shortcut as a type 1 DeskAppItem at the record's cell, span and screen. The
 * intent comes from the stored URI and the title through getItemTitle. The icon comes from
 * embedded bytes, else a resource of the package named by action, else a resource of the launcher
 * package, else null. It always starts an insert, so completion rests on the insert listener.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.db.model.DeskAppItem;

final class ShortcutTask extends DataTask {
	final DesktopRecorder outer;
	final DesktopItemRecord info;

	ShortcutTask(DesktopRecorder recorder, String desc,
			DesktopItemRecord record) {
		super(recorder, desc);
		outer = recorder;
		info = record;
	}

	@Override
	public final void execute() {
		DesktopRecorder recorder = outer;
		DesktopDataLog.log((new StringBuilder()).append("handleShortcut oi title:").append(info.title).toString());
		DeskAppItem ui = new DeskAppItem();
		ui.setCellX(info.cellX);
		ui.setCellY(info.cellY);
		ui.setSpanX(info.spanX);
		ui.setSpanY(info.spanY);
		ui.setScreen(outer.getScreenId(info));
		// A malformed URI gives a null intent, and the shortcut is still inserted.
		ui.setIntent(ResourceUtils.parseIntent(info.intentUri));
		ui.setItemType(1);
		Bitmap b;
		byte bIcon[] = info.icon;
		if (bIcon != null) {
			b = BitmapFactory.decodeByteArray(bIcon, 0, bIcon.length);
		} else {
			b = ResourceUtils.getIconFromPackageResource(info.data,
							outer.context, info.action);
			if (b == null) {
				b = ResourceUtils.getIconFromIconResource(info.data,
								outer.context, outer.launcherInfo);
				if (b == null) {
					b = null;
				}
			}
		}
		ui.setIcon(b);
		ui.setDefaultIcon(b);
		ui.setChecked(true);
		ui.setTitle(outer.getItemTitle(info));
		ui.setPosition(-1);
		ui.setContainer(-1000);
		AppComponents.getInstance().getModel().insertWorkspaceItem(ui, new InsertCompleteListener(outer, this));
	}
}
