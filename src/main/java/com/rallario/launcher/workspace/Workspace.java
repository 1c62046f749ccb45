/*
 * Lays out a home screen as a row or column of CellLayout pages and handles placing, dragging and
 * drawing desk items on them. The item-adding methods fill in an item's container, screen id, cell
 * and span, save it through the launcher model's syncWorkspaceItem and pass the view to
 * animateViewToCell, which attaches it to a page. For drag and drop, startDrag stores the dragged
 * Cell in dragInfo before the drag controller starts. onDragEnter, onDragOver, acceptDrop, onDrop
 * and onDragExit then share dragPoint, targetCell, currentDropLayout and dragBitmap to map the
 * finger to a cell, preview the outline, reorder neighbours and save the final position.
 * dispatchDraw draws the visible pages itself or hands them to the effect manager, and scrolling
 * and touch keep the wallpaper offset in step with scrollX.
 */
package com.rallario.launcher.workspace;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.appwidget.AppWidgetItemView;
import com.rallario.launcher.appwidget.ModelHolder;
import com.rallario.launcher.custom.ThemeIndicator;
import com.rallario.launcher.db.model.DeskAceWidgetItem;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.db.model.DeskIconTitleItem;
import com.rallario.launcher.db.model.DeskItem;
import com.rallario.launcher.drag.DragController;
import com.rallario.launcher.drag.DragListener;
import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.drag.HighlightListener;
import com.rallario.launcher.drag.DropTarget;
import com.rallario.launcher.drag.ScrollTarget;
import com.rallario.launcher.drag.ViewDragShadow;
import com.rallario.launcher.effect.SharedTemp;
import com.rallario.launcher.effects.EffectManager;
import com.rallario.launcher.folder.Folder;
import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.launcher.itemview.FolderIcon;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.launcher.theme.ThemePackage;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Workspace extends DesktopHelper implements ScrollTarget, HighlightListener {

	/**
	 * Set once in the constructor from an integer resource divided by 100, so a resource value of
	 * 35 becomes 0.35.
	 */
	private float snapFactor = 0f;
	/*
	* 状态栏相关的变量*/
	private Rect statusbarRect;
	/**
	 * Top padding of the launcher's frame container, captured each time setFullscreen enters
	 * fullscreen.
	 */
	int statusbarPaddingTop;
	/**
	 * Set to true on every ACTION_DOWN seen by onInterceptTouchEvent; setAllowLongPress can
	 * override it.
	 */
	protected boolean allowLongPress;
	protected final Paint drawPaint = new Paint();
	/**
	 * onLayout takes this listener out of the field after a layout pass.
	 */
	protected WorkspaceMarker layoutListener;

	/**
	 * Page spacing read from a dimension resource in the constructor.
	 */
	protected int pageSpacing2;

	/**
	 * The page indices that dispatchDraw derives from scrollX on each frame; rightPage is always
	 * leftPage + 1.
	 */
	protected int leftPage;
	protected int rightPage;

	/**
	 * While true, both touch handlers return true at once and skip gesture, scroll and wallpaper
	 * work; closeOpenFolder clears it.
	 */
	protected boolean scrollLocked;
	protected int[] touchLocation = new int[2];
	protected int[] tempLocation = new int[2];
	/**
	 * Taken from ViewConfiguration, so it is scaled to the screen density.
	 */
	protected int maxFlingVelocity;
	protected boolean drawCacheEnabled;
	Runnable pendingTask; // 在runPendingTask()中执行一次
	/**
	 * Receives only single-pointer events from onInterceptTouchEvent; multi-pointer events go to
	 * scaleDetector instead.
	 */
	GestureDetector gestureDetector;
	/**
	 * Installed on the canvas at the start of every dispatchDraw, so scaled page content is drawn
	 * with anti-aliasing and bitmap filtering.
	 */
	private PaintFlagsDrawFilter drawFilter;
	/**
	 * Copied from startPage in the constructor.
	 */
	private int initialPage;
	/**
	 * Records currentPage at the end of every dispatchDraw.
	 */
	private int lastPage = 0;

	/**
	 * SMALL makes onDragOver ignore drags and acceptDrop refuse outside drops. SMALL or
	 * SPRING_LOADED makes onDragOver pick the page nearest the finger instead of the current page.
	 */
	private WorkspaceState state = WorkspaceState.NORMAL;
	private ScaleGestureDetector scaleDetector;
	/**
	 * When true, onDragOver returns early and acceptDrop refuses drops from other sources.
	 */
	private boolean dragDisabled = false;
	/**
	 * Folder icons that refreshFolderIcons updates; registerFolderIcon adds to it without checking
	 * for duplicates, and removeFolderView takes entries out.
	 */
	private ArrayList<FolderIcon> folderIcons = new ArrayList<FolderIcon>();

	private final WallpaperManager wallpaperManager;

	/**
	 * Cleared when setFullscreen hides the status bar; onFullscreenExited sets it back.
	 */
	boolean isPageSettled = true;

	/**
	 * True only after setFullscreen hid the status bar with defer set, so the top-padding change
	 * is still outstanding; isFullscreenRequested reports it.
	 */
	private boolean fullscreenRequested = false;

	/**
	 * The last horizontal offset passed to WallpaperManager; getCurrentWallpaperOffsetScale
	 * returns it.
	 */
	private float wallpaperOffset = 0f;

	private Point dragStartPoint = null;

	private EffectManager effectManager;
	protected ModelHolder modelHolder;

	protected int pendingPage = -1;

	/**
	 * when set, the wallpaper offsets are not updated
	 */
	boolean wallpaperLocked = false;

	/**
	 * Vertical shift that onLayout adds to the page bounds and that dispatchDraw divides by each
	 * page's scale before drawing backgrounds.
	 */
	protected int translationY = 0;

	/**
	 * Scratch objects reused by findNearestLayout so that it does not allocate them for every
	 * page.
	 */
	private Matrix matrix = new Matrix();
	private float[] mappedPoint = new float[2];
	/**
	 * Runs the delayed fullscreen exit posted by setFullscreen.
	 */
	Handler handler = new Handler();
	/**
	 * The single page currently flagged as drag-overlapping; setCurrentDragOverlappingLayout
	 * clears the old page's flag before setting the new one.
	 */
	private CellLayout dragOverlappingLayout2 = null;
	/**
	 * Set by canScrollTo when a drag asks to turn the page; finishScroll reads it, re-targets the
	 * drop layout and clears it.
	 */
	private boolean dropPending = false;

	/**
	 * Boolean resource read in the constructor.
	 */
	private boolean showTitles;

	/**
	 * While the app drawer is visible, dispatchDraw skips drawing when the canvas clip, moved into
	 * scroll-free coordinates, lies inside offscreenRect. clipBounds is the scratch Rect for that
	 * test.
	 */
	final Rect offscreenRect = new Rect();
	final Rect clipBounds = new Rect();

	/**
	 * Delegates to the three-argument constructor with a default style of 0.
	 */
	public Workspace(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Builds the gesture detectors and draw filter, selects the default page, reads touch slop and
	 * fling velocity from ViewConfiguration, then loads the resource values.
	 */
	@SuppressLint("NewApi")
	public Workspace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The wallpaper manager is cached here because updateWallpaperOffset and onThemeChanged
		// use it on every call.
		wallpaperManager = WallpaperManager.getInstance(context);
		modelHolder = ModelHolder.getInstance(context);

		// 初始化手势监听
		scaleDetector = new ScaleGestureDetector(context,
				new WorkspacePinchListener(this));
		// The byte argument is passed through unchanged to WorkspaceGestureListener.
		gestureDetector = new GestureDetector(context,
				new WorkspaceGestureListener(this, (byte) 0));
		drawFilter = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// 设置默认当前页
		setCurrPage(defaultPage);

		// Taken after setCurrPage, from the startPage value of the superclass.
		initialPage = startPage;

		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		// touchSlop is a superclass field; this overwrites it with the density-scaled slop for
		// this context.
		touchSlop = configuration.getScaledTouchSlop();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

		// 获取资源
		Resources resources = getResources();
		// Integer division is avoided by dividing by 100f, so fractional factors survive.
		snapFactor = resources
				.getInteger(2131296264) / 100f;
		// 设置页间距
		pageSpacing2 = resources.getDimensionPixelSize(2131362075);
		// page title
		showTitles = resources.getBoolean(2131230726);

		drawCacheEnabled = true;

		drawPaint.setAntiAlias(true);
		effectManager = EffectManager.getInstance(getContext());

		// Hit radius is 55% of a dimension resource; a 100 px dimension gives 55 px.
		hitRadius = resources
				.getDimensionPixelSize(2131361868) * 0.55f;

		// init container
		setContainer(-1000);
	}

	/**
	 * Find the nearest CellLayout given a point
	 * 
	 * @param x
	 *            x-coordinate of point
	 * @param y
	 *            y-coordinate of point
	 * @return The CellLayout that is closest to the point
	 */
	private CellLayout findNearestLayout(float x, float y) {
		// Returns null when there are no pages; on equal distances the earlier page wins because
		// the test is strictly less than.
		int nSize = getChildCount();
		CellLayout layout = null;

		float distance = Float.MAX_VALUE;
		for (int i = 0; i < nSize; ++i) {
			CellLayout currentLayout = (CellLayout) getChildAt(i);

			// layoutXY is mapped into the page's space and then reset to (x, y), so the comparison
			// below uses the point in workspace coordinates.
			float[] layoutXY = new float[] { x, y };
			mapPointToLayout(currentLayout, layoutXY, matrix);
			// Page centre in workspace coordinates: half the scaled size, plus left padding, minus
			// (scrollX minus the page's left). With a 400 px wide page at left 400, scale 1,
			// padding 0 and scrollX 400, the centre x is 200.
			float[] mappedPoint = this.mappedPoint;
			mappedPoint[0] = currentLayout.getWidth() / 2
					* currentLayout.getHelperScaleX();
			mappedPoint[1] = currentLayout.getHeight() / 2
					* currentLayout.getHelperScaleY();
			mappedPoint[0] += getPaddingLeft();
			mappedPoint[0] -= getScrollX() - currentLayout.getLeft();
			mappedPoint[1] -= getScrollY() - currentLayout.getTop();

			layoutXY[0] = x;
			layoutXY[1] = y;

			float xx = layoutXY[0] - mappedPoint[0];
			float yy = layoutXY[1] - mappedPoint[1];

			// Squared distance is enough to rank pages, so no square root is taken.
			float d = xx * xx + yy * yy;

			if (d < distance) {
				distance = d;
				layout = currentLayout;
			}
		}

		return layout;
	}

	/**
	 * Wallpaper position is the fraction of the scroll range covered so far plus one step of
	 * 1/(pages + 1), floored at 0.
	 */
	private void updateWallpaperOffset() {
		int scrollRange;
		try {
			// Scroll range is the last page's right edge plus the workspace width. With no pages
			// getChildAt returns null, the exception is caught and the method returns.
			scrollRange = getChildAt(getChildCount() - 1).getRight()
					+ (getRight() - getLeft());
			// The range is computed before the lock check, so a locked wallpaper still returns
			// early without touching the offset.
			if (wallpaperLocked) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			// Example with four 400 px pages in a 400 px view: range is 1600 + 400 = 2000, and
			// scrollX 800 gives min(1, 0.4) + 1/5 = 0.6.
			wallpaperOffset = Math.max(0f, Math.min(1f,
					(float) getScrollX() / scrollRange)
					+ 1f / (getChildCount() + 1));
			wallpaperManager.setWallpaperOffsets(getWindowToken(),
					wallpaperOffset, 0f);
			// Steps of 1/(pages + 1) match the increment added above, 0.2 for four pages.
			// Exceptions, such as a missing window token, are ignored.
			wallpaperManager.setWallpaperOffsetSteps(
					1f / (getChildCount() + 1), 0f);
		} catch (Exception e) {
			// ignored
		}
	}

	/**
	 * Places an app as a 1x1 item at the given cell of the given page index and returns its new
	 * icon view.
	 */
	public final View addAppItem(DeskAppItem item, int page, int cellX,
			int cellY, boolean first) {

		item.setContainer(-1000);
		// The screen id comes from the model's screen entry at this page index, so the model's
		// screen list must cover the page.
		item.setScreen(launcher.getModel().getDeskScreenItemByIndex(page).getScreenId());
		item.setCellX(cellX);
		item.setCellY(cellY);
		item.setSpanX(1);
		item.setSpanY(1);
		CellLayout cellLayout = (CellLayout) getChildAt(page);
		// Dropping onto the placeholder new-page layout first asks the page controller to add a
		// screen.
		if (cellLayout == this.launcher.getPageController().getNewPageLayout()) {
			this.launcher.getPageController().addScreen();
		}

		View view = this.launcher.createIconView(cellLayout, item);
		// The item is saved before the view is attached; the view is added with first deciding
		// whether it goes to the front of the page's child list.
		launcher.getModel().syncWorkspaceItem(item, null);
		this.animateViewToCell(view, page, cellX, cellY, item.getSpanX(),
				item.getSpanY(), first);
		return view;

	}

	/**
	 * Like addAppItem, but it also saves every child item of the folder with the same container
	 * value, then creates and attaches the folder view.
	 */
	public final View addFolderItem(DeskFolderItem item, int page, int cellX,
			int cellY, boolean first) {
		// 存入数据库
		LauncherModel model = launcher.getModel();
		item.setContainer(-1000);
		item.setScreen(model.getDeskScreenItemByIndex(page).getScreenId());
		item.setCellX(cellX);
		item.setCellY(cellY);
		item.setSpanX(1);
		item.setSpanY(1);

		// The folder itself is saved before its children.
		model.syncWorkspaceItem(item, null);

		// A folder with no child list skips this loop.
		List<DeskIconTitleItem> children = item.getApps();
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				DeskIconTitleItem child = children.get(i);
				// Children get the workspace container value the folder uses; their cells and
				// screens are left as they are.
				child.setContainer(-1000);
				model.syncWorkspaceItem(child, null);
			}
		}

		CellLayout cellLayout = (CellLayout) getChildAt(page);
		// Here the new-page check runs after the saves, whereas addAppItem runs it before.
		if (cellLayout == this.launcher.getPageController().getNewPageLayout()) {
			this.launcher.getPageController().addScreen();
		}

		View folder = this.launcher.createFolderView(cellLayout, item);
		// Clicks on the folder view are handled by the launcher activity.
		folder.setOnClickListener(launcher);
		this.animateViewToCell(folder, page, cellX, cellY, item.getSpanX(),
				item.getSpanY(), first);
		return folder;
	}

	/**
	 * Appends the view at the end of the page's child list (first = false).
	 */
	public final void addViewToPage(View view, int page, int cellX, int cellY,
			int spanX, int spanY) {
		animateViewToCell(view, page, cellX, cellY, spanX, spanY, false);
	}

	/**
	 * 添加具体某个view，添加方法的核心方法
	 */
	@Override
	public final void animateViewToCell(View view, int currPage, int cellX,
			int cellY, int spanX, int spanY, boolean first) {
		// 验证参数是否正确
		if ((view == null) || (currPage < 0) || (currPage >= (getChildCount())))
			return;

		// 设置view的一些属性，重要的是cell布局属性
		CellLayout cellLayout = (CellLayout) getChildAt(currPage);
		// Existing CellLayout params are reused and their cell and span overwritten; a view
		// without params gets new ones. A view whose params are of another type fails this cast.
		CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view
				.getLayoutParams();
		// A null view or a page index outside 0..pageCount-1 returns without adding anything.
		if (lp == null) {
			lp = new CellLayout.LayoutParams(cellX, cellY, spanX, spanY,
					this.getContext());
		} else {
			lp.setCellX(cellX);
			lp.setCellY(cellY);
			lp.spanX = spanX;
			lp.spanY = spanY;
		}

		// addView
		cellLayout.addView(view, first ? 0 : -1, lp);

		// Every added view except a Folder gets the workspace's long-click listener, which starts
		// drags.
		if (!(view instanceof Folder)) {
			view.setOnLongClickListener(this.longClickListener);
		}

	}

	/**
	 * Same as animateViewToCell, targeting whichever page is current.
	 */
	public final void addViewToCurrentPage(View view, int cellX, int cellY,
			int spanX, int spanY, boolean first) {
		animateViewToCell(view, currentPage, cellX, cellY, spanX, spanY, first);
	}

	/**
	 * Both branches act only while dragInfo is set, and both clear it, so a second call does
	 * nothing.
	 */
	@Override
	public final void setHighlighted(View view, boolean isHighlighted) {
		if (isHighlighted) {
			// When another view is highlighted, the dragged view is removed from the page it was
			// lifted from (dragInfo.screen).
			if (view != null && view != this && this.dragInfo != null) {
				CellLayout sourceLayout = (CellLayout) getChildAt(this.dragInfo.screen);
				sourceLayout.removeView(this.dragInfo.view);

				this.dragInfo.view.getTag();
			}
		} else {
			// When the highlight ends, the dragged view is put back at its original cell and its
			// page lays it out again through onDropChild.
			if (this.dragInfo != null) {
				CellLayout.LayoutParams lp = (CellLayout.LayoutParams) this.dragInfo.view
						.getLayoutParams();
				lp.setCellX(this.dragInfo.cellX);
				lp.setCellY(this.dragInfo.cellY);
				this.dragInfo.view.setLayoutParams(lp);
				CellLayout cellLayout = (CellLayout) getChildAt(dragInfo.screen);
				cellLayout
						.onDropChild(this.dragInfo.view);
			}
		}

		this.dragInfo = null;
	}

	/**
	 * 处理拖动松手，拖动可能来自本工作区或外部
	 */
	@Override
	public final void onDrop(DragObject obj) {
		// Converts the drop point to workspace coordinates and applies the drag offset, giving the
		// dragged view's visual centre in dragPoint.
		dragPoint = computeDragOffset(
				obj.x - getLeft(), //
				obj.y - getTop(), obj.xOffset,
				obj.yOffset, dragPoint);
		// The drop target is always the current page.
		CellLayout dragCellLayout = getCurrentDropLayout();

		if (dragCellLayout != null) {

			// dragPoint is mapped into the target page's coordinate space and truncated to ints
			// before any cell search.
			float cellXY[] = mapPointToLayout(dragCellLayout,
					SharedTemp.toFloats(dragPoint), null);
			dragPoint[0] = (int) cellXY[0];
			dragPoint[1] = (int) cellXY[1];
			dragCellLayout.setAlwaysShowCross(false);

		}

		// Drops from other sources are handed to placeDroppedItem with a copy of dragPoint; the
		// rest of the method handles drags started by this workspace.
		if (obj.dragSource != this) {
			// 外部传入
			placeDroppedItem(new int[] { dragPoint[0], dragPoint[1] },
					obj.dragInfo, dragCellLayout, false, obj);

		} else if (this.dragInfo != null && this.dragInfo.view != null
				&& this.dragInfo.view.getTag() != null) {

			View v = this.dragInfo.view;
			DeskItem tag = (DeskItem) v.getTag();

			// A drop on no page or on the new-page placeholder returns here, leaving the dragged
			// view where it is.
			if ((dragCellLayout == null)
					|| (dragCellLayout instanceof NewPageCellLayout)) {
				return;
			}

			// 内部传入,当拖动layout不一样
			boolean changePage = getCellLayoutOf(v) != dragCellLayout;

			// Spans come from dragInfo, which the branch test has already checked; the fallback of
			// 1 is not reached.
			int targetPage = indexOfChild(dragCellLayout);
			final int spanX = (null != this.dragInfo) ? this.dragInfo.spanX : 1;
			final int spanY = (null != this.dragInfo) ? this.dragInfo.spanY : 1;

			// Finds the free area nearest the drop point for this span; the distance from its
			// centre decides below whether a merge or folder add applies.
			this.targetCell = dragCellLayout.findNearestArea(dragPoint[0],
					dragPoint[1], spanX, spanY, targetCell);

			float distance = dragCellLayout.getDistanceFromCell(dragPoint[0],
					dragPoint[1], this.targetCell);

			// 先尝试合并，再尝试加入文件夹，都不行时才重新放置
			if (!tryCombineItems(v, -1000, dragCellLayout, this.targetCell,
					distance, false, obj.dragView)
					&& !tryAddToFolder(v, dragCellLayout, this.targetCell,
							distance, obj, false)) {

				int[] arrayPos = new int[2];
				// performReorder may move other items to make room and returns a cell with
				// negative coordinates when none fits.
				this.targetCell = dragCellLayout.performReorder(dragPoint[0],
						dragPoint[1], spanX, spanY, spanX, spanY, v, targetCell,
						arrayPos, 1);

				// A cell is valid only when both coordinates are non-negative; otherwise the else
				// branch restores the view.
				boolean validPosition = (targetCell[0] >= 0)
						&& (targetCell[1] >= 0);

				// A drop on another page scrolls the workspace to that page.
				if (currentPage != targetPage) {
					scrollToPage(targetPage);
				}

				if (validPosition && tag != null) {
					final CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v
							.getLayoutParams();

					// The cell and temp cell are set to the same target, so no temporary reorder
					// position is left over.
					lp.setCellX(lp.tempCellX = targetCell[0]);
					lp.setCellY(lp.tempCellY = targetCell[1]);
					lp.spanX = dragInfo.spanX;
					lp.spanY = dragInfo.spanY;
					lp.autoLayout = true;

					// Only icon-and-title items carry a container to reset; other item types keep
					// theirs.
					if (tag instanceof DeskIconTitleItem) {
						((DeskIconTitleItem) tag).setContainer(-1000);
					}

					tag.setCellX(lp.getCellX());
					tag.setCellY(lp.getCellY());
					tag.setScreen(launcher.getModel()
							.getDeskScreenItemByIndex(targetPage).getScreenId());

					// A view moved to another page is taken off its old page and attached to the
					// new one with the updated spans.
					if (changePage) {
						getCellLayoutOf(v).removeView(v);
						this.addViewToPage(v, targetPage, targetCell[0],
								targetCell[1], lp.spanX, lp.spanY);
					}

					// Widgets with provider info finish their drop in a posted runnable, after
					// this drop pass returns.
					if ((v instanceof AppWidgetItemView)) {
						AppWidgetItemView view = (AppWidgetItemView) v;
						if (view.getAppWidgetInfo() != null) {
							ItemDropWithTargetRunnable dropRunnable = new ItemDropWithTargetRunnable(
									this, tag, view, dragCellLayout);
							post(new DeferredRunnable(this, dropRunnable));
						}
					}
					// The item is saved once its screen id, cell and container are updated.
					launcher.getModel().syncWorkspaceItem(tag, null);
					// An item let go on the cell it was lifted from opens its quick actions.
					if (!changePage && targetCell[0] == dragInfo.cellX && targetCell[1] == dragInfo.cellY) {
						launcher.showQuickActions(obj.dragView.getSource());
					}
				} else {
					// 添加失败，还原
					CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v
							.getLayoutParams();

					// targetCell is reset to the view's current cell and the parent page lays the
					// child out again there.
					targetCell[0] = lp.getCellX();
					targetCell[1] = lp.getCellY();
					CellLayout pCell = (CellLayout) v.getParent();
					pCell.onDropChild(v);
				}
			}
		}
	}

	/**
	 * 主题更改
	 */
	public final void onThemeChanged(final ThemePackage themePackage) {
		// A null theme changes nothing.
		if (themePackage == null)
			return;
		// 换indicator
		((ThemeIndicator) indicator).applyTheme(themePackage);
		// 换壁纸
		try {
			// Sets the system wallpaper from the theme's drawable. IOException and
			// NullPointerException are printed and swallowed, so icon styles are refreshed even if
			// the wallpaper fails.
			wallpaperManager.setBitmap(BitmapUtils
					.drawableToBitmap(themePackage.getIconDrawable(
							"Wallpaper", "image", true)));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {

			e.printStackTrace();
		}
		refreshIconStyles();
	}

	/**
	 * Added without a duplicate check; removeFolderView takes an entry out again.
	 */
	public final void registerFolderIcon(FolderIcon folderIcon) {
		this.folderIcons.add(folderIcon);
	}

	/**
	 * 拖拽dragItemHolder前的一些准备
	 */
	public final void startDrag(Cell dragItemHolder) {
		// Drags start only for an existing view in touch mode; otherwise dragInfo stays unchanged.
		View dragV = dragItemHolder.view;
		if ((dragV == null) || (!dragV.isInTouchMode())) {
			return;
		}

		// dragInfo is set before the controller starts the drag, because setHighlighted and onDrop
		// read it during the drag.
		this.dragInfo = dragItemHolder;
		// The source page is assumed to be the current page.
		dragInfo.screen = currentPage;

		final CellLayout parLayout = (CellLayout) dragV.getParent();

		// Lets the parent page prepare the child before its focus and pressed state are cleared
		// and the drag shadow is captured.
		parLayout.prepareChildForDrag(dragV);

		dragV.clearFocus();
		dragV.setPressed(false);

		getChildAt(currentPage);

		CellLayout.resetChildForDrag(dragV);

		// The outline bitmap for the drop preview is built from a shadow of the view with the
		// holder's spans.
		createDragOutline(new ViewDragShadow(getContext(), dragV),
				dragItemHolder.spanX, dragItemHolder.spanY);

		getResources();
		// Drag bounds cover the whole view, starting at its own origin.
		Rect dragBounds = new Rect(0, 0, dragV.getWidth(), dragV.getHeight());
		this.dragBounds = dragBounds;

		if (dragV instanceof BubbleTextView)
			((BubbleTextView) dragV).clearPressedBackground();

		// A second shadow instance is given to the controller, with this workspace as the source
		// and the view's tag as the drag data.
		dragController.startDrag(
				new ViewDragShadow(getContext(), dragV), this,
				dragV.getTag(), DragController.EDGE_LEFT);

		invalidate();
	}

	/**
	 * statusbar相关
	 * 
	 * @param showStatusbar
	 *            true 延时300ms后退出全屏，false 进入全屏
	 * @param animateHint
	 *            进入全屏时同时保存状态栏设置
	 * @param defer
	 *            true 时不立即调整内边距，只记录请求
	 */
	public final void setFullscreen(boolean showStatusbar,
			final boolean animateHint, final boolean defer) {

		// Showing the status bar is delayed by 300 ms and any deferred request is cancelled at
		// once.
		if (showStatusbar) {

			// 延时300退出全屏
			handler.postDelayed(new ExitFullscreenRunnable(this, animateHint),
					300L);
			fullscreenRequested = false;
		} else {
			// 进入全屏
			statusbarRect = new Rect();
			// The visible display frame is read before the fullscreen flags are added, so rect.top
			// still measures the visible status bar.
			Rect rect = statusbarRect;

			launcher.getWindow().getDecorView().getWindowVisibleDisplayFrame(
					rect);
			// The current top padding is saved so that it can be restored when fullscreen ends.
			statusbarPaddingTop = launcher.getFrameContainer()
					.getPaddingTop();
			Window ww = launcher.getWindow();
			// Both flags are added even in deferred mode, so isFullScreen reports true at once.
			ww.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ww.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			// Without defer, the frame's top padding becomes rect.top, keeping content below where
			// the status bar was, and the drag layer redraws.
			if (!defer) {
				launcher.getFrameContainer().setPadding(
						launcher.getFrameContainer().getPaddingLeft(),
						rect.top,
						launcher.getFrameContainer().getPaddingRight(),
						launcher.getFrameContainer().getPaddingBottom());
				launcher.getDragLayer().invalidate();
				fullscreenRequested = false;
			} else {
				// With defer, only the request is recorded; the padding stays as it was.
				fullscreenRequested = true;
			}

			// Pages count as unsettled until onFullscreenExited sets this back.
			isPageSettled = false;

			// With animateHint, a boolean setting is stored as false.
			if (animateHint) {
				AppComponents.getInstance()
						.getSettings()
						.setBooleanRes(2131493381,
								false);
			}
		}
	}

	/**
	 * Accepts a drag-driven page turn only when the point lies within the workspace size.
	 */
	@Override
	public final boolean canScrollTo(int x, int y,
			final int direction) {

		// Setting dropPending lets finishScroll re-target the drop layout once the scroll ends.
		if (y <= getHeight() && (x <= getWidth())) {
			this.dropPending = true;
			// Direction 0 moves to the page before getNextPage(), any other value to the page
			// after. With next page 2 and direction 0, next is 1.
			final int dx = direction == 0 ? -1 : 1;
			final int next = dx + this.getNextPage();

			// The drop layout is cleared while the page turns; only the overlapping highlight
			// moves to the next page.
			setCurrentDropLayout(null);
			// 判断next是否刚刚好
			final int pageCount = getChildCount();
			// Indices from -1 up to pageCount pass; at those ends getChildAt returns null and no
			// page is flagged, yet true is returned.
			if (-1 <= next && (next <= pageCount)) {
				CellLayout nextLayout = (CellLayout) getChildAt(next);
				setCurrentDragOverlappingLayout(nextLayout);
				invalidate();
				return true;
			}
		}

		return false;
	}

	@Override
	public final boolean drawPage(Canvas canvas, int page, int offset,
			int painterMode, final Rect dirtyClip) {

		// Every page is placed using the current page's size plus spacing, so pages are assumed to
		// share one size.
		final int pageSpacing = getPageSpacing();

		View view = getCurrChild();
		float pageWidth = getChildWidth(view);
		float pageHeight = getChildHeight(view);

		// Page offsets are whole pixels: page index times (size + spacing).
		int pageWidthWithSpacing = (int) ((pageWidth + pageSpacing));
		int pageHeightWithSpacing = (int) ((pageHeight + pageSpacing));

		canvas.clipRect(dirtyClip);

		if (horizontal) {
			// In looping mode, page -1 draws the last page one slot before page 0. With 5 pages,
			// -1 draws child 4 translated by minus one page width.
			if (isLooping()) {

				if (page < 0) {
					// 左边界之外，画末尾的页
					canvas.translate(pageWidthWithSpacing * page, 0);
					((CellLayout) (getChildAt(getPageCount() + page)))
							.drawPageContent(canvas, offset, painterMode);
				} else if (page >= getChildCount()) {

					// Any index at or past the count is translated to one slot after the last page
					// and draws child (page - count); index 5 of 5 draws child 0.
					canvas.translate(pageWidthWithSpacing * getPageCount(), 0);
					((CellLayout) (getChildAt(page - getChildCount())))
							.drawPageContent(canvas, offset, painterMode);
				} else {
					// 正常页
					canvas.translate(pageWidthWithSpacing * page, 0);
					((CellLayout) (getChildAt(page))).drawPageContent(canvas,
							offset, painterMode);
				}

			} else {
				// Without looping, an index with no child draws nothing, but true is still
				// returned.
				if (getChildAt(page) != null) {
					canvas.translate(pageWidthWithSpacing * page, 0);
					((CellLayout) (getChildAt(page)))
							.drawPageContent(canvas, offset, painterMode);
				}
			}

		} else {
			// The vertical branch mirrors the horizontal one on the y axis.
			if (isLooping()) {
				if (page < 0) {
					// 上边界之外，画末尾的页
					canvas.translate(0, pageHeightWithSpacing * page);
					((CellLayout) (getChildAt(getPageCount() + page)))
							.drawPageContent(canvas, offset, painterMode);
				} else if (page >= getChildCount()) {

					canvas.translate(0, pageHeightWithSpacing * getPageCount());
					((CellLayout) (getChildAt(page - getChildCount())))
							.drawPageContent(canvas, offset, painterMode);
				} else {
					// 正常页
					canvas.translate(0, pageHeightWithSpacing * page);
					((CellLayout) (getChildAt(page))).drawPageContent(canvas,
							offset, painterMode);
				}

			} else {
				if (getChildAt(page) != null) {
					canvas.translate(0, pageHeightWithSpacing * page);
					((CellLayout) (getChildAt(page)))
							.drawPageContent(canvas, offset, painterMode);
				}
			}
		}

		// Always true.
		return true;
	}

	/**
	 * Rounds scrollX to the nearest page. With 400 px pages and 20 px spacing, scrollX 650 gives
	 * (650 + 210) / 420 = 2.
	 */
	@Override
	public final void snapToNearestPage() {
		final int pageWidth = this.getCurrentChildWidth();
		final int pageWidthWithSpacing = pageWidth + getPageSpacing();
		final int currentScrollX = getScrollX();
		// Uses integer division; snapToPage ignores the request while the scroller is still
		// running.
		final int nearestPage = (currentScrollX + (pageWidthWithSpacing / 2))
				/ pageWidthWithSpacing;
		this.snapToPage(nearestPage);
	}

	/**
	 * While the app drawer is visible no workspace views are offered for focus.
	 */
	@Override
	public void addFocusables(ArrayList<View> views, int direction,
			int focusableMode) {
		if (!this.launcher.isAppDrawerVisible()) {
			final Folder f = this.getOpenFolder();
			// An open folder takes every focus request; otherwise the current page is offered,
			// plus the neighbouring page in the direction of travel if one exists.
			if (f == null) {
				this.getChildAt(currentPage).addFocusables(views, direction);
				if (direction == View.FOCUS_LEFT) {
					if (currentPage > 0)
						this.getChildAt(currentPage - 1).addFocusables(views,
								direction);
				} else if (direction == View.FOCUS_RIGHT) {
					if (currentPage < getChildCount() - 1)
						this.getChildAt(currentPage + 1).addFocusables(views,
								direction);
				}
			} else {
				f.addFocusables(views, direction);
			}
		}
	}

	/**
	 * Each addView overload throws IllegalArgumentException for a non-CellLayout child, which the
	 * (CellLayout) casts throughout this class rely on.
	 */
	@Override
	public void addView(View child) {
		if (!(child instanceof CellLayout)) {
			throw new IllegalArgumentException(
					"A Workspace can only have CellLayout children.");
		}
		super.addView(child);
	}

	@Override
	public void addView(View child, int index) {
		if (!(child instanceof CellLayout)) {
			throw new IllegalArgumentException(

			"A Workspace can only have CellLayout children.");
		}
		super.addView(child, index);
	}

	@Override
	public void addView(View child, int width, int height) {
		if (!(child instanceof CellLayout)) {
			throw new IllegalArgumentException(

			"A Workspace can only have CellLayout children.");
		}
		super.addView(child, width, height);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (!(child instanceof CellLayout)) {
			throw new IllegalArgumentException(

			"A Workspace can only have CellLayout children.");
		}
		super.addView(child, index, params);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		if (!(child instanceof CellLayout)) {
			throw new IllegalArgumentException(
					"A Workspace can only have CellLayout children.");
		}
		super.addView(child, params);
	}

	/**
	 * Notifies the drag listeners, ensures an outline bitmap exists, then previews the drop cell
	 * on the current page.
	 */
	@Override
	public final void onDragEnter(DragObject obj) {

		super.onDragEnter(obj);

		// 通知拖拽监听
		for (final DragListener listener : this.dragListeners) {
			obj.dragView.getSource();
			listener.onDrop(obj.dragInfo, true);
		}

		// 清除拖拽线
		if (currentDropLayout != null)
			currentDropLayout.clearDragOutlines();

		// 设置拖拽时的cell大小
		if ((obj != null) && (obj.dragView != null) && (obj.dragInfo != null)) {
			// The outline is rebuilt for drags from other sources or when no bitmap exists;
			// internal drags reuse the outline made in startDrag.
			if ((dragBitmap == null) || (obj.dragSource != this)) {
				// If it's an item from a different Launcher component, we'll
				// create a new drag outline.
				createDragOutline(obj.dragView.getSource(),
						((DeskItem) obj.dragInfo).getSpanX(),
						((DeskItem) obj.dragInfo).getSpanY());
			}
		}

		// 设置掉落的layout
		setCurrentDropLayout(getCurrentDropLayout());
		// Without a target page or an outline bitmap, no drop preview is shown.
		if ((currentDropLayout == null) || (this.dragBitmap == null)) {
			return;
		}

		// 设置掉落区域的outline

		currentDropLayout.onDragEnter();

		// The dragged view is passed so that the page can leave it out of the preview; outside
		// drags pass null.
		View dragInfoOut = (dragInfo == null) ? null : dragInfo.view;
		float[] dragPointF = SharedTemp.toFloats(dragPoint);
		float[] cellXY = mapPointToLayout(currentDropLayout, dragPointF, null);
		dragPoint[0] = (int) cellXY[0];
		dragPoint[1] = (int) cellXY[1];

		// The cell search uses the dragSpanX and dragSpanY fields rather than the item's spans.
		targetCell = currentDropLayout
				.findNearestArea(dragPoint[0], dragPoint[1],
						dragSpanX, dragSpanY, targetCell);

		// The outline is drawn at the dragged view's top-left corner in workspace coordinates,
		// snapped to the target cell.
		this.currentDropLayout.visualizeDropLocation(dragInfoOut, dragBitmap,
						(obj.x - getLeft() - obj.xOffset),
						(obj.y - getTop() - obj.yOffset), targetCell[0],
						targetCell[1], dragSpanX, dragSpanY);

	}

	/**
	 * The task runs at most once; the field is cleared after run(), so a task that throws stays
	 * set.
	 */
	@Override
	protected final void runPendingTask() {
		if (pendingTask != null) {
			pendingTask.run();
			// Cleared after running so that later calls do nothing until a new task is stored.
			pendingTask = null;
		}
	}

	/**
	 * Applies the new column and row counts to every page and requests a layout of each.
	 */
	public final void setGridSize(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			CellLayout cell = (CellLayout) getChildAt(i);
			cell.setCountX(x);
			cell.setCountY(y);
			cell.requestLayout();
		}
	}

	// 对小部件视图延后处理掉落
	public final void postWidgetUpdate(View widget) {
		// Finishes the drop for the view on the page that is current at call time.
		DeskItem tag = (DeskItem) widget.getTag();
		CellLayout dropLayout = getCurrentDropLayout();
		// Returns unless the view is an app widget view or its tag is a DeskAceWidgetItem.
		if ((!(widget instanceof AppWidgetItemView))
				&& (!(tag instanceof DeskAceWidgetItem))) {
			return;
		}
		// The drop runnable is wrapped and posted, so it runs on a later pass of the UI thread.
		ItemDropRunnable dropRunnable = new ItemDropRunnable(this,
				tag, widget, dropLayout);
		post(new RunAfterRunnable(this, dropRunnable));
	}

	/**
	 * Each move of a drag re-targets the page, previews the drop cell, and schedules a reorder
	 * when the cell is occupied.
	 */
	@Override
	public final void onDragOver(DragObject obj) {
		if (dragDisabled || state == WorkspaceState.SMALL)
			return;

		final Rect r = new Rect();

		// The item's spans are checked only for being non-negative; the placement below uses the
		// dragSpanX/dragSpanY fields.
		final DeskItem dragInfo2 = (DeskItem) obj.dragInfo;
		final int spanX = dragInfo2.getSpanX();
		final int spanY = dragInfo2.getSpanY();

		if (spanX < 0 || spanY < 0) {
			throw new RuntimeException("Improper spans found");
		}

		// The drag point becomes the dragged view's visual centre in workspace coordinates.
		dragPoint = computeDragOffset(obj.x - getLeft(),
				obj.y - getTop(), obj.xOffset, obj.yOffset, dragPoint);

		View draggedView = this.dragInfo == null ? null : this.dragInfo.view;

		CellLayout dragTargetLayout = null;

		// SMALL cannot reach this test because of the early return; only SPRING_LOADED uses the
		// nearest-page search.
		if (state == WorkspaceState.SMALL || state == WorkspaceState.SPRING_LOADED) {
			dragTargetLayout = findNearestLayout(obj.x - getLeft(),
					obj.y - getTop());
		} else {
			dragTargetLayout = getCurrentDropLayout();
		}

		// The drop layout changes only when the target page differs, which avoids resetting the
		// old page's drag state on every move.
		if (dragTargetLayout != this.currentDropLayout) {
			setCurrentDropLayout(dragTargetLayout);
		}
		if (this.currentDropLayout == null) {
			return;
		}

		// The centre is mapped into the page's space and truncated before searching for the
		// nearest area.
		float[] dragPointFloat = SharedTemp.toFloats(dragPoint);
		float[] mDragViewVisualCenterOutput = mapPointToLayout(
				currentDropLayout, dragPointFloat, null);
		dragPoint[0] = (int) mDragViewVisualCenterOutput[0];
		dragPoint[1] = (int) mDragViewVisualCenterOutput[1];

		// Nearest free area for the current drag span, stored in targetCell and passed on as the
		// drag position.
		this.targetCell = this.currentDropLayout.findNearestArea(dragPoint[0],
				dragPoint[1], dragSpanX, dragSpanY, this.targetCell);

		this.setDragPosition(this.targetCell[0],
				this.targetCell[1]);

		// The child already at the target cell and its distance are used for the merge or folder
		// hover state.
		final View curChild = this.currentDropLayout.getChildAt(
				this.targetCell[0], this.targetCell[1]);

		final float distance = this.currentDropLayout.getDistanceFromCell(dragPoint[0],
				dragPoint[1], this.targetCell);

		this.updateHoverState(obj, this.currentDropLayout,
				this.targetCell, distance, curChild);

		// A free target only draws the preview; an occupied one in mode 0 or 3 schedules a
		// reorder.
		boolean sel = this.currentDropLayout.isNearestDropLocationOccupied(dragPoint[0], dragPoint[1],
				dragSpanX, dragSpanY, draggedView, targetCell);

		// Free target: the outline is drawn at the dragged view's top-left corner, snapped to the
		// target cell.
		if (!sel) {
			this.currentDropLayout
					.visualizeDropLocation(draggedView, dragBitmap,
							(obj.x - getLeft()
									- obj.xOffset),
							(obj.y - getTop()
									- obj.yOffset),
							this.targetCell[0],
							this.targetCell[1], dragSpanX, dragSpanY);
		} else if ((this.dragMode == 0 || this.dragMode == 3)
				&& !this.reorderTimer.isActive()
				&& ((lastTargetX != targetCell[0]) || (lastTargetY != targetCell[1]))) {
			// The reorder is scheduled 250 ms ahead, only while no timer is active and the target
			// differs from lastTargetX/lastTargetY, so holding still over one cell schedules it
			// once.
			ResolveDropTargetTask resolveTargetTask = new ResolveDropTargetTask(
					this, dragSpanX, dragSpanY, dragSpanX, dragSpanY, draggedView);

			this.reorderTimer.setListener(resolveTargetTask);
			this.reorderTimer.schedule(250L);
		}

		// Modes 1 and 2 (which onDragExit turns into pending folder create and add) and free
		// targets undo any temporary reorder on the page.
		if ((dragMode == 1 || dragMode == 2 || !sel)
				&& this.currentDropLayout != null) {
			this.currentDropLayout.revertTempState();
		}
	}

	/**
	 * Posts one widget-removal runnable per workspace and hotseat page for the given package
	 * names.
	 */
	public final void onPackagesUpdated(String[] names) {
		for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
			post(new RemoveWidgetsRunnable(this, layout, names));
		}
	}

	/**
	 * Exceptions from scrolling or the wallpaper update are printed, not thrown.
	 */
	@Override
	public void computeScroll() {
		try {
			super.computeScroll();
			// While the scroller runs, the view scrolls to its current position; otherwise the
			// superclass gets a second call.
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX(), scroller.getCurrY());
			} else {
				super.computeScroll();
			}
			// The wallpaper offset is recomputed after every scroll step.
			updateWallpaperOffset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests made while the scroller is still running are dropped.
	 */
	public final void snapToPage(int page) {

		// Before the scroll, every page caches its children's drawing at low quality, so scrolling
		// draws cached bitmaps.
		if (this.scroller.isFinished()) {
			// 设置每页cache
			final int pageCount = getChildCount();
			for (int i = 0; i < pageCount; i++) {
				CellLayout cellLayout = (CellLayout) getChildAt(i);
				cellLayout
						.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
				cellLayout.setChildrenDrawnWithCacheEnabled(true);
				cellLayout.setChildrenDrawingCacheEnabled(true);
			}

			// 然后设置当前页
			this.scrollToPage(page);
		}
	}

	/**
	 * Clears the preview and the drop and overlap layouts, and records a pending folder create or
	 * add based on the drag mode.
	 */
	@Override
	public final void onDragExit(DragObject obj) {
		if (currentDropLayout != null) {
			currentDropLayout.clearDragOutlines();
		}

		// Modes 1 and 2 set the same pending flags as acceptDrop.
		if (dragMode == 1) {
			this.pendingFolderCreate = true;
		} else if (dragMode == 2) {

			this.pendingFolderAdd = true;
		}

		setCurrentDropLayout(null);
		setCurrentDragOverlappingLayout(null);

		// Dropping the outline bitmap makes the next onDragEnter build a new one.
		dragBitmap = null;

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {

		// The filter is set before any early return, so every drawn page gets smoothing.
		canvas.setDrawFilter(drawFilter);

		// 应用抽屉显示时，裁剪区在屏外区域内则不绘制
		if (this.launcher.isAppDrawerVisible()) {
			// The clip is shifted by the scroll so it can be compared with offscreenRect in
			// unscrolled coordinates.
			final Rect clip = clipBounds;
			canvas.getClipBounds(clip);
			clip.offset(-getScrollX(), -getScrollY());
			if (offscreenRect.contains(clip))
				return;
		}

		// Left visible page is scrollX divided by (page width + spacing), truncated. With 400 px
		// pages, 20 px spacing and scrollX 850, painterX is 2 and the next page is 3.
		int painterX = (int) (getScrollX() / ((float) getChildWidth(getCurrChild())
				+ getPageSpacing()));
		int nextPainterX = painterX + 1;
		leftPage = painterX;
		rightPage = nextPainterX;
		wrapping = false;

		// 让currentpage和nextpage的距离在1页

		if (!isLooping()) {
			// Without looping, the current page is visible only when it is the left visible page.
			currentPageVisible = currentPage == painterX;
		} else {

			// In looping mode the current page counts as hidden when it is page 0 with a negative
			// scroll, or when it is not the left visible page.
			if ((currentPage == 0 && getScrollX() < 0)
					|| (currentPage != painterX)) {
				currentPageVisible = false;

			} else {
				currentPageVisible = true;

			}

			// Scrolled left of page 0: the visible pair shifts one page left and drawing is marked
			// as wrapping.
			if (!currentPageVisible && getScrollX() < 0) {
				painterX -= 1;
				nextPainterX = painterX + 1;

				wrapping = true;
			}
			// Current page last and the next index one past the end also counts as wrapping.
			if (painterX == currentPage && nextPainterX == getChildCount()) {

				wrapping = true;
			}
		}

		// The effect runs while animating, or while the user drags with no animation.
		if (animating && effectManager != null) {
			effectManager.start();
		}
		if (!animating && isUserDragging() && effectManager != null) {
			effectManager.start();
		}

		// Idle path: the effect stops and pages are drawn plainly.
		if (!animating && !isUserDragging() || effectManager == null) {

			effectManager.stop();
			// Only the current and next pages are drawn when they are one apart, or when they are
			// count-1 apart and nextPage is not -2; otherwise every page is drawn.
			if ((Math.abs(currentPage - nextPage) == 1)
					|| (Math.abs(currentPage - nextPage) == getChildCount() - 1)
					&& nextPage != -2) {

				drawChildPage(canvas, currentPage);
				drawChildPage(canvas, nextPage);

			} else {

				final int nSize = getChildCount();
				for (int i = 0; i < nSize; ++i) {
					drawChildPage(canvas, i);
				}
			}
		} else {

			// With an effect active, page backgrounds are drawn first, scaled and translated per
			// page, and the effect manager draws the content over them.
			if (effectManager.hasEffect()) {

				final int nSize = getChildCount();
				for (int i = 0; i < nSize; ++i) {
					
					CellLayout cellLayout = (CellLayout) getChildAt(i);
					// The new-page placeholder is drawn as a normal page and ends the background
					// loop, so no later page gets a background.
					if(cellLayout instanceof NewPageCellLayout) {
						drawChildPage(canvas, i);
						break;
					}
					canvas.save();
					// Offsets are divided by the page scale because the canvas is scaled first.
					float backgroundTop = translationY / cellLayout.getHelperScaleY();

					// Horizontal centring margin in scaled units. A 480 px view with 400 px pages
					// at scale 0.8 gives 40 / 0.8 = 50.
					float backgroundX = ((getWidth() - getChildWidth(cellLayout)) / 2)
							/ cellLayout.getHelperScaleX();
					canvas.scale(cellLayout.getHelperScaleX(),
							cellLayout.getHelperScaleY());

					// Each background is moved to its page's scroll position, also in scaled
					// units.
					canvas.translate(
							backgroundX + (getPageScrollX(i) / cellLayout.getHelperScaleX()),
							backgroundTop);

					cellLayout.drawBackground(canvas);
					canvas.restore();
				}
			}
			// The effect draws the visible pair using the column and row counts from the home
			// settings.
			effectManager.drawWorkspacePage(this, canvas, painterX,
					nextPainterX, currentPageVisible, AppComponents
							.getInstance().getSettings().getHomeSettings()
							.gridColumns, AppComponents.getInstance()
							.getSettings().getHomeSettings().gridRows,
					wrapping);
		}
		// Stored on every frame, whichever branch drew it.
		lastPage = currentPage;
	}

	/**
	 * Left and right focus moves that find no view turn the page when a neighbouring page exists;
	 * otherwise the superclass handles them.
	 */
	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		boolean handled = true;
		if (direction == View.FOCUS_LEFT) {
			if (getCurrPage() > 0) {
				snapToPage(getCurrPage() - 1);
				return handled;
			}
		} else if (direction == View.FOCUS_RIGHT) {
			if (getCurrPage() < getChildCount() - 1) {
				snapToPage(getCurrPage() + 1);
				return handled;
			}
		}
		handled = super.dispatchUnhandledMove(focused, direction);
		return handled;
	}

	@Override
	public boolean drawChild(Canvas canvas, View child, long drawingTime) {

		return super.drawChild(canvas, child, drawingTime);
	}

	/**
	 * Returns whether canScrollTo had left a page turn pending; if so, the drop and overlap
	 * layouts are reset to the page now current.
	 */
	@Override
	public final boolean finishScroll() {
		final boolean plachHoldAnimationRunning = this.dropPending;
		if (plachHoldAnimationRunning) {

			invalidate();
			final CellLayout dragOverLayout = getCurrentDropLayout();
			setCurrentDropLayout(dragOverLayout);
			setCurrentDragOverlappingLayout(dragOverLayout);
			this.dropPending = false;
		}

		return plachHoldAnimationRunning;
	}

	/**
	 * The folder pending flags are set before any check, so they are recorded even when the drop
	 * is refused.
	 */
	@Override
	public final boolean acceptDrop(DragObject obj) {

		// Mode 1 records a pending folder create, mode 2 a pending folder add, as in onDragExit.
		if (dragMode == 1) {
			this.pendingFolderCreate = true;
		} else if (dragMode == 2) {

			this.pendingFolderAdd = true;
		}

		CellLayout layout = getCurrentDropLayout();
		// Drags that started in this workspace are always accepted; their placement is decided in
		// onDrop.
		if (obj.dragSource != this) {

			if (layout == null) {
				return false;
			}
			// Outside drops are refused while dragging is disabled or the workspace is SMALL.
			if (dragDisabled || state == WorkspaceState.SMALL) {
				return false;
			}

			dragPoint = computeDragOffset(obj.x - getLeft(),
					obj.y - getTop(), obj.xOffset, obj.yOffset,
					dragPoint);

			float[] cellXY = mapPointToLayout(layout,
					SharedTemp.toFloats(dragPoint), null);
			dragPoint[0] = (int) cellXY[0];
			dragPoint[1] = (int) cellXY[1];

			int spanY;
			int spanX;
			// Spans come from dragInfo when a drag from this workspace is recorded; otherwise from
			// the drag span fields.
			if (dragInfo != null) {
				final Cell di = dragInfo;
				spanX = di.spanX;
				spanY = di.spanY;
			} else {
				spanX = dragSpanX;
				spanY = dragSpanY;
			}

			targetCell = layout.findNearestArea(dragPoint[0], dragPoint[1],
					spanX, spanY, targetCell);

			final int[] resultSpan = new int[2];
			// Reorder in mode 3 with no dragged view; this may move other items and returns
			// negative coordinates when nothing fits.
			this.targetCell = layout.performReorder(dragPoint[0], dragPoint[1],
							spanX, spanY, spanX, spanY, null, targetCell, resultSpan,
							3);

			// 判断是否可接收
			boolean foundCell = targetCell[0] >= 0 && targetCell[1] >= 0;
			// No free area: the out-of-space toast is shown and the drop refused.
			if (!foundCell) {
				launcher.showOutOfSpaceToast();
				return false;
			}
		}

		return true;
	}

	/**
	 * Logs a debug line and refreshes the static EffectManager state.
	 */
	public final void cancelFolderHover() {
		Log.d("test_effect", "effectManagerReset");
		getContext();
		EffectManager.refresh();
	}

	@Override
	public View getChildAt(int page) {
		return super.getChildAt(page);
	}

	/**
	 * Always the current page; null when currentPage is outside the child range, since
	 * ViewGroup.getChildAt returns null there.
	 */
	@Override
	public CellLayout getCurrentDropLayout() {
		return (CellLayout) this.getChildAt(currentPage);
	}

	/**
	 * @return The wallpaper offset
	 */
	public float getCurrentWallpaperOffsetScale() {
		return wallpaperOffset;
	}

	@Override
	public long getDrawingTime() {
		return super.getDrawingTime();
	}

	/**
	 * No delegate: drops are handled by this workspace itself.
	 */
	@Override
	public final DropTarget getDropTargetDelegate() {
		return null;
	}

	public EffectManager getEffectManager() {
		return effectManager;
	}

	/**
	 * Inverse of the home setting for status bar visibility.
	 */
	public boolean getKeepStatusbarHidden() {
		return !AppComponents.getInstance().getSettings().getHomeSettings().isStatusbarVisible();
	}

	public Activity getLauncherActivity() {
		return launcher;
	}

	/**
	 * 返回当前页上打开的文件夹，没有则返回null
	 * 
	 * @return
	 */
	public Folder getOpenFolder() {
		// Checks only the current page; a Folder child spanning 4x4 cells counts as open.
		CellLayout currentPageLayout = (CellLayout) getChildAt(currentPage);
		if (currentPageLayout != null) {
			final int count = currentPageLayout.getChildCount();
			for (int i = 0; i < count; ++i) {
				View child = currentPageLayout.getChildAt(i);
				CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child
						.getLayoutParams();

				// The first matching child is returned.
				if (lp.spanX == 4 && lp.spanY == 4
						&& (child instanceof Folder)) {
					return (Folder) child;
				}
			}
		}

		return null;
	}

	/**
	 * Returns a list of all the currently opened folders in the workspace.
	 * 
	 * @return ArrayList<Folder> of opened folders
	 */
	public ArrayList<Folder> getOpenFolders() {
		// Capacity equals the page count because at most one folder per page is collected.
		final int nSize = getChildCount();
		ArrayList<Folder> folders = new ArrayList<Folder>(nSize);
		for (int i = 0; i < nSize; ++i) {
			CellLayout cellLayout = (CellLayout) getChildAt(i);
			int nSize2 = cellLayout.getChildCount();
			for (int j = 0; j < nSize2; ++j) {
				View child = cellLayout.getChildAt(j);
				CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child
						.getLayoutParams();
				if (lp.spanX == 4 && lp.spanY == 4
						&& (child instanceof Folder)) {
					folders.add((Folder) child);
					// Stops at the first open folder on each page.
					break;
				}
			}
		}
		return folders;
	}

	/**
	 * Null until setFullscreen has hidden the status bar once.
	 */
	public Rect getRectWithStatusbar() {
		return statusbarRect;
	}

	public WorkspaceState getState() {
		return state;
	}

	/**
	 * 获取垂直平移量
	 * 
	 * @return
	 */
	public int getTranY() {
		return translationY;
	}

	public WallpaperManager getWallpaperManager() {
		return wallpaperManager;
	}

	/**
	 * Turns off the drop cross on the current page and goes one page back.
	 */
	@Override
	public final void scrollLeft() {
		((CellLayout) getCurrChild()).setAlwaysShowCross(false);
		// While idle, counts from the current page; mid-scroll, counts from the target page, so
		// repeated calls keep stepping further.
		if (this.scroller.isFinished()) {
			scrollToPage(this.currentPage - 1);
		} else {
			scrollToPage(this.nextPage - 1);
		}
	}

	/**
	 * Reports the view as not opaque, so whatever lies behind it, such as the wallpaper, is drawn
	 * as well.
	 */
	@Override
	public boolean isOpaque() {
		return false;
	}

	@Override
	public final void scrollRight() {

		((CellLayout) getCurrChild()).setAlwaysShowCross(false);

		if (this.scroller.isFinished()) {
			scrollToPage(currentPage + 1);
		} else {
			scrollToPage(nextPage + 1);
		}
	}

	/**
	 * Only unlocks scrolling; no folder view is touched.
	 */
	public final void closeOpenFolder() {

		scrollLocked = false;
	}

	/**
	 * @return true if long presses are allowed
	 */
	public final boolean isAllowLongPress() {
		return allowLongPress;
	}

	/**
	 * Animates to the default page, while restoreCurrentPage jumps there without scrolling.
	 */
	public final void snapToDefaultPage() {
		snapToPage(defaultPage);
	}

	/**
	 * Sets the current page directly, without an animated scroll.
	 */
	public final void restoreCurrentPage() {
		setCurrPage(defaultPage);
	}

	/**
	 * 更新文件夹icon
	 */
	public final void refreshFolderIcons() {
		for (FolderIcon folderIcon : folderIcons) {
			// Null entries in the registry are skipped.
			if (null != folderIcon)
				folderIcon.updatePressedIcon();
		}
	}

	/**
	 * Once attached the window token exists, so the wallpaper offset can be set from here.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		computeScroll();
	}

	/**
	 * 处理自定义手势，再交给super's interceptTouchEvent
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// While scrolling is locked or the app drawer is visible, every event is intercepted and
		// nothing else runs.
		boolean isIntercept = true;

		// 滚动锁定或应用抽屉显示时全部拦截
		if (scrollLocked || launcher.isAppDrawerVisible()) {
			return isIntercept;
		}

		// 单点
		if (event.getPointerCount() == 1) {
			// Single-pointer events feed the gesture listener but are still passed to the
			// superclass below.
			this.gestureDetector.onTouchEvent(event);
		}
		// 多点
		if (event.getPointerCount() > 1) {
			// IllegalArgumentException from the scale detector is printed and swallowed; an
			// analytics event is logged for every multi-pointer event.
			try {
				scaleDetector.onTouchEvent(event);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			FlurryAgent.logEvent("Desktop_gesture_scale");
		}

		// The superclass decides the result for all other cases.
		isIntercept = super.onInterceptTouchEvent(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			allowLongPress = true;
			// touchState becomes 0 when no scroll is running on touch-down and 1 when a scroll is
			// interrupted; long presses are allowed again.
			touchState = scroller.isFinished() ? 0 : 1;
			break;
		}

		return isIntercept;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		int t;
		int b;
		// Pages are laid out shifted down by translationY. With top 0, bottom 800 and translationY
		// 50, they span 50 to 850.
		t = translationY;
		b = bottom - top + translationY;

		super.onLayout(changed, left, t, right, b);
		// Horizontal margin left by the layout scale: (width - width x scale) / 2, so 480 px at
		// 0.9 gives 24 px. Each page also gets the top shift and the scale.
		float leftOffset = (getWidth() - getWidth() * mLayoutScale) / 2.0f;
		for (int i = 0; i < getChildCount(); ++i) {
			((CellLayout) getChildAt(i)).setSpacingToScreenEdgeTop(translationY);
			((CellLayout) getChildAt(i)).setSpacingToScreenEdgeX(leftOffset);
			((CellLayout) getChildAt(i)).setLayoutScale(mLayoutScale);
		}
		if (layoutListener != null) {
			WorkspaceMarker tempListener = layoutListener;
			layoutListener = null;
		}
	}

	/**
	 * Focus goes to an open folder first, then to the target page; nothing is focused while the
	 * app drawer is visible.
	 */
	@Override
	protected boolean onRequestFocusInDescendants(int direction,
			Rect previouslyFocusedRect) {
		if (!launcher.isAppDrawerVisible()) {
			Folder openFolder = getOpenFolder();
			if (openFolder != null) {
				return openFolder.requestFocus(direction, previouslyFocusedRect);
			}

			// 没有打开的文件夹时，把焦点交给目标页或当前页
			int page = nextPage != -2 ? nextPage : currentPage;
			// The page is the scroll target when nextPage is not -2, otherwise the current page;
			// when no open folder exists, false is returned even if the page took focus.
			View v = getChildAt(page);
			if (v != null) {
				v.requestFocus(direction, previouslyFocusedRect);
			}
		}

		return false;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The state is assumed to be a SavedState from onSaveInstanceState; a page index of -1
		// means none was saved and the current page is kept.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		if (savedState.currentPage != -1) {
			currentPage = savedState.currentPage;
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		// Only the current page index is saved beside the superclass state.
		state.currentPage = currentPage;
		return state;
	}

	/**
	 * 检测touch变化，处理滚动
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean isConsume = true;

		// While locked or while the app drawer is visible, events are consumed and nothing else
		// runs.
		if (scrollLocked || launcher.isAppDrawerVisible()) {
			return isConsume;
		}

		// Every touch refreshes the page indicator and cancels its pending message 0.
		if (launcher != null) {
			this.launcher.updateIndicator();
			// 删除消息
			this.launcher.indicatorHandler
					.removeMessages(0);
		}
		isConsume = super.onTouchEvent(event);

		// The wallpaper offset is not updated on the last page.
		if (currentPage != getChildCount() - 1) {
			updateWallpaperOffset();
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			
			// Releasing the finger resets the touch state that onInterceptTouchEvent set on
			// touch-down.
			touchState = 0;
			break;
		}
		return isConsume;
	}

	/** True while the launcher window hides the status bar. */
	public final boolean isFullScreen() {
		// Reads the window flag, so it is true right after setFullscreen hides the bar, even with
		// padding deferred.
		return launcher != null && (launcher.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}

	/** True while the pages scroll or animate; drop work waits in pendingTask till then. */
	public final boolean isBusy() {
		return !scroller.isFinished() || animating;
	}

	/** The status bar is back (ExitFullscreenRunnable): the pages settle and the drag layer redraws. */
	static void onFullscreenExited(Workspace workspace) {
		workspace.isPageSettled = true;
		workspace.requestLayout();
		if (workspace.launcher.getDragLayer() != null) {
			workspace.launcher.getDragLayer().invalidate();
		}
	}

	/**
	 * Quick action "resize": lays a resize frame over the widget on the drag layer.
	 */
	public final void startResize(View widget) {
		// Works only when the widget sits directly in a page and a drag layer exists; the frame
		// covers the whole drag layer.
		if (widget.getParent() instanceof CellLayout && launcher.getDragLayer() != null) {
			launcher.getDragLayer().addView(new WidgetResizeFrame(getContext(), (CellLayout) widget.getParent(), widget),
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/** Takes an (emptied) folder icon off its page. */
	public final void removeFolderView(FolderIcon folderIcon) {
		if (folderIcon != null) {
			// A folder icon not on a page is only removed from the registry.
			CellLayout page = getCellLayoutOf(folderIcon);
			if (page != null) {
				page.removeView(folderIcon);
			}
			folderIcons.remove(folderIcon);
		}
	}

	public final boolean isPageSettledState() {
		return this.isPageSettled;
	}

	public final boolean isFullscreenRequested() {
		return fullscreenRequested;
	}

	@Override
	public void removeView(View view) {
		super.removeView(view);
	}

	@Override
	public void removeViewAt(int index) {
		super.removeViewAt(index);
	}

	@Override
	public boolean requestChildRectangleOnScreen(View child,
			Rect rectangle, boolean immediate) {
		int page = indexOfChild(child);
		// A child that is not the current page, or any child during a scroll, makes the workspace
		// report the request as handled; the snap is skipped while the launcher is loading.
		if (page != currentPage || !scroller.isFinished()) {
			// snapToPage itself ignores the request while a scroll is still running.
			if (!launcher.isLoading()) {
				snapToPage(page);
			}
			return true;
		}
		return false;
	}

	/**
	 * 视图滚动到首尾页时，主动通知拖拽层重绘
	 */
	@Override
	public void scrollTo(int x, int y) {

		super.scrollTo(x, y);

		// The test reads as (pages exist and x reaches the last page's left) or x <= 0, so x <= 0
		// invalidates the drag layer even with no pages.
		if ((getChildCount() > 0) && (x >= getChildAt(getChildCount() - 1)
								.getLeft()) || (x <= 0)) {
			if (launcher != null && launcher.getDragLayer() != null) {
				launcher.getDragLayer().invalidate();
			}
		}
	}

	public void setAllowLongPress(boolean allowLongPress) {
		this.allowLongPress = allowLongPress;
	}

	/**
	 * At most one page is flagged as drag-overlapping; passing null clears the flag. Always
	 * invalidates.
	 */
	@Override
	void setCurrentDragOverlappingLayout(CellLayout aLayout) {
		if (this.dragOverlappingLayout2 != null) {
			this.dragOverlappingLayout2.setIsDragOverlapping(false);
		}
		this.dragOverlappingLayout2 = aLayout;
		if (this.dragOverlappingLayout2 != null) {
			this.dragOverlappingLayout2.setIsDragOverlapping(true);
		}
		invalidate();
	}

	@Override
	public void setDefaultPage(int page) {
		super.setDefaultPage(page);
	}

	public final void setDefaultPageAndSave(int page) {
		setDefaultPage(page);
		// Saves the page in the home settings as well as setting it on the view.
		AppComponents.getInstance().getSettings().getHomeSettings()
				.setDefaultPage(page);
	}

	@Override
	public void setDraggController(DragController dragController) {
		this.dragController = dragController;
	}

	@Override
	public void setLauncher(Launcher _launcher) {
		this.launcher = _launcher;
		// Assigning the launcher also resets the current page to the default page.
		setCurrPage(defaultPage);
	}

	public void setLockWallpaper(boolean lock) {
		wallpaperLocked = lock;
	}

	public void setOnLayouListener(WorkspaceMarker listener) {
		layoutListener = listener;
	}

	@Override
	public void setOnLongClickListener(View.OnLongClickListener l) {

		// Stored for views added later by animateViewToCell and applied to every existing page;
		// the superclass setter is not called.
		this.longClickListener = l;
		int count = getChildCount();
		for (int i = 0; i < count; ++i) {
			getChildAt(i).setOnLongClickListener(l);
		}
	}

	/**
	 * Parcelable state for the workspace: the superclass state followed by one int for the current
	 * page.
	 */
	public static class SavedState extends View.BaseSavedState {
	  public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	  /**
	   * -1 marks "no page saved", which onRestoreInstanceState skips.
	   */
	  int currentPage = -1;
	  
	  private SavedState(Parcel paramParcel) {
	    super(paramParcel);
	    // Reads the page after the superclass state, in the same order writeToParcel writes it.
	    this.currentPage = paramParcel.readInt();
	  }
	  
	  SavedState(Parcel paramParcel, byte paramByte) {
	    this(paramParcel);
	  }
	  
	  SavedState(Parcelable paramParcelable) {
	    super(paramParcelable);
	  }
	  
	  @Override
	  public void writeToParcel(Parcel paramParcel, int paramInt) {
	    super.writeToParcel(paramParcel, paramInt);
	    // Written last, matching the read order in the Parcel constructor.
	    paramParcel.writeInt(this.currentPage);
	  }
	}
}
