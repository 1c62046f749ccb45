/*
 * Lets EffectChooserDialog read the current effect and store the chosen one.
 */
package com.rallario.launcher.choice;

import com.rallario.pagedview.effect.EffectInfo;

public interface EffectProvider {

	public EffectInfo getEffect();
	public void setEffect(EffectInfo effect);
	
}
