/*
 * Builds the list of a ticket's properties for a portal screen: field rows under section headers,
 * attachment rows, CC contacts, the assignee image and an overdue text. getZPlatformListData loads
 * fields, form sections, layout rules and attachments through one dispatcher group, each only
 * while its list is still empty, and passes TicketPropertiesLoader to the group's notify.
 * bindListItem then fills each view of a row from its TicketFieldItem or attachment data.
 * checkAndValidateForLayoutRules applies the layout rules in place and decides which rows are
 * shown. initialize must run first, since it reads the ticket, contacts and closed and on-hold
 * flags from the arguments; onResultData later changes that same state and redraws the affected
 * rows.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.localdata.ApiResponseHandler
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.api.response.LayoutRule
import com.zoho.desk.asap.api.response.LayoutRuleAction
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.api.response.TicketSection
import com.zoho.desk.asap.api.util.ApiCallbackAdapter
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.asap_community.databinders.LeaveGroupHandler
import com.zoho.desk.asap.asap_community.repositorys.ZDPortalCallbackHandler
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository
import com.zoho.desk.asap.asap_tickets.utils.FieldTranslationCache
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldItem
import com.zoho.desk.asap.asap_tickets.utils.TicketRuleEvaluator
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPAttachmentListData
import com.zoho.desk.asap.common.utils.ZDPAttachmentStatus
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone
import kotlin.jvm.functions.Function0
import unnamed.UnaryFunction

/**
 * Rows are mixed: TicketFieldItem rows and ZDPAttachmentListData rows sit in the same list, so
 * most steps check a row's data type before using it.
 */
class TicketPropertiesBinder(context: Context) : ZDPortalListBinder(context, ZDPCommonConstants.TICKETS_ID) {

    private val ticketIdFieldId = "ticketId"
    var ticketId: String? = null
    private lateinit var ccChipListBinder: CcChipListBinder
    /**
     * Row holders kept so onResultData can redraw a single row after a status or contact change; a
     * null holder means nothing is redrawn.
     */
    var statusViewData:ZPlatformContentPatternData? = null
    var dueDateData:ZPlatformContentPatternData? = null
    var onHoldSinceData:ZPlatformContentPatternData? = null
    private val apiRepository: TicketRepository = TicketsManager.getInstance().getRepository(context)
    /**
     * Field definitions keyed by field id, since getPropertyValue looks up defaults with field.id;
     * an empty map makes getZPlatformListData request the fields again.
     */
    var ticketFieldsList: LinkedHashMap<String, TicketField> = LinkedHashMap()
    var ticketDetails: Ticket? = null
    var ticketSectionsList: ArrayList<TicketSection>? = null
    var layoutRulesList: ArrayList<LayoutRule> = ArrayList()
    /**
     * Attachment rows: updateDownloadProgress finds an entry by matching its uniqueId to an
     * attachment id, and getBundle serialises the whole list for the preview screen.
     */
    var attachList: ArrayList<ZPlatformContentPatternData> = ArrayList()
    var secondaryContactField: TicketField? = null
    private val ticketUtil: TicketsManager = TicketsManager.getInstance()
    var secondaryContactFieldData: ZPlatformContentPatternData? = null
    private var secondaryContacts: ArrayList<ASAPContact> = ArrayList()
    /**
     * Placeholder for an empty value when a caller asks for a dash; later checks compare against
     * it to skip formatting or to hide the due date row.
     */
    val emptyValue = "-"
    /**
     * One multi-select list bridge per row uniqueId, reused across rebinds of the same row and
     * cleared when new ticket details arrive.
     */
    private val multiSelectValuesBridge: HashMap<String, ContributorsFetchSuccess> = HashMap()
    private var isClosed: Boolean = false
    /**
     * Last status received through a status update; it is laid over any ticket details parsed
     * afterwards, so the status in those details does not replace it.
     */
    private var ticketCurrentStatus: String? = null
    private var isOnHold: Boolean = false
    private val tanslationUtil: FieldTranslationCache = ApiResponseHandler.getTicketsHelper(context)

    /**
     * The group is entered before either path, so the cached path, which invokes the callback at
     * once, is counted the same way as the network path; the early return stops the server request
     * from also being made.
     */
    private fun fetchLayoutRules(dispatcherGroup: ASAPDispatcherGroup, deptId:String, layoutId:String) {

        dispatcherGroup.enter()
        val onLayoutRulesLoaded = TicketPropertiesCallback(this, dispatcherGroup, 1)
        // Rules already cached for this department and layout are handed over without a server call
        apiRepository.layoutRulesCache[deptId]?.get(layoutId)?.let {
            onLayoutRulesLoaded.invoke(it)
            return
        }
        val params = hashMapOf("departmentId" to deptId, "layoutId" to layoutId)
        ZDPortalTicketsAPI.getLayoutRules(
            ZDPortalCallbackHandler(apiRepository, layoutId, deptId, onLayoutRulesLoaded, 7),
            params
        )
    }

    /**
     * Loads the form sections for the department and layout through the repository; success and
     * failure go to separate handlers built on the same dispatcher group.
     */
    private fun fetchTicketForm(
        dispatcherGroup: ASAPDispatcherGroup,
        deptId: String,
        layoutId: String,
    ) {
        dispatcherGroup.enter()
        apiRepository.loadTicketForm(deptId, layoutId, TicketPropertiesCallback(this, dispatcherGroup, 0), LeaveGroupHandler(dispatcherGroup, 4))
    }

    private fun fetchTicketFields(
        dispatcherGroup: ASAPDispatcherGroup,
        deptId: String,
        layoutId: String,
    ) {
        dispatcherGroup.enter()
        // The map is replaced before the load, so fields held from an earlier load are not kept
        // alongside the new ones.
        ticketFieldsList = LinkedHashMap()
        apiRepository.loadTicketFields(deptId, layoutId, TicketPropertiesCallback(this, dispatcherGroup, 3), LeaveGroupHandler(dispatcherGroup, 11))
    }
    /**
     * Applies one condition's action to every row whose data is a TicketFieldItem and copies each
     * change into propertyMap under the same field name; the condition outcomes are combined by
     * pattern through evaluateBooleanExpression.
     */
    private fun applyLayoutRules(
        pattern: String,
        conditionResults: ArrayList<Int>?,
        action: LayoutRuleAction?,
        propertyMap: HashMap<String, TicketFieldItem>,
        fieldViewsMap: LinkedHashMap<String, ZPlatformContentPatternData>,
        doReverse:Boolean
    ) {
        if (action == null) return
        var showFields = action.showFields
        var showSections = action.showSections
        var setMandatoryFields = action.setMandatoryFields
        // A missing action list is treated as empty, so indexOf returns -1 and that part of the
        // action does nothing.
        showFields = showFields ?: arrayListOf<String>()
        showSections = showSections ?: arrayListOf()
        setMandatoryFields = setMandatoryFields ?: arrayListOf()
        var fieldViewData: ZPlatformContentPatternData?
        val matches =   ticketUtil.evaluateBooleanExpression(pattern, conditionResults)

        // doReverse flips which outcome acts: the reverse pass acts on conditions that did not
        // match, the forward pass on those that did. Both set isSelected and isVisible to
        // !matches, so a field in showFields becomes true (left out of the rendered list) when its
        // condition fails, and false (kept) when it holds.
        if (if(doReverse) matches.not() else matches) {
            for (fieldName in fieldViewsMap.keys.iterator()) {
                fieldViewData = fieldViewsMap.get(fieldName)
                val fieldItem = fieldViewData?.data as? TicketFieldItem
                if(fieldItem != null){
                    val indexOfField = showFields.indexOf(fieldName)
                    // Sections are matched against the row's label, not its field name, so a
                    // header row whose label is in showSections takes the visibility flag.
                    val indexOfSection = showSections.indexOf(fieldItem.label)
                    val indexOfMandatory = setMandatoryFields.indexOf(fieldName)

                    if(indexOfField != -1){
                        fieldItem.isSelected = matches.not()
                        propertyMap[fieldName]?.isSelected = matches.not()
                    }
                    if(indexOfSection != -1){
                        fieldItem.isVisible = matches.not()
                        propertyMap[fieldName]?.isVisible = matches.not()
                    }
                    // The mandatory flag is only set to true here and is not cleared by either
                    // pass.
                    if(indexOfMandatory != -1){
                        fieldItem.isMandatory = true
                        propertyMap[fieldName]?.isMandatory = true
                    }
                }
            }
        }
    }

    /**
     * Returns the rows to render after all layout rules are applied; propertyMap and the
     * TicketFieldItem objects inside fieldsToRender are changed in place.
     */
    fun checkAndValidateForLayoutRules(
        layoutRulesList: ArrayList<LayoutRule>,
        propertyMap: HashMap<String, TicketFieldItem>,
        fieldsToRender: LinkedHashMap<String, ZPlatformContentPatternData>
    ): ArrayList<ZPlatformContentPatternData> {

        val previousFields: HashMap<String, ZPlatformContentPatternData> =
            TicketBinderUtil.getInstance(context).getCurrentVisibleViewsIntheForm(fieldsToRender)
        // evaluatedRules holds one entry per field condition, flattened across all rules in list
        // order; the index below walks conditions in the same order, so both must count conditions
        // identically or results land on the wrong condition.
        val evaluatedRules =
            TicketRuleEvaluator(context).evaluateRules(layoutRulesList, propertyMap)

        var indexForEvaluatedList = 0

        for (fieldLayoutRule in layoutRulesList) {
            val fieldConditions = fieldLayoutRule?.fieldConditions
            if (fieldConditions != null) {
                for (fieldCondition in fieldConditions) {
                    val pattern = fieldCondition.pattern
                    applyLayoutRules(
                        pattern,
                        evaluatedRules[indexForEvaluatedList],
                        fieldCondition.actions,
                        propertyMap,
                        fieldsToRender,
                        true
                    )
                    indexForEvaluatedList++
                }
            }
        }
        // The index restarts so the forward pass reads the same results. All reverse passes run
        // before any forward pass, so a field hidden by a failing condition is shown again by any
        // condition that holds. Example: rule A lists priority and fails, rule B lists priority
        // and holds; A sets isSelected true, then B sets it false and priority is rendered.
        indexForEvaluatedList = 0
        for (fieldLayoutRule in layoutRulesList) {
            val fieldConditions = fieldLayoutRule?.fieldConditions
            if (fieldConditions != null) {
                for (fieldCondition in fieldConditions) {
                    val pattern = fieldCondition.pattern

                    applyLayoutRules(
                        pattern,
                        evaluatedRules[indexForEvaluatedList],
                        fieldCondition.actions,
                        propertyMap,
                        fieldsToRender,
                        false
                    )
                    indexForEvaluatedList++
                }
            }
        }
        val currentFields: HashMap<String, ZPlatformContentPatternData> = TicketBinderUtil.getInstance(context).getCurrentVisibleViewsIntheForm(fieldsToRender)
        // Any key that appears in one snapshot and not the other counts as a change.
        val fieldsAddedOrRemovedForDisplayInLayoutRules = currentFields.keys.any { !previousFields.containsKey(it) }
        val fieldsRemovedFromDisplayInLayoutRules = previousFields.keys.any { !currentFields.containsKey(it) }
        // Visible fields changed, so the rules are applied again until the form settles
        if(fieldsAddedOrRemovedForDisplayInLayoutRules || fieldsRemovedFromDisplayInLayoutRules){
            // The list returned by the recursive call is discarded; only the flags it changed in
            // place carry over to the list built below.
            checkAndValidateForLayoutRules(layoutRulesList,propertyMap,fieldsToRender)
        }

        val fieldList = ArrayList<ZPlatformContentPatternData>()
        // mandatoryField holds the latest header row (a readOnly item), and
        // areAllFieldsNonMandatory stays true until a non-readOnly row is added after it.
        var mandatoryField:ZPlatformContentPatternData? = null
        val iterator = fieldsToRender.entries.iterator();
        var areAllFieldsNonMandatory = true
        while(iterator.hasNext()){
            val fieldViewData = iterator.next()
            val fieldName = fieldViewData.key
            val fieldItem = fieldViewData.value.data as? TicketFieldItem
            // A header followed by no visible field is dropped when the next header comes
            if(fieldItem != null && fieldItem.readOnly && mandatoryField != fieldViewData.value){
                // Example: header H1, a hidden field, then header H2. H1 is added, the hidden
                // field is skipped, and at H2 the flag is still true, so H1 is removed. A header
                // at the end with nothing after it is not checked, because removal happens only
                // when another header is met.
                if(areAllFieldsNonMandatory && mandatoryField != null){
                    fieldList.remove(mandatoryField)
                }
                mandatoryField = fieldViewData.value
                areAllFieldsNonMandatory = true
            }
            // Rows with either flag set are left out. Rows without a TicketFieldItem, such as
            // attachments, are always added and count as content under the current header.
            if (fieldItem?.isSelected == true || fieldItem?.isVisible == true) {
            } else {
                if (fieldItem?.readOnly != true) {
                    areAllFieldsNonMandatory = false
                }
                fieldList.add(fieldViewData.value)
            }
        }
        return fieldList
    }

    /**
     * Attachments for ticketId come straight from the API; success and failure are wrapped in one
     * adapter, and the group is entered first, as in the other loads.
     */
    private fun fetchTicketAttachments(dispatcherGroup: ASAPDispatcherGroup) {

        dispatcherGroup.enter()
        val onAttachmentsLoaded = TicketPropertiesCallback(this, dispatcherGroup, 2)
        val onAttachmentsFailed = LeaveGroupHandler(dispatcherGroup, 10)
        ZDPortalTicketsAPI.getTicketAttachments(ApiCallbackAdapter(4, onAttachmentsFailed, onAttachmentsLoaded), ticketId, null)
    }

    /**
     * Returns the display text for a field. Custom fields come from the ticket's customFields by
     * apiName, and other fields from the ticket response; needDash chooses between the dash
     * placeholder and null for an empty value.
     */
    fun getPropertyValue(field: TicketField, details: Ticket?, needDash: Boolean): String? {

        var propertyValue:String?
        if (field.isCustomField) {
            var value:String? = details?.customFields?.get(field.apiName)

            // An empty stored value falls back to the field's default from ticketFieldsList; a
            // null default leaves the value null.
            if(TextUtils.isEmpty(value)){
                if(ticketFieldsList[field.id]?.defaultValue == null){
                    value = null
                } else {
                    value = ticketFieldsList[field.id]?.defaultValue.toString()
                }
            }

            // Example: a custom field with no stored value and no default gives "-" when needDash
            // is true and null otherwise; for null the type formatting below is skipped.
            if(TextUtils.isEmpty(value)){
                if(needDash){
                    value = emptyValue
                } else {
                    value = null
                }
            }
            // Formatting runs only on a non-null value. With needDash a dash can arrive here: the
            // Date and DateTime branches skip it, and Picklist leaves it as it is.
            value?.let {
                when(field.type){

                    "Picklist" ->{
                        // "-None-" is treated as no selection, the same as a blank value.
                        if(value == "-None-" ||  value?.isBlank() == true){
                            if(needDash){
                                value = emptyValue
                            } else {
                                value = null
                            }
                        }
                    }

                    "Date" -> {
                        value?.let {
                            if (!TextUtils.isEmpty(it) && it != emptyValue) {
                                value = ticketUtil.formatDateOnly(it)
                            }
                        }
                    }
                    "DateTime" ->{
                        value?.let {
                            if(!TextUtils.isEmpty(it) && it != emptyValue){
                                // The raw value is first turned into display time and then into
                                // the full display date string.
                                value = deskCommonUtil.getFullDisplayDate(context,deskCommonUtil.getDisplayTime(context, it))
                            }
                        }
                    }
                }
            }
            propertyValue = value

        } else {
            // Values are read from the stored ticketDetails property; only the department lookup
            // below reads the details argument.
            propertyValue = TicketBinderUtil.getInstance(context)
                .getTicketPropValueFromTicketResponse(field.apiName, ticketDetails)
            // A department id is replaced by the department's customer portal name from the local
            // database; a missing row gives null, which the check below turns into the dash or
            // null.
            if("departmentId" == field.apiName) {
                propertyValue =
                    apiRepository.database.getDepartmentDao()
                        .getDeptNameInCustPortal(details?.departmentId)?.nameInCustomerPortal
            }
            if(TextUtils.isEmpty(propertyValue)) {
                if(needDash) {
                    propertyValue = emptyValue
                } else {
                    propertyValue = null
                }
            }
        }
        return propertyValue
    }

    /**
     * Fills the views of one row. Attachment rows are first bound by attachmentUtil; then every
     * view goes through renderTicketField and is adjusted by its key, with ticketFieldItem null
     * for rows that are not fields.
     */
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

        var ticketFieldItem : TicketFieldItem? = data.data as? TicketFieldItem
        if(data.data is ZDPAttachmentListData) {
            attachmentUtil.bindAttachments(data, items)
        }
        items.forEach { zPlatformData ->

            TicketBinderUtil.getInstance(context).renderTicketField(zPlatformData, ticketFieldItem)

            when(zPlatformData.key) {

                "ccFieldHolder" -> {
                    // The CC row is shown only while at least one secondary contact is held.
                    if(secondaryContacts.isEmpty()){
                        zPlatformData.isHide=true
                    }else{
                        zPlatformData.isHide=false
                    }
                }

                "assigneeImage" -> {
                    // The image is excluded from accessibility, and the default agent drawable is
                    // used when the assignee has no photo URL.
                    zPlatformData.setBasicAccessibilityData(
                        null,
                        null,
                        ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                    )
                    val fallbackDrawable =
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_agent_default)
                    val assigneeURL = ticketDetails?.assignee?.photoURL
                    zPlatformData.setImageData(null, fallbackDrawable, assigneeURL)
                }

                "fieldHolder" -> {

                    val field = ticketFieldItem?.ticketField

                    // The on-hold time row is hidden unless the ticket is on hold; onResultData
                    // redraws it when closing the ticket clears isOnHold.
                    if (field?.apiName == "onHoldTime" && !isOnHold) {
                        zPlatformData.isHide = true
                    } else {
                        zPlatformData.isHide = false
                    }
                }

                    "dueDateHolder" -> {

                        // Shown only for an open ticket whose due date is not the dash
                        // placeholder.
                        if (!isClosed && ticketFieldItem?.value != emptyValue) {
                            zPlatformData.isHide = false
                        } else {
                            zPlatformData.isHide = true
                        }
                    }

                    "overdueValue" -> {
                        // Builds a late-by text from the due date. The current time is moved from
                        // the device zone into the user's zone when that zone is set and not
                        // listed in missingTZ; otherwise device time is used. If the ticket is not
                        // late, or is late by less than a minute, the text stays empty.
                        var data = ""
                        val dueDate = ticketFieldItem?.value
                        val zone = ZohoDeskPrefUtil.getInstance(context).userTimeZone
                        var finalTime = ticketUtil.parseIsoDate(dueDate).time
                        var currentTime = Date().time
                        if (!TextUtils.isEmpty(zone) && !DeskCommonUtil.getInstance().missingTZ.containsKey(zone) && TimeZone.getTimeZone(zone) != null) {
                            currentTime = currentTime - TimeZone.getDefault().getOffset(currentTime)
                            currentTime = currentTime + TimeZone.getTimeZone(zone).getOffset(currentTime)
                        } else {
                            currentTime = Date().time
                        }
                        // The difference is reduced step by step to minutes, hours and days; the
                        // first unit that comes to zero makes the unit before it the one shown.
                        // Example: 5400 seconds late gives 90 minutes and 1 hour, and 1 hour gives
                        // 0 days, so the one-hour string is used.
                        val timeDiffInSec = (currentTime - finalTime) / DateUtils.SECOND_IN_MILLIS
                        if (timeDiffInSec > 0) {
                            val timeDiffInMin = timeDiffInSec / 60
                            if (timeDiffInMin > 0) {
                                val timeDiffInHour = timeDiffInMin / 60
                                if (timeDiffInHour > 0) {
                                    val timeDiffInDay = timeDiffInHour / 24
                                    if (timeDiffInDay > 0) {
                                        // Month lengths for the current year, with February set to
                                        // 29 in a leap year (divisible by 4, and not by 100 unless
                                        // also by 400).
                                        val monthDays = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
                                        val calendar = Calendar.getInstance()
                                        var month = calendar.get(Calendar.MONTH)
                                        val year = calendar.get(Calendar.YEAR)
                                        val date = calendar.get(Calendar.DATE)
                                        if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
                                            monthDays[1] = 29
                                        }
                                        // Months are counted back from the current month only to
                                        // find whole years; the count starts at -1, so a span no
                                        // longer than the current month counts no months. Example
                                        // on 10 March of a common year, 40 days late: 40 > 31 sets
                                        // it to 0, 9 days left is not over 31, and 40 > 10 makes
                                        // it 1; 1 / 12 is 0, so the text reads late by 40 days.
                                        var timeDiffInMonth: Int = -1
                                        val dayonthis = monthDays[month]
                                        if (timeDiffInDay > dayonthis) {
                                            timeDiffInMonth++
                                            var daysLeft = timeDiffInDay - dayonthis
                                            while (daysLeft > monthDays[month]) {
                                                daysLeft = daysLeft - monthDays[month]
                                                // Stepping back from January wraps to December.
                                                month = if (month < 1) 11 else month - 1
                                                timeDiffInMonth++
                                            }
                                            if (timeDiffInDay > date) {
                                                timeDiffInMonth++
                                            }
                                        }
                                        // Years are whole groups of twelve months; below twelve
                                        // the day count is shown, not a month count.
                                        val timeDiffInYear = (timeDiffInMonth / 12).toLong()

                                        if (timeDiffInYear > 0) {
                                            data = if (timeDiffInYear == 1L) DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_year) else DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_years, timeDiffInYear)
                                        } else {
                                            data = if (timeDiffInDay == 1L) DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_day) else DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_days, timeDiffInDay)
                                        }
                                    } else {
                                        data = if (timeDiffInHour == 1L) DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_hour) else DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_hours, timeDiffInHour)
                                    }
                                } else {
                                    data = if (timeDiffInMin == 1L) DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_min) else DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_mins, timeDiffInMin)
                                }
                            }

                        }
                        zPlatformData.setData(data)
                        var dueDateTime = ticketFieldItem?.value
                        // The view is hidden unless a due date exists, it lies in the past by the
                        // unshifted device clock, and the ticket is open.
                        zPlatformData.isHide =
                            !(dueDateTime != null && System.currentTimeMillis() - ticketUtil.parseIsoDate(dueDateTime).time > 0 && !isClosed)
                    }

                "zpsectiontitle" -> {

                    var value: String?

                    var translationUtil = FieldTranslationCache.instance
                    // The shared translation cache is created on first use and stored in
                    // FieldTranslationCache.instance for later rows.
                    if (translationUtil == null) {
                        translationUtil = FieldTranslationCache(context)
                        FieldTranslationCache.instance = translationUtil
                    }
                    val title = ticketFieldItem?.label
                    var titleKey = title

                    // These two section titles map to fixed translation keys; any other title is
                    // looked up as it stands, and the raw title is shown when no translation is
                    // found.
                    if(title == "Case Information") titleKey = "ticketInformation"
                    else if(title == "Additional Information") titleKey = "additionalInformation"

                    val translatedValue = translationUtil.translateSectionTitle(titleKey)
                    if(translatedValue != null) value = translatedValue else value = title

                    zPlatformData.setData(value)
                }

                    "zpvaluefield" -> {

                        // The secondary contacts row shows the CC chip list instead of text;
                        // return@forEach leaves this view and moves on to the next one.
                        if (ticketFieldItem?.ticketField?.id == "secondaryContacts") {
                            zPlatformData.setListDataBridge(ccChipListBinder)
                            return@forEach
                        }

                        if (ticketFieldItem?.ticketField?.apiName == "dueDate") {
                            var propertyValue = ""
                            // An empty due date gives an empty string, not the dash.
                            if (!TextUtils.isEmpty(ticketFieldItem?.value)) {
                                propertyValue = deskCommonUtil.getFullDisplayDate(
                                    context,
                                    deskCommonUtil.getDisplayTime(context, ticketFieldItem?.value)
                                )
                            }
                            zPlatformData.setData(propertyValue)
                        }else if(ticketFieldItem?.ticketField?.type == "Boolean"){
                            // The value string goes through toBoolean, so only "true", in any
                            // letter case, gives a checked state.
                            zPlatformData.setData(null, null, ticketFieldItem?.value?.toBoolean())
                        } else if (ticketFieldItem?.ticketField?.type == "Multiselect") {
                            // The stored value is split on semicolons, so "A;B" gives [A, B]; the
                            // bridge is built once per row uniqueId and reused on later binds.
                            if (multiSelectValuesBridge[data.uniqueId] == null) {
                                val list = ticketFieldItem?.value?.split(";")
                                multiSelectValuesBridge[data.uniqueId] =
                                    ContributorsFetchSuccess(context,
                                        data.uniqueId,
                                        if (list != null) {
                                            val arrayList = ArrayList<String?>()
                                            arrayList.addAll(list)
                                            arrayList
                                        } else null,
                                        null)
                            }
                            zPlatformData.setListDataBridge(multiSelectValuesBridge[data.uniqueId])

                        } else if (ticketFieldItem?.ticketField?.type == "Picklist") {

                            val field = ticketFieldItem?.ticketField
                            // Nested picklists go through the cache's translate call. Other
                            // picklists read a stored translation for the field, value and current
                            // locale, and fall back to the raw value.
                            if(field != null && field.isNested){
                                zPlatformData.setData(tanslationUtil.translate(field.apiName, ticketFieldItem?.value))
                            }else {
                                val ticketFieldTranslationValue = tanslationUtil.translationRepository.getTranslationDao()
                                        .getTicketFieldTranslationValue(field?.apiName, ticketFieldItem?.value,
                                            tanslationUtil.currentLocale())

                                zPlatformData.setData(ticketFieldTranslationValue?.translatedValue ?: ticketFieldItem?.value)
                            }
                        }
                        else {
                            zPlatformData.setData(ticketFieldItem?.value)}
                    }

                }
            }
        return items
    }

    /**
     * For an attachment click the bundle carries every attachment in attachList as one serialised
     * string, plus the position of the tapped one, which is added only when the selected row is an
     * attachment.
     */
    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        if("onAttachmentClick" == actionKey){
            bundle.putString("attachmentPreviewData",
                attachmentUtil.parseAttachmentsFromPatternData(attachList))
            (selectedItem?.data as? ZDPAttachmentListData)?.attachmentData?.let {
                bundle.putInt("selectedAttachment", it.attachPos)
            }
        }

        return bundle
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData) {

        super.doPerform(actionKey, data)
        if("onAttachmentClick" == actionKey) {
            zdpCommonUtil.triggerAttachmentEvent(false, 6)
            navHandler?.startNavigation(
                ZPlatformNavigationData.invoke().add()
                    .setNavigationKey("asapAttachmentPreviewBaseScreen")
                    .passData(getBundle(actionKey)).build()
            )
        } else if("zpAttachmentDownload" == actionKey){
            zdpCommonUtil.triggerAttachmentEvent(true, 6)
            (selectedItem?.data as? ZDPAttachmentListData)?.attachmentData?.attachment?.let {
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().setRequestKey(actionKey).setNavigationKey(
                        "startDocumentWriter"
                    ).setDocumentWriterData(it.name,deskCommonUtil.getAttachmentType(it.name) ?: "document/*").build()
                )
            }
        }
    }

    /**
     * Returns the held list at once unless this is a load-more call or the list is empty.
     */
    override fun getZPlatformListData(
        onListSuccess: UnaryFunction,
        onFail: UnaryFunction,
        search: String?,
        isLoadMore: Boolean
    ) {

        if (!(isLoadMore || currentListData.isEmpty())) {
            onListSuccess.invoke(currentListData)
            return
        }

        // Each missing part is loaded into one dispatcher group and parts already held are
        // skipped, so a reload after onResultData clears the rows fetches only what is still
        // empty; TicketPropertiesLoader with onListSuccess is registered through the group's
        // notify.
        val ticketDetails = ticketDetails
        ticketDetails?.let { ticketDetails ->
            val dg = ASAPDispatcherGroup()

            if (ticketFieldsList.isEmpty()) {
                fetchTicketFields(
                    dg,
                    ticketDetails.departmentId,
                    ticketDetails.layoutId)
            }

            if (ticketSectionsList.isNullOrEmpty()) {
                fetchTicketForm(
                    dg,
                    ticketDetails.departmentId,
                    ticketDetails.layoutId)
            }

            if(layoutRulesList.isEmpty()) {
                fetchLayoutRules(
                    dg,
                    ticketDetails.departmentId,
                    ticketDetails.layoutId)
            }

            if(attachList.isEmpty()) {
                fetchTicketAttachments(dg)
            }

            dg.notify(TicketPropertiesLoader(this, onListSuccess))
        } ?: kotlin.run {
            setServerErrorHeaderRes(R.string.DeskPortal_Errormsg_tickets_fetch_failure)
            invokeOnFail(onFail, ZDPortalException(106, "Server exception"))
        }
    }

    /**
     * onSuccess is invoked right after the base setup, before the arguments are read. The
     * contacts, status update and ticket details results are subscribed here so that onResultData
     * receives them.
     */
    override fun initialize(
        arguments: Bundle?,
        onSuccess: Function0<Unit>,
        onFail: UnaryFunction,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        onSuccess.invoke()
        navHandler?.let {
            it.subscribeForResult("contactsData")
            it.subscribeForResult("ticketStatusUpdate")
            it.subscribeForResult("ticketPropertiesReqKey")
        }
        ticketId = arguments?.getString("ticketId")
        // State is read from the arguments only when the UI handler has no saved instance state;
        // the chip binder used by bindListItem and onResultData is created on this path.
        if (uiHandler?.savedInstanceState == null) {
            arguments?.getString("contactsData")?.let { secondaryContacts ->
                this.secondaryContacts.clear()
                this.secondaryContacts.addAll(gson.fromJson(secondaryContacts,object : TypeToken<ArrayList<ASAPContact>>(){}.type))
            }
            ccChipListBinder = CcChipListBinder(context, secondaryContacts,false, null)
            arguments?.getString("ticketDetails")?.let {
                ticketDetails = gson.fromJson(it,Ticket::class.java)
                // A status received earlier through a status update wins over the status in the
                // parsed arguments.
                ticketDetails?.status= ticketCurrentStatus ?: ticketDetails?.status
            }
            if (arguments != null) {
                isClosed = arguments.getBoolean("isClosed")
            }
            if (arguments != null) {
                isOnHold = arguments.getBoolean("isOnHold")
            }
        }
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when(requestKey) {
            "contactsData" -> {
                // New contacts replace the contents of the held list rather than the list object;
                // the chip binder gets the updated list and the CC row is redrawn.
                data?.getString("contactsData")?.let { secondaryContacts ->
                    this.secondaryContacts.clear()
                    this.secondaryContacts.addAll(gson.fromJson(secondaryContacts,object : TypeToken<ArrayList<ASAPContact>>(){}.type))
                    ccChipListBinder.updateData(this.secondaryContacts)
                    secondaryContactFieldData?.let {
                        uiHandler?.updateData(it)
                    }
                }
            }
            "ticketPropertiesReqKey" -> {
                // New ticket details replace the held ones and keep any newer status. The
                // multi-select bridges and current rows are cleared, so after refresh
                // getZPlatformListData passes its early return and rebuilds them.
                data?.getString("ticketDetails")?.let {
                    ticketDetails = gson.fromJson(it,Ticket::class.java)
                    ticketDetails?.status= ticketCurrentStatus ?: ticketDetails?.status
                    multiSelectValuesBridge.clear()
                    getCurrentListData().clear()
                    uiHandler?.refresh()
                }
            }

            "ticketStatusUpdate" ->{
                val ticketStatus = data?.getString("ticketStatus")
                data?.let {
                    // This local isClosed shadows the property. Closing an on-hold ticket clears
                    // isOnHold and redraws the on-hold row so it hides; the property then takes
                    // the new closed value.
                    var isClosed =  it.getBoolean("isClosed")
                    if(isOnHold && isClosed) {
                        isOnHold = false
                        onHoldSinceData?.let {
                            uiHandler?.updateData(it)
                        }
                    }
                    if(this.isClosed && !isClosed){
                        this.isClosed = false
                    } else if(!this.isClosed && isClosed){
                        this.isClosed = true
                    }
                    // The status is stored in ticketCurrentStatus, so details parsed later keep
                    // it, and in the status row, which is redrawn; the due date row is redrawn too
                    // because its visibility depends on isClosed.
                    ticketCurrentStatus = ticketStatus
                    ticketDetails?.status = ticketStatus
                    statusViewData?.let {
                        (it.data as? TicketFieldItem)?.value = ticketStatus
                        uiHandler?.updateData(it)
                    }
                    dueDateData?.let {
                        uiHandler?.updateData(it)
                    }
                }
            }
        }
        // Handled after the when block: the document writer's intent is passed on with the
        // selected attachment, which is first marked as downloading. Nothing happens if no intent
        // came back or the selected row is not an attachment.
        if(requestKey == "zpAttachmentDownload") {
            val intent = data?.get("ZPlatformResultIntent") as Intent?
            intent?.let { nonNullInent ->
                (selectedItem?.data as? ZDPAttachmentListData)?.attachmentData?.let {
                    updateDownloadProgress(
                        ZDPAttachmentStatus.DOWNLOADING, it.attachment.id)
                    attachmentUtil.checkAndDownloadFile(
                        it,
                        false,
                        ZDPAttachmentDownloadFailureHandler(this, it),
                        ZDPAttachmentSaveHandler(this, it, nonNullInent)
                    )
                }
            }
        }
    }

    /**
     * Finds the attachment row whose uniqueId equals the given id, sets its status and redraws it;
     * when no row matches, nothing happens.
     */
    fun updateDownloadProgress(status: ZDPAttachmentStatus, id: String) {
        attachList.find {
            it.uniqueId == id
        }?.let {
            (it.data as ZDPAttachmentListData).attachmentStatus = status
            uiHandler?.updateData(it)
        }
    }
}
