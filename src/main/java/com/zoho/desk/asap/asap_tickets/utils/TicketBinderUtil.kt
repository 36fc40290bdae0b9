/*
 * Builds the display data for ticket screens from ticket objects and form state. A form's pattern
 * map can be filtered to the fields that are neither selected nor visible. Reply and comment
 * actions are packed into a Bundle that carries Gson JSON. Field and ticket-meta views are filled
 * by switching on the view key and calling setData, setHide, setImageData and accessibility
 * setters. A single shared instance holds the Context, the common helpers, TicketsManager and the
 * tickets database that the meta renderer uses to look up department names.
 */
package com.zoho.desk.asap.asap_tickets.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.zoho.desk.asap.api.localdata.ApiResponseHandler
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationItem
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import unnamed.StringFormatter

class TicketBinderUtil(private val context: Context){

    private val deskCommonUtil: DeskCommonUtil = DeskCommonUtil.getInstance()
    private val ticketUtil: TicketsManager = TicketsManager.getInstance()
    /**
     * Read only by renderTicketMeta, to turn a ticket's departmentId into its customer-portal
     * name.
     */
    private val ticketsDB: DeskTicketsDatabase = ApiResponseHandler.getDeskTicketsDatabase(context)

    /**
     * Serializes the thread, comment and contact objects into the JSON strings placed in the reply
     * Bundle.
     */
    private var gson: Gson = Gson()
    companion object {

        private var instance: TicketBinderUtil? = null

        // Keeps the instance built on the first call, with that call's Context; later calls return
        // that same object and ignore their argument.
        fun getInstance(c: Context): TicketBinderUtil {
            return instance ?: TicketBinderUtil(c).also {
                instance = it
            }
        }
    }

    /**
     * Keeps only the entries whose data is a TicketFieldItem with both isSelected and isVisible
     * false; entries with other data types or null data are dropped. The result is a HashMap, so
     * the order of the LinkedHashMap input is not kept.
     */
    fun getCurrentVisibleViewsIntheForm(patternDataMap: LinkedHashMap<String, ZPlatformContentPatternData>): HashMap<String, ZPlatformContentPatternData>{

        val map = HashMap<String, ZPlatformContentPatternData>()

        for (key in patternDataMap.keys) {
            patternDataMap[key]?.data?.let { platformViewData ->
                platformViewData as? TicketFieldItem
            }?.let {viewProperty ->
                if(!viewProperty.isSelected && !viewProperty.isVisible){
                    patternDataMap[key]?.let {
                        map[key] = it
                    }
                }
            }
        }

        return map
    }

    /**
     * Builds the arguments for the reply or comment editor: convType is 0 for threads and 1 for
     * comments, and eventType is 1 only for editDraft or commentEdit. Any other action returns an
     * empty Bundle.
     */
    fun passDataToTicketReply(
        action: String,
        ticketId: String,
        threadData: TicketConversationItem?,
        commentData: TicketCommentEntity?,
        enableCC: Boolean,
        contactsData : List<ASAPContact>? = null,
        channel: String?
    ): Bundle {
        val data = Bundle()
        when (action) {
            "zpReply",
            "editDraft" -> {
                // With no thread to reply to, a blank TicketThreadEntity with id "firstThread" is
                // serialized, so the thread branch always puts a conversation.
                if (threadData != null) {
                    data.putString("conversation", gson.toJson(threadData))
                } else {
                    val threadTemp = TicketThreadEntity()
                    threadTemp.id = "firstThread"
                    data.putString("conversation", gson.toJson(threadTemp))
                }
                // Contacts are added only when the list is present and has at least one element,
                // so readers must treat a missing key as no contacts.
                if(contactsData!=null && contactsData.isNotEmpty()) {
                    data.putString("contactsData", gson.toJson(contactsData))
                }
                data.putString("reqKey", action)
                data.putString("ticketId", ticketId)
                data.putInt("convType", 0) //0-Thread //1-Comment
                data.putInt("eventType", if (action == "editDraft") 1 else 0) //0-Add //1-Edit
                data.putBoolean("isCCEnabled", enableCC)
                data.putString("ticketChannel", channel)
            }
            "zpComment", "commentEdit" -> {
                if (commentData != null) {
                    data.putString("conversation", gson.toJson(commentData))
                }
                data.putString("reqKey", action)
                data.putString("ticketId", ticketId)
                data.putInt("convType", 1) //0-Thread //1-Comment
                data.putInt("eventType", if (action == "commentEdit") 1 else 0) //0-Add //1-Edit
            }
        }
        return data
    }

    /**
     * Each non-empty string from the input is appended to the list returned by
     * StringFormatter.toArrayList; empty strings are not appended.
     */
    fun removeEmptyStrings(list: List<String>): ArrayList<String>{
        val newList: ArrayList<String> = StringFormatter.toArrayList(list)
        for (item in list) {
            if (item.isNotEmpty()) {
                newList.add(item)
            }
        }
        return newList
    }

    /**
     * Fills one sub-view of a form field chosen by item.key; a null ticketProperty leaves
     * ticketField null, which hides the ePHI views and both tooltip views. Keys that match no
     * branch leave the item untouched.
     */
    fun renderTicketField(item: ZPlatformViewData, ticketProperty: TicketFieldItem?) {
        val ticketField = ticketProperty?.ticketField
        when (item.key) {
            "zplabel" -> {
                // The translation cache is created on first use and stored in
                // FieldTranslationCache.Instance, so later labels reuse it; the field is cached
                // before its label is set.
                var cache: FieldTranslationCache? = FieldTranslationCache.Instance
                if (cache == null) {
                    cache = FieldTranslationCache(context)

                    FieldTranslationCache.Instance = cache
                }
                cache.cacheTicketField(ticketField)

                item.setData(ticketField?.displayLabel)
            }
            "zpePHIlabel" -> {
                item.setHide(ticketField == null || !ticketField.isPHI)
                item.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_ephi))
            }
            "zpePHIIcon" -> {
                item.setHide(ticketField == null || !ticketField.isPHI)
                item.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                item.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_field_ephi))
            }
            "zpinfoIcon" -> {
                item.setBasicAccessibilityData(
                    deskCommonUtil.getString(
                        context,
                        com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_fieldInfo
                    )
                )

                // The info icon shows only for a non-null tooltip whose type is "icon";
                // zpStaticToolTip below uses the same tooltip for type "placeHolder", so at most
                // one of the two shows.
                item.setHide(ticketField?.toolTip == null || ticketField.toolTipType != "icon")
                item.setData(null, ticketField?.toolTip)
                item.setImageData(null, deskCommonUtil.getDrawable(context, com.zoho.desk.asap.common.R.drawable.zdp_ic_field_info))
            }
            "zpStaticToolTip" -> {
                item.setHide(ticketField?.toolTip == null || ticketField.toolTipType != "placeHolder")
                item.setData(ticketField?.toolTip)
            }
        }
    }


    /**
     * Maps a field's API name to the text to show for a ticket. Account, layout, product and
     * assignee return the related object's name, while departmentId returns the raw id. An
     * unmatched or null apiName, or a null ticket, gives null.
     */
    fun getTicketPropValueFromTicketResponse(apiName: String?, details: Ticket?): String? {
        when (apiName) {
            "subject" -> {
                return details?.subject

            }
            "description" -> {
                return details?.description
            }

            "accountId" -> {
                return details?.account?.accountName

            }

            "layoutId" -> {
                return details?.layoutDetails?.layoutName

            }

            "priority" -> {
                return details?.priority

            }

            "status" -> {
                return details?.status

            }

            "category" -> {
                return details?.category

            }

            "subCategory" -> {
                return details?.subCategory

            }
            "classification" -> {
                return details?.classification

            }
            "dueDate" -> {
                return details?.dueDate

            }
            "productId" -> {
                return details?.product?.productName

            }
            "channel" -> {
                return details?.channel

            }
            "language" -> {
                return details?.language

            }
            "departmentId" -> {
                return details?.departmentId

            }
            "assigneeId" -> {
                return details?.assignee?.name

            }
            "email" -> {
                return details?.email

            }
            "phone" -> {
                return details?.phone

            }
        }
        return null
    }

    /**
     * Setting the type to "icon" routes the CC tooltip through the zpinfoIcon branch of
     * renderTicketField rather than the placeholder one.
     */
    fun updateTooltipForCC(field: TicketField){
        field.setToolTip(deskCommonUtil.getString(context, R.string.DeskPortal_Tickets_Toast_cc_tooltip))
        field.setToolTipType("icon")
    }

    /**
     * Fills one sub-view of a ticket header or list row chosen by item.key. isFullTime selects a
     * full date over elapsed time, and currentStatus is used only to suppress the overdue marker
     * for closed tickets.
     */
    fun renderTicketMeta(ticketResponse: TicketEntity?, item: ZPlatformViewData, isFullTime: Boolean = false, currentStatus: String? = null) {

        when (item.key) {
            "zpticketstatus" -> {
                // Always sets the overdue text; whether it is shown depends on the
                // zpTicketStatusHolder branch.
                item.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Tickets_Label_overdue))
            }
            "zpticketowner" -> {
                item.setData(ticketResponse?.creatorName)
            }
            "zpsubject" -> {
                item.setData(ticketResponse?.subject)
            }

            "zptime" -> {
                // createdTime is turned into display time first, then formatted either as a full
                // date or as time elapsed since it.
                var timeData = ticketResponse?.createdTime
                val displayTime = deskCommonUtil.getDisplayTime(context, timeData)
                if (isFullTime) {
                    timeData = deskCommonUtil.getFullDisplayDate(context, displayTime)
                } else {
                    timeData = deskCommonUtil.calculateTimeElapsed(context, displayTime)
                }
                item.setData(timeData)
            }
            "zpdepartmentname" -> {
                // Looks up the department in the local database; when no name is found, the view
                // is hidden.
                val ticketDept = ticketsDB.departmentDao().getDeptNameInCustPortal(ticketResponse?.departmentId)
                item.setData(ticketDept?.nameInCustomerPortal)
                item.setHide(TextUtils.isEmpty(ticketDept?.nameInCustomerPortal))
            }
            "zpticketnumber" -> {
                item.setData("#" + ticketResponse?.ticketNumber)
            }
            "zpUserImage" -> {
                item.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                val imageData = item.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_agent_default), ticketResponse?.assigneePhotoURL)
                // The image view is hidden when the assignee photo URL is null or empty.
                imageData.setHide(ticketResponse?.assigneePhotoURL==null || ticketResponse.assigneePhotoURL?.isEmpty() == true)
            }
            "zpTicketStatusHolder" -> {
                val ticketsManager = TicketsManager.getInstance()
                val dueDate = ticketResponse?.dueDate
                // Overdue means the status is not "Closed" (any case), a due date exists, and the
                // current time is past it. For example, a due date one hour ago with status "Open"
                // gives a positive difference, so the holder is shown.
                val isDueDateExceeded = !"Closed".equals(currentStatus, ignoreCase = true) && dueDate != null && System.currentTimeMillis() - ticketsManager.parseIsoDate(dueDate).time > 0
                item.setHide(
                    !isDueDateExceeded
                )
            }
            "zpticketnumberseparator" ->{
                val ticketConfiguration = TicketsManager.getInstance().ticketConfiguration
                // Hidden only when a configuration exists and disallows channels; with no
                // configuration loaded, the separator stays visible.
                item.setHide(ticketConfiguration != null && !ticketConfiguration.isTicketChannelAllowed)
            }
            "zpchannelicon" ->{
                item.setBasicAccessibilityData(deskCommonUtil.getString(context,TicketsManager.getInstance().getChannelTitleRes(ticketResponse?.channel)))
                val imageData = item.setImageData(null, deskCommonUtil.getDrawable(context,ticketUtil.getChannelIconRes(ticketResponse?.channel)))
                val ticketConfiguration = TicketsManager.getInstance().ticketConfiguration
                imageData.setHide(ticketConfiguration != null && !ticketConfiguration.isTicketChannelAllowed)
            }
            "zprepliescount" ->{
                // Passes singular and plural resources with threadCount as text and as an Int; a
                // null threadCount passes "" and 0.
                item.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_Reply, R.string.DeskPortal_Ticket_Label_Replies, ticketResponse?.threadCount?:"", ticketResponse?.threadCount?.toInt()?:0))
                // Only the exact string "0" hides the count; a null threadCount leaves it shown.
                if(ticketResponse?.threadCount == "0"){
                    item.setHide(true)
                }
            }
            "zprepliescountseparator" ->{
                // Hides the separator under the same "0" rule as the reply count, so both
                // disappear together.
                if(ticketResponse?.threadCount == "0")
                    item.setHide(true)
            }
        }
    }
}
