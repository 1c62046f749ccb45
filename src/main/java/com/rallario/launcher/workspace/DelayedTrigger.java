/*
 * Fires a listener once after a deadline and keeps at most one Handler post pending. schedule
 * moves the deadline, run posts itself again until the deadline has passed, and cancel zeroes the
 * deadline so that the pending run does nothing.
 */
package com.rallario.launcher.workspace;

import android.os.Handler;

public final class DelayedTrigger implements Runnable {
  private ActionCallback listener;
  private boolean active = false;
  private Handler handler = new Handler();

  private long triggerTime;
  private boolean scheduled;

  public final void cancel() {
    triggerTime = 0;
    active = false;
  }

  public final void schedule(long delay) {
    long now = System.currentTimeMillis();
    active = true;
    triggerTime = now + delay;
    if (!scheduled) {
      handler.postDelayed(this, triggerTime - now);
      scheduled = true;
    }
  }

  public final void setListener(ActionCallback runnable) {
    this.listener = runnable;
  }

  public final boolean isActive() {
    return active;
  }

  @Override
  public final void run() {
    scheduled = false;

    if (triggerTime != 0) {
      long now = System.currentTimeMillis();

      // Example: schedule(500), then schedule(500) again 200 ms later. The first post wakes early
      // and posts again for the remaining 200 ms.
      if (triggerTime > now) {
        handler.postDelayed(this, Math.max(0, triggerTime - now));
        scheduled = true;
      } else {
        active = false;
        if (listener != null) {
          listener.execute();
        }
      }
    }
  }
}
