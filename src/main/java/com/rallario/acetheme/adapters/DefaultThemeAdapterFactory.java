/*
 * Lazily creates one process-wide factory that returns plain ThemeGridAdapter instances, either
 * over a given theme list or over a new empty list.
 */
package com.rallario.acetheme.adapters;

import android.content.Context;

import com.rallario.acetheme.javabeans.AceTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Default factory to create instances of {@link ThemeGridAdapter}.
 * 
 */
public class DefaultThemeAdapterFactory implements ThemeGridAdapterFactory {
	/**
	 * Marked volatile so a thread that skips the lock in getInstance sees a fully built instance.
	 */
	private static volatile DefaultThemeAdapterFactory singleInstance;

	public static DefaultThemeAdapterFactory getInstance() {
		if (singleInstance == null) {
			synchronized (DefaultThemeAdapterFactory.class) {
				if (singleInstance == null) {
					singleInstance = new DefaultThemeAdapterFactory();
				}
			}
		}
		return singleInstance;
	}

	private DefaultThemeAdapterFactory() {

	}

	@Override
	public ThemeGridAdapter newAdapter(Context context, List<AceTheme> data) {
		return new ThemeGridAdapter(context, data);
	}

	@Override
	public ThemeGridAdapter newEmptyAdapter(Context context) {
		// Passes a new ArrayList on each call, so later addItems calls have a list to grow that no
		// other adapter shares.
		return newAdapter(context, new ArrayList<AceTheme>());
	}
}
