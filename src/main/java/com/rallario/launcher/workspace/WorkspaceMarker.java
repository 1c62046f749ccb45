package com.rallario.launcher.workspace;

/*
 * Marker interface.
 */
public interface WorkspaceMarker {
}
