/*
 * Looks up latitude and longitude for an address string on a background thread, stores them in the
 * address record value, and updates the address field's location widgets. onPreExecute swaps the
 * location icon for a progress bar. doInBackground calls the geocoder and splits its result into
 * the record. onPostExecute restores the icon and sets the coordinate text, hint message and
 * colours. `latlng` carries the raw geocoder result from the background step to the UI step, and
 * every finished, non-cancelled run ends by calling `fragment.processNextPendingField()` so the
 * form can move on to its next queued field.
 */
package com.zoho.creator.ui.form

import android.os.AsyncTask
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

class CaptureGeoCoordinatesTask(private val mActivity: AppCompatActivity?,
                                private val address: String?,
                                private val zcField: ZCField,
                                private val recValue: AddressRecordValue,
                                private val fieldLinearlayout: LinearLayout,
                                private val fragment: FormFragment) : AsyncTask<Any, Any, Any>() {

    /**
     * Raw geocoder result, written in doInBackground and read in onPostExecute; an empty string
     * means no location was found.
     */
    private var latlng = ""

    override fun onPreExecute() {
        // A null activity throws here; a finishing activity skips the loader, but the background
        // step still runs.
        if (mActivity!!.isFinishing) {
            return
        }
        if(!isCancelled) {
            super.onPreExecute()
            // Widgets change only for fields that allow adjusting the location; otherwise the task
            // just fills the record and advances the form.
            if (zcField.isAdjustLocation) {
                val pBar = fieldLinearlayout.findViewById<ProgressBar>(R.id.addressLoader)
                val locationIcon = fieldLinearlayout.findViewById<ZCCustomTextView>(R.id.location_icon)
                pBar.visibility = View.VISIBLE
                locationIcon.visibility = View.GONE
            }
        }
    }

    override fun doInBackground(vararg objects: Any): Any? {
        if(isCancelled) {
            return null
        }
        // Cleared before the lookup, so the record is marked as fetched even when the geocoder
        // finds nothing.
        recValue.isLatLngFetchNeeded = false
        latlng = ZCBaseUtil.getLatLongFromGeocoder(address)
        // An empty result blanks both coordinates rather than keeping older ones.
        if (latlng.isEmpty()) {
            recValue.latitude = ""
            recValue.longitude = ""
        } else {
            // The result is expected as "lat, lng", e.g. "12.97, 77.59" gives latitude "12.97" and
            // longitude "77.59".
            val getLatLngVal = latlng.split(", ".toRegex()).toTypedArray()
            recValue.latitude = getLatLngVal[0]
            recValue.longitude = getLatLngVal[1]
        }
        return null
    }

    override fun onPostExecute(o: Any?) {
        // A cancelled task leaves the loader as it is and does not notify the fragment.
        if(isCancelled) {
            return;
        }
        if (zcField.isAdjustLocation) {
            val fieldValueLatLng = fieldLinearlayout.findViewById<ZCCustomTextView>(R.id.fieldValueLatLng)
            val locationIcon = fieldLinearlayout.findViewById<ZCCustomTextView>(R.id.location_icon)
            val latLngValueInfo = fieldLinearlayout.findViewById<ZCCustomTextView>(R.id.latLngValueInfo)
            val backgroundForLatLong = fieldLinearlayout.findViewById<View>(R.id.backgroundForLatLong)
            val pBar = fieldLinearlayout.findViewById<ProgressBar>(R.id.addressLoader)

            pBar.visibility = View.GONE
            locationIcon.visibility = View.VISIBLE

            // Without coordinates, the hint tells apart a failed lookup (an address was given)
            // from an empty address (the user is asked to enter one).
            if (latlng.isEmpty()) {
                fieldValueLatLng.text = ""
                backgroundForLatLong.background = mActivity!!.resources.getDrawable(R.drawable.bg_address_lat_lng_in_form)
                locationIcon.setTextColor(mActivity!!.resources.getColor(R.color.address_field_location_icon_disabled_color))
                if (address != null && address.isNotEmpty()) {
                    latLngValueInfo.text = mActivity!!.resources.getString(R.string.form_addressfield_label_mapserviceunabletofindaddress)
                    latLngValueInfo.setTextColor(mActivity!!.resources.getColor(R.color.address_field_location_not_found_text_color))
                    // Advances the form and returns at once, so the call at the end of the method
                    // is not made a second time.
                    fragment.processNextPendingField()
                    return
                } else {
                    latLngValueInfo.text = mActivity!!.resources.getString(R.string.form_addressfield_label_enteraddresstoplotonmap)
                    latLngValueInfo.setTextColor(mActivity!!.resources.getColor(R.color.address_field_lat_lng_info_text_color))
                }
            } else {
                fieldValueLatLng.text = latlng
                latLngValueInfo.text = mActivity!!.resources.getString(R.string.form_addressfield_label_adjustlocationtoimproveaccuracy)
                latLngValueInfo.setTextColor(mActivity!!.resources.getColor(R.color.address_field_lat_lng_info_text_color))
                // Geocoder text alone is not enough: the icon takes the theme colour only when
                // both parsed parts pass the coordinate check.
                if (ZCBaseUtil.isValidCoordinate(recValue.latitude) &&
                        ZCBaseUtil.isValidCoordinate(recValue.longitude)) {
                    locationIcon.setTextColor(ZCBaseUtil.getThemeColor(mActivity))
                    backgroundForLatLong.background = mActivity!!.resources.getDrawable(R.drawable.bg_border_address_lat_lng_in_form)
                } else {
                    locationIcon.setTextColor(mActivity!!.resources.getColor(R.color.address_field_location_icon_disabled_color))
                    backgroundForLatLong.background = mActivity!!.resources.getDrawable(R.drawable.bg_address_lat_lng_in_form)
                }
            }
        }
        fragment.processNextPendingField()
    }
}
