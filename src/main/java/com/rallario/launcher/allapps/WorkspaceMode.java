package com.rallario.launcher.allapps;

/**
 * How the drawer lays out its apps: the paged drag grid.
 */
enum WorkspaceMode {
    DRAG_GRID_MODE
}
