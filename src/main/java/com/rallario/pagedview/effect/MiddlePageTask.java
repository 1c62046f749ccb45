/*
 * Runnable posted by EffectController.turnPage after the leftward nudge on a middle page; it
 * scrolls the view back right.
 */
package com.rallario.pagedview.effect;

import com.rallario.pagedview.PagedView;

// 中间页
final class MiddlePageTask implements Runnable {
	final EffectController owner;
	final PagedView view;

	MiddlePageTask(EffectController owner, PagedView view) {
		this.owner = owner;
		this.view = view;
	}

	public final void run() {
		view.scrollRight();
	}
}
