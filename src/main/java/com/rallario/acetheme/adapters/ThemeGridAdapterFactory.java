/*
 * Creates theme grid adapters, so a grid can supply either a filled or an empty adapter.
 */
package com.rallario.acetheme.adapters;

import android.content.Context;

import com.rallario.acetheme.javabeans.AceTheme;

import java.util.List;

/**
 * Factory to create {@link ThemeGridAdapter} instances.
 * 
 * 
 */
public interface ThemeGridAdapterFactory {
	ThemeGridAdapter newAdapter(Context context, List<AceTheme> data);

	ThemeGridAdapter newEmptyAdapter(Context context);
}
