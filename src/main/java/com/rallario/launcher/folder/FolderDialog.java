/*
 * Builds the dialog for choosing which apps belong to a folder. It has a paged app grid where each
 * tap toggles selection, an editable title and Cancel and OK buttons. create() chooses the app
 * list by mode. The listeners in this package share its package-private fields: FolderItemListener
 * toggles selection in adapter, the rename listener and callback update folderName and nameView,
 * and FolderSaveListener reads the selection, folderSource and drawerMode when OK is pressed.
 */
package com.rallario.launcher.folder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zenvonia.dialog.DoodleBaseDialog;
import com.zenvonia.dialog.DoodleDialog;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.launcher.allapps.AppIconRenderer;
import com.rallario.launcher.appgrid.BaseAppAdapter;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.model.ItemSorter;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.pagedview.PagedViewIndicator;

import java.util.ArrayList;
import java.util.List;

/** A dialog shown when adding/editing/deleting applications into/within a folder. */
final public class FolderDialog extends DoodleBaseDialog {

    /**
     * Null when creating a new folder. The save path then creates a folder in drawer mode only.
     */
    protected FolderHolder folderSource;
    protected String folderName;
    protected boolean drawerMode = false;

    /**
     * Replaced by the adapter's selected items when OK is pressed.
     */
    List<ItemActor> items;
    AllAppsWorkspace workspace;
    Launcher launcher;
    BaseAppAdapter adapter;
    TextView nameView;
    PagedViewIndicator indicator;

    public FolderDialog(Launcher launcher, FolderHolder folder, boolean drawerMode) {
		super(launcher);
		this.launcher = launcher;
        this.items = new ArrayList<ItemActor>();
        this.folderSource = folder;
        // Null when there is no source folder. create() then shows the default folder name.
        this.folderName = folder != null ? folder.getFolderInfo().getTitle().toString() : null;
        this.drawerMode = drawerMode;
	}
	
    @Override
	public DoodleDialog create() {
        // Each call inflates a new view and builds a new dialog rather than reusing an earlier
        // one.
        View folderView = inflater.inflate(R.layout.folder_dialog, null);
        workspace = (AllAppsWorkspace) folderView.findViewById(R.id.workspace);

        workspace.setRowHeight(AppIconRenderer.getSpacingBottom());
        workspace.setColumnWidth(AppIconRenderer.getSpacingTop());

        workspace.setIndicator((PagedViewIndicator) folderView.findViewById(R.id.folder_dialog_indicator));
        indicator = workspace.getIndicator();
        Resources res = context.getResources();
        Drawable normal = res.getDrawable(R.drawable.indicator_normal);
        Drawable active = res.getDrawable(R.drawable.indicator_active);
        indicator.setIndicatorNormal(normal);
        indicator.setIndicatorPressed(normal);
        indicator.setIndicatorActive(active);

        Context context = this.context;
        LauncherModel mM = Launcher.getModel();
        List<ItemActor> folderAppItems = new ArrayList<ItemActor>();

        List<ItemActor> allAppItems = new ArrayList<ItemActor>();

        if (drawerMode) {
        	// in all apps mode, use apps not in folders as data model
        	allAppItems.addAll(mM.getDrawerAppsNotInAnyFolder());

        	// When a folder is being edited, its own apps are added so they appear in the grid
        	// alongside the others.
        	if (folderSource != null) {
        		allAppItems.addAll(folderSource.getFolderInfo().getApps());
            }

		} else {
			// in workspace mode, use all apps in the drawer as the data model
			allAppItems.addAll(mM.getDrawerApps());
		}
		adapter = new BaseAppAdapter(this.context, allAppItems, (byte) 0);
        
        if (folderSource != null) {
        	folderAppItems.addAll(folderSource.getFolderInfo().getApps());
            adapter.setItems(folderAppItems);
        }
        
        // Sorting runs after setItems, so it covers whichever list the adapter holds at that
        // point.
        ItemSorter.sortItems(adapter.getItems());

        workspace.setOnItemClickListener(new FolderItemListener(this));
        workspace.setAnimateWhileScrolling(false);
        workspace.setAdapter(adapter);

        builder.setContentView(folderView);
        builder.disableScroll();

        setCancelButton(context.getString(R.string.cancel), new FolderDismissListener(this));
		setOkButton(context.getString(R.string.ok), new FolderSaveListener(this, mM));

		builder.addButton(cancelText, cancelListener);
		builder.addButton(okText, okListener);  

        // custom title
        nameView = (TextView) inflater.inflate(R.layout.folder_dialog_title, null);
        // A null folderName, as for a new folder, shows the default name. The rename dialog starts
        // from this text.
        nameView.setText(folderName == null ? context.getString(R.string.folder_default_name) : folderName);
        nameView.setOnClickListener(new FolderRenameListener(this));
        builder.setCustomTitle(nameView);
        dialog = builder.create();

        return dialog;
	}

	public String getFolderName() {
	    return folderName;
	}

}
