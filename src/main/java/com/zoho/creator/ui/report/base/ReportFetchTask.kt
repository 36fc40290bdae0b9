/*
 * Loads a report off the main thread and tells a caller-supplied listener when loading starts and
 * whether it succeeded or failed, with each call made on the UI thread. The background step asks
 * the report utility for the component's report. On an exception of type 7 it deletes the cached
 * section list for the current application, reads the sections again, switches to the component
 * with the same type and name, and retries once. The fetched report travels to onPostExecute
 * through a field, while the return value carries only the error. A companion function maps
 * exception types to UI reactions for a fragment.
 */
package com.zoho.creator.ui.report.base

import android.os.AsyncTask
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZCFileUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.ZCUISDKUtil
import com.zoho.creator.ui.base.interfaces.UIProjectHelper

import kotlin.TypeCastException

/**
 * zcComponent is a var because the retry path replaces it with the refreshed component, and as an
 * AsyncTask each instance can be executed only once.
 */
class ReportFetchTask(private var zcComponent: ZCComponent, private var taskInvokerInterface: TaskInvokerInterface) : AsyncTask<Void, Void, ZCException>() {

    /**
     * Written in doInBackground and read in onPostExecute, and stays null if no fetch succeeded.
     */
    private var zcReport: ZCReport? = null

    override fun onPreExecute() {
        // Notifies the listener on the UI thread before the background work begins.
        taskInvokerInterface.onLoadStart()
        super.onPreExecute()
    }

    /**
     * Returns null on success and otherwise the ZCException to report, while the report itself is
     * stored in zcReport.
     */
    override fun doInBackground(vararg voids: Void?): ZCException? {
        try {
            zcReport = ZOHOCreatorReportUtil.getReportNew(true, zcComponent, -1, false) as ZCReport
        } catch (zcException: ZCException) {
            // The link name may be stale: refresh the section list and retry with the matching component
            if (zcException.type == 7) {
                // Removes the cached section list meta file for the current application before the
                // section list is read again below, and the application, owner and link name must
                // be non-null or !! throws.
                ZCFileUtil.deleteSectionListMetaFile(ZOHOCreator.getCurrentApplication()!!.getAppOwner()!!, ZOHOCreator.getCurrentApplication()!!.getAppLinkName()!!)
                var isLinkNameFoundInTheNewSectionList = false
                // Searches the sections for the first component whose type and name both match the
                // one that failed, and the flag lets the outer loop stop as soon as the inner loop
                // finds it.
                for (section in ZOHOCreator.getSelectedApplicationDetails(ZOHOCreator.getCurrentApplication()!!, false)) {
                    val componentList = section.getComponents()
                    val linkName = zcComponent.componentName
                    for (component in componentList) {
                        if (component.type == zcComponent.type && component.componentName == linkName) {
                            // The match becomes the global current component and also replaces
                            // zcComponent, so the retry below uses the refreshed object.
                            ZOHOCreator.setCurrentComponent(component)
                            zcComponent = component
                            isLinkNameFoundInTheNewSectionList = true
                            break
                        }
                    }
                    if (isLinkNameFoundInTheNewSectionList) {
                        break
                    }
                }

                // Only one retry is made and its failure is returned as is, while if no match was
                // found the original exception is returned.
                if (isLinkNameFoundInTheNewSectionList) {
                    try {
                        zcReport = ZOHOCreatorReportUtil.getReportNew(true, zcComponent, -1, false) as ZCReport
                        return null
                    } catch (exception: ZCException) {
                        return exception
                    }

                } else {
                    return zcException
                }
            }

            // Any exception type other than 7 goes straight back to the UI thread without a retry.
            return zcException
        } catch (e: CloneNotSupportedException) {
            // A CloneNotSupportedException is only logged, and the method then falls through to
            // return null.
            e.printStackTrace()
        }

        return null
    }

    override fun onPostExecute(result: ZCException?) {
        // A null result counts as success, so the listener gets zcReport, which may be null, and
        // otherwise it gets the exception.
        if (result == null) {
            taskInvokerInterface.onLoadSuccess(zcReport)
        } else {
            taskInvokerInterface.onLoadFailure(result)
        }
        super.onPostExecute(result)
    }

    /**
     * The task calls onLoadStart from onPreExecute and then one of onLoadSuccess or onLoadFailure
     * from onPostExecute, all on the UI thread.
     */
    interface TaskInvokerInterface {
        fun onLoadStart()
        fun onLoadSuccess(zcReport: ZCReport?)
        fun onLoadFailure(zcException: ZCException?)
    }

    companion object {

        /**
         * Picks a UI reaction from ex.type: 5 and any unlisted type show a reload page in the
         * fragment, 10 signs out unless an SDK callback handles it, and 7 or 8 may show an alert,
         * while the reload cases throw a TypeCastException when the fragment is not a
         * ZCTaskInvoker.
         */
        fun doExceptionHandling(ex: ZCException, fragment: ZCFragment) {
            var zcTaskInvoker = fragment as? ZCTaskInvoker
            when (ex.type) {
                5 -> if (zcTaskInvoker == null) {
                    throw TypeCastException("null cannot be cast to non-null type com.zoho.creator.ui.base.ZCFragment")
                } else {
                    // Type 5 uses the fixed message container id, whereas the else branch uses the
                    // invoker's own reloadPageId.
                    ZCBaseUtil.showReloadPage((zcTaskInvoker as ZCFragment).fragmentView!!.findViewById<View>(R.id.relativelayoutformessagedisplay) as RelativeLayout, ex, null, zcTaskInvoker)
                }
                10 -> {
                    var isHandled = false
                    // In the UI SDK, a registered callback helper is tried first, and a true
                    // return from it skips the sign-out.
                    if (ZOHOCreator.isUISDK()) {
                        if (ZCUISDKUtil.getZCCallbackHelper() != null) {
                            val zcCallbackHelper = ZCUISDKUtil.getZCCallbackHelper()
                            isHandled = zcCallbackHelper!!.onInvalidTokenErrorOccurred()
                        }
                    }
                    if (!isHandled) {
                        (ZCBaseDelegate.getHelper(UIProjectHelper::class.java) as UIProjectHelper).signOut(fragment.context, true)
                    }
                }
                7, 8 -> {
                    val activity = fragment.activity
                    if (activity != null) {
                        val currentComponent = ZOHOCreator.getCurrentComponent()
                        // The alert appears only when the activity's intent has
                        // isFavoriteComponent set to true, and otherwise types 7 and 8 do nothing
                        // here.
                        if (currentComponent != null && activity.intent.getBooleanExtra("isFavoriteComponent", false)) {
                            val alertDialog = ZCBaseUtil.showAlertDialog(activity, activity.resources.getString(R.string.generalinfo_errormessage_linkname) + " " + currentComponent.componentLinkName, "")
                            // The component is removed from favorites as soon as the alert is
                            // shown, not when it is dismissed.
                            ZOHOCreator.getRecordDBHelper()!!.removeComponentFromFavorites(currentComponent)
                            ZCBaseUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_NEUTRAL).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    (ZCBaseDelegate.getHelper(UIProjectHelper::class.java) as UIProjectHelper).setUserObject("ISAPPLINKNAMEERROR", java.lang.Boolean.TRUE)
                                    alertDialog.dismiss()
                                    activity.finish()
                                }

                            })
                        }
                    }
                }
                else -> if (zcTaskInvoker == null) {
                    throw TypeCastException("null cannot be cast to non-null type com.zoho.creator.ui.base.ZCFragment")
                } else {
                    ZCBaseUtil.showReloadPage((zcTaskInvoker as ZCFragment).fragmentView!!.findViewById<View>(zcTaskInvoker.reloadPageId) as RelativeLayout, ex, null, zcTaskInvoker)
                }
            }
        }

    }

}
