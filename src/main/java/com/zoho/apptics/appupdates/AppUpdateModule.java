/*
 * Lets callers reach the app-update feature: installed version details, the Google services check,
 * the installer name, update alert data both live and cached, stats reporting, the Play
 * AppUpdateManager and a SharedPreferences store.
 */
package com.zoho.apptics.appupdates;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

/***
 * @hide
 * AppUpdateModule module will have apis which used by the core for AppUpdate module.
 */
public interface AppUpdateModule {

    public int currentVersion();

    public boolean isGoogleServicesAvailable(Context context);

    /**
     * Kotlin suspend form: the Pair result comes back through the continuation, and the Object
     * return is either that Pair or the coroutine suspension marker.
     */
    public Object getAppUpdateModuleConfigData(Continuation<? super Pair<String, Long>> continuation);

    public String getInstallerPackageName();
    public LiveData<AppticsAppUpdateAlertData> getAppUpdateDataFromAppticsModule();

    public AppticsAppUpdateAlertData getUpdateDataCached();

    public void setUpdateDataCached(AppticsAppUpdateAlertData appticsAppUpdateData);

    public String getAppVersionName();

    public void sendStats(String statsType, AppticsInAppUpdates.AppticsInAppUpdateStats extraParams);

    public AppUpdateManager getUpdateManager();

    public SharedPreferences getSharedPreferences();

}
