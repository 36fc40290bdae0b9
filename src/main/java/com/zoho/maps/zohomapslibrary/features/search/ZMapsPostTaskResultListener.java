/*
 * Receives the raw response of a request started by geocodeRevgeocodeApi.
 */
package com.zoho.maps.zohomapslibrary.features.search;

import android.app.Activity;
import android.content.Context;

public interface ZMapsPostTaskResultListener{
    public void onPostTaskResult(Activity activity,Context context,String result);
}
