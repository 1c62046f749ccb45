/*
 * Builds and caches one bitmap icon and label per component, resolving intents through the package
 * manager and falling back to a bundled default icon. getIcon, getLabel and fillItem go through
 * getEntry, which fills a missing entry once from the ResolveInfo and then serves it from the map
 * until removeEntry, clear or loadAppIcon changes it. When theming is enabled and a current theme
 * exists, the app's own icon is drawn inset on a theme base image with an optional mask on top.
 * The public methods that touch the map lock on it, and setIconProvider must be called before any
 * entry is built.
 */
package com.rallario.launcher.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.LauncherApplication;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.theme.ThemePackage;

import java.util.HashMap;

/**
 * Cache of application icons and labels, keyed by component.
 */
public final class IconCache {
	/**
	 * Keyed by the component named in the intent or item, not by the resolved activity; initial
	 * capacity 50.
	 */
	private final HashMap<ComponentName, CacheEntry> entries = new HashMap<ComponentName, CacheEntry>(
			50);
	private final LauncherApplication application;
	final PackageManager packageManager;
	/**
	 * Rendered once in the constructor and returned for intents that do not resolve or name no
	 * component.
	 */
	private Bitmap defaultIcon;
	/**
	 * Anti-aliased, filtering paint used when scaling bitmaps onto the themed canvas.
	 */
	Paint paint;
	/**
	 * Theme source read by getEntry; it stays null until setIconProvider is called.
	 */
	private ThemeManager iconProvider;

	public IconCache(LauncherApplication application) {
		this.application = application;
		packageManager = application.getPackageManager();
		Drawable originDrawable = getDefaultDrawable();
		// Each side is clamped to at least 1 pixel because getIntrinsicWidth/Height return -1 for
		// drawables without a size, and createBitmap rejects non-positive dimensions.
		Bitmap icon = Bitmap
				.createBitmap(
						Math.max(originDrawable.getIntrinsicWidth(), 1),
						Math.max(originDrawable.getIntrinsicHeight(), 1),
						Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(icon);
		// Bounds must be set before draw or the drawable paints nothing; here it covers the whole
		// bitmap.
		originDrawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
		originDrawable.draw(canvas);
		defaultIcon = icon;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}

	/**
	 * Returns null only for a null info; a missing package or an icon id of 0 falls back to the
	 * default drawable.
	 */
	private Drawable loadActivityIcon(ActivityInfo info) {
		if (info == null) {
			return null;
		}
		try {
			Resources resources = packageManager
					.getResourcesForApplication(info.applicationInfo);
			if (resources != null) {
				int id = info.getIconResource();
				if (id != 0) {
					return loadResourceIcon(resources, id);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return getDefaultDrawable();
	}

	/**
	 * A resource that cannot be found becomes the default drawable.
	 */
	private Drawable loadResourceIcon(Resources resources, int id) {
		Drawable originDrawable = null;
		try {
			originDrawable = resources.getDrawable(id);
		} catch (Resources.NotFoundException e) {
			originDrawable = null;
		}
		return originDrawable != null ? originDrawable : getDefaultDrawable();
	}

	/**
	 * Returns the cached entry for the given component, creating it from the
	 * supplied ResolveInfo when it is not cached yet.
	 */
	private CacheEntry getEntry(ComponentName key, ResolveInfo info) {
		// A cached entry is returned as is even when info is given; only a miss with non-null info
		// builds a new one, and a miss with null info returns null, which fillItem checks.
		CacheEntry entry = entries.get(key);
		if (info != null && entry == null) {
			entry = new CacheEntry();
			// The entry is stored before its fields are filled; the public callers hold the
			// entries lock, so no other locked caller sees it half-built.
			entries.put(key, entry);

			if (info.activityInfo != null) {
				new ComponentName(info.activityInfo.packageName,
						info.activityInfo.name);
			} else {
				new ComponentName(info.serviceInfo.packageName,
						info.serviceInfo.name);
			}

			entry.label = info.loadLabel(packageManager).toString();
			if (entry.label == null) {
				entry.label = info.activityInfo.name;
			}

			// iconProvider is dereferenced here, so it must already be set.
			ThemePackage currentTheme = iconProvider.getCurrentTheme();
			Drawable originDrawable = null;
			if (currentTheme != null && key != null) {
				originDrawable = currentTheme.getComponentDrawable(key);
			}
			// A theme may supply a whole replacement drawable for a component; when it does, that
			// drawable is used without base or mask.
			if (null == originDrawable) {
				// first from activity icon itself
				originDrawable = loadActivityIcon(info.activityInfo);
				// The theming flag is read from the icon settings each time an entry is built, so
				// a change applies only to entries built afterwards.
				boolean enabled = AppComponents.getInstance().getSettings()
						.getIconSettings().isThemeEnabled();
				// Bitmap icons are composed directly on a canvas at the configured icon size,
				// while other drawable types are layered with LayerDrawable and turned into a
				// bitmap afterwards.
				if (originDrawable instanceof BitmapDrawable) {
					Bitmap bitmapIcon = null;
					if (!enabled) {
						bitmapIcon = ((BitmapDrawable) originDrawable)
								.getBitmap();
					} else {
						Bitmap originBitmap = ((BitmapDrawable) originDrawable)
								.getBitmap();
						bitmapIcon = originBitmap;
						Context context = application;
						ThemePackage currentTheme2 = iconProvider.getCurrentTheme();
						if (currentTheme2 != null) {
							ThemePackage defaultTheme = iconProvider
									.getDefaultTheme();
							Drawable baseDrawable = currentTheme2.getIconDrawable(
									"AppIcon",
									"app_icon_base",
									true);
							Drawable overlayDrawable = currentTheme2.getIconDrawable(
									"AppIcon",
									"app_icon_mask",
									true);
							// A theme without its own base borrows the default theme's base; the
							// mask has no such fallback.
							if (null == baseDrawable) {
								baseDrawable = defaultTheme.getIconDrawable(
										"AppIcon",
										"app_icon_base",
										true);
							}
							// Without a bitmap base, bitmapIcon stays the unthemed original
							// bitmap.
							if (baseDrawable instanceof BitmapDrawable) {
								Bitmap overlayBitmap = null;
								if (null != overlayDrawable
										&& overlayDrawable instanceof BitmapDrawable) {
									overlayBitmap = ((BitmapDrawable) overlayDrawable)
											.getBitmap();
								}
								Bitmap baseBitmap = ((BitmapDrawable) baseDrawable)
										.getBitmap();
								int bitmapWidth = (int) context.getResources()
										.getDimension(R.dimen.iconSize);
								// Example: an iconSize of 48 px gives padding 4, so the app icon
								// is scaled into the 40x40 square from (4,4) to (44,44) while base
								// and mask fill all 48x48.
								int padding = bitmapWidth / 12;

								bitmapIcon = Bitmap.createBitmap(bitmapWidth,
										bitmapWidth, Bitmap.Config.ARGB_8888);
								Canvas canvas = new Canvas(bitmapIcon);
								Rect baseRect = new Rect(0, 0, bitmapWidth,
										bitmapWidth);
								Rect iconRect = new Rect(padding, padding,
										bitmapWidth - padding, bitmapWidth
												- padding);
								// Draw order is base, then app icon, then mask, so the mask lies
								// over the app icon.
								canvas.drawBitmap(baseBitmap, null, baseRect,
										paint);
								canvas.drawBitmap(originBitmap, null, iconRect,
										paint);
								if (null != overlayBitmap) {
									canvas.drawBitmap(overlayBitmap, null,
											baseRect, paint);
								}
							}
						}
					}
					entry.icon = bitmapIcon;
					return entry;
				} else {
					Drawable finalDrawable = originDrawable;
					if (enabled) {
						LauncherApplication con = application;
						ThemePackage currentTheme2 = iconProvider.getCurrentTheme();
						if (currentTheme2 != null) {
							ThemePackage defaultTheme = iconProvider
									.getDefaultTheme();
							Drawable baseDrawable = currentTheme2.getIconDrawable(
									"AppIcon",
									"app_icon_base",
									true);
							Drawable overlayDrawable = currentTheme2.getIconDrawable(
									"AppIcon",
									"app_icon_mask",
									true);
							if (null == baseDrawable) {
								baseDrawable = defaultTheme.getIconDrawable(
										"AppIcon",
										"app_icon_base",
										true);
							}
							// Without a base, or when activityInfo gave no drawable, the original
							// drawable is kept.
							if (null == baseDrawable
									|| null == originDrawable) {
								finalDrawable = originDrawable;
							} else {
								Drawable[] drawables = null;
								if (null == overlayDrawable) {
									drawables = new Drawable[2];
								} else {
									drawables = new Drawable[3];
								}
								drawables[0] = baseDrawable;
								drawables[1] = originDrawable;
								if (null != overlayDrawable) {
									drawables[2] = overlayDrawable;
								}
								// The inset is a twelfth of the base's intrinsic width, e.g. 96
								// gives 8 px on each side of layer 1; base and mask keep zero
								// insets so they fill the bounds.
								int padding = baseDrawable
										.getIntrinsicWidth() / 12;
								finalDrawable = new LayerDrawable(drawables);
								((LayerDrawable) finalDrawable)
										.setLayerInset(0, 0, 0, 0, 0);
								((LayerDrawable) finalDrawable)
										.setLayerInset(1, padding, padding,
												padding, padding);
								if (null != overlayDrawable) {
									((LayerDrawable) finalDrawable)
											.setLayerInset(2, 0, 0, 0, 0);
								}
							}
						}
					}else {
						finalDrawable = originDrawable;
					}
					// The layered or original drawable is turned into the cached bitmap through
					// BitmapUtils.
					entry.icon = BitmapUtils.drawableToBitmap(finalDrawable);
				}
			} else {
				// Theme-supplied component drawables are converted as they are, with no base or
				// mask.
				entry.icon = BitmapUtils.drawableToBitmap(originDrawable);
			}
		}
		return entry;
	}

	private Drawable getDefaultDrawable() {
		return loadResourceIcon(application.getResources(),
				R.drawable.default_app_icon);
	}

	public final Bitmap getDefaultIcon() {
		return this.defaultIcon;
	}

	/**
	 * Only explicit intents that resolve get a cached icon; others get the shared default icon,
	 * and a null intent yields null.
	 */
	public final Bitmap getIcon(Intent intent) {
		synchronized (entries) {
			Bitmap iconBitmap = null;
			if (null == intent) {
				return null;
			}
			// resolveActivity runs on every call, cached or not, so an intent that no longer
			// resolves gets the default icon even if its component still has an entry.
			ResolveInfo info = packageManager.resolveActivity(intent, 0);
			ComponentName component = intent.getComponent();
			if (info == null || component == null) {
				iconBitmap = this.defaultIcon;
			} else {
				CacheEntry cacheEntry = getEntry(component, info);
				iconBitmap = cacheEntry.icon;
			}
			return iconBitmap;
		}
	}

	public final void removeEntry(ComponentName componentName) {
		synchronized (this.entries) {
			this.entries.remove(componentName);
		}
	}

	/**
	 * With a null info and no cached entry, the item is left unchanged.
	 */
	public final void fillItem(ItemActor item, ResolveInfo info) {
		synchronized (this.entries) {
			CacheEntry entry = getEntry(item.getComponentName(), info);
			if (entry != null) {
				item.setTitle(entry.label);
				item.setIcon(entry.icon);
			}
			return;
		}
	}

	public final void setIconProvider(ThemeManager iconProvider) {
		this.iconProvider = iconProvider;
	}

	/**
	 * Builds the entry from the application label and the activity icon and replaces any existing
	 * entry for the component; the package manager calls run outside the lock, and any exception,
	 * such as an unknown package, returns null and leaves the cache unchanged.
	 */
	public final Bitmap loadAppIcon(ComponentName camp) {
		try {
			ApplicationInfo origInfo = packageManager.getApplicationInfo(
					camp.getPackageName(), 0);
			String label = packageManager.getApplicationLabel(origInfo)
					.toString();
			Bitmap bitmap = BitmapUtils.drawableToBitmap(packageManager
					.getActivityIcon(camp));
			CacheEntry entry = new CacheEntry();
			entry.label = label;
			entry.icon = bitmap;
			synchronized (entries) {
				entries.put(camp, entry);
			}
			return entry.icon;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null for a null intent, an unresolved intent or one without an explicit component,
	 * unlike getIcon, which falls back to the default icon.
	 */
	public final String getLabel(Intent intent) {
		synchronized (entries) {
			String label = null;
			if (null != intent) {
				ResolveInfo info = packageManager.resolveActivity(intent, 0);
				ComponentName component = intent.getComponent();
				if ((info != null) && (component != null)) {
					CacheEntry entry = getEntry(component, info);
					label = entry.label;
				}
			}
			return label;
		}
	}

	/**
	 * Entries are rebuilt lazily on the next lookup, which is how CacheRefreshRunnable gets fresh
	 * icons.
	 */
	public final void clear() {
		synchronized (this.entries) {
			this.entries.clear();
		}
	}
}
