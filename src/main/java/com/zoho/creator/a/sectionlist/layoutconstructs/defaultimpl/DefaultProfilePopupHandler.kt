package com.zoho.creator.a.sectionlist.layoutconstructs.defaultimpl

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.zoho.creator.a.DashboardOptionsActivity
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.framework.user.ZOHOUser

/**
 * The profile entry of the dashboard's toolbar in apps that open straight into the application:
 * a tap opens the user's settings screen (the profile part of the options screen).
 */
class DefaultProfilePopupHandler(
    private val activity: ApplicationDashboardActivityKt,
    private val viewModel: ApplicationDashboardViewModel
) {

    fun setListenerForProfileViewLayout(zohoUser: ZOHOUser?, parentLayout: LinearLayout, profileViewLayout: RelativeLayout?) {
        val clickTarget: View = profileViewLayout ?: parentLayout
        profileViewLayout?.visibility = View.VISIBLE
        clickTarget.setOnClickListener {
            val intent = Intent(activity, DashboardOptionsActivity::class.java)
            intent.putExtra("LOAD_SCREEN", DashboardOptionsActivity.SCREEN_SETTINGS)
            intent.putExtra("FROM_COMPONENTS", true)
            intent.putExtra("FROM_PROFILE_POPUP", true)
            intent.putExtra("ZOHOUSER", zohoUser ?: viewModel.zohoUser)
            activity.startActivityForApp(intent)
        }
    }

    /** The profile opens as a screen of its own, so there is nothing here for back to close. */
    fun interceptBackPress(): Boolean = false
}
