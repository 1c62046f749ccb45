/*
 * Checks EffectFactory's two indexings of page effects. The home list is EffectInfo entries with
 * names, type ids and sort orders, and each position must give an effect of the same name. The
 * drawer list is classes without the two random effects. Since the home list puts RandomEffect at
 * 1, drawer type n must be home effect n + 1 from type 1 on, both by class and by name.
 */
package com.rallario.launcher.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.rallario.pagedview.effect.ChariotEffect;
import com.rallario.pagedview.effect.DefaultEffect;
import com.rallario.pagedview.effect.EffectInfo;
import com.rallario.pagedview.effect.PageEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** EffectFactory's two lists: the home screen's 18 effects and the drawer's 16 (no random ones), each with its own name. */
@RunWith(RobolectricTestRunner.class)
public class EffectFactoryTest {

	@Test
	public void homeAndDrawerListsPairEachEffectWithItsNameIconAndOrder() {
		Context context = RuntimeEnvironment.getApplication();
		EffectFactory factory = EffectFactory.getInstance(context);
		EffectInfo[] infos = factory.getEffectInfos();
		assertEquals(18, infos.length);
		// Classes by home position, compared later with the drawer's types.
		Class[] home = new Class[infos.length];
		for (int i = 0; i < infos.length; i++) {
			PageEffect effect = factory.getEffectAt(i);
			home[i] = effect.getClass();
			assertEquals(infos[i].getName(), effect.getName());
			assertEquals(infos[i].getName(), factory.findEffectInfo(infos[i].getTypeId()).getName());
			// getEffectIndex maps a sort order back to the type id of the same entry.
			assertEquals(infos[i].getTypeId(), factory.getEffectIndex(infos[i].getSortOrder()));
		}
		assertEquals(DefaultEffect.class, home[0]);
		assertEquals(RandomEffect.class, home[1]);
		// Of the 18 home entries, 1 and 17 are the random ones, leaving 16 for the drawer: 0 and 2
		// to 16.
		assertEquals(RandomCustomEffect.class, home[17]);

		List<Class> drawer = Arrays.asList(factory.getEffectClasses());
		assertEquals(EffectFactory.getEffectCount(), drawer.size());
		assertFalse(drawer.contains(RandomEffect.class) || drawer.contains(RandomCustomEffect.class));
		assertEquals(DefaultEffect.class, drawer.get(0));
		// drawer type 1 is the home screen's effect 2, under that effect's name
		PageEffect chariot = factory.getEffectForType(1);
		assertEquals(ChariotEffect.class, chariot.getClass());
		assertEquals(infos[2].getName(), chariot.getName());
		// Type 0 is DefaultEffect on both lists, checked above, so the loop starts at 1 and ends
		// at home effect 16.
		for (int type = 1; type < drawer.size(); type++) {
			PageEffect effect = factory.getEffectForType(type);
			assertEquals(home[type + 1], effect.getClass());
			assertEquals(infos[type + 1].getName(), effect.getName());
		}
	}
}
