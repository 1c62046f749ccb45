/*
 * Shows one folder's items as a paged, draggable grid beneath a tappable title and sort and add
 * buttons. create() inflates the layout, which runs onFinishInflate to wire the grid, title and
 * buttons, then stores the launcher and mode and, for mode 1, enables grid editing. bind() then
 * attaches the folder data, builds the grid adapter over its app list and chooses the column
 * count. During a drag, setDragItem records the item and clears the drop flag, and the grid's drop
 * sets that flag. On drag exit, finishDrag resets the folder manager's animators only if no drop
 * happened.
 */
package com.rallario.launcher.folder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallario.draggrid.Adapter;
import com.rallario.draggrid.OnItemClickListener;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.LauncherState;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.launcher.allapps.AppIconRenderer;
import com.rallario.launcher.appgrid.AppDrawerAdapter;
import com.rallario.launcher.custom.RenameDialog;
import com.rallario.launcher.custom.SortOrderDialog;
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.IFolderActor;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.model.ItemSorter;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.pagedview.PagedViewIndicator;
import com.flurry.android.FlurryAgent;

import java.util.Collections;
import java.util.List;

public class Folder extends LinearLayout implements View.OnClickListener {

	protected FolderWorkspace workspace;
	protected TextView titleView;
	protected ImageView sortButton, addButton;
	protected PagedViewIndicator pageIndicator;
	/**
	 * Item being dragged, set from the grid's long-click via setDragItem; handleFocusChange
	 * removes it from the folder's app list once highlighting moves to a view other than the grid.
	 */
	public ItemActor dragItem;

	protected FolderHolder folderHolder;
	protected OnFolderRenameListener operationListener;
	protected Launcher launcher;
	/**
	 * Mode 1 turns on grid editing in create() and the drawer page effect in the grid; in onClick,
	 * mode 0 opens the add dialog with false and any other mode with true.
	 */
	protected int mode;

	private OnItemClickListener itemClickListener = new FolderDropListener(
			this);

	public Folder(Context context, AttributeSet attrs) {
		super(context, attrs);

		setAlwaysDrawnWithCacheEnabled(false);
	}

	public static Folder create(Launcher launcher, int mode) {

		// Inflation runs onFinishInflate, so workspace and pageIndicator are already assigned when
		// the lines below use them.
		Folder folder = (Folder) LayoutInflater.from(launcher).inflate(
				R.layout.folder, null);
		folder.launcher = launcher;
		folder.mode = mode;
		folder.workspace.setDragController(launcher.getDragController());
		if (folder.mode == 1) {
			folder.workspace.setAllowEditMode(true);
			// A folder opened while the launcher is already in app edit state starts in editing at
			// once.
			if (launcher.state == LauncherState.APPS_EDIT) {
				folder.workspace.startEditing();
			}
			folder.workspace
					.setAllAppsListener(new LauncherWorkspaceListener(launcher));

		}
		Drawable indicatorNormal = folder.launcher.getResources().getDrawable(
				R.drawable.indicator_normal);
		Drawable indicatorActive = folder.launcher.getResources().getDrawable(
				R.drawable.indicator_focused);
		folder.pageIndicator.setIndicatorActive(indicatorActive);
		folder.pageIndicator.setIndicatorNormal(indicatorNormal);
		folder.pageIndicator.setIndicatorPressed(indicatorNormal);

		return folder;

	}

	/**
	 * False from setDragItem until the grid's onDrop calls markDragDropped; finishDrag reads it.
	 */
	private boolean dragDropped = false;

	/**
	 * Items whose position is -1 first take their list index, so a third item becomes 2. The list
	 * is then sorted in place and the grid redrawn. The folder is marked opened, which saveOrder
	 * later clears.
	 */
	public final void sortItems() {
		folderHolder.getFolderInfo().setOpened(true);
		List<ItemActor> apps = folderHolder.getFolderInfo().getApps();
		for (int i = 0; i < apps.size(); i++) {
			ItemActor mInfo = apps.get(i);
			// items without a stored position take their current index
			if (mInfo.getPosition() == -1)
				mInfo.setPosition(i);
		}
		Collections.sort(apps, ItemSorter.orderComparator());
		workspace.invalidate();
		requestFocus();
	}

	/**
	 * Called from the grid's setHighlighted; when highlighting turns on for any view other than
	 * the grid, the dragged item leaves the folder's app list, and turning it off changes nothing.
	 */
	public final void handleFocusChange(View newView, boolean on) {
		if (on) {
			if (newView != workspace) {
				folderHolder.getFolderInfo().removeApp(dragItem);
			}
		}
	}

	/**
	 * Must run before sortItems, saveOrder, getInfo and the sort and add buttons, which all read
	 * folderHolder. Drawer folders copy the all-apps grid's column count; any other folder uses
	 * the home column count setting.
	 */
	public final void bind(FolderHolder folderHolder) {
		this.folderHolder = folderHolder;
		titleView.setText(this.folderHolder.getFolderInfo().getTitle());
		setContentAdapter(new AppDrawerAdapter(getContext(),
				this.folderHolder.getFolderInfo().getApps()));
		if (this.folderHolder.getFolderInfo() instanceof DrawerFolderItem) {
			setContentCellCountX(launcher.getAllAppsHolder().appsWorkspace
					.getCellCountX());
		} else {
			setContentCellCountX(AppComponents.getInstance().getSettings()
					.getHomeSettings().getColumnCount());
		};

	}

	/**
	 * Writes each entry's list index as its position and updates it in the model; a null entry is
	 * skipped but still uses an index, so [A, null, B] gives A 0 and B 2.
	 */
	public final void saveOrder() {
		LauncherModel model = Launcher.getModel();
		for (int i = 0; i < folderHolder.getFolderInfo().getApps().size(); i++) {
			ItemActor item = (ItemActor) folderHolder.getFolderInfo().getApps().get(i);
			if (item != null) {
				item.setPosition(i);
				model.updateItem(item, null);
			}
		}
		folderHolder.getFolderInfo().setOpened(false);
	}

	public final void markDragDropped() {
		dragDropped = true;
	}

	public final void finishDrag() {
		if (!dragDropped) {
			launcher.getFolderManager().initAnimators();
		}

	}

	public AllAppsWorkspace getContent() {
		return workspace;
	}

	public IFolderActor<ItemActor> getInfo() {
		return folderHolder.getFolderInfo();
	}

	public AllAppsWorkspace getWorkspace() {
		return workspace;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.folder_name:
			RenameDialog dialog = new RenameDialog(launcher, titleView.getText()
					.toString(), 1, null);
			dialog.setOnDismissListener(new FolderRenameDialogListener(this, dialog));
			dialog.create().show();
			FlurryAgent.logEvent("Desktop_folder_rename");
			break;
		case R.id.btn_folder_sort:
			// Sort and add both need the full app list, so until it is loaded they only show a
			// loading toast.
			if (Launcher.getModel().isAllAppsLoaded()) {
				SortOrderDialog sortOrderDialog = new SortOrderDialog(
						launcher, folderHolder.getFolderInfo().getApps(),
						workspace, false);
				sortOrderDialog.create().show();
				FlurryAgent.logEvent("Desktop_folder_sort_click");
			} else {
				Toast.makeText(launcher, R.string.loader_task_loading,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_folder_add:
			if (Launcher.getModel().isAllAppsLoaded()) {
				FolderDialog folderDialog;

				if (mode == 0) {
					folderDialog = new FolderDialog(launcher, folderHolder, false);
				} else {
					folderDialog = new FolderDialog(launcher, folderHolder, true);
				}
				folderDialog.setOnDismissListener(new FolderTitleConfirmListener(this,
						folderDialog));
				folderDialog.create().show();
				FlurryAgent.logEvent("Desktop_folder_add_click");
			} else {
				Toast.makeText(launcher, R.string.loader_task_loading,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		this.workspace = (FolderWorkspace) findViewById(R.id.folder_content);
		// The grid keeps this back-reference to forward highlight, long-click, drop and drag-exit
		// events to the folder.
		this.workspace.setFolder(this);
		workspace.setRowHeight(AppIconRenderer.getSpacingRight());
		workspace.setColumnWidth(AppIconRenderer.getSpacingLeft());
		this.titleView = (TextView) findViewById(R.id.folder_name);
		this.sortButton = (ImageView) findViewById(R.id.btn_folder_sort);
		this.addButton = (ImageView) findViewById(R.id.btn_folder_add);

		this.workspace.setIndicator((PagedViewIndicator) findViewById(R.id.folder_indicator));
		this.pageIndicator = this.workspace.getIndicator();

		this.workspace.setOnItemClickListener(itemClickListener);
		titleView.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		addButton.setOnClickListener(this);

	}

	public void setContentAdapter(Adapter adapter) {
		workspace.setAdapter(adapter);
	}

	/**
	 * A fixed column count applies only in portrait with a positive count; landscape or a count of
	 * 0 or less lets the grid size its width itself, so 4 gives four columns in portrait but auto
	 * width in landscape. Height is always auto-sized.
	 */
	public void setContentCellCountX(int countX) {
		if (countX > 0) {
			boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

			if (isPortrait) {
				workspace.setCellCountX(countX);
			} else {
				workspace.setAutoSizeX(true);
			}

		} else {
			workspace.setAutoSizeX(true);
		}

		workspace.setAutoSizeY(true);
	}

	public void setDragItem(ItemActor mInfo) {
		this.dragItem = mInfo;
		dragDropped = false;
	}

	public void setOnFolderOperationListener(OnFolderRenameListener listener) {
		this.operationListener = listener;
	}

	public void setShowLabel(boolean showLabel) {
		workspace.setShowLabel(showLabel);
	}

}
