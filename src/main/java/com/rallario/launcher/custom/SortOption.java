/*
 * One sort choice: the label shown in the list and the key it selects.
 */
package com.rallario.launcher.custom;

final class SortOption {

	SortOption(SortOrderAdapter sortOrderAdapter) {
		adapter = sortOrderAdapter;
	}

	String title;
	String value;
	
	final SortOrderAdapter adapter;
	
}
