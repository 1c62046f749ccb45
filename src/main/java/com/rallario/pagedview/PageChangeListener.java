package com.rallario.pagedview;

/**
 * Told by a PagedView (PagedView.addSnapEdge) which page it now shows.
 */
public interface PageChangeListener {
	void onPageChanged(int newPage);

	void setPagedView(PagedView pagedView);
}
