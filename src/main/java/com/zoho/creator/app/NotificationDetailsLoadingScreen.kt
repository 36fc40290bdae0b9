/*
 * Opens from a push notification and loads the data the notification points to before showing it.
 * onCreate applies the app theme and reads the NOTIFICATION_OBJ extra. It stops early when that
 * extra is absent, and shows an update prompt when the notification type is unknown. Otherwise it
 * prepares the themed layout and list, observes NotificationViewModel's resource LiveData, and
 * launches loadNotificationResource in viewModelScope. Each resource that arrives is rendered by
 * NotificationResourceWrapper, and openDashboard replaces the task with a dashboard screen that
 * carries the clicked notification.
 */
package com.zoho.creator.app

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.CreatorApiClient
import unnamed.DialogClickListener
import unnamed.NotificationViewModel
import unnamed.ParcelableDescriptor
import unnamed.SessionRequest
import unnamed.ThemeColors
import unnamed.UiInitializer

class NotificationDetailsLoadingScreen : ZCAppBasedUIContainerActivity() {
    private lateinit var viewModel: NotificationViewModel
    private var notification: ParcelableDescriptor? = null
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private lateinit var parentLayout: ViewGroup
    private lateinit var contentLayout: LinearLayout
    private lateinit var recyclerView: CustomRecyclerView

    /**
     * Picks DashboardOptionsActivity when dashboard options are enabled globally or for this app,
     * and ZohoCreatorDashBoardActivity otherwise. LOAD_SCREEN is 1 for the options screen and 3
     * for the other. Only the options screen also receives the user's app session id and
     * FROM_COMPONENTS.
     */
    private fun openDashboard(){
        val isDashboardOption = ZCBaseUtil.isDashboardOptionsEnabled(this) || ZCBaseUtil.isDashboardOptionsEnabledForApp(this)
        val dashboardActivity = if(isDashboardOption) DashboardOptionsActivity::class.java else ZohoCreatorDashBoardActivity::class.java
        startActivity(Intent(this, dashboardActivity).also {
            it.putExtra("IS_FROM_PUSH_NOTIFICATION",true)

            if(isDashboardOption){
                it.putExtra("LOAD_SCREEN",1)
            }else{
                it.putExtra("LOAD_SCREEN",3)
            }

            it.putExtra("CLICKED_PUSH_NOTIFICATION",notification)

            if(isDashboardOption){
                it.putExtras(Bundle().apply {
                    putString("ZC_APP_SESSION_ID",ZCAppSessionManagement.getSession(CreatorApiClient.user).sessionId)
                })
                it.putExtra("FROM_COMPONENTS",true)
            }

            // CLEAR_TASK together with NEW_TASK drops the existing back stack, so the dashboard
            // becomes the root of the task and finish() leaves nothing behind it.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZCBaseUtilKt.initSystemLocale(false)

        // Without a current app, the theme category falls back to 1.
        val themeCategory = getCurrentApp()?.category ?: 1
        ZCBaseUtil.applyThemeToActivity(themeCategory,this,false)
        UiInitializer.initialize()

        val themeConfig = findThemeDetails()
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this,R.layout.layout_for_notification_details_loading))

        // When the extra is not a ParcelableDescriptor, the screen stops after setting its layout:
        // no view model, toolbar or load is set up.
        notification = intent.getParcelableExtra<Parcelable>("NOTIFICATION_OBJ") as? ParcelableDescriptor ?: return


        viewModel = ViewModelProvider(this)[NotificationViewModel::class.java]

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        ZCBaseUtil.setupCustomToolbar(this,toolbar,1,getString(R.string.appsettings_label_notification),-1)

        // An unknown notification type shows a two-button alert and skips all loading.
        // DialogClickListener receives 0 for the positive button and 1 for the negative one.
        if(notification?.type == SessionRequest.UNKNOWN){
            val alertDialog = ZCBaseUtil.showTwoButtonAlert(this,"",resources.getString(R.string.notificationscreen_message_unsupported_notification_access),resources.getString(R.string.ui_label_update_app))
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(DialogClickListener(this@NotificationDetailsLoadingScreen,alertDialog,0))
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(DialogClickListener(this@NotificationDetailsLoadingScreen,alertDialog,1))
            return
        }

        parentLayout = findViewById(R.id.notification_details_screen_parent_layout)
        contentLayout = findViewById(R.id.notification_details_screen_content_layout)
        recyclerView = findViewById(R.id.notification_details_screen_recyclerview)
        findViewById<LinearLayout>(R.id.notification_details_screen_report_options_parent_layout).background = ZCBaseUtilKt.getTintedDrawable(this,R.drawable.round_corner_4dp,R.color.nine_percent_white)

        // When theme details exist, the parent goes transparent and the content area takes the
        // theme's content color. Otherwise the layout's default backgrounds stay.
        if(themeConfig != null){
            parentLayout.setBackgroundColor(Color.TRANSPARENT)
            contentLayout.setBackgroundColor((themeConfig.colors.content as ThemeColors).color)
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@NotificationDetailsLoadingScreen)
        }

        FontIconDrawable(this,getString(R.string.icon_search),16, getColor(R.color.dashboard_notification_item_search_icon_color))

        // Null resources are ignored, and every other one is rendered by a new
        // NotificationResourceWrapper around the current notification.
        viewModel.notificationResourceLiveData.observe(this, Observer {
            NotificationResourceWrapper(notification).renderResource(it?: return@Observer,this)
        })

        // Gives the load the progress bar and network error layout ids, and turns off
        // showSnackBarExceptNetworkException for it.
        val properties = AsyncProperties(viewModel).apply {
            progressBarId = R.id.relativelayout_progressbar
            renderNetworkErrorScreen = R.id.networkerrorlayout
            showSnackBarExceptNetworkException = false
        }
        // The value is non-null here because the extra check above returned otherwise. The local
        // copy lets the coroutine capture a non-null value.
        val clickedNotification = notification!!
        viewModel.viewModelScope.launch {
            viewModel.loadNotificationResource(properties,clickedNotification)
        }
    }
}
