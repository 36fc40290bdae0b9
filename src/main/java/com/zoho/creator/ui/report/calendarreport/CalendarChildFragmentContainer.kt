/*
 * Stands in as the fragment container for calendar child views. Activity results are forwarded to
 * the parent `CalendarReportFragment`'s own container. Header configuration and title text are
 * ignored, and location requests return null.
 */
package com.zoho.creator.ui.report.calendarreport

import android.content.Intent

import com.zoho.creator.ui.base.MCLocation
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer

class CalendarChildFragmentContainer(private val calendarReportFragment: CalendarReportFragment) : ZCFragmentContainer {
    override fun interceptOnActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // The interface default runs only when the parent's container is null. If the container
        // exists and returns false, that false is returned as is.
        return calendarReportFragment.fragmentContainer?.interceptOnActivityResult(requestCode,resultCode,data) ?: super.interceptOnActivityResult(requestCode, resultCode, data)
    }

    override fun configureContainerIfHeaderLayoutAvailable(isheaderLayoutAvailable: Boolean) {
    }
    override fun requestLocationUpdates(locationListener: MCLocation.MCLocationListener, isOneTime: Boolean): MCLocation? {
        return null
    }

    override fun setTitleText(titleStr: String) {
    }
}
