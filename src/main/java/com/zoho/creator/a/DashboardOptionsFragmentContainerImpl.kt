/*
 * Connects a ZCFragmentContainer to an activity, but only the title is ever set. Location requests
 * always return null, and header configuration does nothing.
 */
package com.zoho.creator.a

import android.widget.TextView
import com.zoho.creator.ui.base.MCLocation
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer

class DashboardOptionsFragmentContainerImpl(private val activity: ZCBaseActivity) :
    ZCFragmentContainer {
    override fun setTitleText(titleStr: String) {
        // The lookup is nullable, so an activity without an actionBarTitle view is simply left
        // unchanged.
        val textview = activity.findViewById<TextView?>(R.id.actionBarTitle)
        textview?.setText(titleStr)
    }

    override fun requestLocationUpdates(
        locationListener: MCLocation.MCLocationListener,
        providerCriteria: Boolean
    ): MCLocation? {
        return null
    }

    override fun configureContainerIfHeaderLayoutAvailable(headerLayoutAvailable: Boolean) {
    }
}
