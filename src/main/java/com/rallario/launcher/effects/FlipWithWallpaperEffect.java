/*
 * Draws a transition as a card flip, turning the outgoing and incoming pages about the vertical
 * axis with a Camera and drawing only the face that faces the viewer. On a Workspace each drawn
 * face is first filled black and then covered with that page's slice of the wallpaper bitmap
 * before the page itself is drawn. prepare sets the page offset and layout scale that getPageRect
 * reads, so the helpers depend on being called from it.
 */
package com.rallario.launcher.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.rallario.launcher.workspace.Workspace;
import com.rallario.pagedview.PagedView;
import com.rallario.pagedview.effect.PageEffect;

public class FlipWithWallpaperEffect extends PageEffect {

    private Matrix matrix;
    private Paint paint;
    private PagedView pagedView2;
    private Camera camera;
    private int pageOffset;
    private float scale;

    public FlipWithWallpaperEffect(String id) {
        super(id);
        this.initialized = false;
        paint = new Paint();
        paint.setColor(Color.BLACK);
        matrix = new Matrix();
        camera = new Camera();
    }
    
    private Rect[] rects;
    
    private boolean initialized;
    /**
     * Destination for page i's wallpaper slice: x is stride times i plus the centering offset, y
     * is the child's scaled top plus padding, and the size is the grid size.
     */
    private Rect getPageRect(View child, int i) {
    	int y = (int)((child.getTop() + child.getPaddingTop()) * scale);
    	int x = getPageStride() * i + pageOffset;
    	return new Rect(x, y, x + gridWidth, y + gridHeight);
    }
    
    /**
     * Requires a Workspace whose wallpaper drawable is a BitmapDrawable. The window pans across
     * the extra wallpaper width by page position: a 1440-wide bitmap, a 720-wide view and three
     * pages give page 1 a ratio of 0.5, so x = 360; it starts 50 pixels down.
     */
    private static Rect getWallpaperRect(View pagedView, int i) {
        Workspace pagedView2 = (Workspace) pagedView;
        float w = pagedView2.getWidth();
        float h = pagedView2.getHeight();
        float ratio = i * 1.0f / (pagedView2.getChildCount() - 1);
        Bitmap b = ((BitmapDrawable) pagedView2.getWallpaperManager().getDrawable()).getBitmap();
        int x = (int) ((b.getWidth() - w) * ratio);
        int y = 50;
        Rect src = new Rect(x, y, (int)(w+x), (int)(h+y));
        return src;
    }

    /**
     * Draws the two pages of the transition flipped around the vertical axis,
     * each on a black background with its slice of the wallpaper.
     */
    @Override
    public final void prepare(Context context, PagedView view, Canvas canvas, int far_index, int near_index,
            boolean transitionIn, float offset, int endX, int endY) {
        super.prepare(context, view, canvas, far_index, near_index, transitionIn, offset, endX, endY);
        int scrollx = view.getScrollX();
        View child = view.getCurrChild();
        // Only the first call caches the view and sizes the rect array to the child count.
        if (!initialized) {
            pagedView2 = view;
            child.getHeight();
            child.getWidth();
            rects = new Rect[pagedView2.getChildCount()];
            initialized = true;
        }
        
        float currentPageFloat = ((float)view.getScrollX()) / pageStride;
        
        int childWidth = getPageStride();

        Camera c = camera;

        int h = gridHeight;
        int w = gridWidth;
        int childCount = view.getChildCount();
        
        int k = getPageStride();
        
        pageOffset = (view.getWidth() - gridWidth) / 2;
        
        scale = view.getLayoutScale();

        // Offset 0 to 1 maps to 0 to 180 degrees: 0.25 gives 45, so the first page turns -45 and
        // is drawn while the second, at 135, is not; at 0.75 they swap.
        float offsetAngle = offset * 180;

        Matrix m;
        
        Bitmap bitmap = null;
        if(view instanceof Workspace){
        	Workspace workspace = (Workspace)view;
        	bitmap = ((BitmapDrawable)workspace.getWallpaperManager().getDrawable()).getBitmap();	
        }
        

        if (far_index >= 0 && far_index < view.getChildCount()) {
            m = matrix;
            m.reset();


            canvas.save();
            c.save();
            // Pushes the page back by half the grid width times sin(angle), zero at 0 and 180
            // degrees and largest at 90, so the page shrinks mid-flip.
            c.translate(0.0f, 0.0f, (float) (w / 2 * Math.sin(Math.PI * offsetAngle / 180)));
            c.rotateY(-offsetAngle);
            c.getMatrix(m);
            c.restore();
            // The paired translations rotate about the page centre. When scrollX is far_index
            // times stride plus r, the extra shift moves the first page from -r to 0 on screen,
            // and the second page below moves left by stride - r, from stride - r to 0, so both
            // faces overlap.
            m.preTranslate(-childWidth * far_index - scrollx % k - pageOffset, -h / 2);
            m.postTranslate(far_index * childWidth + scrollx % k + pageOffset, h / 2);
            m.postTranslate(scrollx % k, 0.0f);
            canvas.concat(m);
            View temp = view.getChildAt(far_index);
            temp.setBackgroundResource(view.getResources().getColor(android.R.color.transparent));
            if (offsetAngle <= 90.0f) {
                canvas.drawPaint(paint);
                if(bitmap!=null)canvas.drawBitmap(bitmap, 
                		getWallpaperRect(view,far_index), getPageRect(temp, far_index), null);
                view.drawChild(canvas, view.getChildAt(far_index), view.getDrawingTime());
            }
            canvas.restore();
        }

        // The second face is skipped when the scroll rests exactly on the first page.
        if (currentPageFloat != far_index && near_index < childCount) {
            m = matrix;
            m.reset();

            canvas.save();
            c.save();
            c.translate(0.0f, 0.0f, (float) (w / 2 * Math.sin(Math.PI * offsetAngle / 180)));
            c.rotateY(-offsetAngle + 180.0f);
            c.getMatrix(m);
            c.restore();
            m.preTranslate(-childWidth * (far_index + 1) - scrollx % k - pageOffset, -h / 2);
            m.postTranslate((far_index + 1) * childWidth + scrollx % k + pageOffset, h / 2);
            m.postTranslate(-(childWidth - scrollx % k), 0.0f);
            canvas.concat(m);
            View temp = view.getChildAt(near_index);
            temp.setBackgroundResource(view.getResources().getColor(android.R.color.transparent));
            if (offsetAngle > 90.0f) {
                canvas.drawPaint(paint);
                if(bitmap!=null)canvas.drawBitmap(bitmap, 
                		getWallpaperRect(view,near_index), getPageRect(temp, near_index), null);
                view.drawChild(canvas, view.getChildAt(near_index), view.getDrawingTime());
            }
            canvas.restore();
        }
    }
}
