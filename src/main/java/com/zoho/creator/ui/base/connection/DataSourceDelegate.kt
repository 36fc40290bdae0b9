package com.zoho.creator.ui.base.connection

import android.content.Context
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel

/**
 * Runs, for the screen of [fragment], the data source flows its views start (a data source picked
 * to configure or sync) for the app [applicationInfo].
 */
class DataSourceDelegate(
    @JvmField val fragment: Fragment,
    @JvmField val applicationInfo: ZCApplication
) {

    /** For a component screen: the app is the one its container view model holds. */
    constructor(fragment: Fragment, containerViewModel: ZCAppContainerViewModel) :
        this(fragment, containerViewModel.getRequiredAppObject()!!)

    @JvmField val context: Context = fragment.requireContext()
}
