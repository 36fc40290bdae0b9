/*
 * Fills an error layout with the views for each kind of ZCException. It finds children by id and
 * casts them, so the layout must contain every id a method looks up. Connection and configure
 * errors read typed details from the exception to set the title and to wire a button to the
 * integration or data-source screen. The common, standard and default kinds all share
 * showCommonErrorUI, which branches on the error code. The methods differ on a null layout: some
 * return quietly, and others throw through !!.
 */
package com.zoho.creator.ui.base.compose.common.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.framework.exception.ZCException
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import com.zoho.creator.ui.base.connection.ConnectionUtil
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import unnamed.ConnectionErrorDetails
import unnamed.CreatorApiClient
import unnamed.DataSourceErrorDetails

object ErrorHandlingUIDefaultBuilder : ErrorHandlingUIBuilder {
    override fun styleErrorLayout(
        context: Context,
        fragmentManager: Fragment?,
        layout: RelativeLayout?,
        exception: ZCException
    ) {
        // A null layout makes styling a no-op.
        if (layout != null) {
            // These five codes hide the connection message. Every other code keeps it and restyles
            // the network message to 22sp in the error colour.
            when(exception.errorCode){
                9760, 9770, 9750, 10030, 10040 -> {
                    (layout.findViewById<View>(R.id.connectionErrorMessage) as TextView).visibility = View.GONE
                }
                else -> {
                    (layout.findViewById<View>(R.id.networkerrormessage) as ZCCustomTextView?)?.apply {
                        setTextColor(context.getColor(R.color.error_layout_error_message_color))
                        textSize = 22f
                    }
                }
            }

            (layout.findViewById<View>(R.id.btnReportThisIssue) as Button?)?.let { reportButton ->
                (context.getDrawable(R.drawable.btn_round_crnr_reporterror) as LayerDrawable?)?.let { layerDrawable ->
                    reportButton.background = (layerDrawable.findDrawableByLayerId(R.id.corner_drawable) as GradientDrawable)
                        .apply {
                            // setStroke takes pixels, so this draws a two-pixel border in the
                            // theme colour at any screen density.
                            val strokeWidth = 2
                            setStroke(strokeWidth, ZCBaseUtil.getThemeColor(context))
                        }
                }
            }
        }
    }

    override fun showExceptionMessage(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    ) {
        // A null layout shows nothing. msg_container must exist, or the !! below throws.
        if (layout != null) {
            (layout.findViewById<View>(R.id.exception_msgs) as TextView).text = exception.message
            layout.visibility = View.VISIBLE
            layout.findViewById<View>(R.id.msg_container)!!.visibility = View.VISIBLE
        }
    }

    override fun showConnectionError(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    ) {
        // Asserts that the layout is present, so a null layout throws before any view is touched.
        layout!!
        // The error data must be connection error details; any other type throws a ClassCastException.
        val connectionErrorDetail = exception.details as ConnectionErrorDetails
        // With connections null or empty, no button is set up; the message, reload and title steps
        // below still run.
        val connectionName = connectionErrorDetail.connections

        connectionName?.let{
            if (it.isNotEmpty()){
                (layout.findViewById<View>(R.id.btnReportThisIssue) as Button).apply {
                    visibility = View.VISIBLE
                    // One connection with code 9750 gets the authorize label. One connection with
                    // another code, or two or more connections, gets the manage label.
                    setText(if(it.size == 1&& exception.errorCode == 9750)R.string.connections_label_authorizeconnection
                    else R.string.connections_label_manage_connection)
                    setTextColor(
                        ZCBaseUtil.getThemeColor(
                            context
                        )
                    )
                    // Opens the app's integrations, on the connection itself when only one is named.
                    setOnClickListener {
                        ConnectionUtil.startIntegrationActivity(
                            context,
                            connectionErrorDetail.appInfo,
                            if (connectionName.size == 1) connectionName[0].linkName else null,
                            fragmentManager,
                            null,
                            true
                        )
                    }
                }

            }
        }
        // The reload view is hidden for connection errors, so the connection button is the only
        // action offered.
        val reloadButton = layout.findViewById<View>(R.id.imageViewReloadForNetwork) as ZCCustomTextView
        (layout.findViewById<View>(R.id.connectionErrorMessage) as ZCCustomTextView)
            .apply {
               visibility = View.VISIBLE
                text = exception.message
            }
        reloadButton.visibility = View.GONE
        layout.visibility = View.VISIBLE
        (layout.findViewById<View>(R.id.networkerrormessage) as ZCCustomTextView).let{
            // The details' title replaces the headline at 18sp. styleErrorLayout sets 22sp on the
            // same view, so whichever call runs last decides the size.
            it.text = connectionErrorDetail.title
            it.setTextColor(context.getColor(R.color.connections_error_title))
            it.textSize = 18f
        }
    }

    override fun showTextMessage(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    ) {
        if (layout != null) {
            layout.visibility = View.VISIBLE
            (layout.findViewById<View>(R.id.textviewtodisplaymessage) as TextView).text = exception.message
        }
    }

    override fun showCommonError(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    ) {
        showCommonErrorUI(context, fragmentManager, layout!!, exception, properties)
    }

    override fun showStandardError(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    ) {
        showCommonErrorUI(context, fragmentManager, layout!!, exception, properties)
    }

    override fun showConfigureError(
        context: Context,
        fragmentManager: Fragment?,
        layout: RelativeLayout?,
        exception: ZCException,
        properties: AsyncProperties
    ) {
        // Returning here on a null layout also skips the details cast, so a wrong details type
        // does not throw in that case.
        if (layout == null) {
            return
        }
        // The error data must be data source error details, or this cast throws.
        val dataSourceError = exception.details as DataSourceErrorDetails
        // Only code 10340 with both a data source and its config gets the configure button.
        // Otherwise the button keeps whatever state the layout gave it.
        if (exception.errorCode == 10340) {
            val configureIntentData = dataSourceError.dataSource
            val configureApprovalData = dataSourceError.dataSourceConfig
            if (configureIntentData != null && configureApprovalData != null) {
                layout.findViewById<Button>(R.id.btnReportThisIssue)!!.apply {
                    visibility = View.VISIBLE
                    setText(R.string.configure)
                    setTextColor(ZCBaseUtil.getThemeColor(context))
                    setOnClickListener { ConnectionUtil.openDataSourceView(context, dataSourceError, fragmentManager) }
                }
            }
        }

        layout.findViewById<ZCCustomTextView>(R.id.imageViewReloadForNetwork)!!.apply {
           visibility = View.GONE
        }

        layout.findViewById<ZCCustomTextView>(R.id.connectionErrorMessage)!!.apply {
            visibility = View.VISIBLE
            text = exception.message
        }
        layout.visibility = View.VISIBLE
        // Same title treatment as connection errors: the details' title at 18sp in the connections
        // title colour.
        layout.findViewById<ZCCustomTextView>(R.id.networkerrormessage)!!.let {
           it.text = dataSourceError.title
            it.setTextColor(context.getColor(R.color.connections_error_title))
            it.textSize = 18f
        }
    }

    override fun showDefaultError(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    ) {
        showCommonErrorUI(context, fragmentManager, layout!!, exception, properties)
    }

    /**
     * Shows the project dialog at once and puts the exception message in the headline, then
     * adjusts by code. Code 2 shows the report button and hides reload. Code 6 rewrites the
     * message and hides both. Code 1 shows reload. Code 3 swaps in the licence message and the
     * subscribe button. Each check compares against a different value, so at most one branch runs.
     * Other codes keep the layout's own visibilities, but every code still gets the reload and
     * report listeners.
     */
    fun showCommonErrorUI(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout,
        exception: ZCException, properties: AsyncProperties
    ) {
        val uiProjectHelper = ZCBaseDelegate.getImplementation(
            UIProjectHelper::class.java
        )
        // The dialog appears on entry here, and again on each tap of the report button.
        uiProjectHelper.showDialog(context, fragmentManager, exception)
        val message = layout.findViewById<TextView>(R.id.networkerrormessage)!!
        val licenseErrorMessage = layout.findViewById<TextView>(R.id.networkerrormessageLicenseError)!!
        val buttonView: Button = layout.findViewById<Button>(R.id.btnReportThisIssue)!!
        // The nullable cast does not make the reload view optional: it is dereferenced with !! for
        // every code further down.
        val reloadButton = layout.findViewById<View>(R.id.imageViewReloadForNetwork) as ZCCustomTextView?
        val btnSubscribeProfessional = layout.findViewById<View>(R.id.btnSubscribeProfessional)!!
        message.text = exception.message
        layout.visibility = View.VISIBLE
        val errorCode = exception.errorCode
        if(errorCode == 2){
            buttonView.visibility = View.VISIBLE
            reloadButton!!.visibility = View.GONE
            buttonView.text = context.resources.getString(R.string.commonerror_reportthisissue)
            buttonView.setTextColor(ZCBaseUtil.getThemeColor(context))
        }
        if(errorCode == 6) {
            // The component name is used only when the fragment implements
            // ZCCompBasedContainerHelper and returns a component. Otherwise the generic error text
            // is shown.
            val currentModelSession = (fragmentManager as? ZCCompBasedContainerHelper)?.getZCComponent()
            if (currentModelSession != null) {
                message.text = context.resources.getString(R.string.cannot_be_accessed, currentModelSession.componentName)
            }
            else{
                message.text = context.resources.getString(R.string.commonerror_erroroccured)
            }
            buttonView.visibility = View.GONE
            reloadButton!!.visibility = View.GONE

        }
        if(errorCode == 1){
            reloadButton!!.visibility =  View.VISIBLE
        }
        if(errorCode == 3) {
            buttonView.visibility = View.GONE
            btnSubscribeProfessional.visibility = View.VISIBLE
            // Opens the upgrade-plan page outside the app.
            btnSubscribeProfessional.setOnClickListener {
                // NEW_TASK lets the activity start from a non-activity context; CLEAR_TASK takes
                // effect only together with it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(CreatorApiClient.buildUpgradePlanUrl()))
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                ZCBaseUtilKt.launchExternalIntent(context, intent, Runnable { context.startActivity(intent) })
            }
            message.visibility = View.GONE
            licenseErrorMessage.text = exception.message
            licenseErrorMessage.visibility = View.VISIBLE
            layout.findViewById<View>(R.id.trialMesOver)!!.visibility = View.VISIBLE
        }
        // With zero duration and fillAfter, the alpha drops to 0.2 at once and stays there until
        // clearAnimation runs.
        val buttonAlphaAnimation = AlphaAnimation(1.0f, 0.2f)
        buttonAlphaAnimation.duration = 0
        buttonAlphaAnimation.fillAfter = true
        // The reload view fades while pressed; a tap reloads, as the retry of the error does.
        reloadButton!!.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> view.startAnimation(buttonAlphaAnimation)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.clearAnimation()
            }
            // Returning false leaves the event unconsumed, so the click listener still gets the
            // tap.
            false
        }
        reloadButton!!.setOnClickListener {
            // A null retryFun makes the tap do nothing.
            properties.retryFun?.invoke()
        }
        // Reporting the issue goes through the project's error dialog.
        buttonView.setOnClickListener {
            uiProjectHelper.showDialog(context, fragmentManager, exception)
        }
        // Code 1 with actionType 1000 hides the whole layout after all the setup, so the listeners
        // are in place but nothing is visible.
        if(errorCode == 1 && properties.actionType == 1000){
            layout.visibility = View.GONE
        }

    }
}
