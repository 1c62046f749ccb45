/*
 * Selection adapter that starts from a preselection: items2 and the selection each get their own
 * copy of it, replacing the lists the base constructor made.
 */
package com.rallario.launcher.appgrid;

import android.content.Context;

import com.rallario.launcher.db.model.ItemActor;

import java.util.ArrayList;
import java.util.List;

public final class PreselectedAppAdapter extends BaseAppAdapter {
	public PreselectedAppAdapter(Context context, List<ItemActor> items, List<ItemActor> preselection) {
		super(context, items, (byte)0);
		this.items2 = new ArrayList<ItemActor>(preselection);
		this.selectedItems = new ArrayList<ItemActor>(preselection);
	}	
}
