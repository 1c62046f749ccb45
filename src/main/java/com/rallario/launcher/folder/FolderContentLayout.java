/*
 * Draws an opening or closing folder as a split screen image. The captured top and bottom halves
 * are shifted by their own translations, and the folder content shows through the gap between
 * them, clipped to that gap. The anchor icon is redrawn on the half it moves with.
 * FolderAnimator's update listeners drive it by setting the translations and alpha and then
 * invalidating. A tracked Back press or a touch outside the folder body closes the folder.
 */
package com.rallario.launcher.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.rallario.launcher.AppComponents;

public final class FolderContentLayout extends RelativeLayout {
    
	final FolderAnimator folder;
	
    /**
     * Time of the previous touch event of any kind; used to decide whether a DOWN may close the
     * folder.
     */
    private long lastTouchTime = 0;
    private boolean quickTouch = false;
    
    /**
     * When true, the bottom half and the anchor icon are placed from folder.cutOffY and move with
     * the bottom translation.
     */
    private boolean contentAboveIcon = false;

    private Bitmap topBitmap;
    private Bitmap bottomBitmap;

    private Paint paint;
    /**
     * When set, a black layer is drawn over both halves but under the anchor icon.
     */
    private boolean shouldDrawMask = false;
    /**
     * Alpha for both halves from 0 to 1, scaled to 0..255 at draw time.
     */
    private float drawableAlpha = 1.0f;
    private View childView;
    LayoutParams contentLayoutParams;
    private int topTranslationY;
    private int bottomTranslationY;

    private Bitmap anchorBitmap;
    private int anchorWidth;
    private int anchorHeight;

    /**
     * Turns on anti-aliasing and bitmap filtering for everything drawn in dispatchDraw.
     */
    protected PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public FolderContentLayout(FolderAnimator animator, Context context) {
        super(context);
        this.folder = animator;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setAntiAlias(true);
        
		// The anchor is drawn as a square of the configured icon size until setAnchorWidth or
		// setAnchorHeight changes it.
		anchorWidth = anchorHeight = AppComponents.getInstance().getSettings().getIconSettings().getIconSize();
    }

    /**
     * Y of the split line: the top half is drawn above it and the content gap opens from it.
     */
    private int cutOff;

    public final void setCutOff(int cutOff) {
        this.cutOff = cutOff;
    }

    /**
     * A null view adds nothing. With a child present, dispatchDraw reads
     * contentLayoutParams.height, so params must come with the view.
     */
    public final void setContentView(View view, LayoutParams params) {
        this.childView = view;
        this.contentLayoutParams = params;
        if (childView != null) {
            addView(childView, params);
        }
    }

    /**
     * Draws in a fixed order: top half, bottom half, optional mask, anchor icon, then the content.
     */
    @Override
    protected final void dispatchDraw(Canvas canvas) {
    	canvas.setDrawFilter(drawFilter);
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();

        paint.setAlpha((int) (drawableAlpha * 255));

        // The source starts at row -topTranslationY, so the visible slice shifts instead of being
        // squashed. Example: if the top bitmap is 300 tall with cutOff 300 and topTranslationY
        // -40, rows 40 to 300 fill a 260-pixel band.
        Rect src = new Rect(0, -topTranslationY, topBitmap.getWidth(), topBitmap.getHeight());
        Rect dst = new Rect(0, 0, width, cutOff + topTranslationY);
        
        if (topBitmap != null && !topBitmap.isRecycled()) {
            canvas.drawBitmap(topBitmap, src, dst, paint);
        }
        
        Rect src1 = new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight());
        // In both layouts the bottom half keeps exactly its bitmap height, so it is never scaled
        // vertically. Only its anchor line differs: folder.cutOffY or this view's cutOff, plus
        // bottomTranslationY.
        int top = contentAboveIcon ? folder.cutOffY + bottomTranslationY : cutOff + bottomTranslationY ;
        int bottom = contentAboveIcon ? folder.cutOffY + bottomBitmap.getHeight() + bottomTranslationY : top + bottomBitmap.getHeight();
        Rect dst1 = new Rect(0, top, width, bottom);
        
        if (bottomBitmap != null && !bottomBitmap.isRecycled()) {
            paint.setAlpha((int) (drawableAlpha * 255));
            canvas.drawBitmap(bottomBitmap, src1, dst1, paint);
        }
        
        if (shouldDrawMask) {
        	// 178 of 255 is about 70 percent; alpha goes back to 255 afterwards so the anchor icon
        	// is drawn opaque.
        	paint.setAlpha(178);
        	canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
        }
        paint.setAlpha(255);
        
        // draw anchor icon
        if (anchorBitmap != null && !anchorBitmap.isRecycled()) {
        	// src2 stays null, so the whole anchor bitmap is scaled into dst2. folder.maxHeight
        	// serves as the left edge, and the vertical position follows the top translation, or
        	// the bottom one when content is above the icon.
        	Rect src2 = null;
        	Rect dst2 = null;
        	if (!contentAboveIcon) {
	        	dst2 = new Rect(folder.maxHeight, folder.cutOffY + topTranslationY, 
	        			folder.maxHeight + anchorWidth, folder.cutOffY + topTranslationY + anchorHeight);
	        	canvas.drawBitmap(anchorBitmap, src2, dst2, paint);
        	} else {
        		dst2 = new Rect(folder.maxHeight, folder.cutOffY + bottomTranslationY, 
	        			folder.maxHeight + anchorWidth, folder.cutOffY + bottomTranslationY + anchorHeight);
	        	canvas.drawBitmap(anchorBitmap, src2, dst2, paint);
        	}
        }
        
        final int count = getChildCount();
        if (count > 0) {
            // The child is painted only inside the gap while that gap is smaller than the content
            // height; after that, children draw normally. Example: translations -100 and 150 with
            // height 400 give 250 < 400, so the clip runs from cutOff - 100 to cutOff + 150.
            if (Math.abs(topTranslationY) + Math.abs(bottomTranslationY) < contentLayoutParams.height) {
                Rect clip = new Rect(0, cutOff + topTranslationY, width,
                        cutOff + bottomTranslationY);
                canvas.save();
                canvas.clipRect(clip);
                drawChild(canvas, childView, getDrawingTime());
                canvas.restore();
            } else {
                super.dispatchDraw(canvas);
            }
        }
    }

    public final void setAnchorBitmap(Bitmap anchor) {
    	anchorBitmap = anchor;
    }
    
    public final void setAnchorHeight(int val) {
    	anchorHeight = val;
    }
    
    public final void setAnchorWidth(int val) {
    	anchorWidth = val;
    }
    
    /**
     * The previous bottom bitmap is recycled here, so a bitmap must not be used elsewhere once it
     * has been replaced.
     */
    public final void setBottomDrawable(Bitmap bitmap) {
        if (bottomBitmap != null && !bottomBitmap.isRecycled()) {
            bottomBitmap.recycle();
        }
        bottomBitmap = bitmap;
    }

    public final void setBottomTranslationY(int value) {
        bottomTranslationY = value;
    }

    public final void setContentAboveIcon(boolean contentAboveIcon) {
        this.contentAboveIcon = contentAboveIcon;
    }

    public final void setDrawableAlpha(float alpha) {
        drawableAlpha = alpha;
    }

    public final void setShouldDrawMask(boolean val) {
    	shouldDrawMask = val;
    }
    
    /**
     * Same ownership rule as setBottomDrawable: the replaced top bitmap is recycled.
     */
    public final void setTopDrawable(Bitmap bitmap) {
        if (topBitmap != null && !topBitmap.isRecycled()) {
            topBitmap.recycle();
        }
        topBitmap = bitmap;
    }

    public final void setTopTranslationY(int value) {
        topTranslationY = value;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Without a dispatcher state, Back cannot be tracked, so it is handled normally.
            if (getKeyDispatcherState() == null) {
                return super.dispatchKeyEvent(event);
            }

            // The first Back DOWN is tracked and consumed. The matching UP, if it was tracked and
            // not canceled, calls folder.onPrepare, which in FolderController starts the close
            // animation.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    state.startTracking(event, this);
                }
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null && state.isTracking(event) && !event.isCanceled()) {
                	folder.onPrepare();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        // The flag is true only when more than FolderAnimator.duration ms have passed since the
        // previous event. lastTouchTime is updated for every event, including MOVE and UP, so a
        // DOWN right after another gesture does not close the folder.
        if (System.currentTimeMillis() - lastTouchTime > FolderAnimator.duration) {
        	quickTouch = true;
        } else {
            quickTouch = false;
        }
        lastTouchTime = System.currentTimeMillis();
        
        if (ev.getAction() == MotionEvent.ACTION_DOWN && quickTouch) {
            // A DOWN above folder.topMargin or below folder.bottomEdge starts closing and is
            // consumed.
            if (y < folder.topMargin || y > folder.bottomEdge) {
            	folder.onPrepare();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
