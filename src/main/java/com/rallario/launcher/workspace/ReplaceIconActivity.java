/*
 * Screen for choosing a new icon for one desktop item passed in the launching Intent. onCreate
 * reads the item, shows its current icon and title, and fills a grid with the current theme's
 * drawables. A popup lists the themes from the theme manager's map, and the clicks are handled by
 * small listener classes that reach back into this activity's package-private fields. A grid pick
 * and a successful crop both set the icon on the item and call returnResult, which sends it back
 * with RESULT_OK under the same extra key it arrived with.
 */
package com.rallario.launcher.workspace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.LauncherApplication;
import com.rallario.launcher.R;
import com.rallario.launcher.cropimage.CropImageActivity;
import com.rallario.launcher.custom.PopupDialog;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.db.model.DeskIconTitleItem;
import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.theme.ThemePackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReplaceIconActivity extends Activity{
	/**
	 * Stays null if the extra is missing or is none of the three accepted item types.
	 */
	DeskIconTitleItem item;
	DrawableGridAdapter iconAdapter;
	AppListAdapter appAdapter;
	
	Map<Pair<String, String>, ThemePackage> iconSetMap;
	PopupDialog dialog;
	ThemePackage currentIconSet;
	LayoutInflater inflater;
	
	LauncherApplication launcher;
	
	ThemeManager iconManager;
	
	ReplaceIconViews viewHolder;
	
	/**
	 * Rebuilds the grid contents from currentIconSet, so this must run after currentIconSet
	 * changes for the grid to follow it. For a folder, the theme's folder icon is put at index 0
	 * with a check state of true. In every other case states stays null, including a folder whose
	 * theme has no folder icon. The adapter is created once and then updated in place, so the
	 * GridView keeps the same adapter instance.
	 */
	final void refreshIconAdapter() {
		List<Drawable> drawables = currentIconSet.getAllDrawables();
		List<Boolean> states = null;
		if (item instanceof DeskFolderItem){
			Drawable folderIcon = currentIconSet.getIconDrawable("Foldericon", "bottom", false);
			if (folderIcon != null){
				drawables.add(0, folderIcon);
				states = new ArrayList<Boolean>();
				states.add(0, true);
			}
		}
		if (iconAdapter == null) {
			iconAdapter = new DrawableGridAdapter(this, drawables, states);
		} else {
			iconAdapter.setDrawables(drawables);
			iconAdapter.setCheckStates(states);
		}
	}
	
	/**
	 * Callers must update the item before calling this, because it is sent as it stands and the
	 * activity then finishes.
	 */
	final void returnResult(DeskIconTitleItem item){
		Intent data = new Intent();
		data.putExtra("intent_extra_item_info", item);
		setResult(RESULT_OK, data);
		finish();
	}
	
	final void updateTitle() {
		// Shows the theme name from its config, or clears the text when there is no theme or no
		// config.
		viewHolder.titleText.setText(currentIconSet != null && currentIconSet.getConfig() != null? currentIconSet.getConfig().getName() : null);
	}
	
	// Opens the image cropper so the user can pick a custom icon.
	static void startCropImage(ReplaceIconActivity activity) {
		Intent intent = new Intent(activity, CropImageActivity.class);
		int iconSize = activity.getResources().getDimensionPixelSize(2131361868);
		intent.putExtra("extra_int_outputx", iconSize);
		intent.putExtra("extra_int_outputy", iconSize);
		intent.putExtra("extra_bool_return_data", true);
		activity.startActivityForResult(intent, 10);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK for request code 10, the code startCropImage uses, is handled. The
		// bitmap is read from the "data" extra and becomes the icon with custom type 1.
		if (requestCode == 10 && resultCode == RESULT_OK) {
			Bitmap picture = (Bitmap) data.getParcelableExtra("data");
			item.setIcon(picture);
			item.setIconCustomType(1);
			returnResult(item);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, because window features
		// cannot be requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.replace_icon);
		inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		launcher = (LauncherApplication) getApplication();
		// This manager supplies both the theme map and the current theme used below.
		iconManager = AppComponents.getInstance().getBroadcaster();
		
		// Only DeskAppItem, DeskFolderItem and DeskAceShortcutItem extras are accepted; each check
		// that matches assigns item.
		Parcelable parcelableExtra = getIntent().getParcelableExtra("intent_extra_item_info");
		if (parcelableExtra != null){
			if (parcelableExtra instanceof DeskAppItem){
				item = (DeskAppItem) parcelableExtra;
			}
			if (parcelableExtra instanceof DeskFolderItem){
				item = (DeskFolderItem) parcelableExtra;
			}
			if (parcelableExtra instanceof DeskAceShortcutItem){
				item = (DeskAceShortcutItem) parcelableExtra;
			}
		}
		
		viewHolder = new ReplaceIconViews();
		
		viewHolder.gridContainer = (LinearLayout) findViewById(R.id.replace_icon_grid_container);
		viewHolder.titleText = (TextView) findViewById(R.id.replace_icon_title_text_view);
		viewHolder.footerLayout = (LinearLayout) findViewById(R.id.replace_icon_accept_container);
		viewHolder.iconImage = (ImageView) findViewById(R.id.replace_icon_image_view);
		viewHolder.subtitleText = (TextView)  findViewById(R.id.replace_icon_apptitle_text_view);
		viewHolder.actionButton = (Button) findViewById(R.id.replace_icon_action_button);
		
		viewHolder.iconGrid = (GridView)  findViewById(R.id.replace_icon_grid);
		
		iconSetMap = iconManager.getThemes();
		
		currentIconSet = iconManager.getCurrentTheme();
		
		// Folders preview the theme's folder icon. Other items fall back from the default icon to
		// the display icon, and then to the icon the model looks up for the item's Intent.
		if (item != null) {
			viewHolder.subtitleText.setText(item.getTitle());
			if (item instanceof DeskFolderItem){
				Drawable drawableBottomCorner = currentIconSet.getIconDrawable("Foldericon", "bottom", true);
				viewHolder.iconImage.setImageDrawable(drawableBottomCorner);
			} else {
				Bitmap icon = item.getDefaultIcon();
				if (icon == null){
					icon = item.getDisplayIcon();
				}

				if (icon == null && item.getIntent() != null) {
					icon = launcher.getModelDelegate().getIcon(item.getIntent());
				}

				viewHolder.iconImage.setImageBitmap(icon);
				viewHolder.iconImage.invalidate();
			}
		}
		
		updateTitle();
		// The adapter must exist before the next line attaches it to the grid, so
		// refreshIconAdapter runs first.
		refreshIconAdapter();
		viewHolder.iconGrid.setAdapter(iconAdapter);
		
		viewHolder.iconGrid.setOnItemClickListener(new IconItemClickListener(this));
		viewHolder.actionButton.setOnClickListener(new IconRestoreClickListener(this));
		
		viewHolder.emptyView = inflater.inflate(R.layout.popup_list, null);
		viewHolder.appList = (ListView) viewHolder.emptyView.findViewById(R.id.popup_list);
		dialog = new PopupDialog(this, viewHolder.emptyView,
				getResources().getDimensionPixelSize(R.dimen.icon_pick_popup_width),
				getResources().getDimensionPixelSize(R.dimen.icon_pick_popup_height), (byte) 0);
		
		// The theme map's values are copied into an array for the popup's list adapter. The array
		// is sized from the key set, which has one entry per value.
		ThemePackage[] dummy = new ThemePackage[iconSetMap.keySet().size()];
		appAdapter = new AppListAdapter(this, iconSetMap.values().toArray(dummy));
		viewHolder.appList.setAdapter(appAdapter);
		viewHolder.appList.setOnItemClickListener(new AppPickItemClickListener(this));
		// Tapping the grid container opens the icon-set popup, and the footer crops a picked image.
		viewHolder.gridContainer.setOnClickListener(new ShowPopupClickListener(this));
		viewHolder.footerLayout.setOnClickListener(new AcceptClickListener(this));
	}
	
}
