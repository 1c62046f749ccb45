package com.rallario.launcher;

import com.rallario.launcher.folder.FolderController;
import com.rallario.launcher.workspace.Cell;

/**
 * What the launcher is showing. Back, menu and long press are handled by the current state.
 */
public enum LauncherState {
	NONE, WORKSPACE, WORKSPACE_SPRING_LOADED, WORKSPACE_SMALL, APPS_CUSTOMIZE, APPS_EDIT, OPEN_FOLDER;

	/**
	 * The state saved under "launcher.state"; a missing or unknown name gives WORKSPACE.
	 */
	public static LauncherState fromString(String name) {
		if (name != null) {
			for (LauncherState state : values()) {
				if (state.name().equals(name)) {
					return state;
				}
			}
		}
		return WORKSPACE;
	}

	/**
	 * Back from the drawer's edit mode goes to the drawer, back from the drawer or the edit panels
	 * goes to the workspace. An open folder was already closed by the launcher.
	 */
	public void handleBack(Launcher launcher) {
		switch (this) {
		case APPS_EDIT:
			launcher.showAppsCustomize();
			break;
		case WORKSPACE_SMALL:
		case WORKSPACE_SPRING_LOADED:
			launcher.hidePageHints();
			break;
		case APPS_CUSTOMIZE:
		case NONE:
			launcher.returnToWorkspace();
			break;
		default:
			break;
		}
	}

	/**
	 * The menu key opens the launcher's popup menu on the workspace and the drawer's own menu in
	 * the drawer.
	 */
	public void handleMenu(Launcher launcher) {
		switch (this) {
		case WORKSPACE:
			launcher.toggleMenu();
			break;
		case APPS_CUSTOMIZE:
		case APPS_EDIT:
			launcher.getAllAppsHolder().togglePopup();
			break;
		default:
			break;
		}
	}

	/**
	 * A long press on a home page cell adds or drags; in the drawer or a folder it is left to them.
	 */
	public void handleLongClick(Launcher launcher, Cell cell) {
		if (this == WORKSPACE || this == WORKSPACE_SMALL || this == WORKSPACE_SPRING_LOADED) {
			Launcher.handleCellLongClick(launcher, cell);
		}
	}

	/**
	 * Called after the launcher's views were built again (restore, rotation): what this state
	 * left open outside the new views is closed.
	 */
	public void refresh(Launcher launcher) {
		switch (this) {
		case OPEN_FOLDER:
			FolderController.getInstance(launcher).initAnimators();
			break;
		case APPS_CUSTOMIZE:
		case APPS_EDIT:
			launcher.getAllAppsHolder().setTempState(null);
			break;
		default:
			break;
		}
	}
}
