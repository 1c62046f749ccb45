/*
 * Lets the user pick one of the launcher model's drawer apps from a list and returns it to the
 * caller. onCreate copies the drawer apps into an AppListAdapter. selectApp takes a list position
 * and packs that item's title, package name and intent URI into the result. It then finishes with
 * RESULT_OK.
 */
package com.rallario.launcher.preference;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zenvonia.dialog.DoodleDialogActivity;
import com.rallario.launcher.LauncherApplication;
import com.rallario.launcher.R;
import com.rallario.launcher.appgrid.AppListAdapter;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.model.LauncherModel;

import java.util.ArrayList;
import java.util.List;

public class SelectApplicationActivity extends DoodleDialogActivity {
	ListView appList;

	/**
	 * position must be valid for the adapter. The three extra names form the contract callers
	 * read, and GestureSettings reads the title and intent extras.
	 */
	static void selectApp(SelectApplicationActivity activity, int position) {
		ItemActor item = (ItemActor) activity.appList.getAdapter().getItem(
				position);
		Intent result = new Intent();
		result.putExtra("EXTRA_STRING_SELECTED_APP_TITLE", item.getTitle());
		result.putExtra("EXTRA_STRING_SELECTED_APP_PACKAGE", item
				.getComponentName().getPackageName());
		result.putExtra("EXTRA_STRING_SELECTED_APP_INTENT", item.getIntent()
				.toUri(0));
		activity.setResult(RESULT_OK, result);
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_application);

		appList = (ListView) findViewById(R.id.app_drawer_list);
		appList.setOnItemClickListener(new AppSelectItemClickListener(this));

		LauncherApplication application = (LauncherApplication) getApplication();
		LauncherModel model = application.getLauncherModel();

		// A new list holds the drawer apps, so the adapter does not share the model's list object.
		List<ItemActor> items = new ArrayList<ItemActor>();
		items.addAll(model.getDrawerApps());

		AppListAdapter adapter = new AppListAdapter(this, items);
		appList.setAdapter(adapter);
	}
}
