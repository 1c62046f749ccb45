/*
 * Static helpers that build choice dialogs and return them unshown. The two array variants load a
 * string-array resource into a new list and take a title resource. createListDialog takes a ready
 * list and uses a fixed title.
 */
package com.rallario.launcher.preference;

import android.content.Context;

import com.rallario.launcher.R;
import com.rallario.launcher.choice.ArrayChoiceDialog;
import com.rallario.launcher.choice.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Simple factory to create {@link SingleChoiceDialog} and {@link ArrayChoiceDialog}.
 */
public final class DialogFactory {

	public static ArrayChoiceDialog createArrayListDialog(Context context, int titleRes, int array) {
		ArrayChoiceDialog dlg = new ArrayChoiceDialog(context);
		// Copying into a new ArrayList gives setItems a resizable list of the type it is passed,
		// separate from the resource array.
		ArrayList<String> items = new ArrayList<String>(
				Arrays.asList(context.getResources().getStringArray(array)));
		dlg.setTitleRes(titleRes);
		dlg.setItems(items);
		return dlg;
	}

	public static ArrayChoiceDialog createListDialog(Context context, List<String> items) {
		ArrayChoiceDialog dlg = new ArrayChoiceDialog(context);
		// The caller must pass an ArrayList. Any other List implementation makes this cast throw
		// ClassCastException.
		ArrayList<String> list = (ArrayList<String>) items;
		// The title is always the select_photo string, whatever the items are.
		dlg.setTitleRes(R.string.select_photo);
		dlg.setItems(list);
		return dlg;
	}

	public static SingleChoiceDialog createArrayChoiceDialog(Context context, int titleRes, int array) {
		SingleChoiceDialog dlg = new SingleChoiceDialog(context);
		ArrayList<String> items = new ArrayList<String>(
				Arrays.asList(context.getResources().getStringArray(array)));
		dlg.setTitleRes(titleRes);
		dlg.setItems(items);
		return dlg;
	}
}
