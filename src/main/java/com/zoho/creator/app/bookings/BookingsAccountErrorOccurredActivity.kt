/*
 * Shows an error screen with report-issue and sign-out buttons. An ApiException handed over
 * through ZCBaseUtil.sharedObjects, under the key in the ExceptionToHandle extra, is taken out of
 * that map and bound to the report button. Without such an exception the button is hidden.
 * Sign-out is handled by a SignOutClickListener.
 */
package com.zoho.creator.app.bookings

import android.os.Bundle
import android.view.View
import com.zoho.creator.app.CreatorOfflineManager
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.report.base.ReportUtils
import unnamed.ApiException
import unnamed.AppContext
import unnamed.CreatorApiClient
import unnamed.SignOutClickListener

class BookingsAccountErrorOccurredActivity : ZCBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZCBaseUtil.applyThemeToActivity(10, this, false)
        // Only devices for which isTablet returns false get a requested orientation; the others
        // keep the default.
        if (!CreatorApiClient.isTablet(AppContext(this, 1))) {
            setRequestedOrientation(1)
        }
        val containerView = EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.bookings_appdetails_error_layout, false, 28)
        setContentView(containerView)
        val view = findViewById<View>(R.id.bookings_error_layout_container)
        val handlerKey = getIntent().getStringExtra("ExceptionToHandle")
        var exception: ApiException? = null
        if (handlerKey != null) {
            val sharedObject = ZCBaseUtil.sharedObjects[handlerKey]
            if (sharedObject is ApiException) {
                exception = sharedObject
                // Removed once read so the map no longer holds the exception; an object of any
                // other type under the key stays in place.
                ZCBaseUtil.removeSharedObject(handlerKey)
            }
        }
        val offlineService = CreatorOfflineManager.offlineService
        if (view == null) {
            // Without the container nothing is wired, although the shared exception has already
            // been removed above.
            return
        }
        val bookingsReportIssue = view.findViewById<View>(R.id.bookings_report_issue_btn)
        // Each button keeps its existing background inside the ripple drawable, with its own
        // ripple colour.
        bookingsReportIssue.setBackground(ReportUtils.createRippleDrawable(getColor(R.color.white_ripple_color), 2147483647, bookingsReportIssue.getBackground()))
        if (exception != null) {
            // The click lambda captures this non-null val rather than the mutable local.
            val reportedException: ApiException = exception
            bookingsReportIssue.setOnClickListener {
                ZCBaseDelegate.getImplementation(UIProjectHelper::class.java).showDialog(this, null, reportedException)
            }
        } else {
            bookingsReportIssue.setVisibility(View.GONE)
        }
        val bookingsSignout = view.findViewById<View>(R.id.bookings_signout_btn)
        bookingsSignout.setBackground(ReportUtils.createRippleDrawable(getColor(R.color.black_ripple_color), ZCBaseUtil.dpToPxInt(this, 3), bookingsSignout.getBackground()))
        bookingsSignout.setOnClickListener(SignOutClickListener(this, 11))
    }
}
