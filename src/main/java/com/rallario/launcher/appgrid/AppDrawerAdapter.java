/*
 * Grid adapter for the app drawer: it paints each app or folder cell and handles taps on the
 * remove badge while the drawer is in edit mode. drawVisibleItems skips cells outside the scrolled
 * viewport and hands the rest to drawItem. drawItem lays a scaled, shadowed copy under the pressed
 * cell, rebuilds folder icons, adds a jittered shake rotation on high-end CPUs, and overlays a
 * remove badge or a recent-item badge. A badge tap on a folder deletes it, directly or after a
 * checkbox dialog, and puts its apps back into the grid. On an app, it starts the platform
 * uninstall screen, or shows a close dialog for a theme activity.
 */
package com.rallario.launcher.appgrid;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.rallario.draggrid.Adapter;
import com.rallario.draggrid.DragGridWorkspace;
import com.rallario.draggrid.GridData;
import com.rallario.hardware.CpuSpeedDetector;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.launcher.allapps.AppIconRenderer;
import com.rallario.launcher.custom.CheckboxDialog;
import com.rallario.launcher.custom.CloseDialog;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.DrawerItem;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.effect.ShadowRenderer;
import com.rallario.launcher.folder.FolderIconRenderer;
import com.rallario.launcher.model.ItemSorter;
import com.rallario.launcher.model.LauncherModel;
import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.Random;

/**
 * Adapter hold app icon objects for app drawer
 */
public final class AppDrawerAdapter extends Adapter {
	/**
	 * Drawn centred on each deletable icon in edit mode; its intrinsic size also sets the touch
	 * hit area.
	 */
	private Drawable removeBadge;
	/**
	 * Drawn over items that ItemSorter.isRecentItem accepts when the remove badge is not shown.
	 */
	private Drawable folderBadge;
	/**
	 * Scratch rectangle shared by drawing and touch handling; every use sets all four edges before
	 * reading it.
	 */
	private Rect badgeBounds;
	private TextPaint labelPaint;
	
	private Context context2;
	
	/**
	 * Passed to removeBadge so the badge on the pressed cell shows its pressed look.
	 */
	private int[] pressedState = new int[] {android.R.attr.state_pressed};
	private int[] normalState = new int[] {};
	
	public AppDrawerAdapter(Context context, List items) {
		super(context, items);
		this.context2 = context;
		// The context must be the Launcher activity; any other context makes this cast throw
		// ClassCastException.
		this.launcher = (Launcher)context;

		Resources r = context.getResources();
		removeBadge = r.getDrawable(R.drawable.moresoso_delete_badge);
		badgeBounds = new Rect();
		
		folderBadge = r.getDrawable(R.drawable.int_icon_folder);
		
		int textSize = r.getDimensionPixelSize(R.dimen.icon_label_text_size);
        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(textSize);
        
        labelPaint = new TextPaint();
        labelPaint.setColor(0xFFFFFFFF);
        labelPaint.setTextSize(textSize);
        // Label text gets a black shadow of radius 2 offset by 1,1 px; the plain paint used for
        // icons has none.
        labelPaint.setShadowLayer(2f, 1f, 1f, 0xFF000000);
	}
	
	private Launcher launcher;
	
	/**
	 * Delete the specified folder, and add back apps in this folder back to app drawer
	 */
	void deleteFolder(int apositionOf, DrawerFolderItem folderItem) {
		// Delete the folder record, unbind apps and folder item relationship
        LauncherModel model = Launcher.getModel();
		// The folder record is deleted with no listener; each app then has its folder id cleared
		// to 0 and is inserted at the folder's grid position.
		model.deleteDrawerItem(folderItem, null);
		
		for (DrawerAppItem item : folderItem.getApps()) {
			item.setFolderId(0);
			insertItem(apositionOf, item);
		}
		
        LauncherModel m = Launcher.getModel();
		// The model's app list is refreshed and the drawer workspace relaid out after the apps are
		// inserted back into the grid.
		m.updateAllApps();

		launcher.getAllAppsHolder().appsWorkspace.requestLayout();
	}
	
	private int bitmapWidth, bitmapHeight;

	/**
	 * Source of the per-draw jitter added to the shake angle.
	 */
	private Random random = new Random();
	
	/**
	 * Reusable objects for the pressed-cell image; dragBitmap is recycled and reallocated each
	 * time the pressed cell is drawn.
	 */
	private final ShadowRenderer dragHelper = new ShadowRenderer();
	private Bitmap dragBitmap;
	private Canvas dragCanvas = new Canvas();
	private Rect dragRect = new Rect();
	
	private void drawItem(Canvas canvas, int position, ItemActor item, Rect rect, DragGridWorkspace container) {
		AllAppsWorkspace workspace = (AllAppsWorkspace)container;
		boolean isEditing = workspace.isEditing();
		int touchIndex = workspace.getClickIndex();
		int folderIndex = workspace.getFolderIndex();
		int phantomIndex = workspace.getEmptyIndex();
		boolean showLabel = workspace.getShowLabel();
		int primaryCol = workspace.getHideLabelCellY();
		int hidePattern = primaryCol;
		int row = workspace.getRowOf(position);
		
		// The empty placeholder cell is left blank, checked before the null guards.
		if (position == phantomIndex) {
			return;
		}
		if (item == null || rect == null) {
			return;
		}
		
		// The pressed cell is rendered off-screen into a bitmap larger than rect by shadowSize on
		// each axis, then shadowed and stretched back into rect, under the normal icon.
		if (position == touchIndex) {
			bitmapHeight = bitmapWidth = AppComponents.getInstance().getSettings().getIconSettings().getIconSize();
			
			final int size = ShadowRenderer.shadowSize;
			if (dragBitmap != null && !dragBitmap.isRecycled()) {
				dragBitmap.recycle();
			}
			dragBitmap = Bitmap.createBitmap(rect.width() + size, rect.height() + size, Bitmap.Config.ARGB_8888);
			dragRect.set(0, 0, rect.width(), rect.height());
			dragCanvas.setBitmap(dragBitmap);					
			
			dragCanvas.save();
			// Scaling 1.1x about the bitmap centre and offsetting by half the shadow size keeps
			// the enlarged icon centred with room for the shadow.
			dragCanvas.scale(1.1f, 1.1f, (dragRect.width() + size) / 2, (dragRect.height() + size) / 2);
			dragCanvas.translate(size / 2, size / 2);
			container.getGridData();
			AppIconRenderer.drawIconWithLabel(dragCanvas, paint, labelPaint, item, dragRect, showLabel);
			dragCanvas.restore();					
			dragHelper.drawShadow(dragBitmap, dragCanvas, bitmapWidth, bitmapHeight);

			canvas.drawBitmap(dragBitmap, null, rect, paint);
		}
		
		// Folder icons are rebuilt on every draw; only the cell at folderIndex gets the variant
		// built with the last argument true.
		if (item.isFolder()) {
			DrawerFolderItem folderItem = (DrawerFolderItem) item;
			
			if (position != folderIndex) {
				item.setIcon(FolderIconRenderer.createFolderIcon(this.context2, folderItem, false));
			} else {
				if (position == folderIndex) {
					item.setIcon(FolderIconRenderer.createFolderIcon(this.context2, folderItem, true));
				}
			}
		}
		
		float shakeAngle = workspace.getRotateDegree();
		
		float rnd = 0;
		
		// rnd lies in (-1, 1): a random sign applied to nextFloat, which is in [0, 1).
		if (random.nextBoolean()) {
			rnd = random.nextFloat();
		} else {
			rnd = -random.nextFloat();
		}

		// Rotation happens only on a high-end CPU with a non-zero shake angle; the same test at
		// the end rotates back by the same angle plus rnd, restoring the canvas for the next cell.
		if (CpuSpeedDetector.isHighEndCpu()) {
			if (shakeAngle != 0)
				canvas.rotate(shakeAngle + rnd, rect.centerX(), rect.centerY());				
		}
		
		container.getGridData();
		// Cells in the row equal to getHideLabelCellY are drawn without a label, whatever
		// showLabel is.
		AppIconRenderer.drawIconWithLabel(canvas, paint, labelPaint, item, rect, row == hidePattern ? false : showLabel);
		
		// In edit mode, items not flagged by isStatisticFlagged get the remove badge centred on
		// the icon position; when that branch is not taken, recent items get folderBadge there.
		if (isEditing && !DrawerItem.isStatisticFlagged(item)) {
			int[] iconPosition = AppIconRenderer.computeIconPosition(this.context2, rect, this.labelPaint);
			
			badgeBounds.set(iconPosition[0] - removeBadge.getIntrinsicWidth() / 2,
					iconPosition[1] - removeBadge.getIntrinsicHeight() / 2,
					iconPosition[0] + removeBadge.getIntrinsicWidth() / 2,
					iconPosition[1] + removeBadge.getIntrinsicHeight() / 2);					
			
			removeBadge.setState(touchIndex == position ? pressedState : normalState);
			removeBadge.setBounds(badgeBounds);
			removeBadge.draw(canvas);
		} else if (ItemSorter.isRecentItem(item)) {
			int[] iconPosition = AppIconRenderer.computeIconPosition(this.context2, rect, this.labelPaint);
			
			badgeBounds.set(iconPosition[0] - folderBadge.getIntrinsicWidth() / 2,
					iconPosition[1] - folderBadge.getIntrinsicHeight() / 2,
					iconPosition[0] + folderBadge.getIntrinsicWidth() / 2,
					iconPosition[1] + folderBadge.getIntrinsicHeight() / 2);					
			
			folderBadge.setBounds(badgeBounds);
			folderBadge.draw(canvas);
		}
				
		if (CpuSpeedDetector.isHighEndCpu()) {
			if (shakeAngle != 0)
				canvas.rotate(-shakeAngle - rnd, rect.centerX(), rect.centerY());				
		}
	}
	
	@Override
	public void drawItem(Canvas canvas, int position, Object object, Rect rect, DragGridWorkspace container) {
		ItemActor item = (ItemActor)object;	
		drawItem(canvas, position, item, rect, container);
	}
	
	@Override
	public void drawVisibleItems(Canvas canvas, GridData anchor, DragGridWorkspace container) {
		// Viewport in content coordinates: left and top add the padding, right and bottom do not
		// subtract any. A cell is skipped only when wholly outside it, so partly visible cells are
		// drawn.
		int l = anchor.scrollX + anchor.paddingLeft;
		int t = anchor.scrollY + anchor.paddingTop;
		int r = anchor.scrollX + anchor.width;
		int b = anchor.scrollY + anchor.height;
				
		for (int i = 0; i < getCount(); ++ i) {
			ItemActor item = (ItemActor)getItem(i);
			Rect rect = (Rect) container.getRects().get(i);
			if (item == null || rect == null) {
				continue;
			}
			
			if (rect.right < l || rect.bottom < t
					|| rect.left > r || rect.top > b) {
				continue; // Just ignore the item outside the visible rect
			}
			
			if (((AllAppsWorkspace)container).getEmptyIndex() != i) {
				drawItem(canvas, i, item, rect, container);
			}					
		}
	}

	@Override
	public boolean onItemTouch(MotionEvent event, int position, Object object, Rect rect,
                               DragGridWorkspace container) {
		boolean handled = false;
		ItemActor touchedItem = (ItemActor)object;
		AllAppsWorkspace container2 = (AllAppsWorkspace)container;
		
		// Touches are handled only in edit mode, on a non-null item and rect.
		if (touchedItem != null && rect != null && container2.isEditing()) {
			int[] iconPosition = AppIconRenderer.computeIconPosition(this.context2, rect, labelPaint);
			
			// The hit area reaches a full badge width and height on each side of the icon point,
			// double the drawn badge: a 40x40 badge responds over 80x80.
			badgeBounds.set(iconPosition[0] - removeBadge.getIntrinsicWidth(),
					iconPosition[1] - removeBadge.getIntrinsicHeight(),
					iconPosition[0] + removeBadge.getIntrinsicWidth(),
					iconPosition[1] + removeBadge.getIntrinsicHeight());

			int sx = container.getScrollX();
			int sy = container.getScrollY();
			
			// Event coordinates are view-relative; adding the scroll offsets converts them to the
			// content coordinates the cell rects use.
			int localX = (int) (sx + event.getX());
			int localY = (int) (sy + event.getY());
			
			if (badgeBounds.contains(localX, localY)) {
				// Ask for confirmation unless disabled in the settings
				if (touchedItem.isFolder()) {
					// The preference defaults to true; with it on, the folder is deleted later by
					// FolderDismissListener when the dialog closes.
					if (AppComponents.getInstance().getSettings().getBooleanRes(R.string.pref_popup_on_delete_folder_type, true)) {
						final CheckboxDialog d = new CheckboxDialog(this.context2);
				    	final Dialog dialog = d.create();
				        dialog.setOnDismissListener(new FolderDismissListener(this, d, position, touchedItem));
						dialog.show();
					} else {
						deleteFolder(position, (DrawerFolderItem)touchedItem);				
						FlurryAgent.logEvent("App_drawer_delete_folder");
					}
				} else {
					// Items whose class name contains AceThemeActivity open CloseDialog instead of
					// the uninstall flow.
					if (touchedItem.getComponentName() != null && touchedItem.getComponentName().getClassName().contains("AceThemeActivity")) {
						new CloseDialog(this.context2).create().show();					
					} else {
						DrawerAppItem appItem = (DrawerAppItem)touchedItem;
						 
						String packageName=appItem.getComponentName().getPackageName();
						String className=appItem.getComponentName().getClassName();

						// ACTION_DELETE with a package: URI opens the platform uninstall screen;
						// the class name becomes the URI fragment.
						Intent intent = new Intent(Intent.ACTION_DELETE,
								Uri.fromParts("package", packageName,className));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
				            			Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						((Launcher)this.context2).startActivity(intent);
						
						FlurryAgent.logEvent("App_drawer_delete_app");
					}
				}
				
				// Layout is requested after any badge hit, and only a badge hit marks the touch
				// handled.
				container.requestLayout();
				
				handled = true;					
			}
		}			
		
		return handled;
	}
	
	public TextPaint getLabelPaint() {
		return this.labelPaint;
	}
}
