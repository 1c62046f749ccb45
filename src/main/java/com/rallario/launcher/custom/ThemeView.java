/*
 * Themed view whose background switches between a normal and a pressed drawable, each looked up by
 * node and attribute name in a ThemePackage. The constructor applies the current theme before any
 * node or attribute names can be set. After setNodeAttrs, the caller therefore has to call
 * applyTheme again for the drawables to load. onTouch swaps the background on press and on
 * release.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.theme.ThemePackage;

public class ThemeView extends View implements View.OnTouchListener {
	protected String normalNode, normalAttr, pressedNode, pressedAttr;
	protected ThemePackage theme;
	protected Drawable normalDrawable;
	protected Drawable pressedDrawable;

	public ThemeView(Context context) {
		this(context, null);
	}

	public ThemeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThemeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnTouchListener(this);
		applyTheme(ThemeManager.getInstance(context).getCurrentTheme());
	}

	/**
	 * Keeps the theme for onTouch; a null normal drawable leaves the current background in place.
	 */
	public final void applyTheme(ThemePackage theme) {
		this.theme = theme;
		normalDrawable = theme.getIconDrawable(normalNode, normalAttr, true);
		pressedDrawable = theme.getIconDrawable(pressedNode, pressedAttr, true);
		if (normalDrawable != null)
			setBackgroundDrawable(normalDrawable);
		invalidate();
	}

	/**
	 * Only stores the names; nothing is reloaded until applyTheme runs or the next touch arrives.
	 */
	public final void setNodeAttrs(String nN, String nA, String pN, String pA) {
		setNormalNode(nN);
		setNormalAttr(nA);
		setPressedNode(pN);
		setPressedAttr(pA);
	}

	/**
	 * The drawables are fetched from the theme on each down and up, not taken from the cached
	 * fields. Returning false lets the view's own touch handling, including clicks, still run.
	 */
	public boolean onTouch(View arg0, MotionEvent ev) {
		if (theme == null)
			return false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			Drawable pressDrawable = theme.getIconDrawable(pressedNode, pressedAttr, true);
			if (pressDrawable != null)
				setBackgroundDrawable(pressDrawable);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			Drawable normalDrawable = theme.getIconDrawable(normalNode, normalAttr, true);
			if (normalDrawable != null)
				setBackgroundDrawable(normalDrawable);
		}
		return false;
	}

	public void setNormalAttr(String normalAttr) {
		this.normalAttr = normalAttr;
	}

	public void setNormalNode(String normalNode) {
		this.normalNode = normalNode;
	}

	public void setPressedAttr(String pressedAttr) {
		this.pressedAttr = pressedAttr;
	}

	public void setPressedNode(String pressedNode) {
		this.pressedNode = pressedNode;
	}

}
