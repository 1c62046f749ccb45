/*
 * Exposes the launcher database through a content provider. A URI's first path segment names the
 * table, and an optional second segment is a row id. Each operation opens the helper's writable
 * database and runs the matching SQLiteDatabase call. After a change it notifies observers of the
 * URI, subject to the URI's notify parameter. onCreate builds the helper and registers the
 * provider with the application object.
 */
package com.rallario.launcher.content;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.rallario.launcher.LauncherApplication;

import java.util.List;

public class LauncherProvider extends ContentProvider {
    protected SQLiteOpenHelper mOpenHelper;
    
    /**
     * LauncherDatabaseHelper notifies this URI after it clears the widget host during database
     * creation.
     */
    public static final Uri appWidgetResetUri = Uri.parse("content://com.rallario.launcher.settings/appWidgetReset");
    /** The home pages and the dock pages; the launcher reloads when another app changes them. */
    public static final Uri screensUri = Uri.parse("content://com.rallario.launcher.settings/desk_screens");
    public static final Uri dockScreensUri = Uri.parse("content://com.rallario.launcher.settings/desk_dock_screens");

    @Override
    public boolean onCreate() {
        // The cast requires getContext() to return the LauncherApplication instance, otherwise
        // onCreate throws.
        mOpenHelper = new LauncherDatabaseHelper(getContext());
        ((LauncherApplication) getContext()).setProvider(this);
        
        return true;
    }
    

    @Override
    public String getType(Uri uri) {
        // For example, .../desk_screens gives vnd.android.cursor.dir/desk_screens, and
        // .../desk_screens/5 gives vnd.android.cursor.item/desk_screens.
        List<String> pathSegments = uri.getPathSegments();
        String table = pathSegments.get(0);
        if (pathSegments.size() == 2) {
            return "vnd.android.cursor.item/" + table;
        } else {
            return "vnd.android.cursor.dir/" + table;
        }
    }


      @Override
      public Uri insert(Uri uri, ContentValues initialValues) {
          String table = uri.getPathSegments().get(0);

          SQLiteDatabase db = mOpenHelper.getWritableDatabase();
          long rowId = db.insert(table, null, initialValues);
          // A failed insert returns -1. A row id of 0 is also treated as a failure, and no
          // notification is sent.
          if(rowId <= 0)
        	  return null;
          // For example, inserting into .../desk_screens as row 12 returns .../desk_screens/12,
          // and observers of that URI are notified.
          uri = ContentUris.withAppendedId(uri, rowId);
          notifyUriChanged(uri);
          return uri;
      }


      @Override
      public int bulkInsert(Uri uri, ContentValues[] values) {
          String table = uri.getPathSegments().get(0);
          SQLiteDatabase db = mOpenHelper.getWritableDatabase();
          // All rows go in one transaction. A failed insert returns 0 before
          // setTransactionSuccessful, so endTransaction rolls every row back and no notification
          // is sent.
          db.beginTransaction();
          try {
              for (ContentValues value : values) {
                  if (db.insert(table, null, value) < 0) return 0;
              }
              db.setTransactionSuccessful();
          } finally {
              db.endTransaction();
          }

          notifyUriChanged(uri);
          return values.length;
      }

      /**
       * Send notification that a particular content URI has changed. This will
       * result in a call to onChange() for any ContentObserver that has
       * registered for the corresponding URI.
       * <p>
       * If the supplied URI contains a notify parameter, notifications are
       * only sent when its value is "true". Otherwise, a notification will
       * always be sent.
       */
      private void notifyUriChanged(Uri uri) {
          String notifyParam = uri.getQueryParameter("notify");

          if (notifyParam == null || "true".equals(notifyParam)) {
              getContext().getContentResolver().notifyChange(uri, null);
          }
      }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> pathSegments = uri.getPathSegments();
        String table = pathSegments.get(0);
        // A two-segment URI replaces the caller's selection with its id, so .../desk_screens/7
        // deletes where "_id=7".
        String where = pathSegments.size() == 2 ? "_id=" + ContentUris.parseId(uri) : selection;
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count = db.delete(table, where, selectionArgs);
        // Observers are notified only when at least one row was removed. update follows the same
        // rule.
        if (count > 0)
            notifyUriChanged(uri);


        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> pathSegments = uri.getPathSegments();
        String table = pathSegments.get(0);
        String where = pathSegments.size() == 2 ? "_id=" + ContentUris.parseId(uri) : selection;
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count = db.update(table, values, where, selectionArgs);
        if (count > 0)
            notifyUriChanged(uri);

        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {

        Cursor result = null;
        List<String> pathSegments = uri.getPathSegments();

        // A URI with no path segments yields a null cursor.
        if (pathSegments != null && pathSegments.size() != 0) {
            String table = pathSegments.get(0);
            String where = pathSegments.size() == 2 ? "_id=" + ContentUris.parseId(uri) : selection;

            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            result = db.query(table, projection, where, selectionArgs, null, null, sortOrder);
            // The cursor watches the request URI, so a later notifyUriChanged for the same URI
            // reaches its observers.
            result.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return result;
    }
}
