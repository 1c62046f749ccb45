/*
 * Popup implementation of the menu. The constructor loads one MenuGroup per resource id, builds a
 * paged container with one grid per group, and wraps it in a focusable full-width PopupWindow. The
 * base toggle and hide reach onShow and onHide, which start a slide animation. The hide listener
 * dismisses the window and onDismiss resets state, while isShowing resyncs visibility from the
 * window.
 */
package com.rallario.menu.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.rallario.menu.DoodlePopupMenuActivity;
import com.rallario.menu.R;
import com.rallario.menu.animation.AnimationDirection;
import com.rallario.menu.animation.TransformAnimation;
import com.rallario.menu.xml.MenuXmlLoader;
import com.rallario.pagedview.PagedView;

import java.util.ArrayList;

/**
 * Popup menu implementation of a MenuController. Use this to create popup menus.
 */
public final class PopupMenuController extends MenuController implements View.OnClickListener,
		PopupWindow.OnDismissListener {

	private int[] menuIds;
	private ArrayList<MenuGroup> menuGroups;
	private DoodlePopupMenuActivity activity;
	private View anchorView;
	
	// ViewGroup so that the popup can host a PagedView
	ViewGroup container;
	PopupWindow popupWindow;

	protected TransformAnimation animation = new TransformAnimation();
	protected boolean animating = false;

	public PopupMenuController(DoodlePopupMenuActivity activity, int[] menuIds) {

		super(activity);
		this.activity = activity;
		// The decor view only anchors showAtLocation. Calling getDecorView installs the window
		// decor, so window features must be requested before this constructor runs.
		this.anchorView = activity.getWindow().getDecorView();
		this.menuIds = menuIds;
		menuGroups = new ArrayList<MenuGroup>();

		for (int menu : this.menuIds) {
			MenuGroup group = MenuXmlLoader.loadMenu(context, menu);
			menuGroups.add(group); 
		}

		// Must run before the PopupWindow is created, since it is what assigns container.
		buildMenuViews();
		
		popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(context.getResources()
				.getDrawable(2130837765));
		// Focusable so the popup receives keys, which PopupKeyListener handles. Outside touches
		// dismiss it, which ends in onDismiss.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(this);
		
		// let the popup content receive the back and menu keys
		container.setFocusableInTouchMode(true);
		container.setOnKeyListener(new PopupKeyListener(this));
	}

	private void buildMenuViews() {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		container = (ViewGroup) mInflater.inflate(2130903124, null);
		PagedView pagedView = (PagedView) container.findViewById(R.id.pagedview);
		
		for (MenuGroup group : menuGroups) {

			DoodlePopupMenuGridView list = new DoodlePopupMenuGridView(context);

			// The activity may return null to fall back to the default MenuAdapter.
			MenuAdapter adapter = activity.createMenuAdapter(context, group.getItems());
			if (adapter == null) {
				adapter = new MenuAdapter(context, group.getItems());
			}
			
			list.setAdapter(adapter);
			list.setGrid(group.getItems().size());
			// Item clicks reach this controller's inherited onClick, which forwards them to the
			// listener set by the activity.
			adapter.setItemClickListener(this);

			list.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			
			pagedView.addView(list);
		}

	}

	@Override
	protected final void onShow() {
		// A show request is ignored while an animation runs on a visible window.
		if (animating && popupWindow.isShowing()) {
			return;
		}
		animation.setTransformer(AnimationDirection.DOWN_IN);
		
		// The single animation object is reused, so its transformer and listener are replaced on
		// every show or hide.
		popupWindow.showAtLocation(this.anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); 
		animation.setAnimationListener(new ShowAnimationListener(this));
		container.startAnimation(animation);
	}

	@Override
	public final void setListener(MenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void onHide() {
		if (animating && popupWindow.isShowing()) {
			return;
		}
		// The window stays open until HideAnimationListener dismisses it at the end of the
		// slide-out.
		animation.setTransformer(AnimationDirection.DOWN_OUT);
		animation.setAnimationListener(new HideAnimationListener(this));
		container.startAnimation(animation);
	}

	@Override
	public final boolean isShowing() {
		// Visibility is re-derived from the window on each call, since an outside touch can close
		// the window without going through hide.
		if (popupWindow.isShowing()) {
			visibility = Visibility.SHOW;
		} else {
			visibility = Visibility.HIDE;
		}
		return visibility == Visibility.SHOW;
	}

	@Override
	public final void onDismiss() {
		// Runs on every dismissal, whether from the hide animation or an outside touch, and leaves
		// the controller ready to show again.
		animating = false;
		visibility = Visibility.HIDE;
	}
}
