/*
 * One action with no arguments, run when execute is called.
 */
package com.rallario.launcher.workspace;

public interface ActionCallback {

	void execute();
}
