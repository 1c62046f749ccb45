/*
 * Receives the trimmed, non-empty query when a search is submitted.
 */
package com.rallario.acetheme.custom;

public interface OnSearchListener {
	void onSearch(String query);
}
