/*
 * Adapts the dashboard activity's toolbar and bottom bar to the ZCFragmentContainer and search
 * interfaces that fragments use. initViews must run first, because it looks up the toolbar, title
 * view and title layout that the lateinit fields hold and the toolbar methods read.
 * configureSearchLayout builds the search UI in that toolbar. It wraps the returned helper so that
 * showing search hides the bottom bar and hiding search brings the bar back.
 */
package com.zoho.creator.a.dashboard.container

import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.creator.a.CustomToolbarUtil
import com.zoho.creator.a.R
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.a.interfaces.SearchSupportedContainer
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.MCLocation
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer

class DashboardFragmentContainerImpl(private val activity: ZohoCreatorDashBoardActivity) : ZCFragmentContainer, SearchSupportedContainer {

    private lateinit var mToolbar: CustomSupportToolbar
    private lateinit var actionBarTitleTextView: ZCCustomTextView
    private lateinit var customToolbarTitleLayout: RelativeLayout

    /**
     * Calling setTitleText or configureSearchLayout before this throws, because the lateinit
     * fields are still unset.
     */
    fun initViews() {
        mToolbar = activity.findViewById(R.id.activityToolBar) as CustomSupportToolbar
        actionBarTitleTextView = mToolbar.findViewById(R.id.actionBarTitle) as ZCCustomTextView
        customToolbarTitleLayout = mToolbar.findViewById(R.id.customToolbarTitleLayout) as RelativeLayout
    }

    override fun setTitleText(titleStr: String) {
        actionBarTitleTextView.text = titleStr
        // Clears any drawables and click handler that an earlier title setup left, so the title
        // becomes plain, non-clickable text.
        actionBarTitleTextView.setCompoundDrawables(null, null, null, null)
        customToolbarTitleLayout.setOnClickListener(null)
    }

    override fun configureSearchLayout(fragment: ZCFragment, searchUICallback: SearchUICallback, hintText: String): SearchUIClientHelper {
        // A new object that delegates every call to the given callback, so the toolbar util holds
        // this wrapper rather than the caller's instance.
        val searchUiCallbackDelegate = object : SearchUICallback by searchUICallback {}
        val searchUIClientHelper = CustomToolbarUtil.configureAndGetSearchLayoutInToolbar(activity, fragment, mToolbar, searchUiCallbackDelegate, hintText)
        // Hides the bottom bar while the search UI is shown
        return object : SearchUIClientHelper {
            override fun changeCurrentHoldingObject(activity: AppCompatActivity, fragment: Fragment?, searchUICallback: SearchUICallback) {
                searchUIClientHelper.changeCurrentHoldingObject(activity, fragment, searchUICallback)
            }

            override fun showSearchUI(clientObj: Any, q: String?, setTextAndClose: Boolean): Boolean {
                // The bottom bar is toggled only when the wrapped helper returns true; a false
                // result leaves the bar as it was.
                val result = searchUIClientHelper.showSearchUI(clientObj, q, setTextAndClose)
                if (result) {
                    this@DashboardFragmentContainerImpl.activity.toggleBottomBarVisibility(false)
                }
                return result
            }

            override fun hideKeyboardIfShowing(clientObj: Any): Boolean {
                return searchUIClientHelper.hideKeyboardIfShowing(clientObj)
            }

            override fun isSearchUIShowing(): Boolean {
                return searchUIClientHelper.isSearchUIShowing()
            }

            override fun hideSearchUI(clientObj: Any): Boolean {
                val result = searchUIClientHelper.hideSearchUI(clientObj)
                if (result) {
                    this@DashboardFragmentContainerImpl.activity.toggleBottomBarVisibility(true)
                }
                return result
            }

            // Removing the search UI only forwards the call and leaves the bottom bar visibility
            // unchanged.
            override fun removeSearchUI(clientObj: Any) {
                searchUIClientHelper.removeSearchUI(clientObj)
            }
        }
    }

    override fun configureContainerIfHeaderLayoutAvailable(isHeaderLayoutAvailable: Boolean) {

    }

    /**
     * Returns null and ignores both arguments, so callers get no MCLocation from this container.
     */
    override fun requestLocationUpdates(locationListener: MCLocation.MCLocationListener, keepAliveRequired: Boolean): MCLocation? {
        return null
    }
}
