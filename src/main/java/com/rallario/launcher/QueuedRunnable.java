/*
 * Wraps a Runnable for an IdleTaskQueue and runs it unchanged.
 */
package com.rallario.launcher;

final class QueuedRunnable implements Runnable {
	final IdleTaskQueue owner;

	Runnable task;

	 QueuedRunnable(IdleTaskQueue idletaskqueue, Runnable runnable) {
		owner = idletaskqueue;
		task = runnable;
	}

	 public final void run() {
		task.run();
	}
}
