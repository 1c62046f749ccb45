/*
 * Keeps workspace child views, stored screen records and the default and current page indices in
 * step when a screen-list UI selects, adds, moves, deletes or edits a screen. Moves and deletes
 * change the workspace child order first. A move then renumbers the model's screen items through a
 * shared no-op DAO listener. Both then shift the page indices so they keep pointing at the same
 * screens.
 */
package com.rallario.launcher;

import android.view.View;

import com.rallario.launcher.db.model.DeskScreenItem;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.launcher.screen.ScreenItemCallback;
import com.rallario.launcher.workspace.Workspace;
import com.rallario.sqlite.DoodleSQLite;

import java.util.List;

final class ScreenItemListener implements ScreenItemCallback {
	final Launcher launcher;
	private DoodleSQLite.SQLiteDAOListener daoListener;

	ScreenItemListener(Launcher launcher) {
		this.launcher = launcher;
        this.daoListener = new EmptyDaoListener(this);
	}

	@Override
	public void onItemSelected(DeskScreenItem item) {
		this.launcher.workspace.snapToPage(item.getScreenIndex());
	}

	@Override
	public void onItemMoved(DeskScreenItem item, int moveTo) {
		int oldIndex = item.getScreenIndex();
		// A move onto the same index returns before touching views or the model.
		if (oldIndex == moveTo)
			return;

		// Removing the child and re-adding it at moveTo leaves it at final index moveTo, whichever
		// way it moves.
		View vtest = this.launcher.workspace.getChildAt(item.getScreenIndex());
		this.launcher.workspace.removeViewAt(item.getScreenIndex());

		this.launcher.workspace.addView(vtest, moveTo);
		this.launcher.workspace.setOnLongClickListener(this.launcher);
		this.launcher.workspace.setDraggController(this.launcher.dragController);

		// Update model
		LauncherModel m = Launcher.getModel();
		List<DeskScreenItem> sItemList = m.getSortedWorkspaceScreenItems();

		// Moving forward, e.g. 1 to 3: screens at 2 and 3 drop to 1 and 2, then the moved item
		// takes 3, so indices stay contiguous.
		if (oldIndex < moveTo) {
			// Move item from oldIndex -> moveTo;
			for (DeskScreenItem i : sItemList) {
				int st = i.getScreenIndex();
				if (st > oldIndex && st <= moveTo) {
					i.setScreenIndex(st - 1);
					m.updateItem(i, daoListener);
				}
			}

			item.setScreenIndex(moveTo);
			m.updateItem(item, daoListener);

            // The default page follows the same remap: with default 3 and a move from 1 to 3 it
            // becomes 2, and a default of 1 becomes 3.
            int defauxPage = this.launcher.workspace.getDefaultPage();
            if (defauxPage > oldIndex && defauxPage <= moveTo) {
                this.launcher.workspace.setDefaultPageAndSave(defauxPage - 1);
            } else if (defauxPage == oldIndex) {
                this.launcher.workspace.setDefaultPageAndSave(moveTo);
            }

            int currPage = this.launcher.workspace.getCurrPage();
            if (currPage > oldIndex && currPage <= moveTo) {
                this.launcher.workspace.setCurrPage(currPage - 1);
            } else if (currPage == oldIndex) {
                this.launcher.workspace.setCurrPage(moveTo);
            }


		} else if (oldIndex > moveTo) {
			// Move item from oldIndex -> moveTo;
			for (DeskScreenItem i : sItemList) {
				int st = i.getScreenIndex();
				if (st < oldIndex && st >= moveTo) {
					i.setScreenIndex(st + 1);
					m.updateItem(i, daoListener);
				}
			}

			item.setScreenIndex(moveTo);
			m.updateItem(item, daoListener);

            int defauxPage = this.launcher.workspace.getDefaultPage();
            if (defauxPage >= moveTo && defauxPage < oldIndex) {
                this.launcher.workspace.setDefaultPageAndSave(defauxPage + 1);
            } else if (defauxPage == oldIndex) {
                this.launcher.workspace.setDefaultPageAndSave(moveTo);
            }

            int currPage = this.launcher.workspace.getCurrPage();
            if (currPage >= moveTo && currPage < oldIndex) {
                this.launcher.workspace.setCurrPage(currPage + 1);
            } else if (currPage == oldIndex) {
                this.launcher.workspace.setCurrPage(moveTo);
            }

		}

	}

	@Override
	public void onItemAdded(DeskScreenItem item) {
		Launcher.addScreen(this.launcher, item);
	}

	@Override
	public void onItemDeleted(DeskScreenItem item) {
        // Deleting the current screen resets to page 0; deleting an earlier one lowers the current
        // page by one so it stays on the same screen.
        int currPage = this.launcher.workspace.getCurrPage();

        if (currPage == item.getScreenIndex()) {
            this.launcher.workspace.setCurrPage(0);
        } else if (currPage > item.getScreenIndex()) {
            this.launcher.workspace.setCurrPage(currPage - 1);
        }

        int defauxPage = this.launcher.workspace.getDefaultPage();

        // A default at or after the deleted index drops by one, clamped at 0, so deleting screen 0
        // while it is the default keeps default 0.
        if (defauxPage >= item.getScreenIndex()) {

            defauxPage--;

            defauxPage = defauxPage < 0? 0 : defauxPage;

            this.launcher.workspace.setDefaultPageAndSave(defauxPage);
        }

		/* Remove screen item */
		this.launcher.workspace.removeViewAt(item.getScreenIndex());
		Launcher.model.deleteWorkspaceScreen(item);

	}

    @Override
    public void onItemEdited(DeskScreenItem item) {
        this.launcher.workspace.setDefaultPageAndSave(item.getScreenIndex());
    }
}
