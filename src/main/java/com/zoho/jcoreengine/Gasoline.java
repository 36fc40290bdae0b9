/*
 * Holds the manifest settings and the current context and activity in static fields shared by the
 * whole engine. getAppMetaData fills the name, token, mode and authentication type from the
 * package meta-data. Each getter reloads it while its field still holds null or -1, so a bad
 * manifest surfaces as EngineFailure on first use. The lifecycle monitor keeps the context and
 * activity current, and clear resets them along with the name, token and mode.
 */
package com.zoho.jcoreengine;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * <h1>Gasoline</h1>
 *<p>
 *	Fetch and store the Application basic parameters like ApiToken,AppName,Appmode,authenticationType.
 *</p>
 */
class Gasoline {
	/**
	 * -1 marks a value not yet loaded, and setAppMode accepts only 0, 1 and 2.
	 */
	static int    appMode            = -1;
	static int    authenticationType = -1;
	static String appName;
	static String apiToken;
	static Context  jAppContext ;
	static Activity  jAppCurrentActivity;
	
	static void getAppMetaData() throws EngineFailure {
		try {	
				ApplicationInfo appInfo =  getCurrentContext().getPackageManager().getApplicationInfo(getCurrentContext().getPackageName(), PackageManager.GET_META_DATA);
				String appname = appInfo.metaData.getString(NutsAndBolts.JPROXY_APP_NAME);
				String apitoken = appInfo.metaData.getString(NutsAndBolts.JPROXY_API_TOKEN);
				// The value is read as a plain object so that both a number and a string work. For
				// example, 1 becomes "1" and parses to 1, while "live" throws
				// NumberFormatException and ends as FAILED_APP_MODE.
				Object appmodeValue = appInfo.metaData.get(NutsAndBolts.JPROXY_APP_MODE);
				String appmode = appmodeValue == null ? null : String.valueOf(appmodeValue);
				String oAuth = appInfo.metaData.getString(NutsAndBolts.JPROXY_OAUTH_INTEGRATION);
				// The type is set before the required keys are checked, so it stays set even if
				// the call then fails. Any value other than the exact OAuth marker counts as
				// auth-token.
				if ((oAuth != null) && oAuth.equals(NutsAndBolts.OUATH_VALUE)) {
					authenticationType = NutsAndBolts.OAUTH;
				}else{
					authenticationType = NutsAndBolts.AUTHTOKEN;   // By default
				}
				if (appname == null || apitoken == null || appmode == null) {
					throw new EngineFailure(EngineFailure.FAILED_META_DATA);
				}
				Gasoline.setAppMode(Integer.parseInt(appmode));
				Gasoline.setAppName(appname);
				Gasoline.setApiToken(apitoken);
		} catch (NumberFormatException e) {
			throw new EngineFailure(EngineFailure.FAILED_APP_MODE);
		} catch(Exception e){
			 throw new EngineFailure(e.getMessage());
		}
	}
	static void setCurrentContext(Context context) {
		jAppContext = context;
	}
	static Context getCurrentContext() {
		return jAppContext;
	}
	static void setCurrentActivity(Activity activity){
		jAppCurrentActivity = activity;
	}
	static Activity getCurrentActivity() {
		return jAppCurrentActivity;
	}
	static String getAppName() throws EngineFailure {
		if (appName == null) {
			getAppMetaData();
		}
		return appName;
	}
	static void setAppName(String name) {
		appName = name;
	}
	static void setApiToken(String apitoken) {
		apiToken = apitoken;
	}
	static String getApiToken()  throws EngineFailure{
		if (apiToken == null) {
			getAppMetaData();
		}
		return apiToken;
	}
	static void setAppMode(int code) throws  EngineFailure {
		if (code == EngineMode.TEST_OR_DEBUG || code == EngineMode.LIVE || code == EngineMode.UNDER_DEVELOPMENT) {
			appMode = code;
		} else {
			throw new EngineFailure(EngineFailure.FAILED_APP_MODE);
		}
	}
	static int getAppMode() throws EngineFailure {
		if (appMode == -1) {
			getAppMetaData();
		}
		return appMode;
	}
	static String getAppVersionName() {
		String version = "";
		try {
			version = getCurrentContext().getPackageManager().getPackageInfo(getCurrentContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
			e.printStackTrace();
		}
		return version;
	}
	static String getAppReleaseVersion() {
		String version = "";
		try {
			// versionCode is an int turned into text, so 42 gives "42". Any failure returns an
			// empty string.
			version = version+ getCurrentContext().getPackageManager().getPackageInfo(getCurrentContext().getPackageName(), 0).versionCode + "";
		} catch (Exception e) {
			version = "";
			e.printStackTrace();
		}
		return version;
	}
	static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}
	static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// This case-sensitive prefix test keeps the maker from appearing twice. With maker
		// "Maker", model "Maker X1" gives "Maker X1" and model "X1" gives "Maker X1".
		if (model.startsWith(manufacturer)) {
			return model;
		} else {
			return manufacturer + " " + model;
		}
	}
	static int getAuthenticationType() throws EngineFailure{
		if(authenticationType == -1)
			getAppMetaData();
		return authenticationType;
	}
	static void clear() {
		appName = null;
		apiToken = null;
		appMode = -1;
		jAppContext = null;
		jAppCurrentActivity   = null;
	}
}
