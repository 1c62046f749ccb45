/*
 * Abstract base for dialogs with ok and cancel buttons. It holds their texts and listeners, a
 * DialogBuilder and a layout inflater, all prepared in the constructor from the given context.
 * Subclasses supply create(), and the setters only store values for it to read. setListViewHeight
 * is a standalone helper that sets a list view's height to the summed height of its items and
 * dividers.
 */
package com.zenvonia.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public abstract class DoodleBaseDialog {
	protected View.OnClickListener okListener;
	protected View.OnClickListener cancelListener;
	protected String okText;
	protected String cancelText;
	protected LayoutInflater inflater;
	protected DialogBuilder builder;

	public DoodleDialog dialog;
	public Context context;

	public DoodleBaseDialog(Context context) {
		this.context = context;
		// Defaults come from string resources, so setOkButton and setCancelButton are needed only
		// to change them.
		cancelText = this.context.getString(R$string.dialog_btn_cancel);
		okText = this.context.getString(R$string.dialog_btn_ok);
		builder = new DialogBuilder(this.context);
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 设置listview的高度
	 * 
	 * @param listView
	 */
	public static void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			ViewGroup.LayoutParams lParam = listItem.getLayoutParams();
			// A fixed positive height in the item's layout params is used directly. Otherwise the
			// item is measured with both specs 0, which means UNSPECIFIED.
			if (lParam != null && lParam.height > 0) {
				totalHeight += lParam.height;
			} else {
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();
			}
		}

		// Throws if the list view has no layout params yet. For example, three 40 px items with 2
		// px dividers give 120 + 2 × 2 = 124, and an empty adapter gives 0.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = (totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1)));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		System.out.println("setLayout:" + params.height);
		listView.setLayoutParams(params);

	}

	/**
	 * 设置cancel button
	 * 
	 * @param cancelText
	 * @param cancelListener
	 * @return
	 */
	public final DoodleBaseDialog setCancelButton(String cancelText, View.OnClickListener cancelListener) {
		this.cancelText = cancelText;
		this.cancelListener = cancelListener;
		return this;
	}

	/**
	 * dismiss监听
	 */
	public DismissListener dismissListener;

	/**
	 * 创建dialog
	 */
	public abstract DoodleDialog create();

	/**
	 * 设置dismiss、
	 * 
	 * @param dismissListener
	 */
	public final void setOnDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	/**
	 * 得到当前dialog相关的实例
	 */
	public final Context getContext() {
		return context;
	}

	/**
	 * 设置ok button
	 * 
	 * @param okText
	 * @param okListener
	 * @return
	 */
	public final DoodleBaseDialog setOkButton(String okText, View.OnClickListener okListener) {
		this.okText = okText;
		this.okListener = okListener;
		return this;
	}

}
