/*
 * Loads widget metadata from other installed packages through their resources. listWidgetPackages
 * builds a WidgetPackageInfo for each entry of three parallel arrays in this app's resources. It
 * checks each package for a support_ace_widget boolean, greys the icons of unsupported packages
 * and sorts the supported ones first. loadPreviews opens a supported package's context and reads
 * named parallel arrays into one WidgetPreview per title.
 */
package com.rallario.launcher.workspace;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WidgetPreviewLoader{
	
	Context context;
	
	/**
	 * Created on the first getInstance call; the context arguments of later calls are ignored.
	 */
	private static WidgetPreviewLoader instance;
	private WidgetPreviewLoader(Context context){
		this.context = context;
	}
	public static WidgetPreviewLoader getInstance(Context context){
		if (instance == null) {
			instance = new WidgetPreviewLoader(context);
		}
		return instance;
	}
	
	public final List<WidgetPreview> loadPreviews(WidgetPackageInfo packageInfo) {
		List<WidgetPreview> previews = null;
		// Unsupported packages get null rather than an empty list.
		if (packageInfo.isAceSupported()) {
			previews = new ArrayList<WidgetPreview>();
			try {
				// A package that is not installed throws here, and the catch below handles it.
				Context targetContext = context.createPackageContext(packageInfo.getPackageName(), Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
				Resources resources = targetContext.getResources();
				// Array ids are looked up by name in the target package. getIdentifier returns 0
				// for a missing name, and reading id 0 throws, which discards the whole list.
				int previewListDrawableArrayId = resources.getIdentifier("preview_res_list", "array", packageInfo.packageName);
				int titleListArrayId = resources.getIdentifier("title_res_list", "array", packageInfo.packageName);
				
				int rowNumListArrayId = resources.getIdentifier("row_num_list", "array", packageInfo.packageName);
				int colNumListArrayId = resources.getIdentifier("col_num_list", "array", packageInfo.packageName);
				
				int layoutArrayId = resources.getIdentifier("layout_res_list", "array", packageInfo.packageName);
				
				int minWidthListArrayId = resources.getIdentifier("minwidth_list", "array", packageInfo.packageName);
				int minHeightListArrayId = resources.getIdentifier("minheight_list", "array", packageInfo.packageName);
				
				int sizeListArrayId = resources.getIdentifier("size_preview_res_list", "array", packageInfo.packageName);
				
				int configListArrayId = resources.getIdentifier("config_list", "array", packageInfo.packageName);
				
				String[] previewDrawableIds = resources.getStringArray(previewListDrawableArrayId);
				String[] titles = resources.getStringArray(titleListArrayId);
				String[] layoutIds = resources.getStringArray(layoutArrayId);
				int[] rowNums = resources.getIntArray(rowNumListArrayId);
				int[] colNums = resources.getIntArray(colNumListArrayId);
				
				int[] minWidths = resources.getIntArray(minWidthListArrayId);
				int[] minHeights = resources.getIntArray(minHeightListArrayId);
				
				String[] sizePreviewResIds = resources.getStringArray(sizeListArrayId);
				String[] configs =  null;
				// config_list alone is optional: a failure reading it leaves configs null, and the
				// previews are built without a config class.
				try {
					configs = resources.getStringArray(configListArrayId);
				} catch (Exception ex){
					ex.printStackTrace();
				}
				if (titles != null) {
					// The title array sets the count. Every other array except configs must have
					// at least as many entries, or an index error discards all previews.
					for (int i = 0; i < titles.length; i++) {
						WidgetPreview wp = new WidgetPreview();
						wp.context = targetContext;
						
						wp.packageName = packageInfo.packageName;
						
						wp.iconName = previewDrawableIds[i];
						wp.labelName = titles[i];
						wp.layoutResource = layoutIds[i];
						
						wp.spanY = rowNums[i];
						wp.spanX = colNums[i];
						
						wp.minWidth = minWidths[i];
						wp.minHeight = minHeights[i];
						
						wp.badgeName = sizePreviewResIds[i];
						// configs may be shorter than titles; previews past its end get no
						// configClass.
						if (configs != null && configs.length > i){
							wp.configClass = configs[i];
						}
						previews.add(wp);
					}
				}
			} catch (Exception e) {
				// Any failure returns null for the whole package rather than a partial list.
				previews  = null;
				e.printStackTrace();
			}
		}
		
		return previews;
	}
	
	public final WidgetPackageInfo[] listWidgetPackages(){
		
		
		// labels holds string resource ids, read later through getString, and icons holds drawable
		// ids; both are taken from this app's resources.
		int[] labels = BitmapUtils.getResourceIdArray(context.getResources(), R.array.discover_widgets_icons);
		int[] icons = BitmapUtils.getResourceIdArray(context.getResources(), R.array.discover_widgets_icon_mid);
		
		String[] packages = context.getResources().getStringArray(R.array.discover_widgets_package);
		
		List<WidgetPackageInfo> widgetsList = null;
		// Missing arrays or unequal lengths make the method return null.
		if (labels == null || icons == null || packages == null || labels.length != icons.length || labels.length != packages.length){
			widgetsList = null;
		} else {
			widgetsList = new ArrayList<WidgetPackageInfo>();
			
			for (int i = 0; i < labels.length; i++){
				WidgetPackageInfo pi = new WidgetPackageInfo();
				String packageName = packages[i];
				pi.setPackageName(packageName);
				pi.setLabel(context.getString(labels[i]));
				boolean supportAce = false;
				
				try {
					Context targetContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
					if (targetContext != null) {
						// The flag comes from the target package's own bool resource. A missing
						// resource or package throws, and the catch then marks the package
						// unsupported.
						int resId = targetContext.getResources().getIdentifier("support_ace_widget", "bool", packageName);
						supportAce = targetContext.getResources().getBoolean(resId);
						
						if (supportAce){
							pi.setAceSupported(supportAce);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					pi.setAceSupported(false);
				}

				// Unsupported packages get a greyscale copy of their icon.
				Drawable drawable = context.getResources().getDrawable(icons[i]);
				if (!pi.isAceSupported()){
					System.out.println("make gray----------");
					drawable = BitmapUtils.bitmapToDrawable(context, BitmapUtils.toGrayscale(drawable));
				}
				pi.setIcon(drawable);
				
				widgetsList.add(pi);
			}
			
		}
		
		WidgetPackageInfo[] widgets = widgetsList == null? null : widgetsList.toArray(new WidgetPackageInfo[widgetsList.size()]);
		if (widgets != null){
			Arrays.sort(widgets);
		}
		return widgets;
	}
	
	

}
