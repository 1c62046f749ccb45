/*
 * Holds one loaded theme: the Context of its package, its config, and the name sets and maps that
 * ThemeProvider.loadTheme fills in through the setters. It resolves drawable names to resources of
 * that package by identifier lookup. Lookups that find nothing can fall back to the launcher's
 * default theme, taken from AppComponents' broadcaster, and that second lookup runs with fallback
 * off so it goes only one level deep. Equality is by package name and, when both configs exist, by
 * theme name.
 */
package com.rallario.launcher.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.rallario.launcher.AppComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ThemePackage {
	private Context context;
	private ThemeConfig config;
	private String packageName;
	private Set<String> drawableNames;
	private Map<String, String> componentDrawables;
	private Map<String, Map<String, Object>> sections;
	private boolean encrypted;

	public ThemePackage(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
	}

	/**
	 * getIdentifier yields 0 for an unknown name, which leaves drawable null; the launcher's own
	 * package never falls back.
	 */
	private Drawable loadDrawable(String drawableName, boolean useFallback) {
		Resources resources = this.context.getResources();
		int id = resources.getIdentifier(drawableName, "drawable",
				this.packageName);
		Drawable drawable = null;
		if (id != 0) {
			drawable = resources.getDrawable(id);
		}

		if ((drawable == null) && useFallback
				&& (!"com.rallario.launcher".equals(this.packageName))) {
			ThemePackage defaultTheme = AppComponents.getInstance()
					.getBroadcaster().getDefaultTheme();
			drawable = defaultTheme.loadDrawable(drawableName, false);
		}
		return drawable;
	}

	/**
	 * Returns 0 when the section has no such attribute or the package has no drawable of that
	 * name.
	 */
	public int getDrawableResId(String id, String attribute) {
		String drawableName = getSectionValue(id, attribute);
		if (drawableName != null) {
			int id2 = this.context.getResources().getIdentifier(drawableName,
					"drawable", this.packageName);
			return id2;
		}
		return 0;
	}

	public Context getContext() {
		return this.context;
	}

	/**
	 * A bounds-only decode reads the size first; a width or height of 0 or less means the image's
	 * own size.
	 */
	public Bitmap loadBitmap(String drawableName, int width, int height,
			boolean centerCrop) {
		int id = this.context.getResources().getIdentifier(drawableName,
				"drawable", this.packageName);
		Bitmap bitmap = null;
		if (id != 0) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(this.context.getResources(), id, opts);
			if (width <= 0) {
				width = opts.outWidth;
			}
			if (height <= 0) {
				height = opts.outHeight;
			}
			if (centerCrop) {
				// Cropping takes the smaller whole-number ratio so the decoded image still covers
				// the target; otherwise the larger ratio is used so the image fits. For 1000x600
				// into 200x200 that is min(5,3)=3 versus max(5,3)=5.
				opts.inSampleSize = Math.min((int) (1.0D * opts.outWidth
						/ width), (int) (1.0D * opts.outHeight / height));
				// Setting inDensity to inTargetDensity turns off density scaling, so the crop
				// below works on the sampled pixel size.
				opts.inDensity = opts.inTargetDensity;
			} else {
				opts.inSampleSize = Math.max((int) (1.0D * opts.outWidth
						/ width), (int) (1.0D * opts.outHeight / height));
			}
			opts.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeResource(this.context.getResources(),
					id, opts);
			if (centerCrop) {
				// Cuts out the middle: a 333x200 decoded bitmap with a 200x200 target gives w=200,
				// h=200, l=66, t=0.
				int w = Math.min(width, bitmap.getWidth());
				int h = Math.min(height, bitmap.getHeight());
				int l = (bitmap.getWidth() - w) / 2;
				int t = (bitmap.getHeight() - h) / 2;
				bitmap = Bitmap.createBitmap(bitmap, l, t, w, h);
			}
		}
		return bitmap;
	}

	public Drawable getComponentDrawable(ComponentName component) {
		try {
			// componentDrawables is keyed by ComponentName.toString(), and the name must also
			// appear in drawableNames before the config key is prepended for the lookup.
			String drawableName = this.componentDrawables == null ? null
					: this.componentDrawables.get(component
							.toString());
			if ((drawableName != null) && (this.drawableNames != null)
					&& (this.drawableNames.contains(drawableName))) {
				return loadDrawable(this.config.getKey() + drawableName, true);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return null;
	}

	public Drawable getIconDrawable(String section, String name,
			boolean useFallback) {
		ThemePackage current = this;
		boolean retried = false;
		// Loops at most twice. On an exception, the catch switches to the default
		// theme with fallback off, and an exception on that pass returns null.
		while (true) {
			try {
				String drawableName0 = null;
				if ((current.sections != null) && (current.sections.get(section) != null)) {
					drawableName0 = (String) ((Map) current.sections
							.get(section)).get(name);
				}

				Drawable drawable = null;
				if (("com.rallario.launcher".equals(current.packageName))
						&& ("Classic".equals(current.config.getName()))
						&& ("app_icon_base".equals(name))) {
					// The built-in Classic theme picks one of three bundled resources at random
					// for app_icon_base on every call, ignoring the sections.
					int[] icons = { 2130837843, 2130837844, 2130837845 };
					int index = (int) (Math.random() * icons.length);
					drawable = current.context.getResources().getDrawable(
							icons[index]);
				} else if (drawableName0 != null) {
					drawable = current.loadDrawable(drawableName0, useFallback);
				}

				// The default theme's lookup runs with fallback off, which ends the chain after
				// one step.
				if ((drawable == null) && useFallback) {
					ThemePackage defaultTheme = AppComponents.getInstance()
							.getBroadcaster().getDefaultTheme();
					drawable = defaultTheme.getIconDrawable(section, name, false);
				}
				return drawable;
			} catch (Exception localException) {
				if (retried) {
					return null;
				}
				retried = true;
				// retry against the default theme without further fallback
				current = AppComponents.getInstance().getBroadcaster()
						.getDefaultTheme();
				useFallback = false;
			}
		}
	}

	public void setConfig(ThemeConfig config) {
		this.config = config;
	}

	public void setSections(Map<String, Map<String, Object>> sections) {
		this.sections = sections;
	}

	public void setDrawableNames(Set<String> drawableNames) {
		this.drawableNames = drawableNames;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	public String getPackageName() {
		return this.packageName;
	}

	/**
	 * The same section lookup that getIconDrawable does; null when sections are unset or the
	 * section is missing.
	 */
	public String getSectionValue(String section, String attribute) {
		return (this.sections == null) || (this.sections.get(section) == null) ? null
				: (String) ((Map) this.sections.get(section)).get(attribute);
	}

	public void setComponentDrawables(Map<String, String> componentDrawables) {
		this.componentDrawables = componentDrawables;
	}

	public ThemeConfig getConfig() {
		return this.config;
	}

	/**
	 * Null when no names were loaded; names that resolve to nothing are skipped.
	 */
	public List<Drawable> getAllDrawables() {
		List<Drawable> drawables = null;
		if (this.drawableNames != null) {
			drawables = new ArrayList();
			for (String drawableName : this.drawableNames) {
				Drawable cell = loadDrawable(this.config.getKey()
						+ drawableName, false);
				if (cell != null) {
					drawables.add(cell);
				}
			}
		}
		return drawables;
	}

	@Override
	public boolean equals(Object o) {
		if ((o instanceof ThemePackage)) {
			// If either config is null, the package name alone decides.
			return (this.packageName.equals(((ThemePackage) o).packageName))
					&& ((this.config == null)
							|| (((ThemePackage) o).config == null) || (this.config
							.getName().equals(
									((ThemePackage) o).config.getName())));
		}
		return false;
	}

	@Override
	public String toString() {
		// Throws when no config was set.
		return this.config.getName();
	}
}
