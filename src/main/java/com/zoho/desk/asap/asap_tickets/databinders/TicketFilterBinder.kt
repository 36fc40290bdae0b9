/*
 * Runs a ticket filter screen that holds the chosen department, account and ticket type, and
 * returns them to the caller. `initialize` seeds the selection from the arguments. The
 * "openLookup" action and `onResultData` then change the department or account,
 * "onDepartmentFilterClick" changes the ticket type, and "doneSelection" sends all five values
 * back. `getZPlatformListData` starts the department and account loads on one dispatcher group and
 * gives the `TicketFilterListBuilder` to it. `viewDataMap` maps row uniqueIds to row data, so a
 * single row can be redrawn after a change.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle

import com.zoho.desk.asap.api.response.ASAPAccount
import com.zoho.desk.asap.asap_community.databinders.LeaveGroupHandler
import com.zoho.desk.asap.asap_tickets.entities.DepartmentEntity
import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldItem
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import unnamed.CategoriesFetchSuccess
import unnamed.MultiCaseLambda

class TicketFilterBinder(c:Context):ZDPortalListBinder(c,ZDPCommonConstants.TICKETS_ID) {


    var c = c

    val TICKETS_ID = "1001"
    private val apiRepository: TicketRepository = TicketsManager.getInstance().getRepository(c)
    /**
     * Compared with each row's uniqueId in `bindListItem` and used as a `viewDataMap` key, so it
     * must hold the same ids the ticket-type rows carry.
     */
    private var selectedTicketType: String = "1101"
    /**
     * Cleared at the start of every list load. When a key is absent, `doPerform` skips the redraw
     * and `onResultData` returns early.
     */
    var viewDataMap:HashMap<String,ZPlatformContentPatternData> = HashMap<String, ZPlatformContentPatternData>()
    var deptList:ArrayList<DepartmentEntity> = ArrayList()
    var accountsList:ArrayList<ASAPAccount> = ArrayList()

    /**
     * Sent as "selectedId" when the account lookup opens and returned on "doneSelection".
     * Arguments and lookup results replace it.
     */
    private var currentAccountId: String = "201"

    private var currentDepartmentId: String = "101"

    /**
     * Starts as the all-accounts label. It changes only when the "accountName" argument or an
     * account lookup result supplies a name.
     */
    var currentAccountsName: String = deskCommonUtil.getString(context,com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Ticket_Label_all_account)

    var currentDepartmentName: String = deskCommonUtil.getString(context,com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Ticket_Label_all_dept)

    /**
     * Lookup arguments always carry the title and the two true flags. "screenTitle" is the row's
     * `TicketFieldItem` label, or null when the data is not such an item. Request key, selected id
     * and field name are added only for rows "1003" (account) and "1002" (department).
     */
    private fun getBundle(actionKey: String, data: ZPlatformPatternData?): Bundle {
        return Bundle().apply {
            putString("screenTitle",(data as? ZPlatformContentPatternData)?.let {it.data as? TicketFieldItem }?.label)
            putBoolean("isLookup",true)
            putBoolean("123001",true)
            when(data?.uniqueId){
                "1003" -> {
                    putString("reqKey","1003")
                    putString("selectedId",currentAccountId)
                    putString("fieldApiName","accountId")
                }
                "1002" -> {
                    putString("reqKey","1002")
                    putString("fieldApiName","departmentId")
                    putString("selectedId",currentDepartmentId)
                }
            }
        }
    }


    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        // Super runs first. Each argument below overrides its default only when present, so a
        // missing "deptId" keeps "101".
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        arguments?.getString("deptId")?.let {
            currentDepartmentId =  it
        }

        arguments?.getString("accountId")?.let {
            currentAccountId =  it
        }

        arguments?.getString("accountName")?.let {
            currentAccountsName =  it
        }

        arguments?.getString("departmentName")?.let {
            currentDepartmentName =  it
        }

        arguments?.getString("ticketType")?.let {
            selectedTicketType =  it
        }
        // `onSuccess` is reported before the title is set and the three segments are rendered.
        onSuccess()
        setScreenTitle(deskCommonUtil.getString(context,R.string.DeskPortal_Label_filters))
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }


    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when(actionKey){
            "openLookup" -> {
                // The row's uniqueId becomes the navigation request key, so `onResultData` later
                // receives "1003" or "1002". A null uniqueId opens nothing.
                data?.uniqueId?.let {
                    navHandler?.startNavigation(
                        ZPlatformNavigationData()
                            .setRequestKey(it)
                            .add()
                            .passData(getBundle(actionKey, data))
                            .build()
                    )
                }
            }
            "doneSelection" ->{
                // Uses the same five keys that `initialize` reads, so opening the screen again
                // with this bundle restores the same selection. `reqKey` comes from the
                // superclass.
                navHandler?.setResultAndFinish(reqKey,Bundle().apply {
                    putString("deptId",currentDepartmentId)
                    putString("ticketType",selectedTicketType)
                    putString("accountId",currentAccountId)
                    putString("departmentName",currentDepartmentName)
                    putString("accountName",currentAccountsName)
                })
            }
            "onDepartmentFilterClick" ->{
                // The old id is kept so its row can lose its highlight. An unmatched uniqueId
                // leaves the selection unchanged, and both updates then redraw the same row.
                val previousId = selectedTicketType
                when(data?.uniqueId){
                    "1101"-> {
                        selectedTicketType = "1101"
                    }

                    "1102"-> {
                        selectedTicketType = "1102"
                    }
                    "1103"->{
                        selectedTicketType = "1103"
                    }
                }
                // Refresh both the previously selected and the newly selected rows
                viewDataMap[previousId]?.let { uiHandler?.updateData(it) }
                viewDataMap[selectedTicketType]?.let { uiHandler?.updateData(it) }
            }
        }
    }


    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        // Stays null for any request key other than "1003" or "1002", so nothing is redrawn in
        // that case.
        var viewData : ZPlatformContentPatternData?= null
        if (requestKey == "1003"){
            // Name and id are each taken only when present in the result. A result with an id but
            // no name keeps the old name.
            data?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL)?.let {
                currentAccountsName = it
            }
            data?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)?.let {
                currentAccountId = it
            }
            // If the row is not in the map, the method returns here. The new id and name are
            // already stored, but no row is redrawn.
            viewData = viewDataMap["1003"]?: return
            (viewData.data as? TicketFieldItem)?.value = currentAccountsName

        }else if (requestKey == "1002"){
            data?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL)?.let {
                currentDepartmentName= it
            }
            data?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)?.let {
                currentDepartmentId = it
            }
            viewData = viewDataMap["1002"]?:return
            (viewData.data as? TicketFieldItem)?.value = currentDepartmentName
        }
        // The row's `TicketFieldItem` value was changed in place above, so redrawing this data
        // shows the new name. For example, picking a department whose name is "Sales" puts "Sales"
        // in that row's edit field.
        viewData?.let { uiHandler?.updateData(it) }
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>?) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        search: String?,
        isLoadMore: Boolean
    ) {
        // Clearing here stops later results from updating rows left over from an earlier load.
        viewDataMap.clear()
        val dispatcherGrp = ASAPDispatcherGroup()

        // Each fetch calls `enter` on the shared group before sending its request. The builder is
        // passed to `notify` only after both requests have started.
        fetchDepartments(dispatcherGrp)

        fetchAccounts(dispatcherGrp)

        dispatcherGrp.notify(TicketFilterListBuilder(this,onListSuccess))
    }

    private fun fetchAccounts(dispatcherGrp: ASAPDispatcherGroup) {
        dispatcherGrp.enter()
        // The callback gets this binder, the group and the number 3.
        apiRepository.loadAccounts(null, 1, CategoriesFetchSuccess(this,dispatcherGrp,3))
    }

    private fun fetchDepartments(dispatcherGrp: ASAPDispatcherGroup) {
        dispatcherGrp.enter()
        // Success and failure handlers both get the group, and the success handler also gets this
        // binder.
        apiRepository.loadDepartments(MultiCaseLambda(24,this,dispatcherGrp), LeaveGroupHandler(dispatcherGrp, 8))
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        items.find {
            // Only the item keyed "zpdone" gets the localized done text. Other top bar items keep
            // what the superclass bound.
            it.key == "zpdone"}?.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Options_done))
        return items
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val viewUniqueId = data.uniqueId
        // Rows whose data is a String fill the title and label keys. Rows holding a
        // `TicketFieldItem` fill "zplabel" and "zpeditfield". Any other data gives "" and null.
        val dataValue = data.data as? String?:""
        val fieldData = data.data as? TicketFieldItem
        items.forEach {
            when(it.key){
                "zpFilterTitle" ->{
                    it.setData(dataValue)
                }
                "zpDepartmentFilterLabel" ->{
                    it.setData(dataValue)
                }
                "zpediticon" ->{
                    // The arrow is excluded from accessibility and always shows the down-arrow
                    // drawable.
                    it.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    it.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_down_arrow))
                }
                "zplabel" ->{
                    it.setData(fieldData?.label)
                }
                "zpeditfield" ->{
                    it.setData(fieldData?.value)
                }
                "filterCell" ->{
                    // Example: with "1102" selected, row "1102" gets the theme's list selector and
                    // every other row gets the item background.
                    it.setDataColor(if(selectedTicketType == viewUniqueId){ deskCommonUtil.getCurrentThemeBuilder().getListSelector() }else deskCommonUtil.getCurrentThemeBuilder().getItemBackground() )

                }
                "zpTickIcon" ->{
                    // Every row hides the tick first, so the tick shows only on the row matching
                    // `selectedTicketType`, which also gets the "selected" accessibility text.
                    it.setHide(true)
                    if(selectedTicketType == viewUniqueId){
                        it.setBasicAccessibilityData(deskCommonUtil.getString(context,R.string.DeskPortal_Accessibility_Selected))
                        it.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_select))?.setHide(false)
                    }
                }

            }
        }
        return items
    }


}
