/*
 * Runnable posted by EffectController.turnPage after the rightward nudge on the first page; it
 * scrolls the view back left.
 */
package com.rallario.pagedview.effect;

import com.rallario.pagedview.PagedView;

// 第一页。
final class FirstPageTask implements Runnable {
	final EffectController owner;
	final PagedView view;

	FirstPageTask(EffectController owner, PagedView view) {
		this.owner = owner;
		this.view = view;
	}

	public final void run() {
		view.scrollLeft();
	}
}
