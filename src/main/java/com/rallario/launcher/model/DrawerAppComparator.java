/*
 * Sorts drawer apps with hidden ones first, then by title, then by component name. Both arguments
 * must be DrawerAppItem.
 */
package com.rallario.launcher.model;

import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.ItemActor;

import java.util.Comparator;

final class DrawerAppComparator implements Comparator {
	
	@Override
	public int compare(Object obj, Object obj1) {
		ItemActor one = (ItemActor)obj;
		ItemActor two = (ItemActor)obj1;
		DrawerAppItem w1 = (DrawerAppItem) one;
		DrawerAppItem w2 = (DrawerAppItem) two;
		
		// A hidden app gives "false" and a visible one "true", so hidden apps come first under the
		// collator.
		int c = ItemSorter.collator.compare(String.valueOf(!w1.isHidden()), String.valueOf(!w2.isHidden()));

		if (c == 0) {
			c = ItemSorter.collator.compare(one.getTitle().toString(), two.getTitle()
					.toString());

			if (c == 0 && one.getComponentName() != null) {
				c = one.getComponentName().compareTo(two.getComponentName());
			}
		}

		return c;		
	}
}
