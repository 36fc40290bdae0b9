/*
 * Drives session tracking from activity lifecycle callbacks. The first start, or a resume from
 * background while only one activity is counted, opens a session and starts a periodic sync
 * scheduler. A stop that leaves no activities counted marks the app as in background, ends the
 * session, stops the scheduler and starts a background job thread. Screen entry and exit are
 * recorded while screen tracking is on, and a mode toast is shown on first start.
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.zanalytics.corePackage.Engine;
import com.zoho.jcoreengine.Valves;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class StrokesImpl implements Valves {

    /**
     * Null whenever no scheduler is running; setupScheduler and stopScheduler are the only places
     * that change it.
     */
    private ScheduledExecutorService schedulerService;

    static void createStrokes() {
        Singleton.strokes = new StrokesImpl();
    }

    @Override
    public void started(Activity activity) {
        try {
            // Screen entry is recorded before the running check, while stopped records screen exit
            // only when strokes are running.
            if (Singleton.engine.screenTrackingEnabled) {
                ScreenProcessor.inScreen(activity);
            }
            if (!Singleton.engine.isStrokesRunning) {
                return;
            }
            // The flag is cleared first, so only the first started call opens a session and shows
            // the toast.
            if (Engine.isAppFirstStarted()) {
                Engine.setAppFirstStartedFlag(false);
                SessionProcessor.startSession(activity);
                setupScheduler(ZAnalytics.isEnabled());
                showToasts(activity);

            }
        } catch (Exception exception) {
            Utils.printErrorLog(exception);
        }
    }

    @Override
    public void resumed(Activity activity) {
        if (!Singleton.engine.isStrokesRunning) {
            return;
        }
        // A count of 1 means the resuming activity is the only one, so this is a return from
        // background rather than a move between activities.
        if (Engine.isAppBackground() && Engine.getTotalActivityCount() == 1) {
            Engine.setAppBackgroundFlag(false);
            SessionProcessor.startSession(activity);
            setupScheduler(ZAnalytics.isEnabled());
        }
    }

    @Override
    public void paused(Activity activity) {

    }

    /**
     * When true, showToasts returns without showing the mode notice.
     */
    boolean dontShowPrompt;

    @Override
    public void stopped(Activity activity) {
        try {
            if (!Singleton.engine.isStrokesRunning) {
                return;
            }
            if (Singleton.engine.screenTrackingEnabled) {
                ScreenProcessor.outScreen(activity);
            }
            // Zero or fewer counted activities means the app has left the foreground.
            if (Engine.getTotalActivityCount() <= 0) {
                Engine.setAppBackgroundFlag(true);
                SessionProcessor.endSession(activity);
                stopScheduler();
                new AppBgJobThread().start();
            }
        } catch (Exception exception) {
            Utils.printErrorLog(exception);
        }
    }

    void setupScheduler(Boolean enabled) {
        // A scheduler is created only when none exists, so repeated resumes do not stack
        // schedulers. The first task runs after 10 seconds, then every PrefWrapper.getSyncTime()
        // milliseconds.
        if (schedulerService == null) {
            schedulerService = Executors.newSingleThreadScheduledExecutor();
            schedulerService.scheduleAtFixedRate(new TimelyTask(), 10000L, PrefWrapper.getSyncTime(), TimeUnit.MILLISECONDS);
        }
    }

    void stopScheduler() {
        if (schedulerService != null) {
            // After shutdown no further periodic runs start, and nulling the field lets the next
            // setupScheduler build a new executor.
            schedulerService.shutdown();
            schedulerService = null;
        }
    }

    private void showToasts(final Context context) {
        if (dontShowPrompt) {
            return;
        }
        // The Handler is tied to the calling thread's looper, so both delayed posts run on that
        // thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    String mode = null;
                    // App mode 0 is development, 2 is testing
                    if (Singleton.engine.getAppMode() == 0) {
                        mode = "Development Mode";
                    } else if (Singleton.engine.getAppMode() == 2) {
                        mode = "Testing Mode";
                    }
                    // Any other app mode shows no toast.
                    if (mode != null) {
                        View layout = LayoutInflater.from(context).inflate(R.layout.janal_mode_notifier, null);
                        final View innerLayout = layout;
                        final TextView notifyMsg = layout.findViewById(R.id.mode);
                        notifyMsg.setText(mode);
                        final Toast toast = new Toast(context);
                        // Development mode shows a red short toast that a second post cancels
                        // after 1000 ms. Testing mode shows a yellow long toast that is left to
                        // expire.
                        if (mode.equals("Development Mode")) {
                            innerLayout.setBackgroundResource(R.drawable.notifier_red_bg);
                            notifyMsg.setTextColor(context.getResources().getColor(R.color.janalytics_wite));
                            toast.setDuration(Toast.LENGTH_SHORT);
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    toast.cancel();
                                }
                            }, 1000);
                        } else {
                            innerLayout.setBackgroundResource(R.drawable.notifier_yellow_bg);
                            notifyMsg.setTextColor(context.getResources().getColor(R.color.janalytics_black));
                            toast.setDuration(Toast.LENGTH_LONG);
                        }
                        toast.setView(layout);
                        toast.show();
                    }
                } catch (Exception exception) {
                    Utils.printErrorLog(exception);
                }
            }
        }, 500L);
    }
}
