/*
 * Turns report menu actions, record actions and report UI actions into screens, dialogs and
 * background calls for a report shown in a ZCBaseActivity, optionally inside a ZCFragment. Each
 * ZCAction entry point first asks clientUIHelper whether actions may run and lets
 * clientInterceptor consume the action, then dispatches on the action type. Criteria-style actions
 * open ReportActionContainerActivity, record forms come from formModuleHelper, and network work
 * goes to clientUIHelper's async methods. Launches go through the fragment when there is one,
 * otherwise the activity, each with its own request code. The result methods update the report's
 * navigation menu entries or open a bulk edit form, and isOfflineEntriesFlow is shared state
 * copied into formModuleHelper and passed to image loading and summary preview.
 */
package com.zoho.creator.ui.report.base.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.dynamicfeature.FeatureModule
import com.zoho.creator.ui.base.dynamicfeature.FeatureModuleInstallUIProperties
import com.zoho.creator.ui.base.dynamicfeature.FeatureModuleUtil
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.base.print.PrintAdapterCallback
import com.zoho.creator.ui.base.print.PrintViewReadyCallback
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ReportCustomProperties
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.externalmodule.FormModuleHelperForReport
import com.zoho.creator.ui.report.base.actions.ui.ReportActionContainerActivity
import com.zoho.creator.ui.report.base.actions.ui.arfield.ReportARFieldHelper
import com.zoho.creator.ui.report.base.aggregatesummary.ReportAggregateSummaryActivity
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity
import com.zoho.creator.ui.report.base.model.BluePrintTransitionInfo
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.ReportUIActionType
import com.zoho.creator.ui.report.base.model.UIActionInfo
import com.zoho.creator.ui.report.base.model.uiactions.LoadImageUIActionInfo
import com.zoho.creator.ui.report.base.model.uiactions.LoadUrlUIActionInfo
import com.zoho.creator.ui.report.base.model.uiactions.OpenARFieldViewer
import com.zoho.creator.ui.report.base.model.uiactions.OpenSubformSummaryInfo
import com.zoho.creator.ui.report.base.model.uiactions.OpenSummaryPreviewInfo
import com.zoho.creator.ui.report.base.utils.PrintUtil

/**
 * The handler reads and changes the report object in place: its notification flag, its offline
 * flag and its menu actions. component is touched only when offline data is removed.
 */
open class ReportActionHandler(
    protected val activity: ZCBaseActivity,
    protected val fragment: ZCFragment?,
    private val component: ZCComponent?,
    protected val report: ZCReport,
    private val clientUIHelper: ReportActionClientUIHelper,
    protected val customProperties: ReportCustomProperties?
) {
    /**
     * When set, this gets the first chance at every action passed to the ZCAction-based
     * executeAction overloads. A true return from handleAction stops the handler before any dialog
     * or launch. The record overload asks it twice, first without the records and then with them.
     */
    var clientInterceptor: ReportActionClientInterceptor? = null

    /**
     * Created during construction from the container helper that getZCAppContainerHelper picks,
     * fragment first. Add, edit, bulk edit and blueprint forms all come from this one helper, so
     * its offline setting must track isOfflineEntriesFlow.
     */
    protected val formModuleHelper = FormModuleHelperForReport(
        activity, getZCAppContainerHelper(), report
    )

    /**
     * Setting this forwards the value to formModuleHelper, so form intents built afterwards see
     * it. It is also read on each image load and summary preview, so a change applies to the next
     * call and not to loads already started.
     */
    var isOfflineEntriesFlow: Boolean = false
            set(newValue) {
                field = newValue
                formModuleHelper.setOfflineEntriesFlow(newValue)
            }

    /**
     * When true, loadImage calls get() on the returned bitmap task before returning, instead of
     * leaving the task to finish on its own.
     */
    var runAsyncTaskSerially: Boolean = false


    /**
     * Requires a non-null customProperties. It sets clientInterceptor only after the primary
     * constructor and the property initializers have run, so formModuleHelper is already built
     * when the interceptor is attached.
     */
    constructor(
        activity: ZCBaseActivity,
        fragment: ZCFragment?,
        component: ZCComponent?,
        report: ZCReport,
        clientUIHelper: ReportActionClientUIHelper,
        customProperties: ReportCustomProperties,
        clientInterceptor: ReportActionClientInterceptor
    ) : this(activity, fragment, component, report, clientUIHelper, customProperties) {
        this.clientInterceptor = clientInterceptor
    }

    /**
     * The fragment wins over the activity. When neither implements ZCAppBasedContainerHelper this
     * returns null, and formModuleHelper is then built with null.
     */
    private fun getZCAppContainerHelper(): ZCAppBasedContainerHelper? {
        if (fragment is ZCAppBasedContainerHelper) {
            return fragment
        } else if (activity is ZCAppBasedContainerHelper) {
            return activity
        }
        return null
    }

    /**
     * Adds the app and component session ids to the intent before launching, so the started screen
     * can find the same sessions; ZCCompBasedContainerHelper extends ZCAppBasedContainerHelper, so
     * a qualifying fragment or activity supplies both. When neither the fragment nor the activity
     * qualifies, the intent goes out without session ids.
     */
    protected fun startActivityCompactForReport(intent: Intent, requestCode: Int) {
        if (fragment is ZCCompBasedContainerHelper) {
            fragment.addZCAppSessionId(intent)
            fragment.addZCCompSessionId(intent)
        } else if (activity is ZCCompBasedContainerHelper) {
            activity.addZCAppSessionId(intent)
            activity.addZCCompSessionId(intent)
        }
        startActivityCompact(intent, requestCode)
    }

    /**
     * Launches through the fragment when there is one, so the result is delivered to the fragment,
     * and through the activity otherwise. The elvis falls back only when fragment is null, because
     * startActivityForResult returns Unit, never null.
     */
    protected fun startActivityCompact(intent: Intent, requestCode: Int) {
        fragment?.startActivityForResult(intent, requestCode) ?: activity.startActivityForResult(intent, requestCode)
    }

    /**
     * A CUSTOM_ACTION is tested against the record only when the report has a related custom
     * action with criteria set. Every other action is allowed, and so is a custom action with no
     * related match. Example: a custom action whose criteria the record fails returns false, while
     * DELETE on the same record returns true.
     */
    fun canExecuteActionForRecord(zcActionVal: ZCAction, zcRecordVal: ZCRecord): Boolean {
        val canExecuteAction: Boolean
        if (zcActionVal.type == ZCActionType.CUSTOM_ACTION) {
            val zcCustomActionVal = report.getRelatedCustomActionForAction(zcActionVal)
            if (zcCustomActionVal != null && zcCustomActionVal.isCriteriaSet) {
                canExecuteAction = zcRecordVal.isRecordSatisfyCriteriaForCustomActionsWithCriteria(zcCustomActionVal)
            } else {
                canExecuteAction = true
            }
        } else {
            canExecuteAction = true
        }
        return canExecuteAction
    }


    /**
     * Report-level entry point, used without selected records; it returns quietly when
     * clientUIHelper refuses or the interceptor handles the action. The four criteria actions open
     * the same container screen and differ only in the actionType extra and the request code (11,
     * 13, 14, 22). The request code lets the returned result be told apart.
     */
    fun executeAction(zcActionVal: ZCAction) {
        val canExecuteAction = clientUIHelper.canExecuteAction()
        if (!canExecuteAction) {
            return
        }
        if (clientInterceptor?.handleAction(zcActionVal) == true) {
            return
        }
        val actionType = zcActionVal.type
        when (actionType) {
            ZCActionType.ADD -> executeAddRecord()
            ZCActionType.SEARCH -> {
                val criteriaIntent = Intent(activity, ReportActionContainerActivity::class.java)
                criteriaIntent.putExtra("REPORT_ACTION_SCREEN", "REPORT_ACTION_APPLY_CRITERIA")
                criteriaIntent.putExtra("actionType", ZCActionType.SEARCH)
                startActivityCompactForReport(criteriaIntent, 11)
            }
            ZCActionType.FILTER -> {
                val criteriaIntent = Intent(activity, ReportActionContainerActivity::class.java)
                criteriaIntent.putExtra("REPORT_ACTION_SCREEN", "REPORT_ACTION_APPLY_CRITERIA")
                criteriaIntent.putExtra("actionType", ZCActionType.FILTER)
                startActivityCompactForReport(criteriaIntent, 13)
            }
            ZCActionType.GROUP_BY -> {
                val criteriaIntent = Intent(activity, ReportActionContainerActivity::class.java)
                criteriaIntent.putExtra("REPORT_ACTION_SCREEN", "REPORT_ACTION_APPLY_CRITERIA")
                criteriaIntent.putExtra("actionType", ZCActionType.GROUP_BY)
                startActivityCompactForReport(criteriaIntent, 14)
            }
            ZCActionType.SORT -> {
                val criteriaIntent = Intent(activity, ReportActionContainerActivity::class.java)
                criteriaIntent.putExtra("REPORT_ACTION_SCREEN", "REPORT_ACTION_APPLY_CRITERIA")
                criteriaIntent.putExtra("actionType", ZCActionType.SORT)
                startActivityCompactForReport(criteriaIntent, 22)
            }
            // Both push notification toggles go to the same async call.
            // handleReportLevelActionResult is where the report's notification flag is turned into
            // the message shown to the user.
            ZCActionType.ENABLE_PUSH_NOTIFICATION -> clientUIHelper.executeReportActionAsync(zcActionVal)
            ZCActionType.DISABLE_PUSH_NOTIFICATION -> clientUIHelper.executeReportActionAsync(zcActionVal)
            ZCActionType.GO_ONLINE, ZCActionType.GO_OFFLINE -> throw UnsupportedOperationException()
            // Passes null for the record id list, where EXPORT_SELECTED_RECORD in the record
            // overload passes the selected ids.
            ZCActionType.EXPORT_WHOLE_REPORT -> ZCViewUtil.ExportRecords(null, activity, fragment, report)
            ZCActionType.SAVE_OFFLINE -> executeSaveOfflineAction(zcActionVal)
            ZCActionType.REMOVE_OFFLINE -> executeRemoveOfflineAction(zcActionVal)
            ZCActionType.CUSTOM_ACTION -> {
                // The action is matched to the report's own custom action by customActionId, and
                // the report's instance is the one passed on. When no id matches, nothing happens.
                var foundCustomAction: ZCAction? = null
                for (customApiAction in report.customActions) {
                    if (zcActionVal.customActionId == customApiAction.customActionId) {
                        foundCustomAction = customApiAction
                        break
                    }
                }
                if (foundCustomAction != null) {
                    clientUIHelper.showOptionForBulkSelection(foundCustomAction)
                }
            }
            ZCActionType.SEND_AS_LINK -> {
                // Copies the component URL to the clipboard with the report name as the clip
                // label. It then shows a confirmation dialog whose neutral button only dismisses
                // it.
                val url: String = OpenUrlUtil.constructURLForComponent(report)
                val clipboard = activity
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(report.componentName, url)
                clipboard.setPrimaryClip(clip)

                val dialog = ZCBaseUtil.showAlertDialog(activity as AppCompatActivity,
                    activity.resources.getString(R.string.ui_label_linkcopied), "")
                val okButton = ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_NEUTRAL)
                val actionListener = View.OnClickListener {
                    dialog.dismiss()
                }
                okButton.setOnClickListener(actionListener)
            }
            else -> {
                // Every other type goes to showOptionForBulkSelection with the action as received.
                // CUSTOM_ACTION differs: it passes the report's matching instance instead.
                clientUIHelper.showOptionForBulkSelection(zcActionVal)
            }
        }
    }

    /**
     * Wraps the record in a one-element list, so single-record and bulk calls share the same
     * checks and dispatch.
     */
    fun executeAction(zcActionVal: ZCAction, zcRecordVal: ZCRecord) {

        executeAction(zcActionVal, arrayListOf(zcRecordVal))
    }

    /**
     * Record-level entry point, and the order of checks matters: capability check, then the
     * interceptor without records, then with records, then the empty-list guard. An interceptor
     * therefore sees even an empty list. Every branch that reads zcRecordsList[0] relies on the
     * guard having rejected an empty list.
     */
    fun executeAction(zcActionVal: ZCAction, zcRecordsList: List<ZCRecord>) {
        val canExecuteAction = clientUIHelper.canExecuteAction()
        if (!canExecuteAction) {
            return
        }
        if (clientInterceptor?.handleAction(zcActionVal) == true) {
            return
        }
        if (clientInterceptor?.handleAction(zcActionVal, zcRecordsList) == true) {
            return
        }
        // An empty selection shows a non-cancelable alert built from the report's no-records
        // message. It returns before doCloseMenu is touched.
        if (zcRecordsList.isEmpty()) {
            val dialog = ZCBaseUtil.showAlertDialog(activity as AppCompatActivity, ZCViewUtil.getMessage(activity as AppCompatActivity, report, R.string.commonerror_norecords), "")
            dialog.setCancelable(false)
            val okButton = ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_NEUTRAL)
            val actionListener = View.OnClickListener {
                dialog.dismiss()
            }
            okButton.setOnClickListener(actionListener)
            return
        }
        // Set only once the selection is known to be non-empty. This is a shared flag on
        // ZCViewUtil, not state of this handler.
        ZCViewUtil.doCloseMenu = true
        val zcActionType = zcActionVal.type


        when (zcActionType) {
            // Report-level types are rejected here with an IllegalStateException; they belong to
            // the single-argument executeAction.
            ZCActionType.ADD, ZCActionType.SEARCH, ZCActionType.FILTER,
                ZCActionType.GROUP_BY, ZCActionType.SORT, ZCActionType.ENABLE_PUSH_NOTIFICATION,
                ZCActionType.DISABLE_PUSH_NOTIFICATION, ZCActionType.EXPORT_WHOLE_REPORT,
                ZCActionType.SAVE_OFFLINE, ZCActionType.REMOVE_OFFLINE,
                ZCActionType.GO_ONLINE, ZCActionType.GO_OFFLINE, ZCActionType.SEND_AS_LINK -> {
                throw IllegalStateException("Bulk action is not supported for this action")
            }
            // Uses the same customActionId lookup as the report-level overload. Here the match
            // goes to executeCustomAction together with the records, which may show a confirmation
            // first.
            ZCActionType.CUSTOM_ACTION -> {
                var customAction: ZCAction? = null
                for (customApiAction in report.customActions) {
                    if (zcActionVal.customActionId == customApiAction.customActionId) {
                        customAction = customApiAction
                        break
                    }
                }
                if (customAction != null) {

                    executeCustomAction(customAction, zcRecordsList);
                }
            }
            // Edit, like the PDF download below, uses only the first selected record; the rest of
            // the list is ignored.
            ZCActionType.EDIT -> executeEditRecordAction(zcRecordsList[0])
            ZCActionType.DELETE -> executeDeleteOrDuplicateRecordAction(zcActionVal, zcRecordsList)
            ZCActionType.DUPLICATE -> executeDeleteOrDuplicateRecordAction(zcActionVal, zcRecordsList)
            ZCActionType.DOWNLOAD -> throw NotImplementedError()
            ZCActionType.PRINT -> executePrintAction(zcRecordsList)
            ZCActionType.COPY -> throw NotImplementedError()
            // Opens the detail list at the record's position and forwards the popup helper key
            // from the current activity's intent. The interceptor may add extras just before the
            // launch with request code 10.
            ZCActionType.RECORD_SUMMARY -> {
                val iv = Intent(activity, DetailViewListActivity::class.java)
                iv.putExtra("POSITION", clientUIHelper.getCurrentRecordPositionInDetailView(report, zcRecordsList[0]))
                iv.putExtra("LIST_VIEW_MODEL_HELPER",
                    clientUIHelper.getListViewModelHelperClass())
                iv.putExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP",
                        activity.intent.getStringExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP"))
                iv.putExtra("openAsPopup", true)
                clientInterceptor?.customizeIntentDataForAction(iv, zcActionVal)

                startActivityCompactForReport(iv, 10)
            }
            ZCActionType.BULK_EDIT -> {
                clientUIHelper.executeReportActionAsync(zcActionVal, zcRecordsList)

            }
            ZCActionType.IMPORT -> throw NotImplementedError()
            ZCActionType.DOWNLOAD_RECORD_AS_PDF -> executeDownloadAsPDFAction(zcRecordsList[0])
            ZCActionType.PHOTO_FIELD, ZCActionType.SWITCH,
                ZCActionType.SEND_MESSAGE_TO, ZCActionType.SEND_MAIL_TO,
                ZCActionType.MAKE_A_PHONE_CALL, ZCActionType.LOCATED_ON_A_MAP,
                ZCActionType.ADD_TO_CONTACT, ZCActionType.CREATE_EVENT,
                ZCActionType.LOOK_UP_FIELD1,
                ZCActionType.LOOK_UP_FIELD2, ZCActionType.SUBFORM_REPORT,
                ZCActionType.REPORT, ZCActionType.SHOW_NATIVE_SHARE_WIDGET,
                ZCActionType.SEND_AS_MAIL, ZCActionType.SEND_AS_MESSAGE,
                ZCActionType.SHARE_ON_WHATSAPP, ZCActionType.OPEN_URL_IN_BROWSER,
                ZCActionType.NOTIFY, ZCActionType.SIGNATURE,
                ZCActionType.OPEN_RECORD, ZCActionType.CUSTOM_FUNCTION -> {
                throw NotImplementedError()
            }
            // Exports only the selected records by passing their record ids.
            ZCActionType.EXPORT_SELECTED_RECORD -> ZCViewUtil.ExportRecords(ZCReportUIUtil.getRecordIDListFromRecords(zcRecordsList), activity, fragment, report)
            ZCActionType.APPROVE, ZCActionType.REJECT, ZCActionType.SHOW_HIDE_COLUMN -> throw NotImplementedError()
            ZCActionType.CUSTOM_FILTER, ZCActionType.NAVIGATE_TO, ZCActionType.UNKNOWN -> throw NotImplementedError()
            else -> {
            }
        }
    }

    /**
     * Handles the outcome of the report-level toggles, choosing the message from the report's
     * current isNotificationEnabled, not from the request. Example: ENABLE with the flag now true
     * gives the enabled message and success true, while ENABLE with the flag still false gives the
     * cannot-be-enabled message and false. Offline actions go to handleZCViewOfflineAction, and
     * any other type does nothing and never calls back.
     */
    fun handleReportLevelActionResult(zcAction: ZCAction, callback: ((Boolean) -> Unit)?) {
        if (zcAction.type == ZCActionType.ENABLE_PUSH_NOTIFICATION || zcAction.type == ZCActionType.DISABLE_PUSH_NOTIFICATION) {
            var message = ""
            var isActionSuccess: Boolean = false
            if (zcAction.type == ZCActionType.ENABLE_PUSH_NOTIFICATION) {
                if (report.isNotificationEnabled) {
                    message = activity.resources.getString(R.string.recordlisting_pushnotification_message_enabled)
                    isActionSuccess = true
                } else {
                    message = activity.resources.getString(R.string.recordlisting_pushnotification_alert_cannotbeenabled)
                }
            } else if (zcAction.type == ZCActionType.DISABLE_PUSH_NOTIFICATION) {
                if (!report.isNotificationEnabled) {
                    message = activity.resources.getString(R.string.recordlisting_pushnotification_message_disabled)
                    isActionSuccess = true
                } else {
                    message = activity.resources.getString(R.string.recordlisting_pushnotification_alert_cannotbedisabled)
                }
            } else {
                throw UnsupportedOperationException("");
            }


            // The dialog is not cancelable, so the callback runs with isActionSuccess only from
            // the neutral button's click. The menu entry update below runs right after the dialog
            // is shown, without waiting for that click.
            val dialog = ZCBaseUtil.showAlertDialog(activity, message, "")
            dialog.setCancelable(false)
            val okButton = ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_NEUTRAL)
            val actionListener = View.OnClickListener {
                callback?.invoke(isActionSuccess)

                dialog.dismiss()
            }
            okButton.setOnClickListener(actionListener)

            // navigationMenuAction is asserted non-null, so a report without one throws here. The
            // push-notification menu entry is found by its fixed id, and if found and it no longer
            // matches the report's notification state, it is passed to changeAppSpecificZCAction.
            val navigationMenuAction = report.navigationMenuAction
            val zcActions = navigationMenuAction!!.actions
            var oldPushNotificationAction: ZCAction? = null
            for (zcAction1 in zcActions) {

                if (zcAction1.id == "78900000000105") {

                    oldPushNotificationAction = zcAction1
                    break
                }
            }

            if (oldPushNotificationAction != null) {
                if (report.isNotificationEnabled && oldPushNotificationAction.type
                    == ZCActionType.ENABLE_PUSH_NOTIFICATION
                ) {
                    report.changeAppSpecificZCAction(oldPushNotificationAction)
                } else if (!report.isNotificationEnabled && oldPushNotificationAction.type
                    == ZCActionType.DISABLE_PUSH_NOTIFICATION
                ) {
                    report.changeAppSpecificZCAction(oldPushNotificationAction)
                }
            }
        } else if (zcAction.type
            == ZCActionType.SAVE_OFFLINE ||
            zcAction.type == ZCActionType.REMOVE_OFFLINE
        ) {
            handleZCViewOfflineAction(zcAction.type, callback)
        }
    }

    /**
     * Compares the saved-offline state, read through ZCOfflineUtil, with the menu entry found by
     * its fixed id. The entry goes to changeAppSpecificZCAction when the two disagree: saved
     * offline while it still says SAVE_OFFLINE, or not saved while it says REMOVE_OFFLINE. In this
     * branch the callback receives true whether or not anything changed; for other types the
     * callback is never called.
     */
    fun handleZCViewOfflineAction(actionType: ZCActionType, callback: ((Boolean) -> Unit)?) {
        if (actionType == ZCActionType.SAVE_OFFLINE || actionType == ZCActionType.REMOVE_OFFLINE) {
            val isSavedOffline = ZCOfflineUtil.isZCViewSavedOffline(report)
            val navigationMenuAction = report.navigationMenuAction
            val zcActions = navigationMenuAction!!.actions
            var oldSaveOrRemoveOfflineAction: ZCAction? = null
            for (zcAction1 in zcActions) {

                if (zcAction1.id
                    == "1234567890"
                ) {

                    oldSaveOrRemoveOfflineAction = zcAction1
                    break
                }
            }

            if (oldSaveOrRemoveOfflineAction != null) {
                if (isSavedOffline && oldSaveOrRemoveOfflineAction.type == ZCActionType.SAVE_OFFLINE) {
                    report.changeAppSpecificZCAction(oldSaveOrRemoveOfflineAction)
                } else if (!isSavedOffline && oldSaveOrRemoveOfflineAction.type == ZCActionType.REMOVE_OFFLINE) {
                    report.changeAppSpecificZCAction(oldSaveOrRemoveOfflineAction)
                }
            }

            callback?.invoke(true)
        }
    }

    /**
     * Returns true only for BULK_EDIT, after opening the form built from the holder's bulkEditForm
     * with request code 7. A false return means the holder was not handled here.
     */
    fun handleReportActionResult(actionUIHolder: ZCActionUIHolder): Boolean {

        if (actionUIHolder.action.type == ZCActionType.BULK_EDIT) {
            val bulkEditIntent = formModuleHelper.getBulkEditIntent(actionUIHolder.bulkEditForm)
            startActivityCompact(bulkEditIntent, 7)
            return true
        }
        return false
    }

    /**
     * Needs a network connection; without one a short toast is shown and nothing runs. With more
     * than one record the bulk texts are used, and the ${zc-recordcount} placeholder becomes the
     * count: with 3 records, "Update ${zc-recordcount} rows?" becomes "Update 3 rows?". With one
     * record, that record's field values are filled into the single-record message. An empty
     * resulting message skips the dialog and runs the action at once.
     */
    private fun executeCustomAction(action: ZCAction, selectedRecords: List<ZCRecord>) {
        if (!ZCBaseUtil.isNetworkAvailable(activity)) {
            val toastMsg = ZCToast.makeText(activity as AppCompatActivity, activity.resources.getString(
                R.string.commonerror_nonetwork), Toast.LENGTH_SHORT)
            toastMsg.show()
            return
        }

        // Despite their names, these three hold the bulk texts when more than one record is
        // selected.
        val singleRecordConfirmMessage: String
        val singleRecordPositiveButtonLabel: String
        val singleRecordNegativeButtonLabel: String

        if (selectedRecords.size > 1) {
            var bulkConfirmMessage: String = action.bulkRecordConfirmMessage;

            if (bulkConfirmMessage.contains("\${zc-recordcount}")) {
                bulkConfirmMessage = bulkConfirmMessage.replace("\${zc-recordcount}", selectedRecords.size.toString());
            }
            singleRecordConfirmMessage = bulkConfirmMessage;
            singleRecordPositiveButtonLabel = action.bulkRecordPositiveButtonLabel
            singleRecordNegativeButtonLabel = action.bulkRecordNegativeButtonLabel

        } else {
            val recordConfirmMessage = action.singleRecordConfirmMessage
            singleRecordPositiveButtonLabel = action.singleRecordPositiveButtonLabel
            singleRecordNegativeButtonLabel = action.singleRecordNegativeButtonLabel


            // An empty template stays empty here, which below means the action runs with no
            // confirmation dialog.
            if (recordConfirmMessage.isNotEmpty()) {
                singleRecordConfirmMessage = ZCViewUtil.changeFieldValueInMessage(selectedRecords[0], recordConfirmMessage)
            } else {
                singleRecordConfirmMessage = ""
            }
        }
        if (singleRecordConfirmMessage.isNotEmpty()) {
            // Only the positive button gets a listener here; it starts the async action and then
            // dismisses the dialog.
            val dialog: AlertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(activity as AppCompatActivity, "", singleRecordConfirmMessage, singleRecordPositiveButtonLabel, singleRecordNegativeButtonLabel)

            val okButton = ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_POSITIVE);

            val onClickListener = View.OnClickListener {

                clientUIHelper.executeReportActionAsync(action, selectedRecords)

                dialog.dismiss();
            }
            okButton.setOnClickListener(onClickListener);
        } else {
            clientUIHelper.executeReportActionAsync(action, selectedRecords)
        }
    }

    /**
     * Launches the edit form with request code 16 only once the storage permission check passes. A
     * true return from checkAppPermission runs the grant callback at once; otherwise the launch is
     * left to the same callback object handed to the check. A denial does nothing.
     */
    private fun executeEditRecordAction(record: ZCRecord) {
        val appPermissionCallback: AppPermissionRequestCallback = object : AppPermissionRequestCallback {
            override fun onPermissionGranted() {

                val editRecordIntent = formModuleHelper.getEditRecordIntent(record)
                startActivityCompact(editRecordIntent, 16)
            }

            override fun onPermissionRequestDenied() {
            }
        }
        if (AppPermissionsUtil.checkAppPermission(activity, fragment, AppPermissionsUtil.PERMISSION_STORAGE, 211, true, false, null, appPermissionCallback)) {
            appPermissionCallback.onPermissionGranted()
        }
    }

    /**
     * Builds one confirmation for delete or duplicate, starting from the one-record delete text.
     * One record picks the one-record delete or duplicate text, and more picks the plural text.
     * Example: DUPLICATE with 4 records uses duplicateselectedrecords and passes 4 into
     * getMessage. Only the OK click starts the async action; cancel just dismisses.
     */
    private fun executeDeleteOrDuplicateRecordAction(zcActionVal: ZCAction, selectedRecords: List<ZCRecord>) {
        var messageId = R.string.recordlisting_message_confirmation_deleteselectedonerecord
        if (selectedRecords.size == 1) {
            if (zcActionVal.type == ZCActionType.DELETE) {
                messageId = R.string.recordlisting_message_confirmation_deleteselectedonerecord
            } else if (zcActionVal.type == ZCActionType.DUPLICATE) {
                messageId = R.string.recordlisting_message_confirmation_duplicateselectedonerecord
            }
        } else {
            if (zcActionVal.type == ZCActionType.DELETE) {
                messageId = R.string.recordlisting_message_confirmation_deleteselectedrecords
            } else if (zcActionVal.type == ZCActionType.DUPLICATE) {
                messageId = R.string.recordlisting_message_confirmation_duplicateselectedrecords
            }
        }
        val message = ZCViewUtil.getMessage(activity, report, messageId, selectedRecords.size)
        val dialog: AlertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(activity, "", message, activity.resources.getString(R.string.ui_label_ok))
        dialog.setOnDismissListener {
        }

        val okButton = ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_POSITIVE)
        val okClickListener = View.OnClickListener {
            clientUIHelper.executeReportActionAsync(zcActionVal, selectedRecords)
            dialog.dismiss()
        }
        okButton.setOnClickListener(okClickListener)
        val cancelButton = ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_NEGATIVE)
        val cancelClickListener = View.OnClickListener { dialog.dismiss() }
        cancelButton.setOnClickListener(cancelClickListener)
    }

    /**
     * The add form intent comes from formModuleHelper with the add properties from
     * customProperties, or null when customProperties is null. Calendar reports outside the
     * bookings service launch without animation, with request code 15. Assigning flags replaces
     * any flags the helper set rather than adding to them.
     */
    private fun executeAddRecord() {
        val addRecordIntent = formModuleHelper.getAddRecordIntent(customProperties?.addReportProperties)
        if ((report is ZCCalendarReport) && !ZOHOCreator.isBookingsService) {
            addRecordIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        startActivityCompact(addRecordIntent, 15)
    }

    /**
     * Chooses a print path by record count and report settings. For several records, a
     * print-template report fetches one PDF for all record ids; otherwise an analytics event is
     * logged and the print settings dialog opens. For one record, a print template or custom
     * record summary fetches that record's PDF; otherwise an audit log call runs first, and only
     * its success sets up the print adapter.
     */
    private fun executePrintAction(selectedRecords: List<ZCRecord>) {
        if (selectedRecords.size > 1) {
            if (report.isPrintTemplate) {
                var progressDialog: AlertDialog? = null
                val recordIdList = ZCReportUIUtil.getRecordIDListFromRecords(selectedRecords)
                // Each progress callback first dismisses the dialog shown by the previous call, if
                // any, and shows a new one only when isShowProgress is true. A false call
                // therefore just hides the current progress dialog.
                val callback: ZCViewUtil.PrintNetworkCallback =
                    ZCViewUtil.PrintNetworkCallback { isShowProgress ->
                        ZCViewUtil.dismissActionProgressBar(progressDialog)
                        if (isShowProgress) {
                            progressDialog = ZCViewUtil.showActionProgressBar(
                                activity.resources
                                    .getString(R.string.downloadsoffline_label_preparing) + "...", // No I18N
                                activity
                            )
                        }
                    }
                ZCViewUtil.fetchPdfFileAndShowPrintScreen(
                    activity,
                    report,
                    recordIdList,
                    callback,
                    null
                )

            } else {
                ZOHOCreator.addJAnalyticsEvent(15030)
                ZCViewUtil.showPrintSettingsDialog(
                    activity, report, selectedRecords,
                    false, null, null
                )
            }
        } else {
            // selectedRecords is non-empty here, because the record overload returns early on an
            // empty list.
            val selectedRecord = selectedRecords[0]
            if (report.isPrintTemplate || report.isCustomRecordSummary) {
                var progressDialog: AlertDialog? = null
                val callback: ZCViewUtil.PrintNetworkCallback =
                    ZCViewUtil.PrintNetworkCallback { isShowProgress ->
                        ZCViewUtil.dismissActionProgressBar(progressDialog)
                        if (isShowProgress) {
                            progressDialog = ZCViewUtil.showActionProgressBar(
                                activity.resources
                                    .getString(R.string.downloadsoffline_label_preparing) + "...", // No I18N
                                activity
                            )
                        }
                    }
                ZCViewUtil.fetchPdfFileAndShowPrintScreen(
                    activity,
                    report,
                    selectedRecord.recordId,
                    callback,
                    null
                )
            } else {
                // The print view is built on request through getPrintView from the whole
                // selectedRecords list, which holds one record here. On finish,
                // isPrintFromViewFragment is set from whether the report is a list report. An
                // audit log failure prints nothing.
                ZCViewUtil.performAuditLog(activity, report, 1, object : TaskStatusCallback {
                    override fun onSuccess() {
                        ZCReportUIUtil.setSettingsToZCAndroidViewPrintDocumentAdapter(
                            activity, null, report.componentName, false, object : PrintAdapterCallback {
                                override fun onPrintStart() {

                                }

                                override fun getPrintView(callback: PrintViewReadyCallback) {
                                    PrintUtil.getPrintView(activity, fragment, report, selectedRecords.toMutableList(), callback)
                                }

                                override fun onPrintFinish() {
                                    ZCViewUtil.isPrintFromViewFragment = report.isListReportComponent;
                                }
                            }
                        );

                    }

                    override fun onFailure() {


                    }
                })

            }
        }
    }

    /**
     * With a network, builds the PDF URL pair from the report's print-template setting and the
     * EXPORT type, and names the file after the report: a report named Orders gives Orders.pdf.
     * The download runs once the permission check passes, the same way as in
     * executeEditRecordAction. Without a network, only an alert is shown.
     */
    private fun executeDownloadAsPDFAction(selectedRecord: ZCRecord) {
        if (ZCBaseUtil.isNetworkAvailable(activity)) {
            val zcApp = report.zcApp
            val viewLinkName = report.componentLinkName
            val isPrintTemplate = report.isPrintTemplate
            val recordID = selectedRecord.recordId
            val urlPair = ZOHOCreatorReportUtil.getRecordPDFDownloadURL(
                zcApp, viewLinkName, isPrintTemplate, recordID, ZCActionType.EXPORT
            )
            val fileName = report.componentName + ".pdf"
            val callback: AppPermissionRequestCallback = object : AppPermissionRequestCallback {
                override fun onPermissionGranted() {
                    ZCViewUtil.downloadRecords(activity, fragment, urlPair, fileName, null)
                }

                override fun onPermissionRequestDenied() {}
            }
            val isGranted = AppPermissionsUtil.checkAppPermission(
                activity, fragment,
                103,
                211, true, false, null, callback
            )
            if (isGranted) {
                callback.onPermissionGranted()
            }
        } else {
            ZCBaseUtil.showAlertDialog(
                activity as AppCompatActivity,
                activity.resources.getString(R.string.mapview_message_networkunavailable), ""
            )
        }
    }

    /**
     * Delegates saving to the ApplicationUIHelper registered with ZCBaseDelegate, passing the
     * report's app and the report.
     */
    private fun executeSaveOfflineAction(zcActionVal: ZCAction) {
        val applicationUIHelper = ZCBaseDelegate.getHelper(ApplicationUIHelper::class.java) as ApplicationUIHelper
        applicationUIHelper.saveComponentOfflineInNewOfflineFlow(activity, report.zcApp, report)
    }

    /**
     * Nothing is removed until the user confirms. On confirm the order is: analytics event,
     * removal of the saved view, clearing isStoredInOffline on the component (when given) and on
     * the report, then swapping the menu entry through changeAppSpecificZCAction. It then closes
     * the confirmation and shows a success dialog whose neutral button only dismisses it.
     */
    private fun executeRemoveOfflineAction(zcActionVal: ZCAction) {
        val dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(activity, "", activity.getResources().getString(R.string.downloadsoffline_message_removeofflineconfirmation), activity.getResources().getString(R.string.ui_label_remove))
        val okButton = ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_POSITIVE)
        val okClickListener = View.OnClickListener {
            ZOHOCreator.addJAnalyticsEvent(15042)
            ZCViewUtil.removeSavedZCView(activity, report)
            component?.isStoredInOffline = false
            report.isStoredInOffline = false
            report.changeAppSpecificZCAction(zcActionVal)
            dialog.dismiss()
            val successDialog = ZCBaseUtil.showAlertDialog (activity as AppCompatActivity ,
                    activity.getResources().getString(R.string.downloadsoffline_message_removeofflinesuccess), "")
            val okButton1 = ZCBaseUtil.getAlertDialogButton(successDialog, DialogInterface.BUTTON_NEUTRAL)
            val okClickListener1 = View.OnClickListener {
                successDialog.dismiss()
            }
            okButton1.setOnClickListener(okClickListener1)
        }
        okButton.setOnClickListener(okClickListener)
    }


    /**
     * Only values that are ReportUIAction are handled; any other ReportUIActionType is ignored.
     * Each branch checks the concrete UIActionInfo type and does nothing on a mismatch. Blueprint
     * transitions are the exception: they fall back to the async call.
     */
    open fun executeAction(uiAction: ReportUIActionType, uiActionInfo: UIActionInfo) {
        if (uiAction is ReportUIAction) {
            when (uiAction) {
                ReportUIAction.BLUEPRINT_TRANSITION -> {
                    // A transition with a during-configuration opens a form first: a duringConfig
                    // action equal to 1 uses request code 15, and any other value uses 16, the
                    // same codes as add and edit. Without a during-configuration, or with another
                    // info type, the transition goes straight to executeReportUIActionAsync.
                    if (uiActionInfo is BluePrintTransitionInfo && uiActionInfo.transition.duringConfig != null) {
                        val duringIntent = formModuleHelper.getBlueprintDuringIntent(report, uiActionInfo)
                        val duringConfig = uiActionInfo.transition.duringConfig!!
                        val requestCode = if (duringConfig.action == 1) {
                            15
                        } else {
                            16
                        }
                        startActivityCompact(duringIntent, requestCode)
                    } else {
                        clientUIHelper.executeReportUIActionAsync(uiAction, uiActionInfo)
                    }
                }

                ReportUIAction.VIEW_AGGREGATE_SUMMARY -> {
                    // The aggregate summary screen gets no extras besides any session ids added by
                    // startActivityCompactForReport.
                    val viewAggregateSummaryIntent = Intent(activity, ReportAggregateSummaryActivity::class.java)
                    startActivityCompactForReport(viewAggregateSummaryIntent, 26)
                }

                ReportUIAction.LOAD_IMAGE -> loadImage(uiActionInfo)

                ReportUIAction.LOAD_URL -> loadUrl(uiActionInfo)

                ReportUIAction.OPEN_SUBFORM_SUMMARY -> {
                    if (uiActionInfo is OpenSubformSummaryInfo) {
                        ZCViewUtil.openSubformSummaryActivity(activity, fragment, uiActionInfo.index, uiActionInfo.field, uiActionInfo.baseReport, uiActionInfo.record, uiActionInfo.subFormValues)
                    }
                }

                ReportUIAction.OPEN_AR_FIELD_VIEWER -> openArFieldViewer(uiActionInfo)

                ReportUIAction.OPEN_FILE_PREVIEW -> openFilePreview(uiActionInfo)

                ReportUIAction.OPEN_SUMMARY_PREVIEW, ReportUIAction.OPEN_GRID_VIEW_FILE_PREVIEW ->
                    openSummaryPreview(uiAction, uiActionInfo)
            }
        }
    }

    /**
     * Passes the current isOfflineEntriesFlow into the load. When runAsyncTaskSerially is set,
     * get() is called on the returned task before this returns; a null task skips that call.
     */
    private fun loadImage(uiActionInfo: UIActionInfo) {
        if (uiActionInfo is LoadImageUIActionInfo) {
            val loadBitmapTask = ZCReportUIUtil.loadBitmap(activity, fragment,
                uiActionInfo.imageName, uiActionInfo.imageView, uiActionInfo.recordId,
                uiActionInfo.recordValue, uiActionInfo.progressBarLayout,
                uiActionInfo.videoFieldLayout, uiActionInfo.mcImageDownloaderTaskHolder,
                uiActionInfo.imgPos, uiActionInfo.size, isOfflineEntriesFlow,
                uiActionInfo.isSummary)
            if (runAsyncTaskSerially) {
                loadBitmapTask?.get()
            }
        }
    }

    /**
     * A link that handleSchemeIntentLinks handles ends here. Otherwise the URL is opened on the UI
     * thread with request code 27, the window type from the info, and the ZOHOUSER extra from the
     * activity's intent, which is null when the extra is absent.
     */
    private fun loadUrl(uiActionInfo: UIActionInfo) {
        if (uiActionInfo is LoadUrlUIActionInfo) {
            if (ZCViewUtil.handleSchemeIntentLinks(activity, uiActionInfo.urlString)) {
                return
            }
            activity.runOnUiThread {
                val uiActionUrlInfo = uiActionInfo as LoadUrlUIActionInfo
                val fetchUrl = uiActionUrlInfo.urlString
                val user = activity.intent.getParcelableExtra<ZOHOUser>("ZOHOUSER")
                val windowType = uiActionUrlInfo.windowType
                ZCBaseUtil.openUrl(fetchUrl, activity,
                    fragment, user, windowType, "",
                    27, null)
            }
        }
    }

    /**
     * If the AR feature module is missing, it is installed first and the viewer opens from the
     * trailing lambda. The install is tied to the fragment's view lifecycle when there is a
     * fragment, or to the activity otherwise. After the type check uiActionInfo is smart-cast to
     * OpenARFieldViewer, so both calls resolve to the overload below, not back to this method.
     */
    private fun openArFieldViewer(uiActionInfo: UIActionInfo) {
        if (uiActionInfo !is OpenARFieldViewer) {
            return
        }
        if (!FeatureModuleUtil.isFeatureModuleInstalled(activity.applicationContext,
                FeatureModule.AR)) {
            val lifecycleOwner = if (fragment != null) fragment.viewLifecycleOwner else activity
            FeatureModuleUtil.installFeatureModule(activity, FeatureModule.AR, lifecycleOwner,
                FeatureModuleInstallUIProperties(
                    installCode = 999,
                    downloadMessage = FeatureModuleUtil.getDownloadMessage(activity, FeatureModule.AR),
                    installMessage = FeatureModuleUtil.getInstallMessage(activity, FeatureModule.AR)
                )
            ) { openArFieldViewer(uiActionInfo) }
            return
        }

        openArFieldViewer(uiActionInfo)
    }

    private fun openArFieldViewer(arFieldViewer: OpenARFieldViewer) {
        ReportARFieldHelper(activity, fragment!!, arFieldViewer.baseReport, arFieldViewer.recordId,
            arFieldViewer.field, arFieldViewer.arModel)
            .getAnnotationDetailsAndNavigateToARViewer()
    }

    private fun openFilePreview(uiActionInfo: UIActionInfo) {

    }

    /**
     * Serves both summary and grid file previews. The URL and image position come from the same
     * download data holder, which is also passed whole along with the current
     * isOfflineEntriesFlow.
     */
    private fun openSummaryPreview(uiAction: ReportUIActionType, uiActionInfo: UIActionInfo) {
        if (uiActionInfo !is OpenSummaryPreviewInfo) {
            return
        }
        ZCReportUIUtil.callSummaryPreviewActivity(activity, fragment,
            isOfflineEntriesFlow, uiActionInfo.fileDownloadDataHolderForReport,
            uiActionInfo.fileDownloadDataHolderForReport.urlString,
            uiActionInfo.fileDownloadDataHolderForReport.imgPosition,
            uiActionInfo.isSingleFieldPreview)
    }

    companion object

}
