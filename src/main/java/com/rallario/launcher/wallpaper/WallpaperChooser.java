/*
 * Resolves each name in R.array.wallpapers to a drawable id once in onCreate and keeps them in
 * wallpapers, which the grid adapter and the tap handler both index by grid position. A tap passes
 * that id to WallpaperManager.setResource. On success the screen closes with RESULT_OK; on
 * IOException it shows an error toast and stays open.
 */
package com.rallario.launcher.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.rallario.launcher.R;
import com.rallario.launcher.preference.ShortToast;

import java.io.IOException;

/**
 * Lists the wallpapers built into the app (R.array.wallpapers holds drawable names); the one
 * tapped becomes the system wallpaper and the screen closes with RESULT_OK.
 */
public class WallpaperChooser extends Activity implements AdapterView.OnItemClickListener {
	private int[] wallpapers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_chooser);
		String[] names = getResources().getStringArray(R.array.wallpapers);
		wallpapers = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			// Names are looked up at run time among this package's drawables, so each array entry
			// must match a drawable name.
			wallpapers[i] = getResources().getIdentifier(names[i], "drawable", getPackageName());
		}
		GridView grid = (GridView) findViewById(R.id.wallpaper_grid);
		grid.setAdapter(new WallpaperAdapter());
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			WallpaperManager.getInstance(this).setResource(wallpapers[position]);
			// The result is set before finish so the caller receives RESULT_OK.
			setResult(RESULT_OK);
			finish();
		} catch (IOException e) {
			ShortToast.show(this, R.string.error);
		}
	}

	private final class WallpaperAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return wallpapers.length;
		}

		@Override
		public Object getItem(int position) {
			return wallpapers[position];
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, as the list never changes after onCreate.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A new row is inflated only when the grid offers none to reuse; attachToRoot is
				// false because the grid adds the row itself.
				convertView = getLayoutInflater().inflate(R.layout.wallpaper_item, parent, false);
			}
			((ImageView) convertView.findViewById(R.id.wallpaper_image)).setImageResource(wallpapers[position]);
			return convertView;
		}
	}
}
