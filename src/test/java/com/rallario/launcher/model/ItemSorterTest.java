/*
 * Checks ItemSorter's orders on apps loaded by a started launcher, whose use statistics are then
 * overwritten from a table. Each named key goes through getComparatorFor on a reversed copy of the
 * list. The drawer's own order goes through sortItems on a shuffled list, before and after one app
 * stops counting as new.
 */
package com.rallario.launcher.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.db.model.StatisticItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The drawer's sort orders over the loaded drawer apps and their use statistics. */
@RunWith(RobolectricTestRunner.class)
public class ItemSorterTest {

	@Test
	public void ordersPutFoldersFirstThenSortByTitleInstallTimeOrUse() {
		TestApps.install();
		// Starting the launcher loads the model, whose drawer apps are matched by title.
		Context context = TestApps.startLauncher().get();
		List<ItemActor> items = new ArrayList<ItemActor>();
		long now = System.currentTimeMillis();
		// title, install time, times used, last used
		Object[][] apps = { { "Music", now - 3000, 1, 50L }, { "Browser", now - 9000, 5, 10L },
				{ "Clock", now - 5000, 5, 20L }, { "Notes", now - 1000, 0, 0L } };
		// Items are added in table order, and only apps whose titles match; the folder comes last.
		for (Object[] app : apps) {
			for (DrawerAppItem item : Launcher.getModel().getDrawerApps()) {
				if (item.getTitle().equals(app[0])) {
					StatisticItem statistic = item.getStatistic();
					statistic.setInstallTime((Long) app[1]);
					statistic.setTotalUsedTimes((Integer) app[2]);
					statistic.setLastUsedTime((Long) app[3]);
					items.add(item);
				}
			}
		}
		DrawerFolderItem folder = new DrawerFolderItem();
		folder.setTitle("Zeta");
		items.add(folder);

		// The folder comes first under every key.
		assertEquals("Zeta,Browser,Clock,Music,Notes", sorted(items, "alphabetical", context));
		// By install time, newest first: Notes (1 s ago), Music (3 s), Clock (5 s), Browser (9 s).
		assertEquals("Zeta,Notes,Music,Clock,Browser", sorted(items, "newest", context));
		assertEquals("Zeta,Browser,Clock,Music,Notes", sorted(items, "oldest", context));
		// Clock and Browser are both used 5 times; Clock was last used at 20 against 10, so it
		// leads.
		assertEquals("Zeta,Clock,Browser,Music,Notes", sorted(items, "usage", context)); // equal use: last used first
		// An unknown key sorts alphabetically.
		assertEquals("Zeta,Browser,Clock,Music,Notes", sorted(items, "unknown", context));

		// the drawer's own order: never used apps installed within a day first, newest first; the rest A-Z
		for (ItemActor item : items) {
			if (item.getTitle().equals("Browser")) {
				item.getStatistic().setTotalUsedTimes(0);
			}
		}
		Collections.shuffle(items);
		// Notes and Browser are now never used and were installed 1 s and 9 s ago, so they lead,
		// newest first. Then come Zeta, Clock and Music.
		assertEquals("Notes,Browser,Zeta,Clock,Music", titles(ItemSorter.sortItems(items)));
		// The index relies on the previous sortItems call having left the list in that order, with
		// Browser at 1.
		items.get(1).getStatistic().setInstallTime(now - 2 * 24 * 3600 * 1000L); // Browser is no longer new
		// Browser, now two days old, moves behind the folder among the rest.
		assertEquals("Notes,Zeta,Browser,Clock,Music", titles(ItemSorter.sortItems(items)));
	}

	static String sorted(List<ItemActor> items, String key, Context context) {
		// A reversed copy means the comparator, not the input order, decides, and the caller's
		// list is left as it was.
		List<ItemActor> copy = new ArrayList<ItemActor>(items);
		Collections.reverse(copy);
		Collections.sort(copy, ItemSorter.getComparatorFor(key, context));
		return titles(copy);
	}

	static String titles(List<ItemActor> items) {
		String[] titles = new String[items.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = items.get(i).getTitle();
		}
		// Joins the titles with commas to match the expected strings.
		return String.join(",", Arrays.asList(titles));
	}
}
