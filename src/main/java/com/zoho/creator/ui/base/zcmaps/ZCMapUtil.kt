/*
 * Lazily creates a map provider for getMap and decides whether to show a location prompt.
 */
package com.zoho.creator.ui.base.zcmaps

import android.app.Activity
import android.content.Context
import com.zoho.creator.ui.base.location.ZCLocationUtil
import unnamed.CreatorApiClient
import unnamed.DefaultMapProvider

object ZCMapUtil {
    var provider: ZCMapProvider? = null

    fun getMap(activity: Activity, context: Context): ZCMap? {
        // If no provider is set, this builds DefaultMapProvider reflectively through its
        // no-argument constructor. If that throws, or the result is not a ZCMapProvider, provider
        // stays null, getMap returns null, and the next call tries again.
        provider ?: run {
            provider = try {
                val clazz = DefaultMapProvider::class.java
                clazz.getDeclaredConstructor().newInstance() as? ZCMapProvider
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return provider?.createMap(activity, context)
    }

    fun needsLocationPrompt(context: Context) :Boolean {
        // Always prompts when isUaeRegion is true; otherwise prompts only when Play services are
        // unavailable.
        return if(CreatorApiClient.isUaeRegion()) {
            true
        } else {
            !ZCLocationUtil.isPlayServicesAvailable(context)
        }
    }
}
