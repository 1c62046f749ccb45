/*
 * Lazily built process-wide holder that takes the LauncherModel from AppComponents on the first
 * getInstance call and keeps it afterwards.
 */
package com.rallario.launcher.appwidget;

import android.content.Context;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.model.LauncherModel;

/**
 * Holds the launcher's model for the widget views.
 */
public final class ModelHolder {
	private static ModelHolder instance;
	private final LauncherModel model;

	private ModelHolder(LauncherModel model) {
		this.model = model;
	}

	/**
	 * Synchronized, so two threads making the first call at once still build only one instance.
	 */
	public static synchronized ModelHolder getInstance(Context context) {
		if (instance == null) {
			instance = new ModelHolder(AppComponents.getInstance().getModel());
		}
		return instance;
	}
}
