package com.rallario.pagedview.effect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Catalogue that lists the available effects and hands out instances by index, type, or class.
 */
public abstract class EffectProvider {

	/**
	 * 取 Effect 的类型信息
	 **/
	public abstract EffectInfo [] getEffectInfos();
	
	/**
	 * 取 Effect 的类
	 **/
	public abstract Class[] getEffectClasses();

	/**
	 * 取指定的 Effect
	 * @param index
	 * 		Effect的序号
	 **/
	public abstract PageEffect getEffectAt(int index);
	
	/**
	 * 取指定的 Effect
	 * @param typeId
	 * 		类型代码
	 **/
	public abstract PageEffect getEffectForType(int typeId);

	/**
	 * 取指定的 EffectInfo
	 **/
	public EffectInfo findEffectInfo(int typeId) {
		// Returns the first entry whose typeId matches. It returns null when there are no infos or
		// no match.
		EffectInfo [] infos = getEffectInfos();
		if (infos != null) {
			for (int i = 0; i < infos.length; i++) {
				if (infos[i].typeId == typeId) return infos[i];
			}
		}
		return null;
	}

	/**
	 * 取指定的 Effect
	 * @param cls
	 * 		Effect 的类名
	 **/
	public abstract PageEffect getEffectByClass(Class<?> cls);

	/**
	 * 取指定类型的 Effect 序号
	 **/
	public abstract int getEffectIndex(int typeId);

	/**
	 * 创建新的一个 Effect
	 * @param effClass
	 * 		Effect 的类名
	 * @param name
	 * 		Effect 的名字
	 **/
	public PageEffect newEffect(Class<?> effClass, String name) {
		// The effect class needs a public constructor taking the name String. Any reflective
		// failure, including one thrown inside that constructor, is printed and yields null, so
		// callers must handle null. A class that is not a PageEffect still throws
		// ClassCastException.
		try {
			PageEffect eff = null;
			Constructor<?> cons = effClass.getConstructor(String.class);
			eff = (PageEffect) cons.newInstance(name);
			return eff;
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
		return null;
	}
}
