/*
 * Lists the sources the universal search queries, each turning a key into results of its own type.
 * APPLICATION asks the package manager for launcher activities and matches their labels in memory;
 * the other three run a LIKE query on a content provider through the shared query helper and build
 * one result per row. Every source returns a list, empty when nothing matches or the provider
 * query fails, never null.
 */
package com.rallario.launcher.search;

import android.content.ContentResolver;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.rallario.launcher.AppComponents;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The places the universal search looks in, in the order their sections are shown. Each returns
 * the hits whose name contains the (lowercased) key, as an ArrayList.
 */
public enum SearchSource {
    APPLICATION {
        @Override
        public List<SearchResult> search(SearchActivity activity, String key) {
            ArrayList<SearchResult> results = new ArrayList<SearchResult>();
            PackageManager pm = activity.getPackageManager();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // The label is lowercased before the substring test, so key "cal" matches a label
            // "Calendar".
            for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
                String label = String.valueOf(info.loadLabel(pm));
                if (label.toLowerCase().contains(key)) {
                    // The intent names the exact component; it is used both as the icon lookup key
                    // and as the intent stored with the result.
                    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                            .setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    results.add(new ApplicationResult(label, AppComponents.getInstance().getDataProvider().getIcon(intent), intent));
                }
            }
            return results;
        }
    },
    CONTACT {
        @Override
        public List<SearchResult> search(SearchActivity activity, String key) {
            ArrayList<SearchResult> results = new ArrayList<SearchResult>();
            ContentResolver resolver = activity.getContentResolver();
            Cursor c = query(activity, ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, key);
            if (c != null) {
                while (c.moveToNext()) {
                    // Column 0 is the id and column 1 the name, following the projection order set
                    // in query; the id builds the contact URI whose photo stream is opened.
                    Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, c.getLong(0));
                    Bitmap photo = null;
                    InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contact);
                    if (in != null) {
                        // A photo is decoded for each matching row that has one; a contact without
                        // a photo gets a null icon.
                        photo = BitmapFactory.decodeStream(in);
                    }
                    results.add(new ContactResult(c.getString(1), photo, c.getInt(0)));
                }
                c.close();
            }
            return results;
        }
    },
    MUSIC {
        @Override
        public List<SearchResult> search(SearchActivity activity, String key) {
            ArrayList<SearchResult> results = new ArrayList<SearchResult>();
            Cursor c = query(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.TITLE, key);
            if (c != null) {
                while (c.moveToNext()) {
                    // Only the title and id are kept; the icon is left null.
                    results.add(new MusicResult(c.getString(1), null, c.getInt(0)));
                }
                c.close();
            }
            return results;
        }
    },
    PICTURE {
        @Override
        public List<SearchResult> search(SearchActivity activity, String key) {
            ArrayList<SearchResult> results = new ArrayList<SearchResult>();
            Cursor c = query(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME, key);
            if (c != null) {
                // The icon stays empty; ResultAdapter loads the thumbnail when the row shows.
                while (c.moveToNext()) {
                    results.add(new PictureResult(c.getString(1), null, c.getInt(0)));
                }
                c.close();
            }
            return results;
        }
    };

    public abstract List<SearchResult> search(SearchActivity activity, String key);

    /**
     * Rows of uri whose name column contains key; none when the user has not granted access.
     */
    static Cursor query(SearchActivity activity, Uri uri, String idColumn, String nameColumn, String key) {
        try {
            return activity.getContentResolver().query(uri, new String[] { idColumn, nameColumn },
                    nameColumn + " LIKE ?", new String[] { "%" + key + "%" }, nameColumn);
        } catch (SecurityException e) {
            return null;
        }
    }
}
