/*
 * The three display modes of the workspace, with no data or behaviour of their own.
 */
package com.rallario.launcher.workspace;

public enum WorkspaceState {
	NORMAL, SPRING_LOADED, SMALL
}
