/*
 * Gives the host application one facade over the engine's shared static state. Call startEngine
 * before the getters. It stores the Application as the context, marks the first start, reads the
 * manifest meta-data and only then registers the lifecycle monitor with the given Valves. The
 * getters forward to Gasoline, which rereads the meta-data while a value is still unset.
 */
package com.zoho.jcoreengine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * <h1>Engine</h1>
 *<p>
 * Engine is a abstract class for access all the Application specific details.  
 *</p>
 */
public abstract class Engine {

	protected void startEngine(Application application,Valves valves) throws Exception {
		// The context must be set first, because the meta-data is read through its package
		// manager. If that read throws, the monitor is never started, although the first-start
		// flag is already true.
		Gasoline.setCurrentContext(application);
		AppFlags.appFirstStarted = true;
		Gasoline.getAppMetaData();
		Strokes.startStrokesMonitor(application,valves);
	}
	protected void stopEngine(Valves valves) throws Exception{
		Gasoline.clear();
		Strokes.stopMonitoring(valves);
	}
	public String getApiToken() throws Exception {
		return Gasoline.getApiToken();
	}
	public String getAppName() throws Exception {
		return Gasoline.getAppName();
	}
	public int getAppMode() throws Exception {
		return Gasoline.getAppMode();
	}
	public static int getAuthModel() throws Exception {
		return Gasoline.getAuthenticationType();
	}
	public Context getContext() {
		return Gasoline.getCurrentContext();
	}
	public Activity getActivity() {
		return Gasoline.getCurrentActivity();
	}
	public String getDeviceName() {
		return Gasoline.getDeviceName();
	}
	public static String getAndroidVersion() {
		return Gasoline.getAndroidVersion();
	}
	public static String getAppVersionName() {
		return Gasoline.getAppVersionName();
	}
	public static String getAppVersionCode() {
		return Gasoline.getAppReleaseVersion();
	}
	public static int getTotalActivityCount() {
		return AppFlags.totalActivityCount;
	}
	public static void setTotalActivityCount(int count) {		
		AppFlags.totalActivityCount = count;
	}
	public static void setAppBackgroundFlag(boolean flag) {
		AppFlags.appBackgroundFlag = flag;
	}
	public static boolean isAppBackground() {
	  return AppFlags.appBackgroundFlag;	
	}
	public static boolean isAppFirstStarted() {
	  return AppFlags.appFirstStarted;	
	}
	public static void setAppFirstStartedFlag(boolean flag) {
	 AppFlags.appFirstStarted = flag;	
	}
}
