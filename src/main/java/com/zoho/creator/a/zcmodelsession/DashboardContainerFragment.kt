package com.zoho.creator.a.zcmodelsession

import android.view.View
import com.zoho.creator.ui.base.ZCFragment

/**
 * Base of the screens shown inside the all-apps dashboard and its settings (no application session
 * behind them): each gives its root view and how it reloads.
 */
abstract class DashboardContainerFragment : ZCFragment() {

    abstract override fun getFragmentView(): View?

    override fun getAnchorView(): View? {
        return getFragmentView()
    }
}
