package com.rallario.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;
import com.rallario.sqlite.annotation.TableInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DoodleSQLiteTest {

	@TableInfo(name = "notes")
	public static class Note implements ID {
		@ColumnInfo(name = "_id", type = Type.INTEGER, isPrimaryKey = true)
		int id;
		@ColumnInfo(name = "title")
		String title;
		@ColumnInfo(name = "icon", type = Type.BITMAP)
		Bitmap icon;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}
	}

	@Test
	public void createsTheTableInsertsAndReadsBackARow() {
		DoodleSQLiteOpenHelper helper = new DoodleSQLiteOpenHelper(RuntimeEnvironment.getApplication(),
				"notes.db", null, 1) {
			@Override
			public Class<?>[] getClassesToTables() {
				return new Class<?>[] { Note.class };
			}
		};
		DoodleSQLite sqlite = DoodleSQLite.getInstance(helper, null);
		Note note = new Note();
		note.title = "groceries";
		note.icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		note.icon.eraseColor(Color.RED);
		sqlite.insertSync(note);
		sqlite.insertSync(new Note());

		ArrayList<Note> notes = sqlite.selectAllSync(Note.class);
		assertEquals(2, notes.size());
		assertEquals(note.id, notes.get(0).id);
		assertEquals("groceries", notes.get(0).title);
		assertEquals(Color.RED, notes.get(0).icon.getPixel(1, 1));
		assertNull(notes.get(1).icon);
		SQLiteDatabase db = helper.getReadableDatabase();
		assertEquals(2, android.database.DatabaseUtils.queryNumEntries(db, "notes"));
	}
}
