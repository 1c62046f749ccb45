/*
 * Builds folder icon bitmaps at the configured icon size. createFolderIcon picks a background and
 * an optional overlay from the folder's custom icon type and the current theme, then hands them to
 * one of three painters chosen by the folder icon style setting. Each painter stretches the
 * background over the output and draws up to four (grid) or three (stack, fan) of the first items'
 * icons scaled into slots. It then stretches the overlay over everything. All drawing shares one
 * lazily created anti-aliased, bitmap-filtering paint.
 */
package com.rallario.launcher.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.IFolderActor;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.theme.ThemePackage;

public final class FolderIconRenderer {

	/**
	 * Created on the first createFolderIcon call, before any painter runs, since the painters are
	 * reached only through it.
	 */
	private static Paint paint;

	/**
	 * Fallback background when a painter gets none.
	 */
	private static Bitmap loadDefaultIcon(Context context) {
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.ic_folder);
		return BitmapUtils.drawableToBitmap(drawable);
	}

	private static Bitmap drawGridIcon(Context context, Bitmap bg,
			Bitmap overlay, IFolderActor<? extends ItemActor> info) {
		if (bg == null) {
			bg = loadDefaultIcon(context);
		}
		int outIconSize = AppComponents.getInstance().getSettings()
				.getIconSettings().getIconSize();

		Bitmap out = Bitmap.createBitmap(outIconSize, outIconSize,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(out);
		// At size 96 the border is 8, padding 4, spacing 4 and slots (96 - 24 - 4) / 2 = 34. The
		// four cells therefore start at 12 or 50 on each axis and end at 84.
		int border = outIconSize / 12;
		int padding = outIconSize / 24;
		int spacing = outIconSize / 24;
		int iconSize = (outIconSize - (border + padding) * 2 - spacing) / 2;
		// At most four icons; null info draws none, so the loop never touches info.
		int count = Math.min(4, info == null ? 0 : info.getApps().size());

		Rect src = new Rect(0, 0, outIconSize, outIconSize);
		c.drawBitmap(bg, null, src, paint);

		for (int i = 0; i < count; i++) {
			// Saving and restoring keeps each icon's translate and scale from reaching the next
			// one.
			c.save();

			int x = 0;
			int y = 0;

			switch (i) {
			case 0:
				x = border + padding;
				y = border + padding;
				break;
			case 1:
				x = border + padding + iconSize + spacing;
				y = border + padding;
				break;
			case 2:
				x = border + padding;
				y = border + padding + iconSize + spacing;
				break;
			case 3:
				x = border + padding + iconSize + spacing;
				y = border + padding + iconSize + spacing;
				break;
			}

			c.translate(x, y);

			Bitmap appicon = info.getApps().get(i).getDisplayIcon();

			if (appicon != null) {

				// Scaling by width alone keeps the aspect ratio, so a 68 px icon is halved to fit
				// a 34 px slot; a null icon leaves its slot empty.
				float scale = (float) iconSize / appicon.getWidth();
				c.scale(scale, scale);
				c.drawBitmap(appicon, 0, 0, paint);
			}

			c.restore();
		}

		if (overlay != null) {
			// The overlay is stretched over the whole output, above all item icons.
			c.drawBitmap(overlay, new Rect(0, 0, overlay.getWidth(),
					overlay.getHeight()), new Rect(0, 0, c.getWidth(),
					c.getHeight()), paint);
		}

		return out;

	}

	/**
	 * Icon type 2 uses the folder's own icon as background, plus the open overlay when opened.
	 * Type 1 sets no background, so it falls back to info.getDisplayIcon(). Any other type uses the
	 * theme's bottom and top images. Null info or theme, or an unknown style, gives the default
	 * folder drawable.
	 */
	public static Bitmap createFolderIcon(Context context,
			IFolderActor<? extends ItemActor> info, boolean opened) {

		if (paint == null) {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(true);
		}

		Bitmap bgBitmap = null, overlayBitmap = null;
		String style = AppComponents.getInstance().getSettings().getString2(
				context.getResources().getString(R.string.setting_folder_icon),
				context.getResources().getString(R.string.setting_folder_id_grid));

		ThemePackage theme = ThemeManager.getInstance(context)
				.getCurrentTheme();

		if (info != null && theme != null) {
			if (info.getIconCustomType() == 2) {
				bgBitmap = info.getDisplayIcon();
				if (opened) {

					Drawable overlay = theme.getIconDrawable("Foldericon",
							"top_open", true);
					overlayBitmap = BitmapUtils.drawableToBitmap(overlay);
				}
			} else if (info.getIconCustomType() == 1) {
				if (opened) {

					Drawable overlay = theme.getIconDrawable("Foldericon",
							"top_open", true);
					overlayBitmap = BitmapUtils.drawableToBitmap(overlay);
				}
			} else {
				Drawable bgDrawable = theme.getIconDrawable("Foldericon",
						"bottom", true);
				bgBitmap = BitmapUtils.drawableToBitmap(bgDrawable);

				Drawable overlay = theme.getIconDrawable("Foldericon",
						opened ? "top_open" : "top_closed", true);
				overlayBitmap = BitmapUtils.drawableToBitmap(overlay);
			}
			// A missing background skips the painters and returns the folder's own display icon
			// unchanged.
			if (bgBitmap == null) {

				return info.getDisplayIcon();
			}

			// A style matching none of the three ids falls through to the default drawable below.
			if (style.equals(context.getResources().getString(
					R.string.setting_folder_id_grid))) {

				return drawGridIcon(context, bgBitmap, overlayBitmap, info);

			} else if (style.equals(context.getResources().getString(
					R.string.setting_folder_id_stack))) {
				return drawStackIcon(context, bgBitmap, overlayBitmap, info);

			} else if (style.equals(context.getResources().getString(
					R.string.setting_folder_id_fan))) {

				return drawFanIcon(context, bgBitmap, overlayBitmap, info);
			}
		}

		Drawable defaultIcon = context.getResources().getDrawable(
				R.drawable.ic_folder);
		return BitmapUtils.drawableToBitmap(defaultIcon);

	}

	private static Bitmap drawStackIcon(Context context, Bitmap bg,
			Bitmap overlay, IFolderActor<? extends ItemActor> info) {
		if (bg == null) {
			bg = loadDefaultIcon(context);
		}

		int outIconSize = AppComponents.getInstance().getSettings()
				.getIconSettings().getIconSize();

		Bitmap out = Bitmap.createBitmap(outIconSize, outIconSize,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(out);

		int border = outIconSize / 12;

		int padding = outIconSize / 24;

		// Stack and fan read info without a null check; createFolderIcon calls them only with
		// non-null info.
		int count = Math.min(3, info.getApps().size());
		int effectiveSize = outIconSize - (border + padding) * 2;

		// At size 96 the usable 72 px gives 54 px icons and a 9 px step. Item 0 sits at (12, 30),
		// item 1 at (21, 21) and item 2 at (30, 12).
		int iconSize = effectiveSize * 3 / 4;
		int step = (effectiveSize - iconSize) / 2;

		Rect src = new Rect(0, 0, outIconSize, outIconSize);
		c.drawBitmap(bg, null, src, paint);

		// Drawing from the last item to the first leaves item 0 on top, lowest and leftmost, with
		// later items stepping up and right behind it.
		for (int i = count - 1; i >= 0; i--) {
			c.save();
			int x = border + padding + i * step;
			int y = border + padding + (2 - i) * step;

			c.translate(x, y);
			Bitmap appIcon = info.getApps().get(i).getDisplayIcon();
			if (appIcon != null) {
				float scale = ((float) iconSize) / appIcon.getWidth();
				c.scale(scale, scale);
				c.drawBitmap(appIcon, 0, 0, paint);
			}
			c.restore();

		}

		if (overlay != null) {
			c.drawBitmap(overlay, new Rect(0, 0, overlay.getWidth(),
					overlay.getHeight()), new Rect(0, 0, c.getWidth(),
					c.getHeight()), paint);
		}

		return out;

	}

	private static Bitmap drawFanIcon(Context context, Bitmap bg,
			Bitmap overlay, IFolderActor<? extends ItemActor> info) {
		if (bg == null) {
			bg = loadDefaultIcon(context);
		}

		int outIconSize = AppComponents.getInstance().getSettings()
				.getIconSettings().getIconSize();

		Bitmap out = Bitmap.createBitmap(outIconSize, outIconSize,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(out);
		int width = out.getWidth();
		int height = out.getHeight();

		int border = outIconSize / 12;
		int padding = outIconSize / 24;
		int spacing = outIconSize / 24;
		int iconSize = (outIconSize - (border + padding) * 2 - spacing) / 2;
		// At size 96 the side icons are 34 px and the front icon 51 px. Item 0 is centred at (22,
		// 22), item 1 sits left at (12, 31) and item 2 right at (50, 31).
		int fanSize = iconSize * 3 / 2;

		int count = Math.min(3, info.getApps().size());

		Rect src = new Rect(0, 0, width, height);
		c.drawBitmap(bg, null, src, paint);

		// Reverse order paints the large centre icon last, over both side icons.
		for (int i = count - 1; i >= 0; i--) {
			c.save();
			int x = 0;
			int y = 0;
			int size = 0;
			switch (i) {
			case 0:
				x = (c.getWidth() - fanSize) / 2;
				y = (c.getHeight() - fanSize) / 2;
				size = fanSize;
				break;
			case 1:
				y = (c.getHeight() - iconSize) / 2;
				x = border + padding;
				size = iconSize;
				break;
			case 2:
				x = border + padding + iconSize + spacing;
				y = (c.getHeight() - iconSize) / 2;
				size = iconSize;
				break;
			}

			c.translate(x, y);
			Bitmap appicon = info.getApps().get(i).getDisplayIcon();
			if (appicon != null) {

				float scale = (float) size / appicon.getWidth();
				c.scale(scale, scale);
				c.drawBitmap(appicon, 0, 0, paint);
			}
			c.restore();
		}

		if (overlay != null) {
			c.drawBitmap(overlay, new Rect(0, 0, overlay.getWidth(),
					overlay.getHeight()), new Rect(0, 0, c.getWidth(),
					c.getHeight()), paint);
		}

		return out;
	}

}
