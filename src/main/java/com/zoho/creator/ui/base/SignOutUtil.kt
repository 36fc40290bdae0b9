/*
 * Starts sign-out work on the shared ZCAsyncTask executor and, before that, decides whether the
 * user goes straight to the callback or is asked to confirm first.
 */
package com.zoho.creator.ui.base

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.zoho.creator.app.LogoutHelper
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType

object SignOutUtil {

    @JvmStatic
    fun logoutAfterAccountDeletion(logoutHelper: LogoutHelper) {
        LogoutAsyncTaskAfterAccountDeletion(logoutHelper).executeOnExecutor(ZCAsyncTask.taskExecutor)
    }

    @JvmStatic
    fun signOut(logoutHelper: LogoutHelper) {
        // Clears the preferences behind the signing-out dialog, then hands logout to the helper.
        LogoutAsyncTask(logoutHelper.activity, logoutHelper).executeOnExecutor(ZCAsyncTask.taskExecutor)
    }

    @JvmStatic
    fun showSignOutDialog(activity: Activity, message: String, needNetworkConn: Boolean, callback: View.OnClickListener) {
        // With needNetworkConn set no confirmation is asked: online runs the callback at once with
        // a null view, offline shows only a network-unavailable message.
        if (needNetworkConn) {
            if (ZCBaseUtil.isOnlineMode(activity)) {
                callback.onClick(null)
            } else {
                val networkUnavailableText = activity.resources.getString(R.string.mapview_message_networkunavailable)
                AlertDialogUtil.createSimpleDialog(activity, networkUnavailableText, "", false)
            }
            return
        }
        val positiveText = activity.resources.getString(R.string.appsettings_label_signout)
        // createIfAvailable returns null when the context has no theme details, and that null is
        // passed on to the dialog.
        val dialogInfo = TwoButtonAlertDialogInfo.createIfAvailable(activity, DefaultAlertDialogType.WARNING)
        val alertDialogHolder = AlertDialogUtil.createTwoButtonDialogWithCancel(activity, "", message, positiveText, dialogInfo)
        // The listener is attached only if findButton returns a button; the dialog closes after
        // the callback has run.
        AlertDialogUtil.findButton(alertDialogHolder, DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { v ->
            callback.onClick(v)
            ZCBaseUtil.dismissDialogSafely(alertDialogHolder)
        }
    }

    interface Callback

}
