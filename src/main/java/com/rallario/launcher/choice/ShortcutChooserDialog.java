/*
 * Lets the user pick one shortcut from ShortcutRepository. Items are built from its parallel
 * label, icon and id lists. The tapped row is marked and the dialog closes.
 */
package com.rallario.launcher.choice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.rallario.launcher.R;
import com.rallario.launcher.doodlecustom.ShortcutRepository;
import com.rallario.launcher.effect.DebugLog;

import java.util.ArrayList;
import java.util.List;

public final class ShortcutChooserDialog extends ListChoiceDialog {

	private ArrayList<ShortcutItem> shortcuts;
	ShortcutAdapter adapter;
	/**
	 * Starts at 0, so the first row shows as checked until selectShortcut or a tap changes it.
	 */
	int selectedIndex;
	
	public ShortcutChooserDialog(Context context) {
		super(context);
		setTitleRes(R.string.choose_shortcut);
		List<String> titles = ShortcutRepository.getLabels(this.context);
		List icons = ShortcutRepository.getIcons(this.context);
		List<Integer> ids = ShortcutRepository.getIds(this.context);
		shortcuts = new ArrayList<ShortcutItem>();
		
		DebugLog.log("ourshortcut size: " + icons.size());
		// Icons and ids are indexed by title position, so all three lists must be in the same
		// order and at least as long as titles.
		for (int i = 0; i < titles.size(); i++) {
			ShortcutItem shortcut = new ShortcutItem();
			shortcut.name = titles.get(i);
			shortcut.icon = (Drawable) icons.get(i);
			shortcut.id = ids.get(i);
			shortcuts.add(shortcut);
		}
		adapter = new ShortcutAdapter(this, this.context, shortcuts);
    	listView.setAdapter(adapter);
		setButtons(0, null, null);

	}

	
	@Override
	protected final void onListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The item listener receives the position before the mark moves and the dialog is
		// dismissed.
		super.onListItemClick(parent, view, position, id);
		selectedIndex = position;
		adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
	
	/**
	 * The first item with the id wins. With ids 3, 7, 9, shortcutId 7 selects index 1. An unknown
	 * id leaves the selection unchanged.
	 */
	public final void selectShortcut(int shortcutId) {
		for (int i = 0; i < shortcuts.size(); i++) {
			if (shortcuts.get(i).id == shortcutId) {
				selectedIndex = i;
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}



}
