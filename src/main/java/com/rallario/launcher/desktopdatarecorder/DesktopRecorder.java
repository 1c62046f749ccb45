/*
 * Imports structured desktop data into the launcher model as a set of insert tasks and tells the
 * importer when they are done. start takes a snapshot of the current desktop, structures the data
 * and creates the new screens after the existing ones. It then walks apps, shortcuts and folders,
 * executing one task per item and keeping each task in tasks. finishIfDone marks a given task
 * finished and sends arg1 = 1 to the importer's handler once every kept task is complete.
 * screenIds links imported screen numbers to created screen ids, and getScreenId reads it when
 * tasks place items.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.content.Context;
import android.os.Message;
import android.util.SparseArray;

import com.rallario.launcher.db.model.DeskAppItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class DesktopRecorder {
	protected Context context;
	protected LauncherInfo launcherInfo;
	/**
	 * Number of screens already on the desktop; imported screen n maps to index firstScreen + n.
	 */
	protected int firstScreen = 0;
	/**
	 * Exclusive upper bound of the screen indexes created by createScreens, capped at 9.
	 */
	protected int screenLimit = 0;
	private List<DataTask> tasks;
	/**
	 * Set when at least one item passes the screen limit. While it stays false, finishIfDone
	 * reports completion at once.
	 */
	private boolean hasChanges = false;
	private DesktopImporter listener;
	private DesktopSnapshot snapshot;
	/**
	 * Maps a screen index (firstScreen plus the imported screen) to the screen id that ScreenTask
	 * recorded.
	 */
	SparseArray<Long> screenIds;

	public DesktopRecorder(Context context) {
		this.context = context;
	}

	/**
	 * ScreenTasks run here but are not added to tasks, so finishIfDone does not wait for them.
	 */
	private void createScreens(int oldSize, int newSize) {
		for (int i = oldSize; i < newSize; i++) {
			new ScreenTask(this, (new StringBuilder()).append(
										"DeskScreenItem:index:")
										.append(i).toString(), i).execute();
		}
	}

	/**
	 * Each item is wrapped in its own try, so one failing record does not stop the rest. Widgets
	 * only set hasChanges, and the three special items likewise create no task.
	 */
	private void adaptWorkspace(DesktopData info) {
		Iterator it = info.getWorkspaceApps().iterator();

		do {
			if (!it.hasNext())
				break;
			DesktopItemRecord application = (DesktopItemRecord) it.next();

			try {
				if (!isBeyondScreenLimit(application)) {
					DataTask task = new AppTask(this, (new StringBuilder())
							.append("handleApp:").append(application.title)
							.toString(), application);
					task.execute();
					tasks.add(task);
					hasChanges = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (true);

		it = info.getWidgets().iterator();

		do {
			if (!it.hasNext())
				break;
			DesktopItemRecord widget = (DesktopItemRecord) it.next();
			try {
				if (!isBeyondScreenLimit(widget)) {
					hasChanges = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (true);

		it = info.getShortcuts().iterator();
		do {
			if (!it.hasNext())
				break;
			DesktopItemRecord shortcut = (DesktopItemRecord) it.next();
			try {
				if (!isBeyondScreenLimit(shortcut)) {
					// isCanChangeOurShortcut chooses between a plain copy of the shortcut and a
					// launcher-built shortcut made by OurShortcutTask.
					if (!launcherInfo.isCanChangeOurShortcut(shortcut.intentUri)) {
						DataTask task = new ShortcutTask(this,
								(new StringBuilder()).append("handleShortcut:")
										.append("title:").append(shortcut.title)
										.toString(), shortcut);
						task.execute();
						tasks.add(task);
					} else {
						DataTask task = new OurShortcutTask(
								this,
								(new StringBuilder())
										.append("handleCanChangeToOurShortcut:")
										.append(shortcut.title).toString(),
								shortcut);
						task.execute();
						tasks.add(task);
					}

					hasChanges = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (true);

		Iterator folders = info.getFolderContents().keySet().iterator();
		do {
			if (!folders.hasNext())
				break;
			DesktopItemRecord folder = (DesktopItemRecord) folders.next();
			try {
				if (!isBeyondScreenLimit(folder)) {
					addFolderTasks(folder);
					hasChanges = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (true);

		// The special items are outside any try block. If the first or second one is beyond the
		// limit, the method returns and the later special items are not checked.
		if (info.getFirstSpecialItem() != null) {
			if (isBeyondScreenLimit(info.getFirstSpecialItem()))
				return;
			info.getFirstSpecialItem();
			hasChanges = true;
		}
		if (info.getSecondSpecialItem() != null) {
			if (isBeyondScreenLimit(info.getSecondSpecialItem()))
				return;
			info.getSecondSpecialItem();
			hasChanges = true;
		}
		if (info.getThirdSpecialItem() != null
				&& !isBeyondScreenLimit(info.getThirdSpecialItem())) {
			info.getThirdSpecialItem();
			hasChanges = true;
		}
	}

	/**
	 * Passing null only rechecks, as start does after queuing. A report is sent whenever all kept
	 * tasks are complete, when nothing changed, or when no task was kept.
	 */
	final void finishIfDone(DataTask finished) {
		if (finished != null)
			DataTask.markFinished(finished);
		boolean done = true;
		for (DataTask task : tasks) {
			done = task.isCompleted() ? done : false;
		}
		if (done || !hasChanges || tasks.size() == 0) {
			DesktopDataLog.log("all tasks are finished");
			Message result = listener.messageHandler.obtainMessage();
			result.arg1 = 1;
			result.sendToTarget();
		}
	}

	// desktop items that would land on the ninth screen or later are skipped
	private boolean isBeyondScreenLimit(DesktopItemRecord record) {
		boolean isBeyond = false;
		if (record.container == -100L) {
			// Adds the existing page count to the item's compacted screen. Example: 3 existing
			// pages and screen 6 give 9, so the item is skipped, while screen 5 gives 8 and is
			// kept. Items inside folders never match the container check.
			if (record.screen + snapshot.getPageCount() >= 9) {
				isBeyond = true;
			}
		}
		return isBeyond;
	}

	private void addFolderTasks(DesktopItemRecord folderInfo){
		// The fixed seed makes nextLong return the same value on every call, so distinct folder
		// ids come from System.nanoTime. The one id is shared by the folder task and every child
		// task so that the children join this folder.
		Random random = new Random(1000L);
		long folderId = System.nanoTime() + random.nextLong() % 10000L;
		DataTask folderTask = new FolderTask(this, (new StringBuilder())
												.append("handleFolder:")
												.append(folderInfo.title).toString(), folderInfo,
												folderId);
		folderTask.execute();
		tasks.add(folderTask);

		List<DesktopItemRecord> folderContents = (List) launcherInfo
				.getDesktopData().getFolderContents()
				.get(folderInfo);
		// Children get positions starting at 1, while the folder itself uses -1.
		for (int index = 0; index < folderContents.size(); index++) {
			DesktopItemRecord application = folderContents
					.get(index);
			DataTask task = new FolderAppTask(this, (new StringBuilder())
					.append("handleFolder'app:").append(application.title)
					.toString(), application, folderInfo, folderId, index + 1);
			task.execute();
			tasks.add(task);
		}
	}

	protected final long getScreenId(DesktopItemRecord desktopItemRecord) {
		// Returns 0 when no screen was created for the index, for example when the item's screen
		// lies at or beyond screenLimit.
		int index = desktopItemRecord.screen + firstScreen;
		long id = 0L;
		if (screenIds.get(index) != null)
			id = screenIds.get(index).longValue();
		return id;
	}

	protected final DeskAppItem findDeskAppItem(String intentUri) {
		return snapshot.findDeskAppItem(ResourceUtils.parseIntent(intentUri));
	}

	/**
	 * Order matters: structureItems must run before getScreenCount and before the getters used by
	 * adaptWorkspace, and screens must be created before tasks look up screen ids. Example: 3
	 * existing pages and 4 imported give screenLimit 7 and new screens 3 to 6, while 6 and 5 give
	 * 9.
	 */
	public final void start(LauncherInfo targets, DesktopImporter result) {
		listener = result;
		tasks = new ArrayList<DataTask>();
		screenIds = new SparseArray<Long>();
		snapshot = listener.getScreenInfo();
		launcherInfo = targets;
		DesktopData desktopData = launcherInfo.getDesktopData();
		desktopData.structureItems();
		int screenLimitSize = snapshot.getPageCount();
		int desktopDataSize = desktopData.getScreenCount();
		if (screenLimitSize + desktopDataSize >= 9) {
			screenLimit = 9;
		} else {
			screenLimit = screenLimitSize + desktopDataSize;
		}
		firstScreen = screenLimitSize;
		createScreens(firstScreen, screenLimit);
		DesktopDataLog.log("------ start adapter -----");
		adaptWorkspace(desktopData);
		DesktopDataLog.log("------ end adapter -----");
		finishIfDone(null);
		DesktopDataLog.log((new StringBuilder()).append("mTasks.size():")
				.append(tasks.size()).toString());
	}

	protected final String getItemTitle(DesktopItemRecord application) {
		String title = application.title;
		Object info = launcherInfo;
		boolean isName = false;
		// A title that holds the launcher package name, ':' and '/' is treated as a string
		// resource reference and resolved through ResourceUtils, which may return null. Any other
		// title is used as is.
		if (title != null) {
			if (title.contains(((LauncherInfo) info).getPackageName())
					&& title.contains(":") && title.contains("/"))
				isName = true;
		}
		return !isName ? application.title
				: ResourceUtils.getStringFromStringResource(application.title,
						context, launcherInfo);
	}
}
