/*
 * Orders items with folders first, then by install time with the earliest first, then by title,
 * and finally by component name.
 */
package com.rallario.launcher.model;

import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.db.model.StatisticItem;

import java.util.Comparator;

/**
 * oldest install first
 *
 */
final class OldestFirstComparator implements Comparator {
	
	@Override
	public int compare(Object o1, Object o2) {
		ItemActor one = (ItemActor)o1;
		ItemActor two = (ItemActor)o2;
		
		int result = 0;
		try {
			int c = ItemSorter.collator.compare(String.valueOf(!one.isFolder()),
					String.valueOf(!two.isFolder()));
			
			StatisticItem statisticOne = one.getStatistic();
			StatisticItem statisticTwo = two.getStatistic();
			if (c == 0) {				
				// A smaller install time returns -1, so times 100 and 200 give -1 and the older
				// item sorts first. Equal times fall through to the title.
				if (statisticOne.getInstallTime() <= statisticTwo.getInstallTime()) {					
					result = (statisticOne.getInstallTime() < statisticTwo.getInstallTime()) ? -1 : 0;
				} else {
					result = 1;
				}
			} else {
				result = c;
			}

			// try to compare by name.
			if (result == 0) {
				c = ItemSorter.collator.compare(one.getTitle().toString(), two.getTitle()
						.toString());				
				result = c;
			}

			// test by componentName
			if (result == 0 && one.getComponentName() != null) {
				c = one.getComponentName().compareTo(two.getComponentName());
				result = c;
			}

		} catch (Exception e) {
			// Any failure, such as a null statistic or title, arrives here with result still 0, so
			// the pair compares as equal.
			e.printStackTrace();
		}
		return result;
	}

}
