/*
 * Dialog activity for choosing a dock background from ThemeManager's themes. onCreate lists each
 * theme whose Screen dock_background drawable resolves, storing the drawable, package name and
 * theme name in one map per theme, and shows them in a gallery through ThemeDockGalleryAdapter.
 * Selection and apply clicks go to ThemeDockSelectionListener and ThemeDockApplyListener, which
 * receive this activity.
 */
package com.rallario.launcher.preference;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;

import com.zenvonia.dialog.DoodleDialogActivity;
import com.rallario.launcher.R;
import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.theme.ThemePackage;
import com.rallario.launcher.effect.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;

public class ThemeDockBackground extends DoodleDialogActivity {

	View placeholderView;
	Gallery gallery;
	ArrayList<HashMap<String, Object>> themeList;
	private Button applyButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.doodle_dialog_theme_dock);
		applyButton = (Button) findViewById(R.id.btnApply);
		applyButton.setOnClickListener(new ThemeDockApplyListener(this));
		placeholderView = findViewById(R.id.dock_item_placeholder);
		gallery = (Gallery) findViewById(R.id.gallery);
	
		gallery.setOnItemSelectedListener(new ThemeDockSelectionListener(this));
		
		themeList = new ArrayList<HashMap<String,Object>>();
		// Build a list of themes that has dock_background
		for (ThemePackage theme : ThemeManager.getInstance(this).getThemes().values()) {
			// Themes without that drawable are left out, so themeList holds only themes that have
			// one.
			Drawable background = theme.getIconDrawable("Screen", "dock_background", true);
			if (background != null) {
				HashMap<String, Object> item = new HashMap<String, Object>();
				item.put("KEY_DRAWABLE", background);
				item.put("KEY_PACKAGE", theme.getPackageName());
				item.put("KEY_THEME_NAME", theme.getConfig().getName());
				DebugLog.log("add theme: " + theme.getConfig().getName());
				themeList.add(item);
			}
		}
		ThemeDockGalleryAdapter adapter = new ThemeDockGalleryAdapter(this);
		gallery.setAdapter(adapter);
	}

}
