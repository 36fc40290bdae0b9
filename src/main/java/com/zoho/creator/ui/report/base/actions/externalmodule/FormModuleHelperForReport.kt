/*
 * Builds the Intents that open the form screen from a report: adding a record, editing one, bulk
 * editing, and a blueprint "during" step. The add and edit builders ask FormModuleUIHelper for the
 * form activity class, put the report's link name and an entry-type code into extras, and open a
 * component session whose id travels in ZC_COMPONENT_SESSION_ID. The form component is rebuilt
 * from the report's base form on every read, and its offline flag depends on isOfflineEntriesFlow,
 * so setOfflineEntriesFlow must be called before a builder for the flag to take effect. Add-record
 * intents also carry calendar dates or group header values when the report is a calendar or
 * grouped report.
 */
package com.zoho.creator.ui.report.base.actions.externalmodule

import android.content.Intent
import com.zoho.creator.framework.model.components.FormComponentInfo
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.report.AddRecordProperties
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.report.base.model.BluePrintTransitionInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds the launching activity, the optional app container whose session id scopes each new
 * component session, and the report whose base form is opened.
 */
class FormModuleHelperForReport(
    private val activity: ZCBaseActivity,
    private val appContainerHelper: ZCAppBasedContainerHelper?,
    private val baseReport: ZCReport
) {

    /**
     * Read by formComponent. When true, the form component is marked for offline storage even if
     * the report itself is not. It stays false until setOfflineEntriesFlow is called.
     */
    private var isOfflineEntriesFlow = false

    /**
     * Starts from the shared add-record intent. For calendar reports it adds the start and end
     * field names and the selected dates, each formatted to match its field's type. For grouped
     * reports it adds the group link names and header values as two arrays.
     */
    fun getAddRecordIntent(
        addRecordProperties: AddRecordProperties?,
        calStartDate: Date?,
        calEndDate: Date?,
        groupedHeaders: ZCGroup?
    ): Intent {
        val addRecordIntentInternal = getAddRecordIntentInternal(addRecordProperties)
        if (baseReport is ZCCalendarReport) {
            // Both formats use the report's own date pattern with Locale.US, so the text does not
            // follow the device locale. The date-time format appends " HH:mm:ss": a pattern P
            // becomes "P HH:mm:ss", which puts a 24-hour time after the date.
            val inIdFormat =
                SimpleDateFormat(baseReport.dateFormat, Locale.US)
            val calDateTimeFormat =
                SimpleDateFormat(baseReport.dateFormat + " HH:mm:ss", Locale.US)
            //put calendar-specific data into intent
            addRecordIntentInternal.putExtra(
                "START_DATE_FIELD",
                baseReport.startDateField?.fieldName
            )
            addRecordIntentInternal.putExtra(
                "END_DATE_FIELD",
                baseReport.endDateField?.fieldName
            )
            // A start date is sent only when both the field and the date exist. A field type other
            // than DATE or DATE_TIME adds no date extra at all. The field-name extras above are
            // still put, as null, when the report has no such field.
            if (baseReport.startDateField != null && calStartDate != null) {
                if (baseReport.startDateField!!.type === ZCFieldType.DATE) {
                    addRecordIntentInternal.putExtra(
                        "CAL_SELECTED_STARTDATE",
                        inIdFormat.format(calStartDate)
                    )
                } else if (baseReport.startDateField!!.type === ZCFieldType.DATE_TIME) {
                    addRecordIntentInternal.putExtra(
                        "CAL_SELECTED_STARTDATE",
                        calDateTimeFormat.format(calStartDate)
                    )
                }
            }
            // The end date follows the same rule, written under CAL_SELECTED_ENDDATE.
            if (baseReport.endDateField != null && calEndDate != null) {
                if (baseReport.endDateField!!.type === ZCFieldType.DATE) {
                    addRecordIntentInternal.putExtra(
                        "CAL_SELECTED_ENDDATE",
                        inIdFormat.format(calEndDate)
                    )
                } else if (baseReport.endDateField!!.type === ZCFieldType.DATE_TIME) {
                    addRecordIntentInternal.putExtra(
                        "CAL_SELECTED_ENDDATE",
                        calDateTimeFormat.format(calEndDate)
                    )
                }
            }
        }
        if (baseReport.isGrouped) {
            val groupedListFieldLinkNames = baseReport.groupedListLinkNames
            // Link names and header values are sent only together, so the form can pair them by
            // index. If either one is missing, neither is sent, even for a grouped report.
            if (groupedListFieldLinkNames != null && groupedHeaders != null) {
                addRecordIntentInternal.putExtra(
                    "CAL_GROUPED_FIELD_LINK_NAMES",
                    groupedListFieldLinkNames.toTypedArray()
                )
                addRecordIntentInternal.putExtra(
                    "CAL_GROUPED_FIELD_VALUES",
                    groupedHeaders.groupHeaderValues.toTypedArray()
                )
            }
        }
        return addRecordIntentInternal
    }

    /**
     * Changes the flag used by every later read of formComponent. Intents that were already built
     * keep the session they were created with.
     */
    fun setOfflineEntriesFlow(offlineEntriesFlow: Boolean) {
        isOfflineEntriesFlow = offlineEntriesFlow
    }

    /**
     * This is a getter, not a stored value: each access builds a new ZCComponent from the report
     * and the current offline flag.
     */
    private val formComponent: ZCComponent
        get() = getFormComponent(baseReport, isOfflineEntriesFlow)

    /**
     * Shared base for add intents. It sets entry type 2, the report link name, draft support and
     * popup mode, and copies the iframe helper key from the launching activity's intent; that key
     * is null if absent.
     */
    private fun getAddRecordIntentInternal(addRecordProperties: AddRecordProperties?): Intent {
        val helper = ZCBaseDelegate.getHelper(FormModuleUIHelper::class.java)
        val addFormActivityClass = helper.getIntentClass(ZCComponentType.FORM)
        val addRecordIntent = Intent(
            activity,
            addFormActivityClass
        )
        addRecordIntent.putExtra(
            "FORM_ENTRY_TYPE",
            2
        )
        addRecordIntent.putExtra(
            "VIEW_LINK_NAME",
            baseReport.componentLinkName
        )
        // Drafts are allowed by default when no add-record properties are given.
        addRecordIntent.putExtra(
            "CAN_SUPPORT_DRAFT",
            if (addRecordProperties != null) addRecordProperties.isSaveDraftEnabled else true
        )
        addRecordIntent.putExtra("openAsPopup", true)
        addRecordIntent.putExtra(
            "IFRAME_HELPER_OBJECT_KEY_FOR_POPUP",
            activity.intent.getStringExtra(
                "IFRAME_HELPER_OBJECT_KEY_FOR_POPUP"
            )
        )

        // A fresh session is created for each intent. A null app container passes a null app
        // session id.
        val session = ZCAppSessionManagement.NO_REFERRER.createZCComponentSessionInApp(
            formComponent,
            appContainerHelper?.getAppSessionId()
        )
        addRecordIntent.putExtra("ZC_COMPONENT_SESSION_ID", session.sessionId)
        return addRecordIntent
    }

    /**
     * For calendar reports, both start and end default to the time of the report's calendar
     * instance, so the form opens with a zero-length range. If that instance is null, no date
     * extras are added. Other reports get no dates and no group values, because groupedHeaders is
     * null.
     */
    fun getAddRecordIntent(addRecordProperties: AddRecordProperties?): Intent {
        if (baseReport is ZCCalendarReport) {
            val startDateTimeInstance = baseReport.calendarInstance
            return getAddRecordIntent(
                addRecordProperties, startDateTimeInstance?.time,
                startDateTimeInstance?.time, null
            )
        }
        return getAddRecordIntent(addRecordProperties, null, null, null)
    }

    /**
     * Uses entry type 3 with the record id. When the launching activity was opened with
     * OFFLINE_ENTRIES, the intent also carries the record's sync status and forwards the unsynced
     * flag.
     */
    fun getEditRecordIntent(record: ZCRecord): Intent {
        val helper = ZCBaseDelegate.getHelper(FormModuleUIHelper::class.java)
        val editFormActivityClass = helper.getIntentClass(ZCComponentType.FORM)
        val editRecordIntent = Intent(
            activity, editFormActivityClass
        )
        editRecordIntent.putExtra(
            "VIEW_LINK_NAME",
            baseReport.componentLinkName
        )
        editRecordIntent.putExtra(
            "FORM_ENTRY_TYPE",
            3
        )
        editRecordIntent.putExtra(
            "RECORDLINKID",
            record.recordId
        )
        editRecordIntent.putExtra("openAsPopup", true)
        if (activity.intent.getBooleanExtra(
                "OFFLINE_ENTRIES",
                false
            )
        ) {
            editRecordIntent.putExtra("OFFLINE_ENTRY_EDIT", true)
            editRecordIntent.putExtra("RECORDSTATUS", record.syncStatus)
            editRecordIntent.putExtra(
                "IS_OFFLINE_ENTRIES_UNSYNCED",
                activity.intent.getBooleanExtra(
                    "IS_OFFLINE_ENTRIES_UNSYNCED",
                    false
                )
            )
        }
        // The session uses formComponent, so its offline flag follows isOfflineEntriesFlow, not
        // the OFFLINE_ENTRIES extra checked above.
        val session = ZCAppSessionManagement.NO_REFERRER.createZCComponentSessionInApp(
            formComponent,
            appContainerHelper?.getAppSessionId()
        )
        editRecordIntent.putExtra(
            "ZC_COMPONENT_SESSION_ID",
            session.sessionId
        )
        return editRecordIntent
    }

    fun getBulkEditIntent(form: ZCForm?): Intent {
        // Delegates to UIProjectHelper to build a container intent for the form.
        // appContainerHelper must be non-null here, or the !! throws a NullPointerException.
        val intent = (ZCBaseDelegate.getHelper(UIProjectHelper::class.java)).createContainerIntent(activity, appContainerHelper!!, formComponent, form)
        return intent
    }

    /**
     * Opens the form set as a blueprint transition's during step. It throws IllegalStateException
     * when the transition has no during config. The session is for a component built from that
     * config's form, while VIEW_LINK_NAME still names baseReport, not the report argument.
     */
    fun getBlueprintDuringIntent(
        report: ZCReport,
        bluePrintTransitionInfo: BluePrintTransitionInfo
    ): Intent {
        val duringConfig = bluePrintTransitionInfo.transition.duringConfig
            ?: throw IllegalStateException("During config is not configured for blueprint")
        val component = ZCComponent(
            report.zcApp,
            ZCComponentType.FORM,
            duringConfig.title,
            duringConfig.formLinkName
        )
        val helper = ZCBaseDelegate.getHelper(FormModuleUIHelper::class.java)
        val blueprintActivityClass = helper.getIntentClass(ZCComponentType.FORM)
        val blueprintIntent = Intent(
            activity,
            blueprintActivityClass
        )
        blueprintIntent.putExtra(
            "VIEW_LINK_NAME",
            baseReport.componentLinkName
        )
        // Action 1 maps to entry type 7 and action 2 maps to 8. Any other action throws while the
        // intent is still being built, so no later extras or session are created.
        blueprintIntent.putExtra(
            "FORM_ENTRY_TYPE", when (duringConfig.action) {
                1 -> 7
                2 -> 8
                else -> throw IllegalStateException("Unknown Form Action")
            }
        )
        blueprintIntent.putExtra(
            "RECORDLINKID",
            bluePrintTransitionInfo.recordId
        )
        blueprintIntent.putExtra(
            "BLUEPRINT_LINK_NAME",
            bluePrintTransitionInfo.blueprintInfo.getLinkName()
        )
        blueprintIntent.putExtra(
            "BLUEPRINT_TRANSITION_LINK_NAME",
            bluePrintTransitionInfo.transition.transitionLinkName
        )

        val session = ZCAppSessionManagement.NO_REFERRER.createZCComponentSessionInApp(
            component,
            appContainerHelper?.getAppSessionId()
        )
        blueprintIntent.putExtra(
            "ZC_COMPONENT_SESSION_ID",
            session.sessionId
        )
        return blueprintIntent
    }

    companion object {
        /**
         * Also callable without an instance. The component copies the app, display name and link
         * name of the report's base form. Its offline flag is true if either the report is stored
         * offline or the caller is in the offline-entries flow; for example, false || true gives
         * true. The component info carries the add and edit titles plus a false third argument.
         */
        fun getFormComponent(baseReport: ZCReport, isOfflineEntriesFlow: Boolean): ZCComponent {
            val formComponent = ZCComponent(
                baseReport.zcApp,
                ZCComponentType.FORM,
                baseReport.baseFormDisplayName,
                baseReport.baseFormLinkName
            )
            formComponent.shouldStoredInOffline = baseReport.shouldStoredInOffline || isOfflineEntriesFlow
            val formComponentInfo = FormComponentInfo(
                baseReport.baseFormAddRecordTitle,
                baseReport.baseFormEditRecordTitle, false
            )
            formComponent.componentInfo = formComponentInfo
            return formComponent
        }
    }

}
