package com.rallario.menu;

import android.content.Context;

import com.rallario.menu.core.MenuAdapter;
import com.rallario.menu.core.PopupMenuItem;
import com.rallario.menu.core.PopupMenuController;

import java.util.ArrayList;

/**
 * Activity that uses a popup menu as it's menu implementation.
 */
public abstract class DoodlePopupMenuActivity extends DoodleMenuActivity {

	@Override
	protected final void createController(){
		// The controller loads every menu resource and builds its views in its constructor, so
		// getMenuResourceIds and createMenuAdapter run during onCreate.
		menuController = new PopupMenuController(this, getMenuResourceIds());
	}
	
	/**
	 * <p>
	 * When Overriding, 
	 * you can return null value if you want to use the default Menuadapter class.
	 * Otherwise, please return a MenuAdapter object.
	 * @param context The context used to create the adapter.
	 * @param items The items to be associated with the adapter.
	 * @return The menu adapter.
	 */
	public abstract MenuAdapter createMenuAdapter(Context context, ArrayList<PopupMenuItem> items);

}
