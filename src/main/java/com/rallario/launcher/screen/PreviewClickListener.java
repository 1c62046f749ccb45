/*
 * Turns a click on a row of an adapter view into a selection of that row's desk screen on the
 * screen switcher.
 */
package com.rallario.launcher.screen;

import android.view.View;
import android.widget.AdapterView;

import com.rallario.launcher.db.model.DeskScreenItem;

final class PreviewClickListener implements AdapterView.OnItemClickListener {
    final ScreenSwitcher controller;
    PreviewClickListener(ScreenSwitcher controller) {this.controller = controller; }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos,
            long id) {
        // The clicked row is cast to DesktopScreenPreview, so the list may only hold such views;
        // any other view throws ClassCastException here.
        DesktopScreenPreview preview = (DesktopScreenPreview) view;
        DeskScreenItem screen = preview.getWorkspaceScreenItem();
        controller.selectScreen(screen);
    }
}
