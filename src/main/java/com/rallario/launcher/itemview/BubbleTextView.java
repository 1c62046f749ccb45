/*
 * Draws a launcher item by hand as a scaled icon bitmap, an optional label with a rounded bubble
 * behind it, a corner angle mark and a custom background. draw reloads the icon size from settings
 * and centres the icon-plus-text block vertically. It then draws the bitmap and the mark, and
 * shifts the canvas down so that the TextView text lands under the icon. On a touch down or a
 * focus change, the view renders a shadowed snapshot of itself as the pressed background. A
 * CellLayout parent is then given either this view or null. Subclasses override updateIconSize,
 * refreshMetrics and draw to apply their own sizes and title rules.
 */
package com.rallario.launcher.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.TextView;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.effect.ShadowRenderer;
import com.rallario.launcher.workspace.CellLayout;

/*
 * BubbleTextView 负责处理的是：
 * 1.画文字阴影、文字、标记(recommend mark)、padding
 * 2.处理按下时的效果
 * 
 */
public class BubbleTextView extends TextView {

    /**
     * While false, setAngleVisible ignores every call, so the mark cannot be turned on.
     */
    protected boolean angleAllowed = true;
    protected boolean angleVisible;
    protected Drawable angleDrawable;
    protected Rect angleBounds = new Rect();
    /**
     * The constructor sets this to a BubbleViewHolder; onTouchEvent only checks that it is
     * non-null before it consumes releases that land on the mark.
     */
    protected IconMarker angleClickListener;

    /**
     * While set, a state change that leaves the view unpressed keeps the pressed background;
     * gaining focus resets it to false.
     */
    private boolean stayPressed;

    /**
     * Records whether the view was already pressed at the last down event, so drawableStateChanged
     * does not notify the parent a second time.
     */
    private boolean wasPressed;
    /**
     * Shadowed snapshot, larger than the view by ShadowRenderer.shadowSize in each dimension; null
     * means the parent is told to show no pressed icon for this view.
     */
    private Bitmap pressedBackground;

    /**
     * Edge length in pixels of the square the icon bitmap is scaled into; draw reloads it from
     * settings every time.
     */
    protected int iconSize;

    protected Rect bitmapSrc = new Rect();
    protected Rect bitmapDst = new Rect();
    protected Bitmap iconBitmap;
    /**
     * Both hold the highlight colour value from the icon settings and go as the last two arguments
     * of drawShadow.
     */
    protected int bubbleWidth;
    protected int bubbleHeight;
    /**
     * Downward shift applied to all content by the last draw; getNewPaddingTop reports it, or 0
     * when it is not positive.
     */
    protected int verticalOffset = 0;
    protected Paint bitmapPaint;
    protected boolean shadowOn = true;

    private final ShadowRenderer bubbleRenderer = new ShadowRenderer();
    /**
     * Reused canvas that createPressedBackground points at each new bitmap, so no Canvas is
     * allocated per press.
     */
    private final Canvas tempCanvas = new Canvas();

    /**
     * With the text hidden, a centred icon sits in the vertical middle of the view; getPaddingTop
     * also switches on this flag.
     */
    boolean centered = false;
    boolean showText = true;
    /**
     * When true, the draw overrides of subclasses rewrite showText from the home settings for
     * desktop items.
     */
    boolean autoDecideShowText = true;

    private Paint bubblePaint;
    private float bubbleRadius;
    private float bubblePaddingX;
    private float bubblePaddingY;

    private Drawable backgroundDrawable;
    /**
     * Set when the frame or the background changes, so draw resizes the background once per change
     * rather than on every frame.
     */
    private boolean boundsDirty;

    private final Rect drawingRect = new Rect();
    private final RectF bubbleRect = new RectF();

    private boolean showBubble;
    /**
     * -1 never equals an alpha in 0..255, so the first onSetAlpha call always reaches TextView.
     */
    private int lastAlpha = -1;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The View constructor can already have passed a background attribute through the
        // overridden setBackground, so backgroundDrawable may be set here.
        if (backgroundDrawable != null) {
            backgroundDrawable.setCallback(this);
        }

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setColor(getContext().getResources().getColor(
                2131165219));
        bubblePaint.setAntiAlias(true);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);

        final Resources resources = getContext().getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // Sizes are given in dp: on a screen with density 2.0, the radius is 16px, the horizontal
        // padding 10px and the vertical padding 2px.
        bubbleRadius = 8 * metrics.density;
        bubblePaddingX = 5 * metrics.density;
        bubblePaddingY = 1 * metrics.density;

        final Resources r = getContext().getResources();
        // The glow and outline colours are the same value. createPressedBackground passes them to the shadow
        // renderer.
        this.bubbleWidth = this.bubbleHeight = AppComponents
                .getInstance().getSettings().getIconSettings().getHighlightColor();

        // Label shadow with blur 4, shifted 2px down, in mostly opaque black; draw clears it when
        // shadowOn is false or the text colour is transparent.
        setShadowLayer(4, 0, 2, 0xDD000000);

        iconSize = AppComponents.getInstance().getSettings().getIconSettings().getIconSize();

        showBubble = true;

        angleDrawable = getContext().getResources().getDrawable(
                R.drawable.shortcuts_arrow_holo);

        BubbleViewHolder bbvh = new BubbleViewHolder(this);
        setOnAngleClickListener(bbvh);

    }

    private Bitmap createPressedBackground(Canvas src) {

        // Reloads bubbleWidth and bubbleHeight before they reach the shadow renderer.
        refreshMetrics();

        final int padding = ShadowRenderer.shadowSize;

        // The bitmap adds shadowSize to each dimension and the view is drawn offset by half of it,
        // leaving a margin on every side. For example, a 100x120 view with shadowSize 8 gives a
        // 108x128 bitmap drawn at offset 4. getPressedOrFocusedBackgroundPadding reports that
        // half.
        final Bitmap bitmap = Bitmap.createBitmap(getWidth() + padding,
                getHeight() + padding, Bitmap.Config.ARGB_8888);
        src.setBitmap(bitmap);

        final Rect clipRect = drawingRect;
        this.getDrawingRect(clipRect);

        src.save();
        src.scale(1.0f, 1.0f, (getWidth() + padding) / 2,
                (getHeight() + padding) / 2);
        // Subtracting the scroll offsets cancels any scrolling, so the content starts at the
        // margin and not at the scrolled position.
        src.translate(-getScrollX() + padding / 2, -getScrollY() + padding / 2);
        // Runs this view's own draw, including any subclass override, into the snapshot.
        draw(src);

        src.clipRect(clipRect, Region.Op.REPLACE);

        src.restore();

        // The renderer receives both the captured bitmap and the canvas still pointed at it.
        bubbleRenderer.drawShadow(bitmap, src, bubbleHeight, bubbleWidth);

        return bitmap;
    }

    private void updatePressedIcon() {
        // Only a CellLayout parent is notified: it receives this view while a pressed background
        // exists and null once it is gone.
        if (getParent() instanceof CellLayout) {
            final CellLayout parent = (CellLayout) getParent();
            if (parent != null) {
                parent.setPressedOrFocusedIcon(pressedBackground == null ? null
                        : BubbleTextView.this);
            }
        }
    }

    /**
     * Only stores the flags and does not invalidate, so the change shows at the next draw.
     */
    public final void setTextAndCentered(boolean show, boolean centerFlag) {
        this.showText = show;
        this.centered = centerFlag;
    }

    protected void updateIconSize() {
        this.iconSize = AppComponents.getInstance().getSettings().getIconSettings().getIconSize();
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    public final void clearPressedBackground() {
        pressedBackground = null;
        updatePressedIcon();
    }

    public final boolean isShowText() {
        return showText;
    }

    protected void refreshMetrics() {
        // Reloaded each time createPressedBackground runs, so changes to the highlight setting
        // reach the next snapshot.
        this.bubbleWidth = this.bubbleHeight = AppComponents
                .getInstance().getSettings().getIconSettings().getHighlightColor();
    }

    @Override
    public void draw(Canvas canvas) {

        // 每次画前都会确定自己的应该大小
        updateIconSize();

        final Drawable background = backgroundDrawable;
        if (background != null) {
            final int scrollX = getScrollX();
            final int scrollY = getScrollY();

            // The background covers the whole view, from (0,0) to its width and height.
            if (boundsDirty) {
                background.setBounds(0, 0, getRight() - getLeft(), getBottom()
                        - getTop());
                boundsDirty = false;
            }

            // The OR is zero only when both offsets are zero. Otherwise the background is
            // translated by the scroll, so it stays fixed to the view while the content scrolls.
            if ((scrollX | scrollY) == 0) {
                background.draw(canvas);
            } else {
                canvas.save();
                canvas.translate(scrollX, scrollY);
                background.draw(canvas);
                canvas.translate(-scrollX, -scrollY);
                canvas.restore();
            }
        }

        // Stays 0 when there is no icon, so the text is drawn at the position TextView gives it.
        int topPadding = 0;
        final int textVisibleHeight = iconSize + getBaseline();

        if (getHeight() > textVisibleHeight) {
            // Example: height 200, icon 96, baseline 40 and top padding 8 give (200-136)/2-8 = 24.
            // This translate is not inside a save, so the icon and the text both move down 24px.
            verticalOffset = (getHeight() - textVisibleHeight) / 2
                    - super.getPaddingTop();
            if (verticalOffset > 0) {
                canvas.translate(0, verticalOffset);
            }
        }

        // draw the icon bitmap and, if visible, the angle mark
        if (iconBitmap != null) {
            final int offsetHeight = getBottom() - getTop();
            final int offsetWidth = getRight() - getLeft();

            final int x = (offsetWidth - iconSize) / 2 + getScrollX();
            int y = 0;
            // Centred with no text: for a height of 200 and an icon of 96, y = 52 plus scrollY.
            // Otherwise the icon starts at the plain top padding.
            if (centered && !showText) {
                y = (offsetHeight - iconSize) / 2 + getScrollY() + y;
            } else {
                y = y + super.getPaddingTop() + getScrollY();
            }

            bitmapSrc.set(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
            bitmapDst.set(x, y, x + iconSize, y + iconSize);
            // A recycled bitmap is skipped, but the mark and the text are still drawn.
            if (null != iconBitmap && !iconBitmap.isRecycled()) {
                canvas.drawBitmap(iconBitmap, bitmapSrc, bitmapDst,
                        bitmapPaint);
            }

            if (angleVisible) {
                final int mark_offset = 10;
                // The mark's top-right corner reaches 10px right of and 10px above the icon's
                // top-right corner.
                angleBounds
                        .set(x + iconSize + mark_offset
                                - angleDrawable.getIntrinsicWidth(), y
                                - mark_offset,
                                x + iconSize + mark_offset,
                                y
                                        + angleDrawable.getIntrinsicHeight()
                                        - mark_offset);

                // 写简单的坐标修正
                if (angleBounds.right > (getScrollX() + getRight() - getLeft())) {
                    // Keeps the mark's full intrinsic width inside the view by moving it left, so
                    // that its right edge meets the view's right edge.
                    angleBounds.right = getScrollX() + getRight() - getLeft();
                    angleBounds.left = getScrollX() + getRight() - getLeft()
                            - angleDrawable.getIntrinsicWidth();
                }

                if (angleBounds.top < getScrollY()) {
                    // Moves the mark down, so that its top sits on the view's top and its
                    // intrinsic height is kept.
                    angleBounds.top = getScrollY();
                    angleBounds.bottom = getScrollY()
                            + angleDrawable.getIntrinsicHeight();
                }

                angleDrawable.setBounds(angleBounds);
                angleDrawable.draw(canvas);
            }

            // Example: icon 96, plain top padding 8 and compound top padding 8 shift the text down
            // 96px, below the icon.
            topPadding = iconSize - super.getPaddingTop()
                    + getCompoundPaddingTop();
        }

        if (showText) {
            canvas.save();
            canvas.translate(0, topPadding);

            if (showBubble) {
                final Layout layout = getLayout();
                final RectF rect = bubbleRect;
                final int left = getCompoundPaddingLeft();
                final int top = getExtendedPaddingTop();
                // The bubble surrounds only the first text line, grown by the bubble padding, with
                // its right edge clamped to the view's right edge.
                rect.set(left + layout.getLineLeft(0) - bubblePaddingX, top
                        + layout.getLineTop(0) - bubblePaddingY,
                        Math.min(left + layout.getLineRight(0) + bubblePaddingX,
                                getScrollX() + getRight() - getLeft()), top
                                + layout.getLineBottom(0) + bubblePaddingY);
                canvas.drawRoundRect(rect, bubbleRadius, bubbleRadius,
                        bubblePaint);
            }

            // With transparent text the shadow layer is cleared, so no shadow is painted under
            // invisible glyphs.
            if (getCurrentTextColor() == getResources().getColor(
                    android.R.color.transparent)) {

                getPaint().clearShadowLayer();
                super.draw(canvas);

                canvas.restore();
            } else {

                if (!shadowOn) {
                    getPaint().clearShadowLayer();
                }

                super.draw(canvas);

                // Undoes only the text shift; the earlier vertical-centring translate was made
                // outside this save.
                canvas.restore();
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        // Only the first state change of a press notifies the parent; onTouchEvent already did so
        // when the view was pressed at the down event.
        if (isPressed()) {
            if (!wasPressed) {
                updatePressedIcon();
            }
        } else {
            // Snapshot of whether a background existed before, so the parent is notified only when
            // one goes from present to absent.
            final boolean wasCleared = (pressedBackground == null);

            if (!stayPressed) {
                pressedBackground = null;
            }

            if (isFocused()) {
                // Without a layout the text has not been measured yet, so no snapshot is taken.
                if (getLayout() == null) {
                    pressedBackground = null;
                } else {
                    pressedBackground = createPressedBackground(tempCanvas);
                }
                stayPressed = false;
                updatePressedIcon();
            }

            final boolean isCleared = (pressedBackground == null);
            if (!wasCleared && isCleared) {
                updatePressedIcon();
            }
        }

        final Drawable background = backgroundDrawable;
        if (background != null && background.isStateful()) {
            // A stateful background follows the view's pressed, focused and other states.
            background.setState(getDrawableState());
        }

        super.drawableStateChanged();
    }

    public final boolean isCentered() {
        return centered;
    }

   
    public Drawable getAngle() {
        return angleDrawable;
    }

    @Override
    public Drawable getBackground() {
        return backgroundDrawable;
    }

   
    public Bitmap getCompoundBitmapTop() {
        return iconBitmap;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getNewPaddingTop() {
        return verticalOffset > 0 ? verticalOffset : 0;
    }

    @Override
    public int getPaddingTop() {
        if (centered) {
            // Half the free height, e.g. (200-96)/2 = 52, matching where draw puts a centred icon
            // when the text is hidden.
            return (getBottom() - getTop() - iconSize) / 2;
        } else {
            return super.getPaddingTop();
        }
    }

    public Bitmap getPressedOrFocusedBackground() {
        return pressedBackground;
    }

    public int getPressedOrFocusedBackgroundPadding() {
        return ShadowRenderer.shadowSize / 2;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (backgroundDrawable != null) {
            // The callback lets the background request redraws; it is removed again on detach.
            backgroundDrawable.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (backgroundDrawable != null) {
            backgroundDrawable.setCallback(null);
        }
    }

    @Override
    protected boolean onSetAlpha(int alpha) {
        // Repeated calls with the same alpha are skipped; returning true tells the framework that
        // the view applies alpha itself.
        if (lastAlpha != alpha) {
            lastAlpha = alpha;
            super.onSetAlpha(alpha);
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A background kept from an earlier press is reused rather than rendered again.
            if (pressedBackground == null) {
                pressedBackground = createPressedBackground(tempCanvas);
            }
            // TextView has not handled this event yet, since super runs at the end, so isPressed
            // still reflects the state before this down.
            if (isPressed()) {
                wasPressed = true;
                updatePressedIcon();
            } else {
                wasPressed = false;
            }

            if (angleDrawable != null) {
                // The mark shows its pressed state while the finger is down.
                angleDrawable.setState(new int[] { android.R.attr.state_pressed });
                invalidate();
            }
            break;

        case MotionEvent.ACTION_UP:
            if (angleDrawable != null) {
                angleDrawable.setState(new int[] {});
                invalidate();
            }
            if (angleVisible && angleClickListener != null) {
                // Mark bounds are in scrolled canvas coordinates, so the scroll is subtracted to
                // compare them with the touch position. Returning before super.onTouchEvent keeps
                // the release from reaching TextView's click handling.
                if (event.getX() > angleBounds.left - getScrollX()
                        && event.getX() < angleBounds.right - getScrollX()
                        && event.getY() > angleBounds.top - getScrollY()
                        && event.getY() < angleBounds.bottom - getScrollY()) {
                    // a touch on the angle mark is consumed here, and the press begun on the
                    // down event ends
                    cancelLongPress();
                    setPressed(false);
                    return true;
                }
            }
            // falls through to the cancel handling

        case MotionEvent.ACTION_CANCEL:
            // On release or cancel, the snapshot is dropped unless the view still reports itself
            // pressed.
            if (!isPressed()) {
                pressedBackground = null;
            }
            if (angleDrawable != null) {
                angleDrawable.setState(new int[] {});
                invalidate();
            }
            break;
        }

        return super.onTouchEvent(event);
    }

    public final void setAngle(Drawable angle) {
        angleDrawable = angle;
    }

    public void setAngleAllowVisible(boolean angleAllowed) {
        this.angleAllowed = angleAllowed;
        // Disallowing hides the mark at once; allowing it again does not show the mark until
        // setAngleVisible(true) is called.
        if (!this.angleAllowed) {
            setAngleVisible(false);
        }
    }

    public void setAngleVisible(boolean angleVisible) {
        if (angleAllowed) {
            this.angleVisible = angleVisible;
            invalidate();
        }
    }

    public void setAutoDecideShowText(boolean autoDecideShowText) {
        this.autoDecideShowText = autoDecideShowText;
    }

    @Override
    public void setBackground(Drawable d) {
        // The drawable is kept only in this class and is not passed to View, so draw is what
        // paints it; verifyDrawable lets its invalidations through.
        backgroundDrawable = d;
        boundsDirty = true;
        invalidate();
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable d) {
        setBackground(d);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // A resource id of 0 clears the background.
        setBackgroundDrawable(resid != 0 ? getContext().getResources().getDrawable(resid) : null);
    }

   
    public void setCompoundBitmapTop(Bitmap icon) {
        // Neither branch invalidates, so a new icon appears at the next draw.
        if (this.iconBitmap != icon) {
            this.iconBitmap = icon;
        }
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // Any change of position or size marks the background bounds as stale.
        if (getLeft() != left || getRight() != right || getTop() != top
                || getBottom() != bottom) {
            boundsDirty = true;
        }
        return super.setFrame(left, top, right, bottom);
    }

    public void setOnAngleClickListener(IconMarker listener) {
        angleClickListener = listener;
    }

    public void setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
        invalidate();
    }

    /**
     * Define another way to remove the text
     */
    public void setShowText(boolean show) {
        // Showing or hiding text this way also turns centring off.
        setTextAndCentered(show, false);
    }

    void setStayPressed(boolean stayPressed) {
        this.stayPressed = stayPressed;
        // Ending the stay drops the snapshot at once; the parent is notified in both cases.
        if (!stayPressed) {
            pressedBackground = null;
        }
        updatePressedIcon();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this check, invalidations from the custom background would not redraw the view.
        return who == backgroundDrawable || super.verifyDrawable(who);
    }
}
