/*
 * Plain holder of four View references, one for each side: top, bottom, left and right.
 */
package com.rallario.launcher.workspace;

import android.view.View;

final class DockCellViews {
    View        bottomView;
    View        leftView;
    View        rightView;
    View        topView;
}
