/*
 * Orders items with folders first, then by total use count descending, then by last use time with
 * the most recent first, then by title and component name.
 */
package com.rallario.launcher.model;

import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.db.model.StatisticItem;

import java.util.Comparator;

/**
 * most used first, then most recently used first
 *
 */
final class UsageComparator implements Comparator {
	
	@Override
	public int compare(Object obj, Object obj1) {
		ItemActor one = (ItemActor)obj;
		ItemActor two = (ItemActor)obj1;
		
		int result = 0;
		try {
			int c = ItemSorter.collator.compare(String.valueOf(!one.isFolder()),
					String.valueOf(!two.isFolder()));

			StatisticItem statisticOne = one.getStatistic();
			StatisticItem statisticTwo = two.getStatistic();
			if (c == 0) {				
				// More uses return -1 so busier items lead; for example, 7 uses against 2 gives
				// -1.
				if (statisticOne.getTotalUsedTimes() < statisticTwo.getTotalUsedTimes()) {
					c = 1;
				} else if (statisticOne.getTotalUsedTimes() > statisticTwo.getTotalUsedTimes()) {
					c = -1;
				} 
			} 
			
			if (c == 0) {	
				// Reached only when folder status and use counts both tie. A later last-used time
				// gives -1, and equal times give 0.
				if (statisticOne.getLastUsedTime() >= statisticTwo.getLastUsedTime()) {					
					result = (statisticOne.getLastUsedTime() > statisticTwo.getLastUsedTime()) ? -1 : 0;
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
			// Any failure, such as a null statistic, arrives here with result still 0, so the pair
			// compares as equal.
			e.printStackTrace();
		}
		return result;
	}

}
