package com.zoho.apptics.remoteconfig;

import android.content.SharedPreferences;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

/**
 * Configuration access for remote config; the fetch methods take a Kotlin continuation and return
 * an Object, so they are suspend functions seen from Java.
 */
public interface RemoteConfigModule {
    public Object coldFetchConfigs(Continuation continuation);
    public Object hotFetchConfigs(Continuation continuation);
    public Pair<String, Long> getSessionCache();
    public void setSessionCache(Pair<String, Long> cache);
    public SharedPreferences getRCPref();
}
