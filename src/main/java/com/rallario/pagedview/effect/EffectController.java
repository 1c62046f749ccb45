/*
 * Drives one selected PageEffect and plays a page-turn preview on a PagedView: turnPage scrolls
 * one page, then posts a task that scrolls back after a delay. start, pause and stop forward to
 * the selected effect and do nothing while none is chosen.
 */
package com.rallario.pagedview.effect;

import android.content.Context;
import android.os.Handler;

import com.rallario.pagedview.PagedView;

public abstract class EffectController {

	protected PageEffect effect;
	
	protected Context context;
	
	protected EffectProvider provider;
	
	/**
	 * Built with the no-argument constructor, so the controller must be created on a thread that
	 * has a Looper, and the delayed scroll-back tasks run on that thread.
	 */
	private Handler handler = new Handler();

	/**
	 * 此方法是页面翻到第一页和最后一页时特殊情况时所有用的换页方法处理
	 * @param view
	 */
	public final void turnPage(PagedView view) {
		// On the first page the nudge goes right and then back left. On the last page, and on
		// every page in between, it goes left and then back right.
		if (view.getCurrPage() == 0) {
			view.scrollRight();
			handler.postDelayed(new FirstPageTask(this, view), HANDLER_DELAY_TIME);
		} else if (view.getCurrPage() == view.getPageCount() - 1) {
			view.scrollLeft();
			handler.postDelayed(new LastPageTask(this, view), HANDLER_DELAY_TIME);
		} else {
			view.scrollLeft();
			handler.postDelayed(new MiddlePageTask(this, view), HANDLER_DELAY_TIME);
		}
	}

	public EffectController(Context ctx) {
		this.context = ctx;
	}

	/**
	 * 设置动画
	 * @param type
	 */
	public void setEffectByType(int type) {
		// Needs provider to be set: the type id is mapped to an index, and the index to the effect
		// instance.
		selectEffect(provider.getEffectIndex(type));
	}
	
	public void selectEffect(int id) {
		effect = provider.getEffectAt(id);
	}

	private static final long HANDLER_DELAY_TIME = 1000L;
	
	/**
	 * 暂停动画
	 */
	public void pause() {
		if (effect != null) effect.pause();
	}
	
	/**
	 * 启动动画
	 */
	public void start() {
		// 动画未在运行时才启动
		if (effect != null && !effect.isRunning()) {
			effect.start();
		}
	}
	
	/**
	 * 停止动画
	 */
	public void stop() {
		if (effect != null) effect.stop();
	}
	
}
