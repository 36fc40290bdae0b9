/*
 * Describes one action button on a report: its type, display name, id and optional custom action
 * id, plus public confirmation texts for single and bulk records. Both constructors start
 * buttonPosition at -1 and leave actionName and workflowLinkName empty. Only the four-argument
 * constructor stores a customActionId; with the other it stays -1. Code outside the class can read
 * the type but can change it only through setActionType, which is internal to the module.
 */
package com.zoho.creator.framework.model.components.report

class ZCAction : Cloneable {
    var buttonPosition: Int
    var actionName: String
    var type: ZCActionType
        private set
    var actionDisplayName: String
    var workflowLinkName: String
    val id: String
    private val fieldHashMap: java.util.HashMap<Any, Any> = java.util.HashMap()
    var customActionId: Long = -1L
    private val customActionConfirmationMsg: String = ""
    private val actionFieldLinkNames: List<Any> = ArrayList()
    private val customActionType: String = ""
    private val tab: Int = -1
    private val appLinkName: String = ""
    private val reportLinkName: String = ""
    private val appOwner: String = ""
    private val recordIdsList: List<Any> = ArrayList()
    private val filterId: String = ""
    private val contentString: String = ""
    private val pageActionDisplayName: String = ""

    fun getPageActionDisplayName(): String = pageActionDisplayName

    private val customFunctionName: String = ""
    private val confirmationMessage: String = ""
    private val backNavigationAction: String = ""
    private val closePage: Int = -1
    var singleRecordConfirmMessage: String = ""
    var singleRecordPositiveButtonLabel: String = ""
    var singleRecordNegativeButtonLabel: String = ""
    var bulkRecordConfirmMessage: String = ""
    var bulkRecordPositiveButtonLabel: String = ""
    var bulkRecordNegativeButtonLabel: String = ""

    var isCriteriaSet = false

    constructor(actionType: ZCActionType, actionDisplayName: String, id: String) {
        buttonPosition = -1
        actionName = ""
        this.type = actionType
        this.actionDisplayName = actionDisplayName
        workflowLinkName = ""
        this.id = id
    }

    constructor(
        actionType: ZCActionType,
        actionDisplayName: String,
        id: String,
        customActionId: Long
    ) {
        buttonPosition = -1
        actionName = ""
        this.type = actionType
        this.actionDisplayName = actionDisplayName
        workflowLinkName = ""
        this.id = id
        this.customActionId = customActionId
    }

    /**
     * Implementing Cloneable lets Object.clone succeed here. The copy is shallow, so the clone and
     * the original share fieldHashMap and the same list instances.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Prints the id and the type's label from ZCActionType.toString. For example, id "7" with EDIT
     * gives "Action Type: 7 - type: Edit".
     */
    override fun toString(): String {
        return "Action Type: $id - type: $type"
    }

    internal fun setActionType(actionType: ZCActionType) {
        type = actionType
    }
}
