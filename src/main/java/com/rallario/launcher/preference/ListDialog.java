/*
 * Items come from a string array resource and are shown by ItemAdapter; ItemClickListener records
 * the tapped position. ResultDialogListener, bound to the dialog's button, passes the provider's
 * values to the ValuesListener only when the last item is selected, then closes the dialog.
 * createContentView must run before setContentProvider and setItemsFromResource, because both use
 * the list view and secondary frame it finds.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.rallario.launcher.R;
import com.rallario.launcher.choice.BaseChoiceDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Single-choice list dialog. Its last item opens a secondary panel, filled by a PanelContentProvider,
 * for entering values.
 */
public final class ListDialog extends BaseChoiceDialog {
	ItemSelectionListener itemListener;
	ListView listView;
	ArrayList<String> items;
	PanelContentProvider contentProvider;
	private FrameLayout contentFrame2;
	ItemAdapter adapter;
	ValuesListener resultListener;
	/**
	 * -1 means nothing is selected yet, so no row's radio is checked.
	 */
	int selectedIndex;

	protected ListDialog(Context context) {
		super(context);
		selectedIndex = -1;
		setButtons(2, null, new ResultDialogListener(this));
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.doodle_dialog_ex_list, null);
		listView = (ListView) view.findViewById(R.id.ex_list);
		listView.setOnItemClickListener(new ItemClickListener(this));

		contentFrame2 = (FrameLayout) view.findViewById(R.id.content_frame_secondary);
		return view;
	}

	public final void setTitle(int id) {
		setTitleRes(id);

	}

	public final void selectItem(int index, int values[]) {
		selectedIndex = index;
		// Only the last item shows the secondary panel and hands values to the provider; the shown
		// providers treat null as "load defaults". setContentProvider must therefore have been
		// called before the last item can be selected.
		if (selectedIndex == items.size() - 1) {
			selectedIndex = items.size() - 1;
			contentFrame2.setVisibility(View.VISIBLE);
			contentProvider.setValues(values);
		} else {
			contentFrame2.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	public final void setContentProvider(PanelContentProvider provider) {
		this.contentProvider = provider;
		// The provider's view is added on every call, so calling this twice stacks two views in
		// the frame.
		contentFrame2.addView(provider.getContentView());
	}

	public final void setResultListener(ValuesListener listener) {
		this.resultListener = listener;
	}

	public final void setItemListener(ItemSelectionListener listener) {
		this.itemListener = listener;
	}

	public final void setTitle(String title) {
		setTitleText(title);
	}
	public final void setItemsFromResource(int resourceId) {
		String items[] = getContext().getResources().getStringArray(resourceId);
		this.items = new ArrayList(Arrays.asList(items));
		adapter = new ItemAdapter(this, this.items);
		listView.setAdapter(adapter);
		setListViewHeight(listView);
	}

}
