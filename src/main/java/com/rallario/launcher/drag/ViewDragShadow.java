package com.rallario.launcher.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;
import android.widget.TextView;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.launcher.itemview.FolderIcon;

/**
 * Drag source backed by a live view. The drag data is the view's tag, and recycle() makes the view
 * visible again after createScaledBitmap may have hidden it.
 */
public final class ViewDragShadow extends DragSource {
	private View view;
	private Paint paint;
	
	private Context context;
	
	public ViewDragShadow(Context context,View v) {
		this.view = v;
		this.paint = new Paint();
		this.context = context;
	}
	
	@Override
	public final int getDragWidth()  {
        return view.getWidth();
    }
	/**
     * Copies the view's drawing cache into a bitmap scaled by sx and sy,
     * widened by 15 pixels.
     *
     * @param zoomDirection if {@link DragController#EDGE_LEFT}, the view is hidden afterwards
     */
    @Override
    public final Bitmap createScaledBitmap(int zoomDirection,float sx,float sy) {
    	final View v = view;
        v.clearFocus();
        v.setPressed(false);

        // The cache flag and background color are saved here and restored after the bitmap is
        // copied, so the view's own caching setup is left as it was.
        final boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        final int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);
        final boolean cacheEnabled = v.isDrawingCacheEnabled();
        v.setDrawingCacheEnabled(true);

        // A cache built with a non-zero background color would keep that color, so it is dropped
        // before rebuilding.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();

        Bitmap bitmap = cacheBitmap;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final float scaleFactor = 15.0f;
        // Adds 15 pixels to the width and scales height by the same ratio. Width 100 gives scale
        // 1.15, so with sx = 1 the result is 115 pixels wide.
        final float scale = (scaleFactor + width) / width;

        final Matrix matrix = new Matrix();
        matrix.setScale(sx * scale, scale * sy);
       
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        // Restore the View
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        v.setDrawingCacheEnabled(cacheEnabled);
        
        if(zoomDirection==DragController.EDGE_LEFT){// hide the source view
        	v.setVisibility(View.GONE);
        	v.invalidate();
        }
        
        return bitmap;
    }
	
	@Override
	 /**
     * Draws the dragged view.
     *
     * @param canvas The canvas to draw on.
     * @param destTextureRect Receives the area of the view that is drawn.
     */
    public  final void drawDragView(Canvas canvas, Rect destTextureRect) {
        final View v = view;
    	
    	int left = 0;
    	int top = 0;
    	boolean textShown = false;

    	if (v == null) return;
    	
		// The default clip is the view's drawing rect; the branches below may narrow or replace
		// it.
		v.getDrawingRect(destTextureRect);
		canvas.save();
	   	
		if (v instanceof BubbleTextView) {
	   	   	BubbleTextView tv = (BubbleTextView) v;
    	   	Bitmap b = tv.getCompoundBitmapTop();
    	   	// The icon is centered horizontally: canvas width 120 and icon size 72 give left 24.
    	   	left = (canvas.getWidth() - tv.getIconSize()) / 2;
    	   	top = tv.getPaddingTop() + tv.getNewPaddingTop() + 1;
    	   	if (tv.isCentered()) {
    	   		top = (canvas.getHeight() - tv.getIconSize()) / 2;
    	   	}
	    	   
    	   	// Only the top compound bitmap is drawn, scaled into an icon-sized square, and the
    	   	// whole canvas is reported as drawn.
    	   	destTextureRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
	    	Rect r = new Rect(0, 0, b.getWidth(), b.getHeight());
	    	Rect destRect = new Rect(left, top, left+tv.getIconSize(), top+tv.getIconSize());
	    	canvas.drawBitmap(b, r, destRect, paint);
    	   
    	   canvas.restore();
    	   return;
    	   
		} else if (v instanceof FolderIcon) {
			textShown = ((FolderIcon) v).isShowText();
		} else if(v instanceof BubbleTextView) {
			BubbleTextView tv = (BubbleTextView) v;
			top = tv.getExtendedPaddingTop() - 1;
			destTextureRect.bottom = top + tv.getLayout().getLineTop(0);
		} else if(v instanceof TextView) {
			final TextView tv = (TextView) v;
			top = tv.getExtendedPaddingTop() - tv.getCompoundDrawablePadding();
			destTextureRect.bottom = top + tv.getLayout().getLineTop(0);
		}
		
		// Undoes the view's scroll so its content lands at the canvas origin, shifted by one
		// pixel.
		canvas.translate(-v.getScrollX() + 1,-v.getScrollY() + 1);
		canvas.clipRect(destTextureRect, Region.Op.REPLACE);
		
		v.draw(canvas);
		
		// Text that was shown before drawing is set to shown again afterwards.
		if (textShown) ((FolderIcon) v).setShowText(true);

		canvas.restore();
    }
	
	@Override
	/**
     * Sets r to the view's scroll offset, mapped into the drag layer's coordinates.
     *
     * @param r the rect to hold the info.
     */
    public final void getDragBounds( Rect r) {
        // Right and bottom are zero, so only the top-left corner carries meaning once offset. The
        // context must be a Launcher.
        r.set(view.getScrollX(), view.getScrollY(), 0, 0);
        ((Launcher)context).getDragLayer().offsetDescendantRectToMyCoords(view, r);
    }
	/**
     * Writes the view's location on screen into coordinates.
     */
    @Override
    public final void getDragOffset( int[] coordinates) {
        view.getLocationOnScreen(coordinates);
    }

	@Override
	public final int getDragHeight() {
		return view.getHeight();
	}

	@Override
	public final void recycle() {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public final Object getDragData() {
		return view.getTag();
	}
	
	public final View getView(){
		return view;
	}

}
