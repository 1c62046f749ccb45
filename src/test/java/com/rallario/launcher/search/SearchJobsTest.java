/*
 * Drives the search screen against contact and media rows served by an in-memory provider. open()
 * seeds the provider, starts the launcher, presses the drawer's search button and builds the
 * search activity from the intent that press recorded. type() then feeds keys into the search box,
 * and rows() lays out the result list and reads each row's visible texts through texts(). The
 * launcher and search fields are set only by open(), so every test calls it first.
 */
package com.rallario.launcher.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rallario.launcher.Fingers;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.doodlecustom.ShortcutAppDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search S1-S2, opened by the drawer's search button, over contacts and media rows put into the providers. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
	/**
	 * Set by open(); the launcher's own database, with its search_history table, is read through
	 * it.
	 */
	Launcher launcher;
	SearchActivity search;

	/** The device's contacts and media providers: one table per content path, queried as the system does. */
	public static class Rows extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// A null path makes SQLite keep the database in memory, and open() sets up a new
			// provider per test, so each test starts from empty tables.
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE contacts(_id INTEGER PRIMARY KEY, display_name TEXT)");
			db.execSQL("CREATE TABLE audio(_id INTEGER PRIMARY KEY, title TEXT)");
			db.execSQL("CREATE TABLE images(_id INTEGER PRIMARY KEY, _display_name TEXT)");
			return true;
		}

		/**
		 * Maps a content path to its table: the contacts path gives contacts, and
		 * external/audio/media gives audio because the middle segment is the table name; any other
		 * path gives null.
		 */
		static String table(Uri uri) {
			List<String> path = uri.getPathSegments();
			if (path.equals(Arrays.asList("contacts"))) {
				return "contacts";
			}
			// external/audio/media and external/images/media; a photo or thumbnail path has no rows here
			return path.size() == 3 && path.get(2).equals("media") ? path.get(1) : null;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// A path with no table gets a null cursor rather than a query error.
			return table(uri) == null ? null : db.query(table(uri), columns, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The returned URI ends in the new row id, so the first contact inserted gets id 1,
			// the id s2 later expects in the opened contact's URI.
			return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void s1SearchAsYouTypeShowsAppsContactsMusicAndPicturesInSections() {
		open();
		// The text ca is in two installed app names and in one row of each provider; the second
		// contact lacks it, so Contacts counts 1.
		type("ca");
		assertEquals("Search results", search.statusText.getText().toString());
		// Each section header carries its row count in parentheses and is followed by its rows, in
		// the order apps, contacts, music, pictures.
		assertEquals(Arrays.asList("Applications(2)", "Calculator", "Calendar", "Contacts(1)", "Carla Diaz", "Music(1)",
				"Carnival", "Pictures(1)", "car.jpg"), rows());
	}

	@Test
	public void s2OpenedResultIsKeptInHistoryShownWhenEmptyAndCleared() {
		open();
		assertEquals("Recent history", search.statusText.getText().toString());
		assertEquals(new ArrayList<String>(), rows());
		type("carl");
		click("Carla Diaz");
		// Opening a contact starts a VIEW intent on that contact's URI, and its label is written
		// to search_history.
		Intent view = shadowOf(search).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1"), view.getData());
		assertEquals("Carla Diaz;", Fingers.rows(launcher, "SELECT label FROM search_history"));

		Fingers.click(search.findViewById(R.id.clear_button)); // the box is emptied: the history shows
		TestApps.idle();
		assertEquals("Recent history", search.statusText.getText().toString());
		// The history header row reads as its title followed by the text of its Clear control,
		// joined by texts().
		assertEquals(Arrays.asList("Recently opened Clear", "Carla Diaz"), rows());
		click("Carla Diaz");
		assertEquals(view.getData(), shadowOf(search).getNextStartedActivity().getData());

		// Tapping that Clear control empties both the shown list and the search_history table.
		Fingers.click(Fingers.find(search.resultList, "Clear"));
		assertEquals(new ArrayList<String>(), rows());
		assertEquals("", Fingers.rows(launcher, "SELECT * FROM search_history"));
	}

	@Test
	public void sectionsHoldOnlySourcesWithMatchesAndCountTheirRows() {
		open();
		// The spaces and capitals still find the three rows starting with car, while neither app
		// name contains car, so no Applications section shows.
		type(" CAR ");
		assertEquals(Arrays.asList("Contacts(1)", "Carla Diaz", "Music(1)", "Carnival", "Pictures(1)", "car.jpg"), rows());
		type("zz");
		assertEquals(new ArrayList<String>(), rows());
		assertEquals(View.VISIBLE, search.findViewById(R.id.text_empty).getVisibility());
	}

	/** Rows on the device, the launcher started, the drawer opened and its search button pressed. */
	void open() {
		TestApps.install();
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// One provider instance answers both the contacts and the media authorities, so the media
		// URIs reach the same database as the contacts URI.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY,
				Robolectric.setupContentProvider(Rows.class, ContactsContract.AUTHORITY));
		// Two contacts, one audio title and one image name; the second contact matches none of the
		// typed queries.
		insert(resolver, ContactsContract.Contacts.CONTENT_URI, "display_name", "Carla Diaz");
		insert(resolver, ContactsContract.Contacts.CONTENT_URI, "display_name", "Ben Ortiz");
		insert(resolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "title", "Carnival");
		insert(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_display_name", "car.jpg");
		launcher = TestApps.startLauncher().get();
		View dock = launcher.findViewById(R.id.dock_bar);
		Fingers.click(Fingers.find(dock, ShortcutAppDrawer.class));
		Fingers.click(launcher.findViewById(R.id.search_dock));
		// The search button starts its activity for a result; the test builds that activity from
		// the recorded intent and runs it through setup to resumed.
		Intent started = shadowOf(launcher).getNextStartedActivityForResult().intent;
		search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
		TestApps.idle();
	}

	static void insert(ContentResolver resolver, Uri uri, String column, String value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		resolver.insert(uri, values);
	}

	/** Types into the search box key by key, after clearing it with its own button. */
	void type(String text) {
		// Clearing first makes each call a fresh query instead of appending to the previous text,
		// which matters when a test types twice.
		search.searchBox.getEditText().setText("");
		search.searchBox.getEditText().requestFocus();
		// The virtual keyboard map turns each character into down and up events, adding shift
		// events for capitals, so the text goes through the box's key handling.
		for (KeyEvent key : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
			search.dispatchKeyEvent(key);
		}
		TestApps.idle();
	}

	void click(String title) {
		// Finds the position by the adapter item's title, so the row need not be laid out; a
		// missing title fails the test.
		for (int i = 0; i < search.resultList.getAdapter().getCount(); i++) {
			if (title.equals(((SearchResult) search.resultList.getAdapter().getItem(i)).title)) {
				shadowOf(search.resultList).performItemClick(i);
				TestApps.idle();
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** The texts of the list's rows as shown. */
	List<String> rows() {
		ListView list = search.resultList;
		// Measuring and laying out at 320 by 2000 px makes the list create a child view for each
		// row that fits; only those rows are read.
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 2000);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(texts(list.getChildAt(i)).trim());
		}
		return rows;
	}

	static String texts(View view) {
		// Hidden or gone views and everything under them add nothing, so only text as shown
		// counts.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			// Each text ends in a space, so a row with a title and a Clear label reads as both
			// words with a trailing space that rows() trims.
			return ((TextView) view).getText() + " ";
		}
		String texts = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}
}
