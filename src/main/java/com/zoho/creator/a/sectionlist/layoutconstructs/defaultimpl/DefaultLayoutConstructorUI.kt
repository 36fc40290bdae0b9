/*
 * Sets up the application dashboard toolbar and keeps its space switcher in step with the view
 * model. configureToolbar must run first: it inflates the custom title and creates the
 * TitleViewConstructor, links space switching to viewModel.fetchSpace, and attaches the profile
 * popup when components are accessible. Until then, updateSpaceList and updateSpaceInfo have
 * nothing to forward to. updateSpaceList also resizes the title bar based on how many spaces
 * exist.
 */
package com.zoho.creator.a.sectionlist.layoutconstructs.defaultimpl

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.get
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.R
import com.zoho.creator.a.android.app.ZCreatorBaseApplication
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.appmenu.TitleViewConstructor
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.base.theme.ui.ZCTheme

class DefaultLayoutConstructorUI(
    private val activity: ApplicationDashboardActivityKt,
    private val viewModel: ApplicationDashboardViewModel
) {
    /**
     * Null until configureToolbar runs and replaced on each call, so the update methods do nothing
     * before the first call.
     */
    private var titleViewConstructor: TitleViewConstructor? = null
    /**
     * One handler lives as long as this object, so interceptBackPress reaches the same popup that
     * configureToolbar wires up.
     */
    private val profilePopupHandler = DefaultProfilePopupHandler(activity, viewModel)

    fun configureToolbar(mToolbar: CustomSupportToolbar) {
        // When either flag holds, title bar mode 2 is requested instead of 1, and the navigation
        // layout with the profile view is shown.
        val hasComponentsAccess = ZCreatorBaseApplication.isCodeSignedApp || MobileUtil.isBookingsService()
        val showBackButton = !hasComponentsAccess
        // The title falls back from the loaded component's name, to the app name, to an empty
        // string.
        ZCBaseUtil.setTitleBarFromTheme(activity, mToolbar, if (showBackButton) 1 else 2, viewModel.loadedComponentReference?.displayName ?: (viewModel.zcApp?.appName ?: ""))
        val customToolbarTitleLayout = mToolbar.findViewById<RelativeLayout>(R.id.customToolbarTitleLayout)
        // Clearing first stops repeated calls from stacking title layouts; the inflated layout's
        // first child must be a LinearLayout for the cast below.
        customToolbarTitleLayout.removeAllViews()
        LayoutInflater.from(activity).inflate(R.layout.layout_for_application_dashboard_title, customToolbarTitleLayout, true)
        val firstLayout = customToolbarTitleLayout[0]
        titleViewConstructor = TitleViewConstructor(activity, firstLayout as LinearLayout)
        titleViewConstructor!!.constructView(viewModel.zcApp)
        // Switching space fetches the target space through the view model, with its own loader and
        // network-error settings.
        titleViewConstructor!!.setSpaceSwitchLambda { toSpace ->
            val asyncProperties = asyncProperties(viewModel) {
                loaderType = 999
                networkErrorId = R.id.networkerrorlayout
                networkErrorType = 702
            }
            viewModel.fetchSpace(toSpace, asyncProperties)
        }
        val backView = mToolbar.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
        val backIcon = mToolbar.findViewById<ZCCustomTextView>(R.id.backCancelActionIcon)
        // The back action shows the applications icon and acts as a normal back press.
        backIcon.text = activity.resources.getString(R.string.icon_applications)
        backIcon.setTextSize(24.0f)
        backView.setOnClickListener { activity.onBackPressed() }

        if (hasComponentsAccess) {
            val parentLayout = mToolbar.findViewById<LinearLayout>(R.id.navigationLayout)
            parentLayout.visibility = View.VISIBLE
            val profileViewLayout = activity.findViewById<RelativeLayout>(R.id.activityProfileViewLayout)
            val currentZohoUser = viewModel.zohoUser
            profilePopupHandler.setListenerForProfileViewLayout(currentZohoUser,
                parentLayout, profileViewLayout)
        }
    }

    fun updateSpaceList(appMenuConfig: AppMenuConfig?, allSpaceList: List<AppSpace>?) {
        titleViewConstructor?.updateSpaceList(appMenuConfig, allSpaceList)
        // Zero or one space gives 56 and two or more give 65, so three spaces give 65. The theme
        // is changed and the toolbar redrawn only when the height differs, so repeat calls with
        // the same count do nothing more.
        val newHeight = if (allSpaceList.isNullOrEmpty() || allSpaceList.size == 1) 56 else 65
        if (newHeight != ZCTheme.getTitleBarHeight(activity)) {
            activity.getZCAndroidTheme()!!.theme.titleBarConfig.height = newHeight
            ZCBaseUtil.changeToolbarDrawable(activity, activity.appToolbar!!, false, false)
        }
    }

    fun updateSpaceInfo(appMenuConfig: AppMenuConfig?, currentSpace: AppSpace?) {
        titleViewConstructor?.updateSpaceInfo(appMenuConfig, currentSpace)
    }

    /**
     * Hands back presses to the profile popup handler created with this object.
     */
    fun interceptBackPress() = profilePopupHandler.interceptBackPress()

}
