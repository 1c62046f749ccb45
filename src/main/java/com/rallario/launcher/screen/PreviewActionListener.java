/*
 * Callback that receives the screen item whose preview button was pressed.
 */
package com.rallario.launcher.screen;

import com.rallario.launcher.db.model.DeskScreenItem;

public interface PreviewActionListener {
    public void onButtonClicked(DeskScreenItem screenItem);
}
