/*
 * Writes two rows of the widget model through the shared DoodleSQLite instance and reads them
 * back, including a bitmap column.
 */
package com.rallario.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.rallario.launcher.db.model.DeskAceWidgetItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DoodleSQLiteTest {

	@Test
	public void insertsAndReadsBackRowsOfAnAnnotatedTable() {
		// the one instance, made by the application's model over launcher.db (its helper created the tables)
		DoodleSQLite sqlite = DoodleSQLite.getInstance(null, null);
		DeskAceWidgetItem widget = new DeskAceWidgetItem();
		widget.setPackageName("com.example.clock");
		Bitmap preview = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		preview.eraseColor(Color.RED);
		widget.setPreview(preview);
		sqlite.insertSync(widget);
		// An empty item checks that a row with no preview and no package name can be stored.
		sqlite.insertSync(new DeskAceWidgetItem());

		ArrayList<DeskAceWidgetItem> widgets = sqlite.selectAllSync(DeskAceWidgetItem.class);
		assertEquals(2, widgets.size());
		// insertSync gives the inserted object its id, and the first row read back must carry that
		// same id.
		assertEquals(widget.getId(), widgets.get(0).getId());
		assertEquals("com.example.clock", widgets.get(0).getPackageName());
		// A red pixel read back shows that the bitmap was encoded and decoded, not lost.
		assertEquals(Color.RED, widgets.get(0).getPreview().getPixel(1, 1));
		// A null bitmap field comes back as null, not as an empty image.
		assertNull(widgets.get(1).getPreview());
	}
}
