/*
 * Keeps one workspace transition effect in the inherited effect field and one drawer effect, each
 * built from an index saved in settings with default 0, and draws pages through the one that
 * applies. Selecting an effect replaces it and saves its index, and the drawer effect is rebuilt
 * lazily when null. Lifecycle calls handle the drawer effect before the inherited handling. One
 * instance is shared, created by getInstance.
 */
package com.rallario.launcher.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.widget.Toast;

import com.rallario.hardware.CpuSpeedDetector;
import com.rallario.launcher.AppComponents;
import com.rallario.pagedview.PagedView;
import com.rallario.pagedview.effect.EffectController;
import com.rallario.pagedview.effect.EffectInfo;
import com.rallario.pagedview.effect.PageEffect;

public final class EffectManager extends EffectController {

	private static EffectManager instance;
	private PageEffect drawerEffect;
	private String workspaceEffectKey, drawerEffectKey;
	
	EffectFactory effectFactory;

	public static EffectManager getInstance(Context context) {
		if (instance == null) {
			instance = new EffectManager(context);
		}
		return instance;
	}
	
	private EffectManager(Context context) {
		super(context);
		workspaceEffectKey = context.getString(2131493430);
		drawerEffectKey = context.getString(2131493403);
		this.effectFactory = EffectFactory.getInstance(this.context);
		effect = effectFactory.getEffectAt(AppComponents.getInstance().getSettings().getInt(workspaceEffectKey,0));
		drawerEffect = effectFactory.getEffectAt(AppComponents.getInstance().getSettings()
				.getInt(drawerEffectKey,0));
	}

	/**
	 * Reads the static instance directly, so getInstance must already have run; rebuilds a null
	 * workspace effect from settings, then invalidates both effects.
	 */
	public static void refresh() {
		EffectManager instance = EffectManager.instance;
		if (instance.effect == null) {
			instance.effect = instance.effectFactory.getEffectAt(AppComponents
					.getInstance().getSettings().getInt(instance.workspaceEffectKey, 0));
		}
		if (instance.effect != null) {
			instance.effect.invalidate();
		}
		instance.getDrawerEffect().invalidate();
	}

	/**
	 * Without an effect both pages are drawn flat. Otherwise offset is the fraction of scrollX
	 * within one page cell: spacing 20 and child width 700 give a cell of 720, so scrollX 1800
	 * gives 360 / 720 = 0.5. Pages are also drawn flat when the current page is the last, is not
	 * nearIndex, and insert is set.
	 */
	private void drawPage(PagedView view, Canvas canvas, int nearIndex,
			int farIndex, boolean insert, int endX, int endY,
			boolean overScroll, PageEffect effect) {
		if (effect == null) {
			view.drawChildPage(canvas, nearIndex);
			view.drawChildPage(canvas, farIndex);
		} else {
			int oneCellSize = (int) ((float) view.getPageSpacing() + view.getChildWidth(view.getCurrChild()));
			float offset = (float) (view.getScrollX() % oneCellSize) / (float) oneCellSize;

			if (view.getCurrPage() != nearIndex && view.getCurrPage() == view.getChildCount() - 1 && insert) {
				view.drawChildPage(canvas, nearIndex);
				view.drawChildPage(canvas, farIndex);
			} else {
				if (overScroll) {
					if (insert) {
						effect.prepare(context, view, canvas, nearIndex, farIndex, insert, offset, endX,
								endY);
						return;
					} else {
						// A nonzero offset becomes offset + 1 and zero becomes 1, e.g. 0.3 gives
						// 1.3.
						offset = offset != 0.0f ? offset + 1.0f : offset;
						offset = offset != 0.0f ? offset : 1.0f;
						effect.prepare(context, view, canvas, nearIndex, farIndex, insert, offset, endX,
								endY);
						return;
					}
				}
				// A negative scrollX leaves a negative remainder, e.g. -180 % 720 gives offset
				// -0.25, which becomes 0.75 and is drawn with -1 as the first index.
				if (offset < 0) {
					offset = offset != 0.0f ? offset + 1.0f : offset;
					offset = offset != 0.0f ? offset : 1.0f;
					effect.prepare(context, view, canvas, -1, nearIndex, insert, offset, endX, endY);
					return;
				}
				effect.prepare(context, view, canvas, nearIndex, farIndex, insert, offset, endX,
						endY);
			}
		}
	}

	@Override
	public final void selectEffect(int index) {
		Log.d("test_effect", "setEffectByValue:" + index);
		effect = effectFactory.getEffectAt(index);
		AppComponents.getInstance().getSettings().setInt(workspaceEffectKey,index);
		// On CPUs not reported as high end, a toast appears for table positions 3, 5, 7, 8, 11 and
		// 16 (sphere, cylinder, both cubes, simple flip, shutter); the effect is applied anyway.
		if(!CpuSpeedDetector.isHighEndCpu()){
			if(index==3||index==5||index==7||index==8||index==11||index==16){
				Toast.makeText(context, 2131493292, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public final void drawDrawerPage(PagedView view, Canvas canvas, int nearIndex,
			int farIndex, boolean round, int endX, int endY,
			boolean overScroll) {
		drawPage(view, canvas, nearIndex, farIndex, round, endX, endY,
				overScroll, drawerEffect);
	}

	public final EffectInfo getEffectInfo() {
		return effectFactory.findEffectInfo(AppComponents.getInstance().getSettings()
				.getInt(workspaceEffectKey, 0));
	}

	@Override
	public final void setEffectByType(int type) {
		// Turns a type id into an effect index through the factory's resource arrays.
		int v = effectFactory.getEffectIndex(type);
		selectEffect(v);
	}

	public final void drawWorkspacePage(PagedView view, Canvas canvas, int nearIndex,
			int farIndex, boolean round, int endX, int endY,
			boolean overScroll) {
		drawPage(view, canvas, nearIndex, farIndex, round, endX, endY,
				overScroll, effect);
	}

	public final PageEffect getDrawerEffect() {
		if (drawerEffect == null) {
			drawerEffect = effectFactory.getEffectAt(AppComponents.getInstance()
					.getSettings().getInt(drawerEffectKey, 0));
		}
		return drawerEffect;
	}

	public final void setDrawerEffect(int index) {
		Log.d("test_effect", "setDrawerEffectByValue：" + index);
		drawerEffect = effectFactory.getEffectAt(index);
		AppComponents.getInstance().getSettings().setInt(drawerEffectKey,index);
		if(!CpuSpeedDetector.isHighEndCpu()){
			if(index==3||index==5||index==7||index==8||index==11||index==16){
				Toast.makeText(context, 2131493292, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public final EffectInfo getDrawerEffectInfo() {
		return effectFactory.findEffectInfo(AppComponents.getInstance().getSettings()
				.getInt(drawerEffectKey, 0));
	}

	@Override
	public final void stop() {
		if (drawerEffect != null) {
			drawerEffect.stop();
		}
		super.stop();
	}

	@Override
	public final void pause() {
		if (drawerEffect != null) {
			drawerEffect.pause();
		}
		super.pause();
	}

	@Override
	public final void start() {
		// Starts the drawer effect only when it is not already running.
		if (drawerEffect != null && drawerEffect.isRunning()==false) {
			drawerEffect.start();
		}
		super.start();
	}
	
	public final boolean hasEffect() {
		return effect != null && effect.hasCache();
	}

}
