package com.rallario.menu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.zenvonia.dialog.DoodleDialogActivity;
import com.rallario.menu.core.MenuClickListener;
import com.rallario.menu.core.MenuController;

/**
 * Activity that will respond to the menu buttons.
 */
public abstract class DoodleMenuActivity extends DoodleDialogActivity 
	implements MenuClickListener{
	
	/**
	 * Menu instance.
	 */
	protected MenuController menuController;
	
	/**
	 * @return The collection of resource ids of the menu that will be loaded.
	 */
	public abstract int[] getMenuResourceIds();
	
	public final void toggleMenu(){
		menuController.toggle();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate so the feature is set ahead of any content the base
		// class may add.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// createController must assign menuController here; the next line, toggleMenu,
		// onDoodleMenuClick and onKeyDown all dereference it.
		createController();
		menuController.setListener(this);
	}

	
	protected abstract void createController();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		// shut off the base implementation
		return true;
	}

	@Override
	public void onDoodleMenuClick(View view) {
		// The item handler runs before the menu hides.
		onDoodleMenuItemClick(view);
		menuController.hide();
	}

	/**
	 * Called when a menu item is clicked.
	 * @param view Clicked menu view.
	 */
	public abstract void onDoodleMenuItemClick(View view);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu sees the key first; only keys it declines reach the default handling.
		return menuController.handleKey(keyCode) || super.onKeyDown(keyCode, event);
	}

}
