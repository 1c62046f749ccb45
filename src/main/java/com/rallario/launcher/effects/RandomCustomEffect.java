/*
 * Passes each transition to one effect picked at random from a user-set pool of indices for the
 * provider's getEffectForType. The pool comes from a settings string such as "2_5_9", read under a
 * separate key while the launcher is in the app-customize or app-edit state. The picked effect
 * stays until stop clears it; pause, when an effect is active, pauses it and drops the pool so the
 * next pick rereads settings.
 */
package com.rallario.launcher.effects;

import android.content.Context;
import android.graphics.Canvas;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.LauncherState;
import com.rallario.pagedview.PagedView;
import com.rallario.pagedview.effect.EffectProvider;
import com.rallario.pagedview.effect.PageEffect;

import java.util.Random;

public class RandomCustomEffect extends PageEffect {

    private EffectProvider factory;
    private PageEffect currentEffect;
    private int[] effectIndices = null;
    private Random random = new Random();
    private String prefKey = "pref_string_home_screen_transition_animation_custom";

    public RandomCustomEffect(String id) {
        super(id);
    }

    /**
     * Splits on underscores and parses each part, so "2_5_9" gives {2, 5, 9}; any parse failure,
     * including the empty string, whose split yields one empty part, gives {0}.
     */
    private static int[] parseIndices(String name) {
        int[] indices;
        try {
            String[] matches = name.split("_");
            if (matches != null) {
                indices = new int[matches.length];
                for (int i = 0; i < matches.length; i++) {
                    indices[i] = Integer.parseInt(matches[i]);
                }
                return indices;
            }
        } catch (Exception e) {
        }
        indices = new int[1];
        indices[0] = 0;
        return indices;
    }

    @Override
    public final void stop() {
        super.stop();
        if (currentEffect != null) {
            currentEffect.stop();
        }
        currentEffect = null;
    }

    @Override
    public final void prepare(Context context, PagedView view, Canvas canvas, int far_index, int near_index,
            boolean transitionIn, float offset, int endX, int endY) {
        // Picks only when no effect is active; the context must be a Launcher because of the
        // casts.
        if (null == currentEffect) {
        	
        	log("((Launcher) context).getAllAppsHolder().getTempState():"+((Launcher) context).getAllAppsHolder().getTempState());
            if (null == effectIndices) {
            	
            	Launcher launcher = ((Launcher) context);
            	LauncherState currState = launcher.getAllAppsHolder().getTempState();
            	String key = "pref_string_home_screen_transition_animation_custom";
            	if(currState==LauncherState.APPS_CUSTOMIZE||currState==LauncherState.APPS_EDIT
            			||launcher.state==LauncherState.APPS_CUSTOMIZE||launcher.state==LauncherState.APPS_EDIT){
            		key = "pref_string_home_screen_transition_animation_custom_app_drawer";
            	}
            	
                effectIndices = parseIndices(AppComponents.getInstance().getSettings()
                        .getString2(key, ""));
            }
            if (null == effectIndices || effectIndices.length == 0) {
            	effectIndices = new int[1];
                effectIndices[0] = 0;
            }
            for (int i = 0; i < effectIndices.length; i++) {
               log("mPool:"+effectIndices[i]);
            }
            // k % length lies strictly between -length and length, so its absolute value is a
            // valid position, e.g. -7 % 3 = -1 gives 1.
            int k = random.nextInt();
            int j = k % effectIndices.length;
            j = Math.abs(j);
            factory = getProvider();
            int index = effectIndices[j];
            PageEffect effect = factory.getEffectForType(index);
            // The new effect has none of this effect's geometry, so grid, stride, spacing and view
            // sizes are copied before it draws.
            effect.setGridWidth(gridWidth);
            effect.setGridHeight(gridHeight);
            effect.setPageStride(pageStride);
            effect.setPageSpacing(pageSpacing);
            effect.setViewHeight(viewHeight);
            effect.setViewWidth(viewWidth);
            currentEffect = effect;
        }
        super.prepare(context, view, canvas, far_index, near_index, transitionIn, offset, endX, endY);
        currentEffect.prepare(context, view, canvas, far_index, near_index, transitionIn, offset,
                endX, endY);
    }

    @Override
    public final void pause() {
        super.pause();
        super.stop();
        if (currentEffect != null) {
            currentEffect.pause();
            effectIndices = null;
        }
    }

    @Override
    public final boolean hasCache() {
        return currentEffect != null ? currentEffect.hasCache() : super.hasCache();
    }

}
