/*
 * Orders items with folders first, then by stored position ascending, with title and component
 * name breaking ties.
 */
package com.rallario.launcher.model;

import com.rallario.launcher.db.model.ItemActor;

import java.util.Comparator;

/**
 * folders first, then by position
 *
 */
final class OrderComparator implements Comparator {
	
	@Override
	public int compare(Object obj, Object obj1) {
		ItemActor one = (ItemActor)obj;
		ItemActor two = (ItemActor)obj1;
		
		int result = 0;
		try {
			int c = ItemSorter.collator.compare(String.valueOf(!one.isFolder()),
					String.valueOf(!two.isFolder()));
			if (c == 0) {
				// Plain difference of positions: for example, 3 and 5 give -2, placing position 3
				// first.
				c = one.getPosition() - two.getPosition();
			}

			// try to compare by name.
			if (c == 0) {
				c = ItemSorter.collator.compare(one.getTitle().toString(), two.getTitle()
						.toString());				
			}

			// test by componentName
			if (c == 0 && one.getComponentName() != null) {
				c = one.getComponentName().compareTo(two.getComponentName());
			}

			result = c;
		} catch (Exception e) {
			// Any failure arrives here before result is set, so the pair compares as equal.
			e.printStackTrace();
		}
		return result;
	}

}
