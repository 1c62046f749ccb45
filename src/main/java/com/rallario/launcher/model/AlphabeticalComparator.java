/*
 * Orders drawer items with folders before apps, then by title using the shared locale-aware
 * collator.
 */
package com.rallario.launcher.model;

import com.rallario.launcher.db.model.ItemActor;

import java.util.Comparator;

/**
 * name alphabetical order
 */
final class AlphabeticalComparator implements Comparator {
	
	@Override
	public int compare(Object obj, Object obj1) {
		ItemActor one = (ItemActor)obj;
		ItemActor two = (ItemActor)obj1;
		int result = 0;

		try {
			// !isFolder() gives "false" for folders and "true" for apps, and "false" sorts first,
			// so folders lead.
			int c = ItemSorter.collator.compare(String.valueOf(!one.isFolder()),
					String.valueOf(!two.isFolder()));

			if (c == 0) {
				c = ItemSorter.collator.compare(one.getTitle().toString(), two.getTitle()
						.toString());
			} else if (c == 0 && one.getComponentName() != null) {
				c = one.getComponentName().compareTo(two.getComponentName());
			}

			result = c;
		} catch (Exception e) {
			// Any failure, such as a null title, arrives here with result still 0, so the pair
			// compares as equal.
			e.printStackTrace();
		}

		return result;
	}
}
