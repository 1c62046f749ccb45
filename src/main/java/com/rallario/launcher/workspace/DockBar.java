/*
 * Hosts the dock's pages of DockBarCellLayout children and turns long presses and drag-and-drop
 * into changes on those pages, on top of behaviour inherited from DesktopHelper. A long press
 * stores the pressed Cell in dragInfo and starts a drag through dragController. Dropping,
 * combining or adding to a folder then calls refreshAutoFit on the current page so its items are
 * renumbered. Drag enter opens a gap for an item from another source, and drag exit closes it
 * again unless a drop came first, which dragInProgress records. onLongClick relies on
 * dragController and reserveSlot on launcher, which setDragController and setLauncher assign.
 */
package com.rallario.launcher.workspace;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.LauncherPaths;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskIconTitleItem;
import com.rallario.launcher.drag.DragController;
import com.rallario.launcher.drag.DragListener;
import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.drag.DragView;
import com.rallario.launcher.drag.HighlightListener;
import com.rallario.launcher.drag.ViewDragShadow;
import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.launcher.itemview.FolderIcon;
import com.rallario.launcher.theme.ThemePackage;

import java.io.File;

public class DockBar extends DesktopHelper implements View.OnLongClickListener,
		HighlightListener {

	/**
	 * Set by onDrop and cleared by onDragEnter; while set, onDragExit leaves the gap opened for an
	 * arriving item in place instead of compacting it away.
	 */
	private boolean dragInProgress = false;
	/**
	 * Cached copy of the mode last pushed to every page; the getter returns this value, not the
	 * pages' own flags.
	 */
	private boolean autoFitIcon = true;
	/**
	 * Only assigned here, so it keeps the orientation seen at construction.
	 */
	private boolean landscape;

	public DockBar(Context context) {
		this(context, null);
	}

	public DockBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DockBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// currentPage is assigned before setCurrPage so the field and the inherited page state
		// agree from the start.
		currentPage = 1;
		setOnLongClickListener(this);
		setContainer(-1001);
		setCurrPage(currentPage);
		landscape = context.getResources().getConfiguration().orientation == 2;
	}

	/**
	 * Returns Launcher.isPortrait(); when true the methods below treat cellX as the position along
	 * the dock, otherwise cellY. getContext() must be a Launcher or the cast throws.
	 */
	private boolean isLauncherLandscape() {
		return ((Launcher) getContext()).isPortrait();
	}

	/**
	 * Returns without effect for a null view or a page index outside the existing children, so the
	 * page must already exist. Unless append is set, the child index is the cell along the dock
	 * axis clamped to the child count: cellY 4 on a page with 2 children inserts at index 2;
	 * append adds at the end.
	 */
	public final void addViewToCell(int page, View view, int cellX, int cellY, boolean specifiedOnly, boolean append) {

		if (view == null || page < 0 || page >= getChildCount()) {
			return;
		}

		// add pages if needed
		if (page >= getChildCount()) {
			for (int i = getChildCount(); i <= page; i++) {
				CellLayout cl = new CellLayout(getContext());
				addView(cl);
			}
		}

		setOnLongClickListener(this);

		OrientedLayoutParams lp = new OrientedLayoutParams(cellX, cellY,
				getContext(), specifiedOnly);

		view.setOnLongClickListener(longClickListener);

		if (view instanceof BubbleTextView) {
			((BubbleTextView) view).setTextAndCentered(false, true);
		}

		view.setLayoutParams(lp);

		ViewGroup cl = (ViewGroup) getChildAt(page);
		if (!append) {
			if (isLauncherLandscape()) {
				cl.addView(view, Math.min(cl.getChildCount(), cellX), lp);
			} else {
				cl.addView(view, Math.min(cl.getChildCount(), cellY), lp);
			}
		} else {
			cl.addView(view, -1, lp);
		}

	}

	/**
	 * position becomes cellX and cellY is 0, so in the cellY branch of addViewToCell the view is
	 * inserted at child index 0.
	 */
	public final void addViewToCurrentPage(View view, int position) {
		addViewToCell(getCurrPage(), view, position, 0, true, false);
	}

	/**
	 * Places the view at once through addViewToCell with specifiedOnly false; spanX and spanY take
	 * no part.
	 */
	@Override
	public final void animateViewToCell(View view, int page, int cellX,
			int cellY, int spanX, int spanY, boolean append) {
		addViewToCell(page, view, cellX, cellY, false, append);
	}

	/**
	 * Adjusts a target cell computed while the dragged item still sits on the page: if the dragged
	 * item lies before the placed view on the dock axis, the target moves back one, matching
	 * removeView, which in auto-fit mode pulls later items back a cell; e.g. cell[1] 3 becomes 2.
	 */
	@Override
	protected final void onViewPlaced(View view, int[] cell) {
		if (dragInfo != null && view != null) {
			OrientedLayoutParams lp = (OrientedLayoutParams) view
					.getLayoutParams();
			if (isLauncherLandscape()) {
				if (dragInfo.cellX < lp.getCellX())
					cell[0]--;
			} else {
				if (dragInfo.cellY < lp.getCellY()) {
					cell[1]--;
				}
			}
		}
	}

	/**
	 * When a drop is pending on another view, the dragged view leaves the page at dragInfo.screen
	 * and the current page is renumbered; dragInfo is cleared in every case, so no dock item
	 * counts as being moved afterwards.
	 */
	@Override
	public final void setHighlighted(View v, boolean dropPending) {
		if (dropPending) {
			DockBarCellLayout page = (DockBarCellLayout) getCurrChild();
			if (v != this && dragInfo != null) {
				((CellLayout) getChildAt(dragInfo.screen)).removeView(dragInfo.view);
				dragInfo.view.requestLayout();
				page.refreshAutoFit();
			}
		}
		dragInfo = null;
	}

	@Override
	public final void onDrop(DragObject d) {
		// Set before the inherited handling so that a later onDragExit skips compactCells.
		dragInProgress = true;
		super.onDrop(d);
	}

	@Override
	public final void placeDroppedItem(int cell[], Object dragInfo, CellLayout p_cluster, boolean frmShortcutDrggd, DragObject object) {

		// After the inherited placement, refreshAutoFit renumbers the current page's items into
		// consecutive cells or, with auto-fit off, resets its count to the maximum.
		super.placeDroppedItem(cell, dragInfo, p_cluster, frmShortcutDrggd, object);

		DockBarCellLayout page = (DockBarCellLayout) getCurrChild();
		page.refreshAutoFit();
	}
	
	@Override
	public final boolean tryCombineItems(View originalView, int page, CellLayout target, int[] targetCell, float distance, boolean external,
			DragView dragView) {
		boolean success = super.tryCombineItems(originalView, page, target, targetCell, distance, external, dragView);
		// The page is refreshed only when the inherited combine reports success, so a failed
		// attempt leaves the layout untouched.
		if (success) {
			DockBarCellLayout cur_cluster = (DockBarCellLayout) getCurrChild();
			cur_cluster.refreshAutoFit();
		}
		return success;
	}

	@Override
	public final boolean tryAddToFolder(View v, CellLayout p_cluster, int[] cell, float distance, DragObject dragInfo, boolean frmShortcutDrggd) {
		boolean addToFolder = super.tryAddToFolder(v, p_cluster, cell, distance, dragInfo,
				frmShortcutDrggd);

		// As with combining, the current page is refreshed only on success.
		if (addToFolder) {
			DockBarCellLayout cur_cluster = (DockBarCellLayout) getCurrChild();
			cur_cluster.refreshAutoFit();
		}

		return addToFolder;
	}

	@Override
	public final void onDragEnter(DragObject d) {
		for (DragListener l : dragListeners) {
			d.dragView.getSource();
			HighlightListener target = d.dragSource;
			Object info = d.dragInfo;
			int action = DragController.EDGE_LEFT;
			// Every drag listener is told through onDrop(info, true) before any gap is made.
			l.onDrop(info, true);
		}

		dragInProgress = false;

		// make room at the drag position for an item coming from elsewhere
		if (d.dragSource != this) {
			DockBarCellLayout page = (DockBarCellLayout) getCurrChild();
			page.makeRoomAt(d.x, d.y);
		}

		super.onDragEnter(d);
	}

	@Override
	public final void onDragExit(DragObject d) {
		for (DragListener l : dragListeners) {
			l.onDragEnd();
		}
		// Closes the gap from onDragEnter only for a drag from another source that did not end in
		// a drop; listeners hear onDragEnd first.
		if (d.dragSource != this && !dragInProgress) {
			DockBarCellLayout page = (DockBarCellLayout) getCurrChild();
			page.compactCells();
		}
		super.onDragExit(d);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// While looping, the last page is drawn again before the first (index -1) and the first
		// past the last (getPageCount()).
		drawChildPage(canvas, -1);
		drawChildPage(canvas, getPageCount());
	}

	@Override
	public final boolean acceptDrop(DragObject d) {
		// A null drag object or null info is refused before the inherited checks run.
		if (d != null && d.dragInfo != null
				&& (d.dragInfo instanceof DeskIconTitleItem)) {
			return super.acceptDrop(d);
		}
		return false; // only icon items are accepted
	}

	public final void cancelFolderHover() {
		refreshIconStyles();
	}

	/**
	 * Returns the page-local index for a new item, or a negative value when the current page is
	 * full.
	 */
	public final int reserveSlot() {
		DockBarCellLayout cl = (DockBarCellLayout) getCurrChild();
		// Cells bound with gaps (the saved rows of uninstalled apps left out) close up first, so
		// the next slot follows the last item.
		cl.refreshAutoFit();
		int slotNo = cl.findFreeCell();
		if (slotNo < 0) {
			// On a full page the out-of-space background is shown, and OutOfSpaceResetTask is
			// posted on the page to run 1.5 seconds later.
			cl.setShowOutofSpaceBg(true);
			invalidate();

			cl.postDelayed(new OutOfSpaceResetTask(this, cl), 1500L);

			Toast.makeText(launcher, R.string.there_is_no_space, Toast.LENGTH_SHORT)
					.show();
		}
		return slotNo;
	}

	public void setDragController(DragController dragController) {
		this.dragController = dragController;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Each new page receives this dock's long-press listener through the override of
		// setOnLongClickListener below.
		super.addView(child, index, params);
		setOnLongClickListener(this);
	}

	@Override
	public boolean onLongClick(View v) {
		// A locked home screen rejects the press with a toast and returns false, leaving the press
		// unconsumed.
		if (AppComponents.getInstance().getSettings().getHomeSettings().isLocked()) {
			Toast.makeText(getContext(), R.string.wallpaper_max_icon_error, Toast.LENGTH_SHORT).show();
			return false;
		}

		// The Cell is read from the page itself or, for an item, from its direct parent page's
		// tag; a missing tag consumes the press silently, and a Cell with no view opens
		// ShortcutMenuDialog.
		View shortCut = !(v instanceof CellLayout) ? (View) v.getParent() : v;
		Cell rl = (Cell) shortCut.getTag();
		if (rl == null) {
			return true;
		}

		if (rl.view == null) {
			(new ShortcutMenuDialog(launcher)).create().show();
			return true;
		}
		dragInfo = rl;
		View thisView = dragInfo.view;

		int spanX = dragInfo.spanX;
		int spanY = dragInfo.spanY;

		// Dragging starts only in touch mode. For a BubbleTextView dragBounds is the icon square
		// centred across the width: a 100 px wide view with a 48 px icon gives left (100 + 2 - 48)
		// / 2 = 27. A FolderIcon gets the full width and the folder preview height.
		if (thisView.isInTouchMode()) {
			thisView.clearFocus();
			thisView.setPressed(false);
			Resources res = getResources();
			if (thisView instanceof BubbleTextView) {
				int iconSize = res.getDimensionPixelSize(R.dimen.app_icon_size);
				res.getDimensionPixelSize(R.dimen.drawable_padding);
				int top = thisView.getPaddingTop()
						+ ((BubbleTextView) thisView).getNewPaddingTop();
				int left = (thisView.getWidth() + 2 - iconSize) / 2;
				dragBounds = new Rect(left, top, left + iconSize, iconSize
						+ top);
			} else if (thisView instanceof FolderIcon) {
				int previewSize = res
						.getDimensionPixelSize(R.dimen.folder_preview_size);
				dragBounds = new Rect(0, 0, thisView.getWidth(), previewSize);
			}
			if (thisView instanceof BubbleTextView) {
				((BubbleTextView) thisView).clearPressedBackground();
			}
			
			// The drag passes this dock as its source and the view's tag as its info.
			dragController.startDrag(new ViewDragShadow(getContext(), thisView),
					this, thisView.getTag(), DragController.EDGE_LEFT);
					
			invalidate();
		}
		return true;
	}

	@Override
	protected final void onDropAt(int x, int y) {
		// Items at or past the drop coordinate move one cell on the dock axis; x is used when
		// launcher.isPortrait() is true, y otherwise, and the value reaches shiftColumns
		// unchanged.
		DockBarCellLayout page = (DockBarCellLayout) getCurrChild();

		boolean rtl = launcher.isPortrait();

		if (rtl) {
			page.shiftColumns(x);
		} else {
			page.shiftColumns(y);
		}
	}

	@Override
	public void setLauncher(Launcher launcher) {
		this.launcher = launcher;
	}

	/**
	 * Stored mode 0 picks the default panel, 1 the current theme's dock_background drawable, 2 a
	 * PNG in the launcher directory, anything else the plain panel. A theme that is not found, or
	 * a custom file that exists but fails to decode, leaves bg null, which clears the background.
	 */
	public final void updateBackground() {
		Drawable bg = null;
		int mode = AppComponents.getInstance().getSettings().getInt(getContext().getResources().getString(
				R.string.key_dock_background_mode), 0);
		switch (mode) {
		case 0: // default
			bg = getResources().getDrawable(R.drawable.dock_bg_panel);
			break;
		case 1: // theme
			ThemePackage theme = AppComponents.getInstance().getBroadcaster().getTheme(AppComponents.getInstance().getSettings().getStringResOr(R.string.key_theme_pkg, null),
					AppComponents.getInstance().getSettings().getStringResOr(R.string.key_theme_name, null));
			if (theme != null)
				bg = theme.getIconDrawable("Screen", "dock_background", true);
			break;
		case 2: // custom
			String fileName = LauncherPaths.launcherDir
					+ "/custom_dock_background.png";
			File f = new File(fileName);
			if (f.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(fileName);
				if (bitmap != null) {
					bg = new BitmapDrawable(getResources(), bitmap);
				}
			} else {
				bg = getResources().getDrawable(R.drawable.dock_panel);
			}
			break;
		default:
			bg = getResources().getDrawable(R.drawable.dock_panel);
			break;
		}
		this.setBackgroundDrawable(bg);
	}

	public boolean getAutoFitIcon() {
		return autoFitIcon;
	}

	/**
	 * Every child must be a DockBarCellLayout or the cast throws; each page then renumbers and
	 * saves its items or fixes its count at its maximum.
	 */
	public void setAutoFitIcon(boolean l) {
		autoFitIcon = l;
		for (int i = 0; i < this.getChildCount(); i++) {
			DockBarCellLayout cl = (DockBarCellLayout) getChildAt(i);
			cl.setAutoFitIcon(l);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Pages learn their index after every layout, so indices follow pages being added or
		// removed.
		for (int i = 0; i < getChildCount(); i++) {
			DockBarCellLayout c = (DockBarCellLayout) getChildAt(i);
			c.setPageIndex(i);
		}
	}

	/**
	 * The listener is kept in longClickListener and set on each existing page; super is not
	 * called, so this view's own listener stays unset.
	 */
	@Override
	public void setOnLongClickListener(View.OnLongClickListener l) {
		longClickListener = l;
		for (int i = 0, len = getChildCount(); i < len; i++) {
			getChildAt(i).setOnLongClickListener(l);
		}
	}

	/**
	 * Forwards the flag to every page; every child must be a DockBarCellLayout.
	 */
	public void setNeedRefreshCount(boolean flag) {
		for (int i = 0; i < getChildCount(); i++) {
			DockBarCellLayout c = (DockBarCellLayout) getChildAt(i);
			c.setNeedRefreshCount(flag);
		}
	}
}
