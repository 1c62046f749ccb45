/*
 * Callback for a tapped grid item and its position.
 */
package com.rallario.draggrid;

public abstract interface OnItemClickListener {
    public abstract void onItemClick(Object item, int pos);
}
