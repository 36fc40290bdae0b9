package com.zoho.creator.ui.base.zcmodelsession.android

import android.app.Activity
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.BundleHelper

/** An activity's launch intent extras read as a BundleHelper (the intent it has now, after onNewIntent too). */
class ActivityBundleHelperImpl(private val activity: Activity) : BundleHelper {
    override fun getString(key: String): String? = activity.intent?.getStringExtra(key)
}
