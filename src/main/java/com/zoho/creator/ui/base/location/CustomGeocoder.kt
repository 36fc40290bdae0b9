/*
 * Turns a free-text address into Address2 entries (address text, latitude, longitude), choosing
 * once per instance between the Android platform Geocoder and CreatorApiClient.searchLocations.
 * The suspend findLocations moves the lookup to the IO dispatcher, findLocationsBlocking runs it
 * on the caller's thread, and findFirstLocationRounded keeps only the first hit with rounded
 * coordinates. Native results pass from findLocationsNative into collectAddresses, which joins
 * address lines and drops entries that lack text or coordinates. Native failures are logged and
 * give an empty or partial list instead of an exception.
 */
package com.zoho.creator.ui.base.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.Log
import com.zoho.creator.ui.base.ZCBaseUtil
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import unnamed.Address2
import unnamed.CreatorApiClient

class CustomGeocoder
/**
 * Constructor
 * 
 * @param context Context
 * @param maxResults Int
 */
(private val context: Context, private val maxResults: Int) {

    // Fixed at construction. When Play services are unavailable, the check also sends an analytics
    // event, so each new instance can send one.
    private val useNativeGeocoder = !CreatorApiClient.isUaeRegion()
            && ZCLocationUtil.isPlayServicesAvailable(context)

    /**
     * Find location (lat/lng) of given address,
     * rounds-off the latitude and longitude to 7 decimals
     *
     * @param address String
     * @return Address2?
     */
    suspend fun findFirstLocationRounded(address: String): Address2? {
        // An empty result list gives null. Otherwise both coordinates of the first entry go
        // through roundToSevenDecimals, and the address text is kept as is.
        val foundEntry = findLocations(address).firstOrNull()
        return foundEntry?.let {
            Address2(
                it.address,
                ZCBaseUtil.roundToSevenDecimals(it.latitude),
                ZCBaseUtil.roundToSevenDecimals(it.longitude)
            )
        }
    }

    /**
     * Find locations (lat/lng) of given address
     *
     * @param address String
     * @return List<Address2>
     */
    suspend fun findLocations(address: String): List<Address2> =
        withContext(Dispatchers.IO) {
            // Native lookup runs on the IO dispatcher here, so the blocking native Geocoder call
            // stays off the caller's UI thread.
            if (useNativeGeocoder) {
                findLocationsNative(address)
            } else {
                CreatorApiClient.searchLocations(address)
            }
        }

    // The native path runs on the calling thread and the server path blocks it through
    // runBlocking, so the caller waits for the whole lookup.
    fun findLocationsBlocking(address: String): List<Address2> {
        return if (useNativeGeocoder)
            findLocationsNative(address)
        else
            runBlocking(EmptyCoroutineContext) {
                CreatorApiClient.searchLocations(address)
            }
    }

    /**
     * Find locations (lat/lng) of given address using native geocoder
     *
     * @param address String
     * @return ArrayList<Address2> [address , latitude , longitude]  list
     */
    private fun findLocationsNative(address: String): ArrayList<Address2> {
        val results = ArrayList<Address2>()
        if (!Geocoder.isPresent()) {
            Log.e(TAG, "Native Geocoder is not present on this device")
            return results
        }
        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            // maxResults caps how many matches the platform returns. A null result is handled in
            // collectAddresses.
            val res = geocoder.getFromLocationName(address, maxResults)
            collectAddresses(res, results)
        } catch (e: IOException) {
            Log.e(TAG, "Native geocoder IO failure:", e)
        } catch (e: RuntimeException) {
            Log.e(TAG, "Native geocoder runtime failure:", e)
        } catch (e: Exception) {
            Log.e(TAG, "Native geocoder unexpected failure:", e)
        }
        return results
    }

    companion object {
        private const val TAG = "CustomGeocoder"

        private fun collectAddresses(
            addresses: List<Address>?,
            results: ArrayList<Address2>
        ) {
            if (addresses == null || addresses.isEmpty()) return

            try {
                for (addressInstance in addresses) {
                    val address = StringBuilder()
                    // maxAddressLineIndex is -1 when there are no lines, which leaves the text
                    // empty so the entry is dropped. With index 1 and lines A and B, the text
                    // becomes "A, B".
                    val id = addressInstance.maxAddressLineIndex
                    if (id >= 0) {
                        for (i in 0..id) {
                            if (i > 0) address.append(", ")
                            address.append(addressInstance.getAddressLine(i))
                        }
                    }
                    val addrString = address.toString()
                    if (addrString.isNotEmpty() && addressInstance.hasLatitude() && addressInstance.hasLongitude()) {
                        results.add(
                            Address2(
                                addrString,
                                addressInstance.latitude,
                                addressInstance.longitude
                            )
                        )
                    }
                }
            } catch (e: NullPointerException) {
                // A NullPointerException ends the loop, but entries already added stay in results.
                Log.e(TAG, "Failed parsing geocoder addresses", e)
            }
        }
    }
}
