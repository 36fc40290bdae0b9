/*
 * Shows a signing-out progress dialog that cannot be cancelled, clears stored preferences off the
 * main thread, then calls logout on the helper. AsyncTask runs onPreExecute, doInBackground and
 * onPostExecute in that order, so the dialog exists before logout receives it.
 */
package com.zoho.creator.ui.base

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.view.LayoutInflater
import com.zoho.creator.app.LogoutHelper
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder
import kotlinx.coroutines.runBlocking
import androidx.appcompat.app.AlertDialog as AlertDialogHolder

internal class LogoutAsyncTask(private val activity: Activity,private val callback: LogoutHelper) : AsyncTask<Any, Any, Any>() {

    private val useDialogResult = true
    private var dialog: AlertDialogHolder? = null

    override fun doInBackground(vararg values: Any?): Any? {
        // runBlocking makes the worker thread wait for the suspending clearPreferences call, so
        // onPostExecute starts only after preferences are cleared.
        runBlocking {
            callback.clearPreferences()
        }
        return null
    }

    override fun onPreExecute() {
        super.onPreExecute()

        val builder = ZCSecureAlertDialogBuilder(activity)
        val view = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.signing_out_progress_dialog_layout,null)
        builder.setView(view)
        dialog = builder.create()

        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.show()

    }

    override fun onPostExecute(result: Any?) {
        // Logout receives the dialog while it is still showing; this branch does not dismiss it.
        if (useDialogResult) {
            callback.logout(dialog)
        } else {
            callback.logout(null)
            dialog?.dismiss()
        }
    }
}
