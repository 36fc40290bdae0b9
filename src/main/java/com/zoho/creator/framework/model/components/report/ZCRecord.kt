package com.zoho.creator.framework.model.components.report

import android.graphics.Color
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.conversation.ZCConversation
import java.util.Date

open class ZCRecord : Comparable<ZCRecord> {

    /**
     * "-1" marks a record built without an id.
     */
    @get:JvmName("recordIdValue")
    var recordId = "-1"
        private set

    /** The same as [recordId], for callers that ask for it as a method. */
    fun getRecordId(): String = recordId

    private var crmDisplayName: String? = ""
    internal var startTime: Date? = null
    internal var eventTitle: String? = null
    internal var mapMarkerColor = Color.BLACK
    internal var mapIconColor = Color.WHITE
    var onTapRecordAction: ZCRecordAction? = null
    var onLeftSwipeRecordAction: ZCRecordAction? = null
    var onRightSwipeRecordAction: ZCRecordAction? = null
    var onLongPressRecordAction: ZCRecordAction? = null
    var recordMenuAction: ZCRecordAction? = null
    var onTapRecordActionInSummary: ZCRecordAction? = null
    var onLongPressRecordActionInSummary: ZCRecordAction? = null
    var navigationTitleActionInSummary: ZCRecordAction? = null
    var navigationMenuActionInSummary: ZCRecordAction? = null
    var headerMenuActionInSummary: ZCRecordAction? = null
    var footerMenuActionInSummary: ZCRecordAction? = null
    private var restrictedCustomActionsIDForCustomActionsWithCriteria: MutableList<Long>? = null
    internal var restrictedConditionalFormattingsIDWithCriteria: MutableList<Long>? = null
    var endTime: Date? = null
    var eventTitleLinkName: String? = null
    var eventTitleBgColor: String? = null
    var eventTitleTextColor: String? = null
    var mapIconName: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    @set:JvmName("selectedValue")
    var isSelected = false

    /** The same as setting [isSelected], for callers that set it as a method. */
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
    var isOpenedInRecordSummary = false
    var commentsCount = 0
    // The record is under a blueprint (its stage decides the transitions offered).
    var blueprint = false

    /** For a group header record: how many records the group holds. */
    var recordsCount = 0
    var conversation: ZCConversation? = null
    internal var syncStatus = false
    internal var values: MutableList<ZCRecordValue>? = null

    var isRecordError = false
    var recordValueMap: HashMap<String, ZCRecordValue>? = null
        private set

    /**
     * The no-argument constructor skips initVariables, so actions, lists, values and
     * recordValueMap stay null.
     */
    constructor()

    /**
     * Every value-taking constructor runs initVariables before buildRecordValueMap, because the
     * map must exist before it is filled.
     */
    constructor(recordId: String, values: MutableList<ZCRecordValue>) {
        initVariables()
        this.recordId = recordId
        this.values = values
        buildRecordValueMap()
    }

    constructor(recordId: String, values: MutableList<ZCRecordValue>, crmDisplayName: String) {
        initVariables()
        this.recordId = recordId
        this.values = values
        this.crmDisplayName = crmDisplayName
        buildRecordValueMap()
    }

    constructor(values: MutableList<ZCRecordValue>) {
        initVariables()
        this.values = values
        buildRecordValueMap()
    }

    private fun initVariables() {
        onTapRecordAction = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        onLeftSwipeRecordAction = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        onRightSwipeRecordAction = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        onLongPressRecordAction = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        recordMenuAction = ZCRecordAction(ZCRecordActionType.DO_NOTHING)

        onTapRecordActionInSummary = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        onLongPressRecordActionInSummary = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        navigationTitleActionInSummary = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        navigationMenuActionInSummary = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        headerMenuActionInSummary = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        footerMenuActionInSummary = ZCRecordAction(ZCRecordActionType.DO_NOTHING)
        restrictedCustomActionsIDForCustomActionsWithCriteria = ArrayList()
        restrictedConditionalFormattingsIDWithCriteria = ArrayList()

        recordValueMap = HashMap()
    }

    /**
     * Later values with a duplicate field name overwrite earlier ones in the map. Throws if values
     * or recordValueMap is null.
     */
    internal fun buildRecordValueMap() {
        for (i in values!!.indices) {
            val recordValue = values!![i]
            recordValueMap!![recordValue.field.fieldName] = recordValue
        }
    }

    /**
     * Orders by start time, then by event title; if either record lacks a start time, or times tie
     * without both titles, they compare equal. Example: 09:00 sorts before 10:00.
     */
    override fun compareTo(other: ZCRecord): Int {
        return if (startTime != null && other.startTime != null) {
            if (startTime!!.time > other.startTime!!.time) 1
            else if (other.startTime!!.time > startTime!!.time) -1
            else if (eventTitle != null && other.eventTitle != null) {
                eventTitle!!.compareTo(other.eventTitle!!)
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * Linear scan returning the first match by field name, unlike the map, which keeps the last
     * duplicate.
     */
    fun getRecordValueWithField(column: ZCColumn): ZCRecordValue? {
        for (i in values!!.indices) {
            if (values!![i].field.fieldName == column.fieldName) {
                return values!![i]
            }
        }
        return null
    }

    fun getRecordValueWithField(zcField: ZCField): ZCRecordValue? {
        for (i in values!!.indices) {
            if (values!![i].field.fieldName == zcField.fieldName) {
                return values!![i]
            }
        }
        return null
    }

    /**
     * Returns a copy, so changes to the returned list do not reach this record or its map.
     */
    fun getValues(): ArrayList<ZCRecordValue> {
        if (values == null) {
            values = ArrayList()
        }
        return ArrayList(values!!)
    }

    fun getSyncStatus(): Boolean = syncStatus

    fun setSyncStatus(syncStatus: Boolean) {
        this.syncStatus = syncStatus
    }

    /** The ids of the custom actions whose criteria this record does not meet. */
    fun getRestrictedCustomActionsIDForCustomActionsWithCriteria(): MutableList<Long>? =
        restrictedCustomActionsIDForCustomActionsWithCriteria

    /** The ids of the custom actions whose criteria this record does not meet. */
    fun setRestrictedCustomActionsIDForCustomActionsWithCriteria(ids: MutableList<Long>?) {
        restrictedCustomActionsIDForCustomActionsWithCriteria = ids
    }

    /** The ids of the conditional formattings whose criteria this record meets. */
    fun setRestrictedConditionalFormattingsIDWithCriteria(ids: MutableList<Long>?) {
        restrictedConditionalFormattingsIDWithCriteria = ids
    }

    /** Whether a custom action with criteria applies to this record (it is not among the restricted ones). */
    fun isRecordSatisfyCriteriaForCustomActionsWithCriteria(action: ZCAction): Boolean {
        return restrictedCustomActionsIDForCustomActionsWithCriteria?.contains(action.customActionId) != true
    }

    /** The event start of a calendar record, for Java callers (the property is module-internal). */
    fun eventStartTime(): Date? = startTime

    /** The event title of a calendar record, for Java callers (the property is module-internal). */
    fun eventTitleText(): String? = eventTitle

    override fun toString(): String {
        return "recordID: $recordId"
    }
}
