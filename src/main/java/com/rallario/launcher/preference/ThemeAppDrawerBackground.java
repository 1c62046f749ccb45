/*
 * Screen for choosing an app-drawer background from the themes that ThemeManager knows. onCreate
 * keeps each theme that supplies a dock_background drawable in its Screen group. Each kept theme
 * is stored in items as a map with KEY_DRAWABLE and KEY_PACKAGE, and the gallery adapter reads
 * from items. Separate listeners handle the apply button and gallery selection.
 */
package com.rallario.launcher.preference;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;

import com.zenvonia.dialog.DoodleDialogActivity;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.theme.ThemePackage;

import java.util.ArrayList;
import java.util.HashMap;

public class ThemeAppDrawerBackground extends DoodleDialogActivity {
	View galleryContainer;
	private Button applyButton;
	Gallery gallery;
	private ThemePackage backgroundTheme;
	ArrayList<HashMap<String, Object>> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_app_drawer_background);

		applyButton = (Button) findViewById(R.id.apply_background_button);
		applyButton.setOnClickListener(new ThemeAppDrawerApplyListener(this));

		galleryContainer = findViewById(R.id.background_items_container);
		gallery = (Gallery) findViewById(R.id.background_items_gallery);
		gallery.setOnItemSelectedListener(new ThemeAppDrawerSelectionListener(
				this));

		// The current theme is read once, when the screen is created.
		backgroundTheme = AppComponents.getInstance().getBroadcaster()
				.getCurrentTheme();
		items = new ArrayList<HashMap<String, Object>>();

		for (ThemePackage theme : ThemeManager.getInstance(this).getThemes()
				.values()) {
			Drawable icon = theme.getIconDrawable("Screen",
					"dock_background", true);
			// Themes without this drawable are skipped, so a gallery position is not a theme
			// index, and the package must be taken from KEY_PACKAGE.
			if (icon != null) {
				HashMap<String, Object> hmap = new HashMap<String, Object>();
				hmap.put("KEY_DRAWABLE", icon);
				hmap.put("KEY_PACKAGE", theme.getPackageName());
				items.add(hmap);
			}
		}

		ThemeAppDrawerGalleryAdapter adapter = new ThemeAppDrawerGalleryAdapter(
				this);

		gallery.setAdapter(adapter);
	}
}
