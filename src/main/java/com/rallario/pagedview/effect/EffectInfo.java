/*
 * Plain data holder describing one effect: its name, type id, icon id, implementing class and sort
 * key. Its fields are package-private so EffectProvider.findEffectInfo can read typeId directly.
 */
package com.rallario.pagedview.effect;

public final class EffectInfo {

	// Effect 名称
	String name;
	// 类型 ID
	int typeId;
	// 图标 ID
	int iconId;
	// 其 Effect 类
	Class<?> effectClass;
	// 排序用
	int sortOrder;
	
	public final String getName() {
		return name;
	}
	
	public final void setIconId(int id) {
		iconId = id;
	}
	
	public final void setEffectClass(Class<?> cls) {
		this.effectClass = cls;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final int getIconId() {
		return iconId;
	}
	
	public final void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	
	public final int getTypeId() {
		return typeId;
	}
	
	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	public final int getSortOrder() {
		return this.sortOrder;
	}
}
