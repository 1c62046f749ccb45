/*
 * Background service that keeps the floating button on screen only while a home screen app is in
 * front. A start intent carrying OPERATION either begins a handler loop that checks the foreground
 * task once per second, or ends that loop and removes the button. One visible flag is shared by
 * both handler cases. Each time the button is shown, a new FloatView is created and added as a
 * system alert window, and tapping it opens FacebookActivity.
 */
package com.rallario.launcher.facebook;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.rallario.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class FloatViewService extends Service {
    /**
     * Intent extra key; its int value is OPERATION_HIDE or OPERATION_SHOW, and other values are
     * ignored.
     */
    public static final String OPERATION = "operation";
    public static final int OPERATION_HIDE = 0;
    public static final int OPERATION_SHOW = 1;

    /**
     * Message codes for mHandler; HANDLE_SHOW also serves as the repeating polling message.
     */
    public static final int HANDLE_HIDE = 0;
    public static final int HANDLE_SHOW = 1;

    WindowManager wm;
    FloatView mFloatView;

    /**
     * True while mFloatView is attached to the window manager; guards against adding or removing
     * it twice.
     */
    boolean visible;
    SharedPreferences preferences;
    /**
     * Package names of home screen apps, resolved once in onCreate.
     */
    List<String> homeList;

    private ActivityManager mActivityManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no interface; the service is driven through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Find out the package names of the home activities
        homeList = getHomes();

        wm = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(OPERATION)) {
            switch (intent.getIntExtra(OPERATION, OPERATION_SHOW)) {
                case OPERATION_SHOW:
                    // Dropping any pending poll first keeps repeated SHOW requests from starting
                    // parallel polling loops.
                    mHandler.removeMessages(HANDLE_SHOW);
                    mHandler.sendEmptyMessage(HANDLE_SHOW);
                    break;

                case OPERATION_HIDE:
                    // Removing the pending poll ends the loop, so the button is not shown again
                    // until the next SHOW.
                    mHandler.removeMessages(HANDLE_SHOW);
                    mHandler.sendEmptyMessage(HANDLE_HIDE);
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the main thread that
     * constructs the service, where window changes are made.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_SHOW:
                    if (isHome()) {
                        if (!visible) {
                            showFacebookFloatView();
                            visible = true;
                        }
                    } else {
                        // When this preference is off (it defaults to on), a shown button stays
                        // visible over other apps.
                        boolean foreground = preferences.getBoolean(getString(R.string.pref_bool_facebook_stay_on_desktop_only), true);
                        if (visible && foreground) {
                            wm.removeView(mFloatView);
                            visible = false;
                        }
                    }
                    // Reschedules itself every second until a HIDE operation removes the pending
                    // message.
                    mHandler.sendEmptyMessageDelayed(HANDLE_SHOW, 1000);
                    break;

                case HANDLE_HIDE:
                    if (visible) {
                        wm.removeView(mFloatView);
                        visible = false;
                    }
                    break;
            }
        }
    };

    /**
     * Resolves every activity that answers the HOME intent and collects the package name of each.
     */
    private List<String> getHomes() {
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = this.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    /**
     * Creates a fresh view on each call, placed at the left edge halfway down the screen, square,
     * and sized from floatview_width.
     */
    final void showFacebookFloatView() {
        mFloatView = new FloatView(this);
        mFloatView.setBackgroundResource(R.drawable.roundbg_flat);
        final WindowManager.LayoutParams layoutParams = mFloatView.getWindowManagerLayoutParams();
        // The system alert type draws over other apps; FLAG_NOT_FOCUSABLE lets key input go to the
        // window beneath.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.alpha = 1.0f;
        // LEFT|TOP makes params.x and params.y offsets from the top-left corner, which FloatView's
        // clamping assumes.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = mFloatView.getMetrics().heightPixels / 2;
        layoutParams.width = layoutParams.height = FloatViewService.this.getResources().getDimensionPixelSize(R.dimen.floatview_width);
        wm.addView(mFloatView, layoutParams);

        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openLauncher = new Intent(getApplicationContext(), FacebookActivity.class);
                // NEW_TASK is required when starting an activity from a service context.
                openLauncher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openLauncher);
            }
        });
    }

    /**
     * Checks whether the package of the top activity in the most recent running task is in
     * homeList.
     */
    public boolean isHome() {
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        }
        List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
        return homeList.contains(tasks.get(0).topActivity.getPackageName());
    } // isHome
}
