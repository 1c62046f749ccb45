/*
 * Header row placed before each group of results. It records the group's type and item count and
 * does nothing when clicked. Two headers are equal when both their type and count match.
 */
package com.rallario.launcher.search;

import android.content.Context;

public final class SectionHeaderResult extends SearchResult {

    ResultType sectionType;
    int itemCount;

    public SectionHeaderResult(String title, ResultType sectionType, int itemCount) {
        // The icon is null because the adapter never draws an icon for section rows.
        super(title, null, ResultType.TYPE_SECTION);
        this.sectionType = sectionType;
        this.itemCount = itemCount;
    }

    @Override
    public void execute() {
    }

    @Override
    public void launch(Context context) {
    }
    
    @Override
    public boolean equals(Object other) {
    	if (other instanceof SectionHeaderResult) {
			SectionHeaderResult sectionHeader = (SectionHeaderResult) other;
			return this.sectionType == sectionHeader.sectionType
					&& this.itemCount == sectionHeader.itemCount;
		} else {
			return false;
		}
	}
}
