/*
 * Orders records by container value alone, ascending, so -101 comes before -100 and both come
 * before any larger folder id. Equal containers compare as 0 and keep their order under
 * Collections.sort, which is stable.
 */
package com.rallario.launcher.desktopdatarecorder;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator
{

    final DesktopData owner;

    ItemPositionComparator(DesktopData owner)
    {
	this.owner = owner;
    }

    @Override
    public final int compare(Object lhs, Object rhs)
    {
	DesktopItemRecord left = (DesktopItemRecord) lhs;
	DesktopItemRecord right = (DesktopItemRecord) rhs;
	return left.container <= right.container ? left.container != right.container ? -1 : 0 : 1;
    }
}
