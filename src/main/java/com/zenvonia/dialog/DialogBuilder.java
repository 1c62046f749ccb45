/*
 * Collects a dialog's title, body and buttons through chained setters and turns them into a
 * DoodleDialog in create(). create() inflates the dialog_base layout and may swap its scroll view
 * for the bare content layout. It then fills the title, content and button areas and sets the tree
 * as the dialog's content view. Buttons keep insertion order and get left, middle or right
 * backgrounds with dividers between them, each button view coming from createButton.
 */
package com.zenvonia.dialog;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class DialogBuilder {
	private Context context;
	private int theme;
	/**
	 * When true, create() removes the scroll view and puts the content layout in its place.
	 */
	private boolean noScroll = false;

	private List<Pair<String, android.view.View.OnClickListener>> buttons;
	private String title;
	private View customTitleView;
	private View contentView;
	/**
	 * Shown in a default text view only when no content view has been set.
	 */
	private CharSequence message;

	public DialogBuilder(Context context) {
		this(context, R$style.Dialog);
	}

	private DialogBuilder(Context context, int theme) {
		this.context = context;
		this.theme = theme;
		buttons = new ArrayList<Pair<String, android.view.View.OnClickListener>>();
	}

	private View createButton(int resource, String text, android.view.View.OnClickListener listener) {
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R$layout.dialog_btn, null);

		// setBackgroundResource can replace the view's padding with the drawable's own, so the
		// inflated padding is saved here and restored right after.
		int left = view.getPaddingLeft();
		int top = view.getPaddingTop();
		int right = view.getPaddingRight();
		int bottom = view.getPaddingBottom();
		view.setBackgroundResource(resource);
		view.setPadding(left, top, right, bottom);
		// -2 is WRAP_CONTENT, and every button gets weight 3, so spare width in the row is split
		// evenly among them.
		view.setLayoutParams(new TableLayout.LayoutParams(-2, TableLayout.LayoutParams.WRAP_CONTENT, 3.0F));
		TextView textButton = (TextView) view.findViewById(R$id.dialog_base_btn);
		textButton.setText(text);
		view.setOnClickListener(listener);
		view.setOnTouchListener(new ButtonTouchListener(this, textButton));
		return view;
	}

	public final DialogBuilder disableScroll() {
		noScroll = true;
		return this;
	}

	public final DialogBuilder setTitle(int resId) {
		title = context.getText(resId).toString();
		return this;
	}

	public final DialogBuilder addButton(int resId, android.view.View.OnClickListener listener) {
		return addButton(context.getString(resId), listener);
	}

	public final DialogBuilder setCustomTitle(View view) {
		customTitleView = view;
		return this;
	}

	public final DialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * A null text or listener makes this a no-op, while duplicate texts are kept as separate
	 * buttons.
	 */
	public final DialogBuilder addButton(String text, android.view.View.OnClickListener listener) {
		if (text == null || listener == null) {
			return this;
		}
		buttons.add(new Pair(text, listener));
		return this;
	}

	public final DoodleDialog create() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		DoodleDialog dialog = new DoodleDialog(context, theme);
		View dialogView = inflater.inflate(R$layout.dialog_base, null);

		TextView tvTitle = (TextView) dialogView.findViewById(R$id.dialog_base_title);
		LinearLayout titleLayout = (LinearLayout) dialogView.findViewById(R$id.dialog_base_title_layout);
		LinearLayout contentLayout = (LinearLayout) dialogView.findViewById(R$id.dialog_base_content_view);
		LinearLayout buttonLayout = (LinearLayout) dialogView.findViewById(R$id.dialog_base_btn_layout);
		ScrollView sv = (ScrollView) dialogView.findViewById(R$id.dialog_base_content_scrollview);

		// indexOfChild keeps the content at the scroll view's old position between title and
		// buttons. removeAllViews detaches the scroll view's children first, since addView rejects
		// a view that still has a parent.
		if (noScroll) {
			ViewGroup viewGroup = (ViewGroup) dialogView;
			int index = viewGroup.indexOfChild(sv);
			sv.removeAllViews();
			viewGroup.removeView(sv);
			viewGroup.addView(contentLayout, index);
			contentLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT, 3.0F));
			contentLayout.setBackgroundDrawable(sv.getBackground());
		}

		View body = contentView;
		// Without a content view the message goes in a new text view padded 30, 30, 20, 30 px with
		// 16 sp text. A supplied view is first detached from any old parent so it can be added
		// here.
		if (body == null) {
			body = new TextView(context);
			body.setPadding(30, 30, 20, 30);
			((TextView) body).setTextSize(16);
			((TextView) body).setText(message);
		} else if (body.getParent() instanceof ViewGroup) {
			((ViewGroup) body.getParent()).removeView(body);
		}

		contentLayout.addView(body);

		titleLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
		// A custom title replaces all children of the title layout, the title text view included.
		// Otherwise the title text is set, or the text view is hidden when there is no title.
		if (customTitleView != null) {
			titleLayout.removeAllViews();
			if (customTitleView.getParent() instanceof ViewGroup) {
				((ViewGroup) customTitleView.getParent()).removeView(customTitleView);
			}
			titleLayout.addView(customTitleView);
		} else if (title != null) {
			tvTitle.setText(title);
		} else {
			tvTitle.setVisibility(View.GONE);
		}

		// Zero buttons hide the row and one button uses the plain selector. With three buttons the
		// row becomes left, divider, middle, divider, right; with two the loop body never runs,
		// giving left, divider, right.
		if (buttons.size() <= 0) {
			buttonLayout.setVisibility(View.GONE);
		} else if (buttons.size() == 1) {
			Pair<String, android.view.View.OnClickListener> button = buttons.get(0);
			buttonLayout.addView(createButton(R$drawable.selector_dialog_btn, button.first,
					button.second));
		} else {
			Pair<String, android.view.View.OnClickListener> button = buttons.get(0);
			buttonLayout.addView(createButton(R$drawable.selector_dialog_btn_left, button.first,
					button.second));
			ImageButton divide = new ImageButton(context);
			divide.setBackgroundResource(R$drawable.bg_dialogdividingline);
			// The divider is 4 px wide and WRAP_CONTENT (-2) tall.
			divide.setLayoutParams(new LinearLayout.LayoutParams(4, -2));
			buttonLayout.addView(divide);

			for (int i = 1; i < buttons.size() - 1; i++) {
				button = buttons.get(i);
				buttonLayout.addView(createButton(R$drawable.selector_dialog_btn_middle, button.first,
						button.second));

				divide = new ImageButton(context);
				divide.setBackgroundResource(R$drawable.bg_dialogdividingline);
				divide.setLayoutParams(new LinearLayout.LayoutParams(4, -2));
				buttonLayout.addView(divide);
			}

			button = buttons.get(buttons.size() - 1);
			buttonLayout.addView(createButton(R$drawable.selector_dialog_btn_right, button.first,
					button.second));
		}
		buttonLayout.setPadding(0, 0, 0, 0);

		// -1 is MATCH_PARENT for both width and height.
		dialog.setContentView(dialogView, new android.view.ViewGroup.LayoutParams(-1, -1));
		return dialog;
	}

	public final DialogBuilder setContentView(View contentView) {
		this.contentView = contentView;
		return this;
	}
}
