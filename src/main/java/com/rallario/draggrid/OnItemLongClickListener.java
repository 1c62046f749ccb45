/*
 * Callback for a long press; the item is null when the position is -1.
 */
package com.rallario.draggrid;

public abstract interface OnItemLongClickListener {
    public abstract void onItemLongClick(Object item, int pos);
}
