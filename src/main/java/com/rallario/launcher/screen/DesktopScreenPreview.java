/*
 * A workspace screen thumbnail that is also a drop target: dragging an item onto it moves the
 * workspace to its screen and calls returnToWorkspace. createPreview inflates the layout, then
 * sets the screen item, the bitmap and the position. onFinishInflate finds the IconView and the
 * default button during inflation, before those setters run, so setPreview can pass the bitmap
 * straight on. onLayout puts the icon above a bottom bar that holds the centered button.
 */
package com.rallario.launcher.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.custom.IconView;
import com.rallario.launcher.db.model.DeskScreenItem;
import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.drag.DropTarget;

public class DesktopScreenPreview extends LinearLayout implements DropTarget {

	private IconView iconView;
	private Button defaultButton;
	private Bitmap preview;

	private int bottomBarHeight;
	private int buttonWidth;

	private int screenPosition;
	/**
	 * Package-visible and set through setOnButtonClickedListener.
	 */
	PreviewActionListener buttonClickedListener;
	DeskScreenItem workspaceScreenItem;

	public DesktopScreenPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The bar height and the button width both come from icon_height, so the button is square
		// and fills the bar's height.
		bottomBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.icon_height);
		buttonWidth = context.getResources().getDimensionPixelOffset(R.dimen.icon_height);
	}

	public static DesktopScreenPreview createPreview(Context context, DeskScreenItem screenItem, Bitmap preview) {
		// With a null root, the inflated view has no parent and gets no layout params from one.
		DesktopScreenPreview previewContainer = (DesktopScreenPreview) LayoutInflater.from(context)
				.inflate(R.layout.desktop_screen_preview, null, false);
		previewContainer.setWorkspaceScreenItem(screenItem);
		previewContainer.setPreview(preview);
		// The position comes from the item's screen index and is what onDragEnter sends to the
		// workspace.
		previewContainer.setScreenPosition(screenItem.getScreenIndex());
		return previewContainer;
	}

	/**
	 * A drop does nothing; the screen switch already happened in onDragEnter.
	 */
	@Override
	public final void onDrop(DragObject dragInfo) {
	}

	@Override
	public final void onDragEnter(DragObject dragInfo) {
		// Dragging onto a preview switches the workspace to that screen
		Launcher launcher = (Launcher) getContext();
		// The context must be a Launcher or the cast fails. createPreview sets screenPosition.
		launcher.getWorkspace().setCurrPage(screenPosition);
		launcher.returnToWorkspace();
	}

	@Override
	public final void onDragOver(DragObject dragInfo) {
	}

	@Override
	public final void onDragExit(DragObject dragInfo) {
	}

	@Override
	public final boolean acceptDrop(DragObject dragInfo) {
		// Every drag object is accepted, whatever it carries.
		return true;
	}

	public final DropTarget getDropTargetDelegate() {
		// No delegate is given; this view itself is the target.
		return null;
	}

	public DeskScreenItem getWorkspaceScreenItem() {
		return workspaceScreenItem;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		iconView = (IconView) findViewById(R.id.icon_view);

		defaultButton = (Button) findViewById(R.id.default_button);
		defaultButton.setOnClickListener(new PreviewSetDefaultListener(this));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Example: a 200x300 view with a 48px bar gives the icon 0..200 by 0..252. The button
		// spans x (200-48)/2 = 76 to 124 and y 252 to 300.
		final int width = r - l;
		final int height = b - t;

		iconView.layout(0, 0, width, height - bottomBarHeight);

		int left = (width - buttonWidth) / 2;
		int right = left + buttonWidth;
		defaultButton.layout(left, height - bottomBarHeight, right, height);
	}

	/**
	 * Marks the current screen by swapping this view's background between two drawables.
	 */
	public void setCurrent(boolean curret){
		if (curret) {
			setBackgroundResource(R.drawable.bg_edit_item_handler_side_default);
		} else {
			setBackgroundResource(R.drawable.bg_edit_item_handler_side);
		}
	}
	/**
	 * Marks the default screen only by the button's background. Clicks on the button go to
	 * PreviewSetDefaultListener.
	 */
	public void setDefault(boolean _default) {
		if (_default) {
			defaultButton.setBackgroundResource(R.drawable.edit_mode_preview_button_checked);
		} else {
			defaultButton.setBackgroundResource(R.drawable.edit_mode_preview_button_normal);
		}
	}

	public void setOnButtonClickedListener(PreviewActionListener listener) {
		buttonClickedListener = listener;
	}

	public void setPreview(Bitmap bitmap) {
		preview = bitmap;
		// Before inflation finishes, iconView is null. Then only the field is set, and nothing
		// here later pushes the bitmap to the view.
		if (iconView != null) {
			iconView.setBitmap(bitmap);
		}
	}

	public void setScreenPosition(int position) {
		this.screenPosition = position;
	}

	public void setWorkspaceScreenItem(DeskScreenItem item) {
		this.workspaceScreenItem = item;
	}
}
