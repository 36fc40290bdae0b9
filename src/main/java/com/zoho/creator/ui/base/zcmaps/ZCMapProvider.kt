/*
 * A factory that builds a MapLibreZCMap from an activity and a context.
 */
package com.zoho.creator.ui.base.zcmaps

import android.app.Activity
import android.content.Context
import unnamed.MapLibreZCMap

interface ZCMapProvider {

    fun createMap(activity: Activity, context:Context): MapLibreZCMap

}
