/*
 * Supplies the comparators used to order launcher items, plus age checks based on item statistics.
 * Each comparator is held through a WeakReference and rebuilt on the next request once collected,
 * so repeated calls usually share one instance. The comparators share the static collator for
 * locale-aware text order. sortItems combines two of them: newest-first to pick recent items, then
 * alphabetical for the rest.
 */
package com.rallario.launcher.model;

import android.content.Context;
import android.text.format.DateUtils;

import com.rallario.launcher.R;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.db.model.StatisticItem;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class ItemSorter {
	/**
	 * Default-locale collator used by each comparator in this package for titles and for the
	 * folder-first check.
	 */
	final static Collator collator = Collator.getInstance();

	private static WeakReference<AlphabeticalComparator> alphabeticalRef;
	private static WeakReference<NewestFirstComparator> newestRef;
	private static WeakReference<OldestFirstComparator> oldestRef;
	private static WeakReference<OrderComparator> orderRef;
	private static WeakReference<UsageComparator> usageRef;
	private static WeakReference<DrawerAppComparator> drawerAppRef;

	/**
	 * Newest first order
	 */
	private static Comparator<ItemActor> newestFirstComparator() {
		// The reference is null before first use, and get() returns null once the comparator is
		// collected; both cases create a new instance.
		NewestFirstComparator comparator = newestRef == null ? null : newestRef.get();
		if (comparator == null) {
			newestRef = new WeakReference<NewestFirstComparator>(
					comparator = new NewestFirstComparator());
		}

		return comparator;
	}

	/**
	 * A-Z order
	 */
	private static Comparator<ItemActor> alphabeticalComparator() {
		AlphabeticalComparator comparator = alphabeticalRef == null ? null : alphabeticalRef.get();
		if (comparator == null) {
			alphabeticalRef = new WeakReference<AlphabeticalComparator>(
					comparator = new AlphabeticalComparator());
		}

		return comparator;
	}

	/**
	 * folders first, then by position
	 */
	public static Comparator<ItemActor> orderComparator() {
		OrderComparator comparator = orderRef == null ? null : orderRef.get();
		if (comparator == null) {
			orderRef = new WeakReference<OrderComparator>(
					comparator = new OrderComparator());
		}

		return comparator;
	}

	/**
	 * True only for an item whose statistic exists, has its flag unset, and has an install time
	 * within the last day.
	 */
	public static boolean isNewItem(ItemActor item) {
		if (item == null)
			return false;

		StatisticItem ui = item.getStatistic();
		if (ui == null || ui.isFlagSet())
			return false;

		return isWithinLastDay(ui.getInstallTime());
	}

	/**
	 * Needs a non-null statistic with zero uses and an install time within the last day. A null
	 * statistic passes the first test but is then rejected.
	 */
	public static boolean isRecentItem(ItemActor item) {
		if (item != null && (item.getStatistic() == null
				|| item.getStatistic().getTotalUsedTimes() == 0)) {
			StatisticItem ui = item.getStatistic();
			if (ui == null)
				return false;

			return isWithinLastDay(ui.getInstallTime());
		}
		return false;
	}

	/**
	 * Puts up to 8 recent items first, newest first, and sorts the rest
	 * alphabetically.
	 */
	public static List<ItemActor> sortItems(List<ItemActor> items) {
		// Sorting newest first before the scan means the items taken are the newest recent ones.
		// The list passed in is changed in place and returned.
		Collections.sort(items, newestFirstComparator());
		ArrayList<ItemActor> recentItems = new ArrayList<ItemActor>();
		int max = 8;
		int count = 0;
		ItemActor item;
		for (Iterator<ItemActor> i = items.iterator(); i.hasNext();) {
			item = i.next();
			if (count < max && isRecentItem(item)) {
				recentItems.add(item);
				i.remove();
				count++;
			}
		}

		Collections.sort(items, alphabeticalComparator());
		// With 10 recent items, for example, the 8 newest are prepended in newest-first order, and
		// the other 2 are sorted alphabetically with the rest.
		items.addAll(0, recentItems);
		return items;
	}
	
	/**
	 * @return the comparator for sortType; alphabetical by default
	 */
	public static Comparator<ItemActor> getComparatorFor(String sortType,
			Context context) {
		Comparator<ItemActor> comparator;
		// sortType is matched against entries 0 to 3 of R.array.sorting, mapping to alphabetical,
		// newest, oldest and usage order.
		String[] sortings = context.getResources().getStringArray(
				R.array.sorting);

		if (sortType.equals(sortings[0])) {
			comparator = alphabeticalComparator();
		} else if (sortType.equals(sortings[1])) {
			comparator = newestFirstComparator();
		} else if (sortType.equals(sortings[2])) {
			OldestFirstComparator oldest = oldestRef == null ? null : oldestRef.get();
			if (oldest == null) {
				oldestRef = new WeakReference<OldestFirstComparator>(
						oldest = new OldestFirstComparator());
			}
			comparator = oldest;
		} else if (sortType.equals(sortings[3])) {
			UsageComparator usage = usageRef == null ? null : usageRef.get();
			if (usage == null) {
				usageRef = new WeakReference<UsageComparator>(
						usage = new UsageComparator());
			}
			comparator = usage;
		} else {
			// default Alphabetical
			comparator = alphabeticalComparator();			
		}

		return comparator;
	}

	public static Comparator<ItemActor> drawerAppComparator() {
		DrawerAppComparator comparator = drawerAppRef == null ? null : drawerAppRef.get();
		if (comparator == null) {
			drawerAppRef = new WeakReference<DrawerAppComparator>(
					comparator = new DrawerAppComparator());
		}

		return comparator;
	}

	/**
	 * @return true if less than one day has passed since the given time
	 */
	private static boolean isWithinLastDay(long miliseconds) {
		// Example: for an install at time t this holds until now reaches t + 86,400,000 ms, which
		// is DateUtils.DAY_IN_MILLIS.
		return System.currentTimeMillis() < miliseconds
				+ DateUtils.DAY_IN_MILLIS;
	}

}
