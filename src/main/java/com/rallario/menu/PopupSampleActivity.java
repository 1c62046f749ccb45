/*
 * Sample popup-menu activity: it lists the same menu resource twice, so the controller builds two
 * grid pages with identical items. It ignores item clicks and returns the default adapter.
 */
package com.rallario.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.rallario.menu.core.MenuAdapter;
import com.rallario.menu.core.PopupMenuItem;

import java.util.ArrayList;

public class PopupSampleActivity extends DoodlePopupMenuActivity {

	@Override
	public final int[] getMenuResourceIds() {
		return new int [] {2131623937, 2131623937 };
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the decor view exists, and the controller built
		// inside super.onCreate calls getDecorView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(2130903063);
	}
	
	@Override
	public void onDoodleMenuItemClick(View view) {
	}
	

	@Override
	public final MenuAdapter createMenuAdapter(Context context, ArrayList<PopupMenuItem> items) {
		return new MenuAdapter(context, items);
	}

}
