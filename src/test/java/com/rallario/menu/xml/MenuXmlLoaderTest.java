package com.rallario.menu.xml;

import static org.junit.Assert.assertEquals;

import com.rallario.menu.R;
import com.rallario.menu.core.MenuGroup;
import com.rallario.menu.core.MenuItem2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MenuXmlLoaderTest {
	@Test
	public void loadsEachItemWithItsIdTitleAndIcon() {
		MenuGroup group = MenuXmlLoader.loadMenu(RuntimeEnvironment.getApplication(), R.menu.menu_items);
		List<MenuItem2> items = group.getItems();

		assertEquals(8, items.size());
		assertEquals(R.id.popup_item_add, items.get(0).getId());
		assertEquals(R.string.menu_add, items.get(0).getTitle());
		assertEquals(R.drawable.selector_ic_menu_add, items.get(0).getIcon());
		assertEquals(R.id.popup_item_wallpaper, items.get(7).getId());
		assertEquals(R.string.menu_wallpaper, items.get(7).getTitle());
	}
}
