/*
 * Application-wide lifecycle observer that decides when to bring the PIN screen in front of the
 * app. It counts started activities but skips the splash screen, so a count going from 0 to 1
 * marks the app coming to the foreground, and at that point the PIN activity opens if a passcode
 * is stored. pinLockPending then puts the PIN screen over any later started activity until the PIN
 * activity finishes in lock state 4. changingConfigurations, captured when an activity stops,
 * keeps a recreated activity from asking again.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.github.orangegangsters.lollipin.lib.managers.AppLockActivity;
import com.zoho.creator.app.AppSessionHelper;
import com.zoho.creator.app.CustomPinActivity;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.ui.base.ZCBaseUtil;

public final class PinLockCallbacks implements Application.ActivityLifecycleCallbacks {
    public boolean changingConfigurations;
    public boolean pinLockPending;
    public int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass();
        // Every activity's window drops touches that arrive while another visible window covers
        // it.
        activity.getWindow().getDecorView().setFilterTouchesWhenObscured(true);
        // The app-wide secure-window hook (set at start-up); its start signal is sent under
        // several names, this one for a new activity window.
        CallbackHolder callback = ZCBaseUtil.pendingCallback;
        if (callback != null) {
            callback.onSecureDialogStart();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        if (activity instanceof AppLockActivity) {
            AppLockActivity pinLockActivity = (AppLockActivity) activity;
            // The pending flag is cleared only when a PIN screen in lock state 4 is actually
            // finishing, not when it is being recreated for a configuration change.
            if (pinLockActivity.lockState == 4 && !pinLockActivity.isChangingConfigurations() && pinLockActivity.isFinishing()) {
                this.pinLockPending = false;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activity.getClass();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        if (!(activity instanceof SplashScreen)) {
            // Mirrors the increment in onActivityStarted, so the splash screen is never counted.
            this.startedCount--;
        }
        // Records whether the stopping activity is being recreated, so that the start of its new
        // instance does not ask for the PIN again.
        this.changingConfigurations = activity.isChangingConfigurations();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getClass();
        outState.getClass();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activity.getClass();
        // App state setup is retried on every activity start while the service init error flag is
        // set.
        if (AppSessionHelper.serviceInitError) {
            AppSessionHelper.initAppState(activity);
        }
        boolean isSplashScreen = activity instanceof SplashScreen;
        if (!isSplashScreen) {
            this.startedCount++;
        }
        // Any count other than 1 means another activity of the app had already started, or only
        // the splash screen is running.
        if (this.startedCount != 1) {
            // While a PIN is pending, every newly started non-splash activity, except a PIN screen
            // in lock state 4, brings the existing PIN activity back to the front.
            if (this.pinLockPending && !isSplashScreen && (!(activity instanceof AppLockActivity) || ((AppLockActivity) activity).lockState != 4) && !this.changingConfigurations) {
                Intent intent = new Intent();
                intent.setClass(activity, CustomPinActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                return;
            }
            return;
        }
        // First visible activity: ask for the PIN when a passcode is set.
        boolean contains = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).contains("PASSCODE");
        // Only this branch marks the PIN as pending; the branch below opens the PIN screen without
        // setting the flag.
        if (contains && ((!(activity instanceof AppLockActivity) || ((AppLockActivity) activity).lockState != 4) && !this.changingConfigurations)) {
            Intent intent = new Intent();
            intent.setClass(activity, CustomPinActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivity(intent);
            this.pinLockPending = true;
        } else if ((activity instanceof AppLockActivity) && !this.changingConfigurations) {
            // The screen type is the "requestCode" extra the settings screens open the PIN
            // screen with: 13 turns fingerprint unlock on, 14 turns it off.
            int t = activity.getIntent() != null ? activity.getIntent().getIntExtra("requestCode", 0) : 0;
            if ((t == 14 || t == 13) && contains) {
                Intent intent = new Intent();
                intent.setClass(activity, CustomPinActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                activity.startActivity(intent);
            }
        }
    }
}
