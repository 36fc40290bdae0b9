/*
 * Receives a finished address search; the search utility's listener ignores stale queryText and
 * queryTextLength, then fills listView from result.
 */
package com.zoho.maps.zohomapslibrary.features.search;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

public interface ZMapsPostGeocodeTaskListener{
    public void onPostGeocodeTaskListener(Activity activity, Context context, ListView listView, String result, String queryText, int queryTextLength);
}
