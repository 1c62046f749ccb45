package com.rallario.menu.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.rallario.menu.core.ItemType;
import com.rallario.menu.core.MenuGroup;
import com.rallario.menu.core.PopupMenuItem;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * A simple class that will read and construct the menu from XML.
 */
public final class MenuXmlLoader extends XmlAttributeReader {

	/**
	 * Loads the menu decribed by the Xml resource.
	 * @param context Application's context.
	 * @param resourceId Xml resource's id. 
	 * @return Loaded menu.
	 */
	public static MenuGroup loadMenu(Context context, int resourceId) {
		String TAG_MENU = "menu";
		String TAG_ITEM = "item";

		// first menu specific attributes
		int group_title = 0;
		// list of items that we've read so far
		ArrayList<PopupMenuItem> items = new ArrayList<PopupMenuItem>();

		XmlResourceParser xml = context.getResources().getXml(
				resourceId);
		try {
			// Pull loop: examine the current event, then advance once at the bottom, so no event
			// is skipped.
			while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
				if (xml.getEventType() == XmlResourceParser.START_TAG) {
					String tagName = xml.getName();
					if (tagName.equals(TAG_MENU)) {
						// If several menu tags appear, the last one's title wins.
						group_title = readResourceAttribute(xml, "title");
					} else if (tagName.equals(TAG_ITEM)) {
						int item_id = readResourceAttribute(xml, "id");
						int title = readResourceAttribute(xml, "title");
						int icon = readResourceAttribute(xml, "icon");
						// Missing attributes arrive as -1, and every item is created as a BUTTON.
						PopupMenuItem item = new PopupMenuItem(item_id, title, icon, ItemType.BUTTON);
						items.add(item);
					}
				} else if (xml.getEventType() == XmlResourceParser.END_TAG) {
				} else if (xml.getEventType() == XmlResourceParser.START_DOCUMENT) {

				}
				xml.next();
			}
		} catch (XmlPullParserException e) {
			// Parse errors are only logged; items read before the error are still returned in the
			// group.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		finally {
			// The parser is closed on every path, including after an error.
			if (xml != null) {
				xml.close();
			}
		}
		
		// Without a menu tag the group id stays 0; without item tags the list is empty.
		MenuGroup group = new MenuGroup(group_title, items);
		return group;
	}
}
