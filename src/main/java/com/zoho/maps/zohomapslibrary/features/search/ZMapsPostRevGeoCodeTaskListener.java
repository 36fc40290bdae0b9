/*
 * Receives the raw reverse-geocode response, which the search utility parses to place the dropped
 * marker.
 */
package com.zoho.maps.zohomapslibrary.features.search;

import android.app.Activity;
import android.content.Context;

public interface ZMapsPostRevGeoCodeTaskListener{
    public void onPostRevGeoCodeTask(Activity activity,Context context,String result);
}
