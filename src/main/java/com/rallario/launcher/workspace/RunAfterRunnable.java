/*
 * Runs the wrapped afterSlide runnable when it is run; afterSlide must be non-null.
 */
package com.rallario.launcher.workspace;

final class RunAfterRunnable implements Runnable {

	RunAfterRunnable(Workspace workspace, Runnable afterSlide) {
		this.workspace = workspace;
		this.afterSlide = afterSlide;
	}

	public final void run() {
		afterSlide.run();
	}

	final Workspace workspace;
	final Runnable afterSlide;
}
