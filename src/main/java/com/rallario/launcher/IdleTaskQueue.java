package com.rallario.launcher;

import android.os.Looper;
import android.os.MessageQueue;
import android.util.Pair;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Dispatches queued tasks in sequence; idle tasks are run when the looper has
 * no message to process.
 */
public final class IdleTaskQueue {
    private MessageQueue messageQueue;
    private QueueHandler handler;
    LinkedList<Pair<Runnable, Integer>> taskQueue;

    /**
     * Looper.myQueue() belongs to the current thread, so this must be constructed on a thread that
     * has a Looper.
     */
    public IdleTaskQueue() {
        taskQueue = new LinkedList<Pair<Runnable, Integer>>();
        messageQueue = Looper.myQueue();

        handler = new QueueHandler(this);
    }

    /**
     * Remove the queued tasks that are marked with state 1.
     */
    public final void removeMarkedTasks() {
        synchronized (taskQueue) {
            ListIterator<Pair<Runnable, Integer>> it = taskQueue.listIterator();
            while (it.hasNext()) {
                if (it.next().second == 1) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Unlike normal post() operation, this method will queue the task into order queue.
     */
    public final void post(Runnable r) {
        enqueue(r);
    }

    /**
     * Schedule a task to execute in the next time looper is idle.
     *
     * @param r runnable object to execute
     * @see com.rallario.launcher.QueuedRunnable
     */
    public final void postIdle(Runnable r) {
        enqueue(new QueuedRunnable(this, r));
    }

    /**
     * Dispatch is started only when the queue goes from empty to one entry. Otherwise the head was
     * already dispatched, and the new task waits behind it.
     */
    private void enqueue(Runnable r) {
        synchronized (taskQueue) {
            taskQueue.add(new Pair<Runnable, Integer>(r, 0));
            if (taskQueue.size() == 1) {
                dispatchNext();
            }
        }
    }

    /**
     * The head decides the route: wrapped idle tasks wait for an idle handler, and other tasks are
     * sent to the handler as message 1. It reads the queue without taking the lock itself; enqueue
     * calls it while holding the lock.
     */
    final void dispatchNext() {
        if (taskQueue.size() > 0) {
            Runnable r = taskQueue.getFirst().first;
            if (r instanceof QueuedRunnable) {
                messageQueue.addIdleHandler(handler);
            }
            else {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
