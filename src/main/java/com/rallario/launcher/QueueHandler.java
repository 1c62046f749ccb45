/*
 * Runs IdleTaskQueue tasks one per message or idle callback. It removes the first Pair under the
 * queue's lock, runs its Runnable outside the lock, then has the owner dispatch the next task
 * under the lock.
 */
package com.rallario.launcher;

import android.os.Handler;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Pair;

final class QueueHandler extends Handler implements MessageQueue.IdleHandler {
	final IdleTaskQueue owner;

	 QueueHandler(IdleTaskQueue idletaskqueue) {
		owner = idletaskqueue;
	}

	 public final void handleMessage(Message inMessage) {
		Runnable localRunnable;
		synchronized (owner.taskQueue) {
			if (owner.taskQueue.size() == 0) {
				return;
			}
			Pair<?, ?> first = (Pair<?, ?>) owner.taskQueue.removeFirst();
			localRunnable = (Runnable) first.first;
		}
		if (localRunnable != null) {
			localRunnable.run();
		}
		synchronized (owner.taskQueue) {
			owner.dispatchNext();
		}
	}

	/**
	 * Returning false unregisters this idle handler after a single run.
	 */
	public final boolean queueIdle() {
		handleMessage(null);
		return false;
	}
}
