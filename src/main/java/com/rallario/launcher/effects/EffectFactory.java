/*
 * Creates page-transition effects for the workspace and the app drawer from two class tables built
 * once in a static block: an 18-entry table and a 16-entry drawer table without the two random
 * effects. Each effect is built by reflection through its one-String constructor, takes its name
 * from string-array resources, and gets this factory as its provider. Parallel resource arrays
 * read by position become EffectInfo records. One shared instance keeps the Context from the first
 * getInstance call.
 */
package com.rallario.launcher.effects;

import android.content.Context;
import android.content.res.TypedArray;

import com.rallario.pagedview.effect.BinaryStarEffect;
import com.rallario.pagedview.effect.BounceEffect;
import com.rallario.pagedview.effect.BulldozeEffect;
import com.rallario.pagedview.effect.ChariotEffect;
import com.rallario.pagedview.effect.ChordEffect;
import com.rallario.pagedview.effect.CubeInsideEffect;
import com.rallario.pagedview.effect.CubeOutsideEffect;
import com.rallario.pagedview.effect.CylinderEffect;
import com.rallario.pagedview.effect.DefaultEffect;
import com.rallario.pagedview.effect.EffectInfo;
import com.rallario.pagedview.effect.EffectProvider;
import com.rallario.pagedview.effect.FlipSimpleEffect;
import com.rallario.pagedview.effect.PageEffect;
import com.rallario.pagedview.effect.RollEffect;
import com.rallario.pagedview.effect.ShutterEffect;
import com.rallario.pagedview.effect.SphereEffect;
import com.rallario.pagedview.effect.StackEffect;
import com.rallario.pagedview.effect.WaveEffect;
import com.rallario.pagedview.effect.WindmillEffect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class EffectFactory extends EffectProvider {
	private Context context;
	private static Class[] effectClasses;
	private static Class[] drawerEffectClasses;
	private static EffectFactory instance;
	static{
		effectClasses = new Class[18];
		effectClasses[0] = DefaultEffect.class;
		effectClasses[1] = RandomEffect.class;
		effectClasses[2] = ChariotEffect.class;
		effectClasses[3] = SphereEffect.class;
		effectClasses[4] = WaveEffect.class;
	    effectClasses[5] = CylinderEffect.class;
	    effectClasses[6] = BounceEffect.class;
	    effectClasses[7] = CubeOutsideEffect.class;
	    effectClasses[8] = CubeInsideEffect.class;
	    effectClasses[9] = WindmillEffect.class;
	    effectClasses[10] = BinaryStarEffect.class;
	    effectClasses[11] = FlipSimpleEffect.class;
	    effectClasses[12] = StackEffect.class;
	    effectClasses[13] = BulldozeEffect.class;
	    effectClasses[14] = RollEffect.class;
	    effectClasses[15] = ChordEffect.class;
	    effectClasses[16] = ShutterEffect.class;
	    effectClasses[17] = RandomCustomEffect.class;
	    // Copies the table in order but skips positions 1 and 17, so drawer entry 0 is table entry
	    // 0 and drawer entry k is table entry k + 1 for k from 1 to 15; pos ends at 16 and fills
	    // the array exactly.
	    int pos = 0;
	    drawerEffectClasses = new Class[16];
	    // every effect except the two random ones
	    for (int i = 0; i < effectClasses.length; i++) {
			if (i==1||i==17) {
				continue;
			}
			drawerEffectClasses[pos++] = effectClasses[i];
		}
	}
	public static int getEffectCount() {
		return 16;
	}
	/**
	 * Creates the shared instance once; a context passed on later calls is ignored.
	 */
	public static EffectFactory getInstance(Context context){
		if (instance==null) {
			instance = new EffectFactory(context);
		}
		return instance;
	}
	private EffectFactory(Context context) {
		super();
		this.context = context;
	}
	/**
	 * Binary-searches index in the int array resource and returns the name at the same position in
	 * the string array resource, so the int array must be sorted ascending and contain index, or
	 * the position is negative.
	 */
	private String getEffectName(int index) {
		int effectIndices[] = context.getResources().getIntArray(2131558421);
		int pos = Arrays.binarySearch(effectIndices, index);
		String names[] = context.getResources().getStringArray(2131558420);
		return names[pos];
	}
	/**
	 * Resolves each typed-array entry to its resource id, -1 for entries that are not references,
	 * and recycles the TypedArray before returning.
	 */
	private int[] getResourceIds(int resId) {
		TypedArray intValues = context.getResources().obtainTypedArray(resId);
		int ids[] = new int[intValues.length()]; 
		for (int i = 0; i < intValues.length(); i++) {
			ids[i] = intValues.getResourceId(i, -1);
		}
		intValues.recycle();
		return ids;
	}
	@Override
	public final PageEffect getEffectAt(int pos) {
		String name = getEffectName(pos);
		return newEffect(effectClasses[pos], name);
	}

	@Override
	public final PageEffect getEffectByClass(Class value) {
		return newEffect(value, getEffectNameForClass(value));
	}

	@Override
	public final PageEffect newEffect(Class value, String name) {
		PageEffect effect = null;
		try {
			Constructor constructor = value.getConstructor(String.class);
			effect = (PageEffect) constructor.newInstance(name);
			effect.setProvider(this);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return effect;
	}

	/**
	 * type indexes the drawer table; the name is the one of that class.
	 */
	@Override
	public final PageEffect getEffectForType(int type) {
		//for drawer
		return newEffect(drawerEffectClasses[type], getEffectNameForClass(drawerEffectClasses[type]));
	}

	/**
	 * Scans the whole 18-entry table and keeps the last match; a class not in the table falls back
	 * to position 0 and gets the first name.
	 */
	public final String getEffectNameForClass(Class clazz) {
		int pos = 0;
		for (int i = 0; i < effectClasses.length; i++) {
			if (effectClasses[i]==clazz) {
				pos = i;
			}
		}
		String[] names = context.getResources().getStringArray(2131558420);
		return names[pos];
	}

	@Override
	public final Class[] getEffectClasses() {
		return drawerEffectClasses;
	}

	@Override
	public final int getEffectIndex(int type) {
		// Binary-searches type in the sort-order array, which must be sorted ascending and contain
		// it, and returns the value at the same position, e.g. the value paired with the third
		// sort order.
		int[] itemSortOrders = context.getResources().getIntArray(2131558423);
		int pos = Arrays.binarySearch(itemSortOrders, type);
		int effects[] = context.getResources().getIntArray(2131558421);
		return effects[pos];
	}

	@Override
	public final EffectInfo[] getEffectInfos() {
		// Returns null unless the arrays have matching lengths; entry i pairs the i-th name, icon,
		// sort order and value with table class i, so the arrays can hold at most 18 entries, in
		// table order.
		EffectInfo effectInfos[] = null;
		int effectNames[] = getResourceIds(2131558420);
		int effectIcons[] = getResourceIds(2131558422);
		int sortOrders[] = context.getResources().getIntArray(2131558423);
		int values[] = context.getResources().getIntArray(2131558421);
		boolean valid = true;
		if (effectNames == null || effectIcons == null || sortOrders == null) {
			valid = false;
		}
		if (valid) {
			if (effectNames.length != effectIcons.length
					|| effectNames.length != sortOrders.length
					|| effectNames.length != values.length) {
				valid = false;
			}
		}
		if (valid) {
			effectInfos = new EffectInfo[effectNames.length];
			for (int i = 0; i < effectNames.length; i++) {
				EffectInfo info = new EffectInfo();
				info.setName(context.getString(effectNames[i]));
				info.setIconId(effectIcons[i]);
				info.setSortOrder(sortOrders[i]);
				info.setTypeId(values[i]);
				info.setEffectClass(effectClasses[i]);
				effectInfos[i] = info;
			}
		}
		return effectInfos;
	}

	@Override
	public final EffectInfo findEffectInfo(int type) {
		// Rebuilds every info on each call and returns the first whose type id equals type, or
		// null.
		EffectInfo[] effects = getEffectInfos();
		if (effects != null) {
			for (int i = 0; i < effects.length; i++) {
				if (effects[i].getTypeId() == type) {
					return effects[i];
				}
			}
		}
		return null;
	}

}
