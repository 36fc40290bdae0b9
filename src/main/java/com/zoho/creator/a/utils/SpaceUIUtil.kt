/*
 * Shows a chooser of app spaces, either as a popup anchored to a view or as a bottom sheet, and
 * passes the picked space to the caller's callback. The callback receives a
 * SpaceWindowInteractionListener, so the caller decides when the window closes; the bottom-bar
 * callback adds profile, notification and all-apps actions. When not in portrait mode, and from
 * the bottom-bar entry, the bottom sheet is always used.
 */
package com.zoho.creator.a.utils

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData

import com.zoho.creator.a.sectionlist.adapters.SpaceListPopupAdapter
import com.zoho.creator.a.sectionlist.space.SpaceListBottomSheetFragment
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt

object SpaceUIUtil {

    /**
     * Being a fun interface lets a lambda serve as the listener, as showPopupForSpace does.
     */
    fun interface SpaceWindowInteractionListener {
        fun dismissSpaceWindow()
    }

    interface SpacePopupWindowCallback {
        fun onSpaceSelected(interactionListener : SpaceWindowInteractionListener, appSpace: AppSpace)
    }

    interface SpacePopupWindowCallbackForBottomBar : SpacePopupWindowCallback {
        fun onProfileOptionClicked(interactionListener : SpaceWindowInteractionListener)
        fun onNotificationOptionClicked(interactionListener : SpaceWindowInteractionListener)
        fun onNavigateToAllApps(interactionListener : SpaceWindowInteractionListener)
    }

    /**
     * In portrait mode this shows an anchored popup; otherwise it opens the bottom sheet with no
     * footer LiveData and two-dot mode set to false.
     */
    fun showPopupForSpace(
        activity: AppCompatActivity, appMenuConfig: AppMenuConfig, spaceList: List<AppSpace>,
        currentSpace: AppSpace, anchorView: View, isPortraitMode: Boolean, callback: SpacePopupWindowCallback) {
        if (!isPortraitMode) {
            showBottomSheetForSpace(activity, appMenuConfig, spaceList, currentSpace, null, false, callback)
        }
        else {
            val spaceListPopupAdapter = SpaceListPopupAdapter(activity, appMenuConfig, spaceList, currentSpace)
            showPopupForSpace(activity, anchorView, spaceListPopupAdapter, callback)
        }
    }

    /**
     * Always opens the bottom sheet, passing liveData as the footer listener and two-dot mode as
     * true.
     */
    fun showPopupForSpaceBottomBar(
        activity: AppCompatActivity, isTwoDotModeEnabled: Boolean, appMenuData: AppMenuConfig?, spaceList: List<AppSpace>,
        selectedItem: AppSpace?, liveData: LiveData<*>?, anchorView: View, callback: SpacePopupWindowCallbackForBottomBar) {

        showBottomSheetForSpace(activity, appMenuData, spaceList, selectedItem, liveData, true, callback)
    }

    fun showPopupForSpace(activity: AppCompatActivity, anchorView: View, adapter: SpaceListPopupAdapter, callback: SpacePopupWindowCallback): PopupWindow {

        // Declared before the listener so the lambda captures the variable; until the assignment
        // below it is null, and a dismiss request through ?. does nothing.
        var popupWindow: PopupWindow? = null

        val interactionListener = SpaceWindowInteractionListener {
            //Dismiss space window
            popupWindow?.dismiss()
        }

        // A click only forwards to the callback; the popup stays open until the callback calls
        // dismissSpaceWindow.
        adapter.setOnItemClickListener { appSpace ->
            callback.onSpaceSelected(interactionListener, appSpace)
        }

        popupWindow = ZCBaseUtilKt.showDefaultPopupWindow(activity, anchorView, adapter,
            ZCBaseUtil.dp2px(275, activity), 0, 0, 20f,
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Adds 8dp of padding above and below the list content.
        popupWindow.contentView.setPadding(0, ZCBaseUtil.dp2px(8, activity), 0, ZCBaseUtil.dp2px(8, activity))
        return popupWindow
    }


    /**
     * The callback is set before show so the fragment has it before it is displayed; the tag
     * string identifies the fragment in the support fragment manager.
     */
    fun showBottomSheetForSpace(activity: AppCompatActivity, appMenuData: AppMenuConfig?, spaceList: List<AppSpace>, selectedSpace: AppSpace?, footerClickListener: LiveData<*>?, isTwoDotModeEnabled: Boolean, callback: SpacePopupWindowCallback) {
        val sheetFragment = SpaceListBottomSheetFragment(appMenuData, spaceList, selectedSpace, footerClickListener, isTwoDotModeEnabled)
        sheetFragment.setCallback(callback)
        sheetFragment.show(activity.supportFragmentManager, "SpaceListBottomSheetFragment")
    }
}
