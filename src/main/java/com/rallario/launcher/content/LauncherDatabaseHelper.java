/*
 * Builds and upgrades the launcher's SQLite database. On first creation it clears the app widget
 * host, notifies observers through the provider's reset URI, and then fills the tables with a
 * default layout parsed from an XML resource. Each recognised element becomes one model object
 * that insertItem writes to a table derived from the object's class. Folder elements are read with
 * a nested loop, so their children are inserted first, carrying the folder's id, and the folder
 * row is inserted after them. Upgrades only delete rows left by older database versions.
 */
package com.rallario.launcher.content;

import android.appwidget.AppWidgetHost;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;

import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.db.model.DeskAceWidgetItem;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskAppWidgetItem;
import com.rallario.launcher.db.model.DeskDockScreenItem;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.db.model.DeskIconTitleItem;
import com.rallario.launcher.db.model.DeskScreenItem;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.SearchHistoryItem;
import com.rallario.launcher.db.model.StatisticItem;
import com.rallario.launcher.effect.XmlParserUtils;
import com.rallario.sqlite.ClassParser;
import com.rallario.sqlite.DoodleSQLite;
import com.rallario.sqlite.DoodleSQLiteOpenHelper;
import com.rallario.sqlite.ID;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class LauncherDatabaseHelper extends DoodleSQLiteOpenHelper {

	private final AppWidgetHost appWidgetHost;
	private final Context context;
	private DoodleSQLite doodleSqlite;

	public LauncherDatabaseHelper(Context context) {
		// Version 3 is the schema version. onUpgrade handles databases older than 2 and older than
		// 3.
		super(context, "launcher.db", null, 3);

		this.context = context;
		// onCreate calls deleteHost on this host, which releases every widget id bound to it
		// before the default layout is loaded.
		this.appWidgetHost = new AppWidgetHost(this.context, 1024);
	}

	/**
	 * Resolves the element's package and class attributes to an installed activity and builds a
	 * one-cell app item of type 0 from its container, screen and cell attributes. If the activity
	 * is not installed it returns null, so the caller inserts nothing.
	 */
	private DeskAppItem readFavorite(XmlPullParser parser) {

		DeskAppItem des = null;

		final AttributeSet attrs = Xml.asAttributeSet(parser);
		TypedArray typedArray = this.context.obtainStyledAttributes(attrs,
				R.styleable.Favorite);

		PackageManager packageManager = this.context.getPackageManager();
		String cmp_package = typedArray.getString(1);
		String cmp_classname = typedArray.getString(0);

		try {
			ComponentName cn = new ComponentName(cmp_package, cmp_classname);
			ActivityInfo info = packageManager.getActivityInfo(cn, 0);

			des = new DeskAppItem(packageManager, info);

			des.setContainer(typedArray.getInt(9, -1));
			des.setItemType(0);

			// Despite its name, this holds the screen attribute (index 2, default 0), not a cell
			// coordinate.
			int cellX = typedArray.getInt(2, 0);

			des.setScreen(cellX);
			des.setCellX(typedArray.getInt(4, -1));
			des.setCellY(typedArray.getInt(5, -1));
			des.setSpanX(1);
			des.setSpanY(1);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			System.out.println("Unable to add favorite: " + cmp_package + "/"
					+ cmp_classname);
		}

		// The catch does not return, so the typed array is recycled on both the success and the
		// not-installed paths.
		typedArray.recycle();
		return des;

	}

	/**
	 * Inserts the item into its table and, if it carries an ID, stores the
	 * new row id in it.
	 */
	private static void insertItem(SQLiteDatabase db, Object item) {
		// Null input is ignored, which covers readFavorite returning null for an app that is not
		// installed.
		if (item != null) {
            try {
                // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails. The
                // cast to int keeps only the low 32 bits, and any exception is printed and
                // swallowed.
                long result = db.insert(ClassParser.getTableName(item), null, ClassParser.getContentValues(item));
                if (item instanceof ID) {
                    ((ID) item).setId((int) result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
		}

	}

	/**
	 * For an installed activity this builds the same item as readFavorite. If the package lookup
	 * fails, it builds a placeholder of item type 2 instead. The placeholder keeps the component
	 * name, position, icon and title from the element, so the cell is still filled.
	 */
	private DeskAppItem readRecommendApp(XmlPullParser parser) {
		DeskAppItem info = null;
		final AttributeSet attrs = Xml.asAttributeSet(parser);
		TypedArray typedArray = this.context.obtainStyledAttributes(attrs,
				R.styleable.Favorite);

		PackageManager packageManager = this.context.getPackageManager();
		String cmp_package = typedArray.getString(1);
		String cmp_classname = typedArray.getString(0);
		try {
			ComponentName cn = new ComponentName(cmp_package, cmp_classname);
			ActivityInfo aInfo = packageManager.getActivityInfo(cn, 0);
			info = new DeskAppItem(packageManager, aInfo);
			info.setContainer(typedArray.getInt(9, -1));
			info.setItemType(0);
			info.setScreen(typedArray.getInt(2, 0));
			info.setCellX(typedArray.getInt(4, -1));
			info.setCellY(typedArray.getInt(5, -1));
			info.setSpanX(1);
			info.setSpanY(1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			System.out.println("Unable to add recommend: " + cmp_package + "/"
					+ cmp_classname);
			// Not installed: store a placeholder item for the recommended app
			info = new DeskAppItem();
			info.setItemType(2);
			info.setContainer(typedArray.getInt(9, -1));
			info.setScreen(typedArray.getInt(2, 0));
			info.setCellX(typedArray.getInt(4, -1));
			info.setCellY(typedArray.getInt(5, -1));
			info.setSpanX(1);
			info.setSpanY(1);
			info.setComponentName(new ComponentName(typedArray.getString(1), typedArray
					.getString(0)));
			int iconId = typedArray.getResourceId(6, -1);
			int title = typedArray.getResourceId(7, -1);

			// The default of -1 means the attribute is absent. Only a supplied icon marks the
			// placeholder as checked.
			if (iconId != -1) {
				Drawable icon = this.context.getResources().getDrawable(iconId);
				Bitmap bitmap = BitmapUtils.drawableToBitmap(icon);
				info.setIcon(bitmap);
				info.setChecked(true);
			}

			if (title != -1) {
				String titleString = this.context.getString(title);
				info.setTitle(titleString);
				info.markTitleCustomed();
			}

		} catch (Exception e) {

		}
		typedArray.recycle();
		return info;
	}

	/**
	 * Builds a shortcut item from layout, position, span, icon and title attributes. The layout
	 * reference (index 10) is required: with it missing, getResourceId returns -1 and
	 * getResourceName throws Resources.NotFoundException.
	 */
	private DeskAceShortcutItem readShortcut(XmlPullParser parser) {
		DeskAceShortcutItem info = null;
		final AttributeSet attrs = Xml.asAttributeSet(parser);
		TypedArray typedArray = this.context.obtainStyledAttributes(attrs,
				R.styleable.Favorite);

		Resources res = this.context.getResources();
		// The full resource name is stored, not the numeric id. onUpgrade matches the
		// layout_resource column against such a name.
		String layoutResource = res.getResourceName(typedArray.getResourceId(10, -1));

		int icon = typedArray.getResourceId(6, -1);
		int title = typedArray.getResourceId(7, -1);

		info = new DeskAceShortcutItem();
		info.setLayoutResource(layoutResource);

		info.setContainer(typedArray.getInt(9, -1));
		info.setScreen(typedArray.getInt(2, 0));
		info.setCellX(typedArray.getInt(4, -1));
		info.setCellY(typedArray.getInt(5, -1));
		info.setSpanX(typedArray.getInt(11, 1));
		info.setSpanY(typedArray.getInt(12, 1));

		if (icon != -1) {
			Drawable iconDrawable = this.context.getResources().getDrawable(
					icon);
			Bitmap bitmap = BitmapUtils.drawableToBitmap(iconDrawable);
			info.setDefaultIcon(bitmap);
		}

		if (title != -1) {
			String titleString = this.context.getString(title);
			info.setTitle(titleString);
			info.markTitleCustomed();
		}
		typedArray.recycle();
		return info;
	}

	/**
	 * Walks the default layout resource under its favorites root and inserts one row per
	 * recognised element, folder children included. It returns how many rows were attempted. On a
	 * parse or I/O error the walk stops, rows already inserted stay, and the count so far is
	 * returned.
	 */
	public final int loadFavorites(SQLiteDatabase db) {
		int count = 0;
		long lastFolderId = 0;
		Intent intent = new Intent("android.intent.action.MAIN", null);
		intent.addCategory("android.intent.category.LAUNCHER");

		XmlResourceParser parseParser = null;
		try {
			parseParser = this.context.getResources().getXml(
					2131034112);
			AttributeSet attrs = Xml.asAttributeSet(parseParser);

			XmlParserUtils.beginDocument(parseParser, "favorites");

			int depth = parseParser.getDepth();

			// The loop stops at END_TAG (3) when the depth is no greater than the root's depth,
			// meaning the root has closed, or at END_DOCUMENT (1). End tags of nested elements
			// have a greater depth and do not stop it.
			while (((parseParser.next()) != 3 || parseParser.getDepth() > depth)
					&& parseParser.getEventType() != 1) {

				// Only START_TAG (2) events produce an item. Text and end tags pass through.
				if (parseParser.getEventType() == 2) {

					String tagName = parseParser.getName();

					TypedArray favoriteAttrs = this.context.obtainStyledAttributes(attrs,
							R.styleable.Favorite);

					Object item = null;

					// An unrecognised tag leaves item null, so nothing is inserted or counted for
					// it.
					if ("favorite".equals(tagName)) {
						item = readFavorite(parseParser);
					} else if ("doodle_shortcut".equals(tagName)) {
						item = readShortcut(parseParser);
					} else if ("doodle_widget".equals(tagName)) {

						AttributeSet attributeSet = Xml
								.asAttributeSet(parseParser);
						TypedArray typedArray = this.context
								.obtainStyledAttributes(attributeSet,
										R.styleable.Favorite);

						int icon = typedArray.getResourceId(6, -1);
						int title = typedArray.getResourceId(7, -1);

						DeskAceWidgetItem info = new DeskAceWidgetItem();
						// Unlike readShortcut, the layout is stored as the raw attribute string
						// rather than a resolved resource name.
						info.setLayoutResource(typedArray.getString(10));
						info.setScreen(typedArray.getInt(2, 0));
						info.setCellX(typedArray.getInt(4, -1));
						info.setCellY(typedArray.getInt(5, -1));
						info.setSpanX(typedArray.getInt(11, 1));
						info.setSpanY(typedArray.getInt(12, 1));
						info.setPackageName(typedArray.getString(1));
						info.setConfigClass(typedArray.getString(0));

						if (icon != -1) {
							Drawable icondrawable = this.context
									.getResources().getDrawable(icon);
							Bitmap bitmap = BitmapUtils
									.drawableToBitmap(icondrawable);
							info.setPreview(bitmap);
						}

						item = info;
						typedArray.recycle();

					} else if ("recommend_app".equals(tagName)) {
						item = readRecommendApp(parseParser);
					} else if ("folder".equals(tagName)) {
						AttributeSet attributeSet = Xml
								.asAttributeSet(parseParser);
						TypedArray typedArray = this.context
								.obtainStyledAttributes(attributeSet,
										R.styleable.Favorite);
						// Without a title attribute, the folder falls back to a fixed title
						// resource.
						int title = typedArray.getResourceId(7, 2131492937);

						DeskFolderItem mDeskFolder = new DeskFolderItem();
						// The current time, kept above the previous folder's id, serves as the folder
						// id that every child in this folder stores.
						lastFolderId = Math.max(System.currentTimeMillis(), lastFolderId + 1);
						mDeskFolder.setFolderId(lastFolderId);
						mDeskFolder.setContainer(typedArray.getInt(9, -1));
						mDeskFolder.setScreen(typedArray.getInt(2, 0));
						mDeskFolder.setCellX(typedArray.getInt(4, -1));
						mDeskFolder.setCellY(typedArray.getInt(5, -1));
						mDeskFolder.setSpanX(typedArray.getInt(11, 1));
						mDeskFolder.setSpanY(typedArray.getInt(12, 1));
						mDeskFolder.setTitle(this.context.getString(title));
						mDeskFolder.markTitleCustomed();

						typedArray.recycle();

						// Read the folder's children up to its end tag
						parseParser.require(2, null, "folder");
						while (true) {
							// Only an end tag named folder stops this loop. A nested folder
							// element is not read as a child, and its end tag would end the outer
							// folder early.
							if ((parseParser.next() == 3 && parseParser
									.getName().equals("folder"))) {
								break;
							}
							if (parseParser.getEventType() == 2) {
								DeskIconTitleItem childItem = null;
								String childTagName = parseParser.getName();
								// Only favorite, doodle_shortcut and recommend_app are accepted
								// inside a folder. Other tags are skipped.
								if (childTagName.equals("favorite")) {
									childItem = readFavorite(parseParser);
								} else if (childTagName.equals("doodle_shortcut")) {
									childItem = readShortcut(parseParser);
								} else if (childTagName.equals("recommend_app")) {
									childItem = readRecommendApp(parseParser);
								}

								if (childItem != null) {
									// The child stores the folder's id before being inserted, so
									// it links to the folder even though the folder row is written
									// later.
									childItem.setFolderId(mDeskFolder.getFolderId());

									insertItem(db, childItem);
									++count;
								}

							}
						}

						item = mDeskFolder;
					} else if ("doodle_desktop".equals(tagName)) {

						DeskScreenItem dsi = new DeskScreenItem();

						AttributeSet attributeSet = Xml
								.asAttributeSet(parseParser);
						TypedArray typedArray = this.context
								.obtainStyledAttributes(attributeSet,
										R.styleable.Favorite);

						// The screen id comes from index 2 (default 1001), the same attribute
						// items read as their screen. An item's screen value therefore matches the
						// id of the screen declared with the same number.
						dsi.setScreenIndex(typedArray.getInt(3, 0));

						dsi.setScreenId((long) typedArray.getInt(2, 1001));
						typedArray.recycle();

						item = dsi;

					} else if ("doodle_dock".equals(tagName)) {

						DeskDockScreenItem dsi = new DeskDockScreenItem();

						AttributeSet attributeSet = Xml
								.asAttributeSet(parseParser);
						TypedArray typedArray = this.context
								.obtainStyledAttributes(attributeSet,
										R.styleable.Favorite);
						dsi.setScreenIndex(typedArray.getInt(3, 0));

						dsi.setScreenId((long) typedArray.getInt(2, 1001));

						typedArray.recycle();

						item = dsi;

					}

					// The count grows even if the insert fails, because insertItem swallows its
					// exceptions.
					if (item != null) {
						insertItem(db, item);
						++count;
					}
					favoriteAttrs.recycle();

				}
			}

			return count;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the parser on every path, including the return inside
			// the try.
			if (parseParser != null) {
				parseParser.close();
			}
		}
		return count;

	}

	public final void setDoodleSqlite(DoodleSQLite doodleSQLite) {
		this.doodleSqlite = doodleSQLite;
	}

	/**
	 * Returns eleven model classes. Every type loadFavorites inserts (app, shortcut, widget,
	 * folder, screen and dock screen items) is among them.
	 */
	@Override
	public final Class<?>[] getClassesToTables() {

		return new Class<?>[] { DrawerAppItem.class, DrawerFolderItem.class,
				DeskAppItem.class, DeskAceShortcutItem.class,
				DeskAppWidgetItem.class, DeskAceWidgetItem.class,
				DeskFolderItem.class, DeskScreenItem.class,
				DeskDockScreenItem.class,
				StatisticItem.class, SearchHistoryItem.class
		};
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {

		// Runs before loadFavorites inserts any rows.
		super.onCreate(db);

		if (this.appWidgetHost != null) {
			this.appWidgetHost.deleteHost();
			// Observers of appWidgetResetUri are told that every widget id bound to this host was
			// released.
			this.context.getContentResolver().notifyChange(
					LauncherProvider.appWidgetResetUri, null);
		}

		loadFavorites(db);
	}

	/**
	 * Each step runs for every database older than its version, so upgrading from version 1 runs
	 * both steps in order. Any exception is printed and ends the upgrade without rethrowing, so
	 * later steps are skipped.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int old_v, int new_v) {
		try {

			if (old_v < 2) {

				// Removes shortcut rows whose layout_resource equals the full name of one layout
				// resource, the same form readShortcut stores.
				db.delete(ClassParser.getTableName(DeskAceShortcutItem.class),
						"layout_resource=?", new String[] { this.context
								.getResources().getResourceName(
										2130903185) });

			}
			
			if (old_v < 3) {
				
				db.delete(ClassParser.getTableName(DeskAceWidgetItem.class),
						"package_name=?", new String[] { "com.ai.weather" });
				
				// App rows are matched on the flattened "package/class" form of one component.
				db.delete(ClassParser.getTableName(DeskAppItem.class),
						"component_name=?", new String[] {new ComponentName("com.ai.weather", "com.ai.weather.MainActivity").flattenToString() });

			}

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

	}
}
