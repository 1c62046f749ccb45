/*
 * Passes transitions to an effect picked at random from the provider's effect classes and keeps it
 * until stop clears it; pause pauses it but keeps it.
 */
package com.rallario.launcher.effects;

import android.content.Context;
import android.graphics.Canvas;

import com.rallario.pagedview.PagedView;
import com.rallario.pagedview.effect.EffectProvider;
import com.rallario.pagedview.effect.PageEffect;

import java.util.Random;

public class RandomEffect extends PageEffect {
	EffectProvider factory;
	PageEffect currentEffect;
	private Random random = new Random();
	
	public RandomEffect(String id){
		super(id);
	}
	
	@Override
	public final void stop() {
		super.stop();
		if(currentEffect!=null)
			currentEffect.stop();
		currentEffect = null;
	}

	@Override
	public final void prepare(Context context, PagedView view, Canvas canvas, int farIndex,
			int nearIndex, boolean transitionIn, float offset, int endX, int endY) {
		if(currentEffect==null){
			factory = getProvider();
			// The absolute remainder is 0 to 15, e.g. -37 % 16 = -5 gives 5, so the provider's
			// class array needs 16 entries, as the drawer table of EffectFactory has.
			int k = random.nextInt() % 16;
			k = Math.abs(k);
			Class nextType = factory.getEffectClasses()[k];
			currentEffect = factory.getEffectByClass(nextType);
		}
		super.prepare(context, view, canvas, farIndex, nearIndex, transitionIn, offset, endX, endY);
		currentEffect.prepare(context, view, canvas, farIndex, nearIndex, transitionIn, offset, endX, endY);
	}
	
	@Override
	public final void pause() {
		super.pause();
		super.stop();
		if(currentEffect!=null)
			currentEffect.pause();
	}

	@Override
	public final boolean hasCache(){
		return currentEffect!=null?currentEffect.hasCache():super.hasCache();
	}
}
