/*
 * Tags a BubbleTextView as an IconMarker by holding a reference to it.
 */
package com.rallario.launcher.itemview;

final class BubbleViewHolder implements IconMarker {
    final BubbleTextView view;

    BubbleViewHolder(BubbleTextView view) {
        this.view = view;
    }
}
