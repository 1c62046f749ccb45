/*
 * Builds a popup bar of clickable action items on top of BasePopup. The constructor inflates the
 * bar layout and hands it to the base class as content. Each addActionItem call then appends an
 * ActionItem to the items list and inflates a matching row into the track view. That row gets a
 * touch highlighter and a click listener that carries the item's position and id. positionArrow
 * and applyAnimationStyle help code that places the window: one shows one of two arrows centred on
 * an x coordinate, the other picks the window animation from animationStyle and from whether the
 * popup sits above its anchor.
 */
package com.rallario.launcher.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.londatiga.android.R;

public class ActionPopup extends BasePopup {
    public static final int HORIZONTAL = 0;

    private static final int ANIM_GROW_FROM_LEFT = 1;
    private static final int ANIM_GROW_FROM_RIGHT = 2;
    private static final int ANIM_GROW_FROM_CENTER = 3;
    private static final int ANIM_REFLECT = 4;
    private static final int ANIM_AUTO = 5;

    protected View rootView;
    protected ViewGroup track;
    protected LayoutInflater inflater;
    protected OnActionClickListener itemListener;
    protected List<ActionItem> items;

    protected int animateTrack = 0;
    protected ImageView arrowDown;
    protected ImageView arrowUp;
    protected ScrollView scroller;

    /**
     * Next insertion index in the track; it counts separators as well as item rows.
     */
    protected int childIndex;
    /**
     * Number of action items added so far, and also the position handed to each item's click
     * listener, so it matches that item's index in items.
     */
    protected int actionCount;
    protected int orientation = HORIZONTAL;

    protected int animationStyle;

    public ActionPopup(Context context) {
        super(context);
        items = new ArrayList<ActionItem>();
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // orientation still holds its field initializer when the constructor runs, so this picks
        // the horizontal layout.
        if (orientation == HORIZONTAL) {
            inflateLayout(R.layout.popup_horizontal);
        } else {
            inflateLayout(R.layout.popup_vertical);
        }

        // ANIM_AUTO makes applyAnimationStyle choose the animation from the x position.
        animationStyle = ANIM_AUTO;
        actionCount = 0;
    }

    private void inflateLayout(int movableBarLayoutId) {
        rootView = (ViewGroup) inflater.inflate(movableBarLayoutId, null);
        track = (ViewGroup) rootView.findViewById(R.id.tracks);
        arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
        arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);
        scroller = (ScrollView) rootView.findViewById(R.id.scroller);
        // The view was inflated with a null parent and so has no layout params of its own;
        // wrap-content params are supplied here.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Stores the view in BasePopup, whose show() refuses to run until a content view has been
        // set.
        setContentView(rootView);
    }

    /**
     * Get action item at an index
     * 
     * @param index
     *            Index of item (position from callback)
     * 
     * @return Action Item at the position
     */
    public final ActionItem getItem(int index) {
        return items.get(index);
    }

    /**
     * Set on click listener, to receive event.
     * 
     * @param listener
     *            ItemClick listener
     */
    public final void setOnActionClickListener(
            OnActionClickListener listener) {
        itemListener = listener;
    }

    public final int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    protected final void positionArrow(int whichArrow, int requestedX) {
        // Any id other than arrow_up selects the down arrow.
        final View showArrow = (whichArrow == R.id.arrow_up) ? arrowUp
                : arrowDown;
        final View hideArrow = (whichArrow == R.id.arrow_up) ? arrowDown
                : arrowUp;

        // The up arrow's measured width serves for both arrows, and it stays 0 until the view has
        // been measured. Subtracting half of it centres the arrow on requestedX: requestedX 200
        // with width 30 gives leftMargin 185.
        final int arrowWidth = arrowUp.getMeasuredWidth();
        showArrow.setVisibility(View.VISIBLE);
        final ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow
                .getLayoutParams();
        param.leftMargin = requestedX - arrowWidth / 2;
        hideArrow.setVisibility(View.INVISIBLE);
    }

    protected final void applyAnimationStyle(int screenWidth, int requestedX,
            boolean onTop) {
        int xPos = requestedX;

        // An animationStyle value that matches no case leaves the window's animation unchanged.
        switch (animationStyle) {
            case ANIM_GROW_FROM_LEFT:
                window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left
                        : R.style.Animations_PopDownMenu_Left);
                break;

            case ANIM_GROW_FROM_RIGHT:
                window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right
                        : R.style.Animations_PopDownMenu_Right);
                break;

            case ANIM_GROW_FROM_CENTER:
                window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center
                        : R.style.Animations_PopDownMenu_Center);
                break;

            case ANIM_REFLECT:
                window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Reflect
                        : R.style.Animations_PopDownMenu_Reflect);
                break;

            case ANIM_AUTO:
                // The screen is split into quarters by integer division. With screenWidth 1080 the
                // bounds are 270 and 810, so x 200 grows from the left, x 500 from the centre, and
                // x 810 or more from the right.
                if (xPos <= screenWidth / 4) {
                    window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left
                            : R.style.Animations_PopDownMenu_Left);
                } else if (xPos > screenWidth / 4
                        && xPos < screenWidth / 4 * 3) {
                    window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center
                            : R.style.Animations_PopDownMenu_Center);
                } else {
                    window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right
                            : R.style.Animations_PopDownMenu_Right);
                }

                break;
        }
    }

    public final void addActionItem(ActionItem action) {
        // The item is appended before its row is built, so getItem(pos) resolves by the time the
        // click listener fires.
        items.add(action);

        String title = action.getTitle();
        Drawable icon = action.getIcon();

        View container;

        if (orientation == HORIZONTAL) {
            container = inflater.inflate(R.layout.action_item_horizontal, null);
        } else {
            container = inflater.inflate(R.layout.action_item_vertical, null);
        }

        ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
        TextView text = (TextView) container.findViewById(R.id.tv_title);

        // A missing icon or title hides that view instead of leaving an empty slot.
        if (icon != null) {
            img.setImageDrawable(icon);
        } else {
            img.setVisibility(View.GONE);
        }

        if (title != null) {
            text.setText(title);
        } else {
            text.setVisibility(View.GONE);
        }

        // pos is captured before actionCount is incremented, so the first item gets position 0.
        final int pos = actionCount;
        final int actionId = action.getId();

        container.setOnTouchListener(new TouchHighlightListener(this, img,
                container, text));

        container.setOnClickListener(new ItemClickListener(this, pos, actionId));

        container.setFocusable(true);
        container.setClickable(true);

        // Separators go only between items. After three items the track holds item, separator,
        // item, separator, item, with actionCount 3 and childIndex 5.
        if (orientation == HORIZONTAL && actionCount != 0) {
            View separator = inflater.inflate(R.layout.horiz_separator, null);
            track.addView(separator, childIndex);
            childIndex++;
        }

        // childIndex starts at 0, so added rows go ahead of any children the track layout already
        // has, in the order they were added.
        track.addView(container, childIndex);

        actionCount++;
        childIndex++;
    }
}
