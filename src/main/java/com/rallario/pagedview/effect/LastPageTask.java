/*
 * Runnable posted by EffectController.turnPage after the leftward nudge on the last page; it
 * scrolls the view back right.
 */
package com.rallario.pagedview.effect;

import com.rallario.pagedview.PagedView;

// 最后一页
final class LastPageTask implements Runnable {
	final EffectController owner;
	final PagedView view;

	LastPageTask(EffectController owner, PagedView view) {
		this.owner = owner;
		this.view = view;
	}

	public final void run() {
		view.scrollRight();
	}
}
