/*
 * Everything here goes through the list fragment in fragment_place, so constructLayoutUI has to
 * run before the other calls can reach it. Section data and component loads are passed on to that
 * fragment. A load that arrives before the fragment's view exists is kept in the view model's
 * pendingLoadComponentCall. Back presses are offered to whatever fragment occupies fragment_place.
 */
package com.zoho.creator.a.sectionlist

import android.os.Bundle
import android.widget.RelativeLayout
import com.zoho.creator.a.R
import com.zoho.creator.a.sectionlist.builder.AppDashboardModelHelper
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCFragment

/**
 * One column dashboard layout (the readable form of unnamed/DashboardEnvironmentHost): every
 * section is listed by a single OneColumnComponentListFragmentKt placed in fragment_place, and a
 * chosen component opens as its own screen.
 */
class SectionListOneColumnLayoutConstructor(
    activity: ZCBaseActivity,
    viewModel: ApplicationDashboardViewModel
) : SectionListLayoutConstructor(activity, viewModel) {

    /**
     * This is looked up on every call, so a fragment the fragment manager restored after
     * recreation is still found. It is null when fragment_place holds another fragment or none.
     */
    private fun getListFragment(): OneColumnComponentListFragmentKt? =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_place) as? OneColumnComponentListFragmentKt

    override fun constructLayoutUI() {
        configureOfflineEntriesLayout(activity.findViewById<RelativeLayout>(R.id.offline_entries_layout_for_one_col_layout))
        // A list fragment restored with the activity is reused, so recreation never stacks a
        // second one.
        if (getListFragment() == null) {
            val fragment = OneColumnComponentListFragmentKt()
            fragment.arguments = Bundle()
            // commitNow makes the fragment findable as soon as this returns, and allowing state
            // loss lets the commit run even after state was saved.
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_place, fragment)
                .commitNowAllowingStateLoss()
        }
    }

    override fun getEnvironmentConfigureLayout(): EnvironmentConfigureLayout? = getListFragment()?.getEnvironmentConfigureLayout()

    override fun interceptBackPress(): Boolean {
        val current = activity.supportFragmentManager.findFragmentById(R.id.fragment_place)
        // Fragments that are not ZCFragment never take the back press.
        if (current is ZCFragment) {
            // When the fragment calls back, the dashboard is reopened, but only if the host is
            // ApplicationDashboardActivityKt; on other hosts the cast gives null and nothing
            // happens.
            return current.interceptBackPress(object : ZCFragment.OnBackPressedInterceptCallback {
                override fun onIntercept() {
                    (activity as? ApplicationDashboardActivityKt)?.openDashboardOnBack()
                }
            })
        }
        return false
    }

    override fun loadComponent(component: NavigableComponent, forceRefresh: Boolean) {
        val fragment = getListFragment()
        // Without the list fragment the call is kept and replayed once its view is created.
        if (fragment != null && fragment.view != null) {
            fragment.loadComponent(component, forceRefresh)
        } else {
            viewModel.pendingLoadComponentCall = component
        }
    }

    /**
     * The sections go to the list fragment instead of the base's section overload. Without the
     * fragment they are dropped, while componentToOpen is still kept as pending.
     */
    override fun setOrRefreshData(modelHelper: AppDashboardModelHelper?, componentToOpen: NavigableComponent?, isForOffline: Boolean) {
        getListFragment()?.setSectionList(modelHelper)
        if (componentToOpen != null) {
            loadComponent(componentToOpen, false)
        }
    }

    /**
     * With this empty, offline entry updates only toggle the bar's visibility through the base
     * observer.
     */
    override fun onOfflineEntryDataUpdate(offlineEntryDataModel: ApplicationDashboardViewModel.OfflineEntryDataModel?) {
    }
}
