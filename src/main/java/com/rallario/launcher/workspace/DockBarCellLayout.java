/*
 * One dock page holding at most maxIcons items in a single line of cells. In auto-fit mode the
 * cell count on the dock axis follows the item count and items are shifted to stay contiguous:
 * makeRoomAt opens a gap for an arriving drag, compactCells closes it, and removeView and
 * shiftColumns move later items. setAutoFitIcon renumbers all items in order and saves each
 * through the model. With auto-fit off the count stays at maxIcons and free cells come from
 * findVacantCell. Launcher.isPortrait() decides whether cellX or cellY is the dock axis.
 */
package com.rallario.launcher.workspace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.db.model.DeskItem;

import java.util.ArrayList;

public class DockBarCellLayout extends CellLayout {

	/**
	 * Cap on children: addView drops any view past it, and findFreeCell and makeRoomAt stop
	 * offering cells once it is reached.
	 */
	private int maxIcons = 5;
	private boolean autoFit = true;
	/**
	 * When set, addView in auto-fit mode shifts existing items at or after the new item's cell one
	 * step before adding it.
	 */
	protected boolean needIncrease = false;
	protected boolean needRefreshCount = true;
	protected int pageIndex;
	/**
	 * Cell of the gap opened by setEmptyCell; compactCells moves items from it back and resets it
	 * to 100.
	 */
	private int emptyCellIndex = 100;
	
	public DockBarCellLayout(Context paramContext) {
		this(paramContext, null);
	}

	public DockBarCellLayout(Context paramContext, AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, 0);
	}

	public DockBarCellLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		needsLayout = true;
	}

	/**
	 * The children in the order of their cells along the dock axis; a move within the dock changes
	 * a cell, not the child order.
	 */
	private ArrayList<View> getChilds() {
		ArrayList<View> childs = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			int at = childs.size();
			// Insertion sort on getUnrotatedWidth(); a child goes after every earlier child with
			// an equal value, so ties keep child order.
			while (at > 0 && ((OrientedLayoutParams) childs.get(at - 1).getLayoutParams()).getUnrotatedWidth()
					> ((OrientedLayoutParams) getChildAt(i).getLayoutParams()).getUnrotatedWidth()) {
				at--;
			}
			childs.add(at, getChildAt(i));
		}
		return childs;
	}

	private boolean isLauncherLandscape() {
		return ((Launcher) getContext()).isPortrait();
	}

	private void setCount(int count) {
		if (isLauncherLandscape()) {
			setCountX(count);
		} else {
			setCountY(count);
		}
	}

	/**
	 * Opens a gap by moving items at or after index one cell on, e.g. index 2 turns cells 0,1,2,3
	 * into 0,1,3,4; an item at cell 0 never moves, even for index 0. Without auto-fit nothing
	 * changes, including emptyCellIndex.
	 */
	private void setEmptyCell(int index) {
		if (autoFit) {
			emptyCellIndex = index;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				OrientedLayoutParams lp = (OrientedLayoutParams) child.getLayoutParams();
				if (isLauncherLandscape()) {
					if (lp.getCellX() >= index) {
						if (lp.getCellX() > 0) {
							lp.setCellX(lp.getCellX() + 1);
						}
					}
				} else {
					if (lp.getCellY() >= index) {
						if (lp.getCellY() > 0) {
							lp.setCellY(lp.getCellY() + 1);
						}
					}
				}
				child.setLayoutParams(lp);
			}
		}
	}
	
	@Override
	final void refreshCells() {
		super.refreshCells();
	}

	/**
	 * Unlike setEmptyCell, this also moves an item at cell 0, records no gap and does not re-set
	 * the children's layout params.
	 */
	public final void shiftColumns(int location) {
		if (autoFit) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				OrientedLayoutParams lp = (OrientedLayoutParams) child.getLayoutParams();
				if (isLauncherLandscape()) {
					if (lp.getCellX() >= location) {
						lp.setCellX(lp.getCellX() + 1);
					}
				} else {
					if (lp.getCellY() >= location) {
						lp.setCellY(lp.getCellY() + 1);
					}
				}
			}
		}
	}

	@Override
	public void addView(View paramView, int paramInt, ViewGroup.LayoutParams paramLayoutParams) {
		// Views past maxIcons are ignored without error.
		if (getChildCount() < maxIcons) {
			if (!autoFit) {
				super.addView(paramView, paramInt, paramLayoutParams);
			} else {
				OrientedLayoutParams lp = (OrientedLayoutParams) paramLayoutParams;
				if (isLauncherLandscape()) {
					// The count grows to one past the new item's getUnrotatedWidth() when needed:
					// count 3 and a value of 4 set the count to 5.
					if (getCountX() - 1 < lp.getUnrotatedWidth()) {
						setCountX(lp.getUnrotatedWidth() + 1);
					}
				} else {
					if (getCountY() - 1 < lp.getUnrotatedWidth()) {
						setCountY(lp.getUnrotatedWidth() + 1);
					}
				}
				if (lp.getUnrotatedHeight() > 0) {
					lp.setCellY(0);
				}
				if (needIncrease) {
					for (int i = 0; i < getChildCount(); i++) {
						View child = getChildAt(i);
						OrientedLayoutParams clp = (OrientedLayoutParams) child.getLayoutParams();
						if (isLauncherLandscape()) {
							if (clp.getCellX() >= lp.getCellX()) {
								if (clp.getCellX() > 0) {
									clp.setCellX(clp.getCellX() + 1);
								}
							}
						} else {
							if (clp.getCellY() >= lp.getCellY()) {
								if (clp.getCellY() > 0) {
									clp.setCellY(clp.getCellY() + 1);
								}
							}
						}
						child.setLayoutParams(clp);
					}
				}
				paramView.setLayoutParams(lp);
				super.addView(paramView, paramInt, lp);
			}
		}
	}

	@Override
	final void reflowCells() {
		super.reflowCells();
	}

	public final void makeRoomAt(int x, int y) {
		// Nothing happens on a full page. findFreeCell runs first only for its effect of growing
		// the count by one, so the gap has room.
		if (autoFit && getChildCount() < maxIcons) {
			findFreeCell();
			if (isLauncherLandscape()) {
				// Pointer to cell by dividing by the cell size: y 250 on a 500 px page with 5
				// cells gives 250 / 100 = 2.
				setEmptyCell(x / (getWidth() / getCountX()));
			} else {
				setEmptyCell(y / (getHeight() / getCountY()));
			}
		}
	}

	/**
	 * Besides returning a slot, this changes the page: in auto-fit mode it grows the count to
	 * children + 1 and returns the old child count, e.g. 3 items give slot 3 and a count of 4; a
	 * full page returns -1. Otherwise the dock-axis coordinate found by findVacantCell is
	 * returned, and it stays -1 if that call writes nothing.
	 */
	public final int findFreeCell() {
		int index = -1;
		if (!autoFit) {
			int cellXY[] = { -1, -1 };
			findVacantCell(cellXY, 1, 1);
			if (isLauncherLandscape()) {
				index = cellXY[0];
			} else {
				index = cellXY[1];
			}
		} else {
			int childCount = getChildCount();
			if (childCount < maxIcons) {
				setCount(childCount + 1);
				index = childCount;
			}
		}
		return index;
	}

	/**
	 * Undoes makeRoomAt: the count shrinks to the child count and items at or after emptyCellIndex
	 * move back a cell, except one at cell 0. With emptyCellIndex at its reset value 100, only
	 * items at cell 100 or later move.
	 */
	public final void compactCells() {
		if (autoFit && getChildCount() > 0) {
			setCount(getChildCount());
			int index = emptyCellIndex;
			if (autoFit) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					OrientedLayoutParams clp = (OrientedLayoutParams) child.getLayoutParams();
					if (isLauncherLandscape()) {
						if (clp.getCellX() >= index) {
							if (clp.getCellX() > 0) {
								clp.setCellX(clp.getCellX() - 1);
							}
						}
					} else {
						if (clp.getCellY() >= index) {
							if (clp.getCellY() > 0) {
								clp.setCellY(clp.getCellY() - 1);
							}
						}
					}
					child.setLayoutParams(clp);
				}
				if (autoFit) {
					emptyCellIndex = 100;
				}
			}
		}
	}

	public boolean getAutoFitIcon() {
		return autoFit;
	}

	/**
	 * Re-runs setAutoFitIcon with the current mode, so an auto-fit page renumbers and saves every
	 * item each time.
	 */
	public final void refreshAutoFit() {
		setAutoFitIcon(autoFit);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE)
				continue;

			OrientedLayoutParams lp = (OrientedLayoutParams) child.getLayoutParams();

			// Each visible child is placed at its pixel origin plus half a cell in each direction
			// and sized by its own layout width and height.
			int childLeft = lp.pixelX + cellWidth / 2;
			int childTop = lp.pixelY + cellHeight / 2;
			child.layout(childLeft, childTop, childLeft + lp.width, childTop + lp.height);
			onChildLaidOut(child);

			// Every child must carry a DeskItem tag or this cast fails; the values are written to
			// the item here but not saved.
			DeskItem item = (DeskItem) child.getTag();
			item.setCellX(lp.getUnrotatedWidth());
			item.setCellY(lp.getUnrotatedHeight());

		}
		layoutPending = false;
	}

	/**
	 * In auto-fit mode, items after the removed one move back a cell first (one at cell 0 stays),
	 * then the count shrinks to the rest: removing cell 1 from 0,1,2,3 leaves 0,1,2 and a count of
	 * 3.
	 */
	@Override
	public void removeView(View child) {
		if (!autoFit) {
			super.removeView(child);
		} else {
			CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
			for (int i = 0; i < getChildCount(); i++) {
				View ch = getChildAt(i);
				if (ch != child) {
					OrientedLayoutParams dlp = (OrientedLayoutParams) ch.getLayoutParams();
					if (isLauncherLandscape()) {
						if (dlp.getCellX() >= lp.getCellX()) {
							if (dlp.getCellX() > 0) {
								dlp.setCellX(dlp.getCellX() - 1);
							}
						}
					} else {
						if (dlp.getCellY() >= lp.getCellY()) {
							if (dlp.getCellY() > 0) {
								dlp.setCellY(dlp.getCellY() - 1);
							}
						}
					}
					ch.setLayoutParams(dlp);
				}
			}
			super.removeView(child);
			setCount(getChildCount());
		}
	}

	public void setAutoFitIcon(boolean l) {
		autoFit = l;
		if (!autoFit) {
			setCount(maxIcons);
		} else {
			// Works on a snapshot of the children in cell order and persists each renumbered item.
			// Turning autoFit off instead fixes the count at maxIcons.
			ArrayList<View> childs = getChilds();
			for (int i = 0; i < childs.size(); i++) {
				View child = childs.get(i);
				OrientedLayoutParams lp = (OrientedLayoutParams) child.getLayoutParams();
				if (isLauncherLandscape()) {
					// Items get cells 0, 1, 2 and so on along the dock axis in getChilds order,
					// and 0 on the other axis.
					lp.setCellX(i);
					lp.setCellY(0);
				} else {
					lp.setCellX(0);
					lp.setCellY(i);
				}
				DeskItem fi = (DeskItem) child.getTag();
				fi.setCellX(lp.getUnrotatedWidth());
				fi.setCellY(lp.getUnrotatedHeight());
				// Each item is written through the model, so a single call saves every child on
				// the page.
				AppComponents.getInstance().getModel().updateItem(fi, null);
			}
			setCount(getChildCount());
		}
		// Runs in both modes, so the new count and cells take effect.
		requestLayout();
	}

	public void setNeedIncrease(boolean l) {
		needIncrease = l;
	}

	public void setNeedRefreshCount(boolean l) {
		needRefreshCount = l;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
