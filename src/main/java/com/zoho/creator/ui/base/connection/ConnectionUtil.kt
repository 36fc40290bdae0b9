/*
 * Helpers for the connection screens: tagging an intent with the app session, showing a short
 * snackbar, and launching the integration and data-source screens. Both launchers pass the intent
 * through startActivityWithSession before starting it, so the opened activity gets the caller's
 * app session. The snackbar picks its anchor from the UI delegate: the delegate's coordinator
 * layout when the user is signed in and window flags equal 3, otherwise the view passed in.
 */
package com.zoho.creator.ui.base.connection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.zoho.creator.framework.model.ZCApplication
import unnamed.Argument
import unnamed.CreatorApiClient
import unnamed.DataSourceErrorDetails
import unnamed.ErrorListInfo

object ConnectionUtil {

    /**
     * Only adds extras and starts nothing; callers start the intent afterwards. A null activity
     * falls through to the session lookup.
     */
    fun startActivityWithSession(activity: Activity?, appIntent: Intent, application: ZCApplication) {
        // A host implementing ZCAppBasedContainerHelper adds its own session extras; otherwise the
        // application's session id is put under ZC_APP_SESSION_ID.
        if (activity is ZCAppBasedContainerHelper) {
            activity.addSessionExtras(appIntent)
        } else {
            val appSession = ZCAppSessionManagement.getAppSession(application)
            appIntent.putExtra("ZC_APP_SESSION_ID", appSession.sessionId)
        }
    }

    fun showConnectionSnackbar(activity: Activity, parentView: View?, msg: String?) {
        val scale = activity.resources.displayMetrics.density
        val context = activity
        val delegate = ZCBaseDelegate.getDelegate(UIProjectHelper::class.java) as UIProjectHelper
        if (delegate.isSignedIn(context) && delegate.getWindowFlags(context) == 3) {
            val coordinateLayout = delegate.getCoordinatorLayout(activity)
            val psb = Snackbar.make(coordinateLayout, msg ?: "", Snackbar.LENGTH_SHORT)
            val view = psb.view
            // Left padding of 5dp in pixels, e.g. 10px at density 2.0.
            view.setPadding((scale * 5).toInt(), 0, 0, 0)
            // This cast assumes the bar sits in the coordinator layout from the delegate.
            val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
            // MATCH_PARENT width, so the bar spans the full width.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
            // On tablets the message is centred inside the full-width bar.
            if (CreatorApiClient.isTablet(activity)) {
                val textView = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
            psb.show()
        } else {
            // This branch needs a non-null parentView, or the !! throws.
            val psb = Snackbar.make(parentView!!, msg ?: "", Snackbar.LENGTH_SHORT)
            val view = psb.view
            view.setPadding((scale * 5).toInt(), 0, 0, 0)
            val layoutParams = view.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
            if (CreatorApiClient.isTablet(activity)) {
                val textView = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
            psb.show()
        }
    }


    fun startIntegrationActivity(
        context: Context,
        application: ZCApplication,
        linkName: String?,
        fragment: Fragment?,
        errorInfo: ErrorListInfo?,
        isForResult: Boolean,
        isDashboardTheme: Boolean = false,
        errorInfoData: Argument? = null,
        showPaymentGateways: Boolean = false
    ) {
        val intent = Intent(context, IntegrationActivity::class.java)
        intent.putExtra("ZC_APPLICATION", application)
        intent.putExtra("IS_DASHBOARD_THEME", isDashboardTheme)
        intent.putExtra("SHOW_PAYMENT_GATEWAY_TAB", showPaymentGateways)
        // Error info wins over linkName, which is sent only when there is no error info.
        if (errorInfo != null) {
            // With primary info present, the fallback is cleared on the caller's own object before
            // it is attached.
            if (errorInfo.primaryInfo != null) {
                errorInfo.fallbackInfo = null
            }
            intent.putExtra("CONNECTION_ERROR_INFO", errorInfo)
        } else if (linkName != null) {
            intent.putExtra("CONNECTION_LINK_NAME", linkName)
        }
        errorInfoData?.let {
            intent.putExtra("ZC_CHECKOUT", errorInfoData.checkout)
        }
        // With no fragment nothing is launched, because context is used only to build the intent.
        if (fragment != null) {
            startActivityWithSession(fragment.activity, intent, application)
            if (isForResult) {
                // Request code 41, so the result returns to this fragment's onActivityResult.
                fragment.startActivityForResult(intent, 41)
            } else {
                fragment.startActivity(intent)
            }
        }

    }




    fun openDataSourceView(context: Context, errorData: DataSourceErrorDetails, fragment: Fragment?) {
        val intent = Intent(context, DataSourceViewActivity::class.java)
        val appDetails = errorData.application
        intent.putExtra("ZC_APPLICATION", appDetails)
        // The connections are copied into an ArrayList for the extra; a null list stays null.
        intent.putExtra("ZC_CONNECTIONS", errorData.connections?.let { ArrayList(it) })
        intent.putExtra("ZC_DATASOURCE", errorData.dataSource)
        intent.putExtra("IS_DASHBOARD_THEME", true)

        // Prefers the fragment; without one the context must be an Activity, otherwise nothing is
        // launched.
        if (fragment != null) {
            startActivityWithSession(fragment.activity, intent, appDetails)
            fragment.startActivity(intent)
        } else if (context is Activity) {
            startActivityWithSession(context, intent, appDetails)
            context.startActivity(intent)
        }
    }


}
