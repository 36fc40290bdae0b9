/*
 * Drives a tabbed ticket list screen with up to three pages (open, closed, on hold), a department
 * header and a filter button. Filter choices are held in fields and sent to the lists as
 * navigation results keyed by the list name, through getCurrentStateBundle and
 * notifyCurrentListAndSaveForOtherList. listAndRefreshMap records, for each list, whether it still
 * owes a refresh. initialize must run first, because it registers the map keys and applies the
 * optional status restriction. After that, onResultData marks lists stale, and onPageSelected
 * sends state to the newly visible list and clears its flag.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle

import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager
import com.zoho.desk.asap.asap_tickets.utils.ZDPTicketConfiguration
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import java.util.ArrayList
import java.util.HashMap

class TicketsListHolderBinder(private val c : Context) : ZDPortalDetailsBinder(c, ZDPCommonConstants.TICKETS_ID) {

    /**
     * Used here only to load departments for the header.
     */
    private var apiRepository: TicketRepository = TicketsManager.getInstance().getRepository(c)
    /**
     * The starting filter values here and on the next four lines are written into every state
     * bundle and are replaced only from "filterTicket" results.
     */
    private var selectedDeptId = "101"
    private var selectedAccountId = "201"
    private var selectedDeptName = getDeskCommonUtil().getString( context,  com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Ticket_Label_all_dept)
    private var selectedAccountName = getDeskCommonUtil().getString( context,  com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Ticket_Label_all_account)
    private var selectedTicketType = "1101"
    /**
     * Holds the key of the visible page, which onPageSelected derives from the page position. It
     * starts as "open" so the first state bundle targets the first page.
     */
    private var currentList = "open"
    /**
     * When this is non-null, only that status page is built, baseStackHolder is hidden, and the
     * value is used instead of currentList as the result key.
     */
    private var ticketStatusNeedToDisplay : String? = null

    /**
     * Stays empty until initialize fills it. changeListRefreshState walks only these keys, so it
     * marks nothing before then.
     */
    private val listAndRefreshMap = HashMap<String, Boolean>()
    private val ticketUtil = TicketsManager.getInstance()
    /**
     * Makes sure the detail screen is pushed only once, even if initialize runs again with the
     * same ticketId arguments.
     */
    private var ticketNavToDetails = false

    override fun bindItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        items.forEach {
            if(it.key == "baseStackHolder") {
                it.isHide = ticketStatusNeedToDisplay != null
            } else if(it.key == "zpFilter") {
                it.setBasicAccessibilityData(getDeskCommonUtil().getString( context,  R.string.DeskPortal_Accessibility_TicketFilter))
                it.setImageData(drawable = getDeskCommonUtil().getDrawable( context,  R.drawable.zdp_ic_action_filter))

                val configuration: ZDPTicketConfiguration? = ticketUtil.configuration
                // A null configuration leaves the filter visible; it is hidden only when a
                // configuration exists and forbids filtering.
                it.isHide = configuration != null && !configuration.isTicketFilterAllowed()
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        // Passes the current filter state so the filter screen can show it. The choice comes back
        // through onResultData under the same "filterTicket" key.
        if (actionKey == "filterTicket") {
            getNavHandler()?.startNavigation(
                ZPlatformNavigationData.invoke().setRequestKey(actionKey).passData(getBundle(actionKey)).build()
            )
        }
    }

    override fun getBundle(actionKey: String): Bundle? {
        var bundle = super.getBundle(actionKey)
        // Search and the language chooser get the base bundle unchanged. Every other action key
        // gets the filter fields and needRefresh merged into it.
        return if (actionKey == "zpsearch" || actionKey == "onLangChoserClick") bundle else getCurrentStateBundle(bundle)
    }

    override fun getZPlatformHeaderData(onHeaderSuccess : (Any?) -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit) {
        // The header is delivered through onHeaderSuccess on failure as well
        apiRepository.loadDepartments(
            { onHeaderSuccess(it) }, { onHeaderSuccess(null) }
        )
    }

    /**
     * Pages are added in the order open, closed, on hold. For example, ticketStatus "closed"
     * yields a single page at position 0. Each page uses the "ticketListScreen" pattern and
     * carries its status as "currentStatus".
     */
    override fun getZPlatformViewPagerData(recordId: String, fieldName: String): ArrayList<ZPlatformPageContentPatternData> {
        val pageContentList = ArrayList<ZPlatformPageContentPatternData>()
        if (ticketStatusNeedToDisplay == null || ticketStatusNeedToDisplay == "open") {
            val openTickets = Bundle()
            openTickets.putString("currentStatus", "open")
            val titleOpen = getDeskCommonUtil().getString( c, com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Label_status_open)
            pageContentList.add(
                ZPlatformPageContentPatternData(
                    "open",
                    "ticketListScreen",
                    openTickets,
                    titleOpen
                )
            )
        }

        if (ticketStatusNeedToDisplay == null || ticketStatusNeedToDisplay == "closed") {
            val closedTickets = Bundle()
            closedTickets.putString("currentStatus", "closed")
            val titleClosed = getDeskCommonUtil().getString( c, com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Label_status_closed)
            pageContentList.add(
                ZPlatformPageContentPatternData(
                    "closed",
                    "ticketListScreen",
                    closedTickets,
                    titleClosed
                )
            )
        }

        if (ticketStatusNeedToDisplay == null || ticketStatusNeedToDisplay == "onhold") {
            val onHoldTickets = Bundle()
            onHoldTickets.putString("currentStatus", "onhold")
            val titleHold = getDeskCommonUtil().getString( c, com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Label_status_on_hold)
            pageContentList.add(
                ZPlatformPageContentPatternData(
                    "onhold",
                    "ticketListScreen",
                    onHoldTickets,
                    titleHold
                )
            )
        }
        return pageContentList
    }

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, detailUIHandler, navigationHandler)

        // An incoming ticketId opens the detail screen on top of the list, passing all arguments
        // through.
        if(arguments != null && arguments.getString("ticketId") != null) {
            if(!ticketNavToDetails) {
                getNavHandler()?.startNavigation(
                    ZPlatformNavigationData.invoke().passOn().add().setNavigationKey("ticketDetailScreen").passData(arguments).build()
                )
            }
            ticketNavToDetails = true
        }

        // A missing ticketStatus keeps the previous value, so an earlier restriction is not
        // cleared.
        arguments?.getString("ticketStatus")?.let {
            ticketStatusNeedToDisplay = it
        }
        val title = arguments?.getString("moduleTitle") ?: getDeskCommonUtil().getString( context,  R.string.DeskPortal_Dashboard_myticket_title)
        setScreenTitle(title)
        getUiHandler()?.renderSegmentUI(
            ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar
        )
        getUiHandler()?.renderSegmentUI(
            ZPlatformUIProtoConstants.ZPSegmentType.container
        )
        getUiHandler()?.renderSegmentUI(
            ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar
        )
        // Registers the three lists as fresh. Later changes flip all of them to true together.
        listAndRefreshMap["open"] = false
        listAndRefreshMap["closed"] = false
        listAndRefreshMap["onhold"] = false

        // Results under "addTicketRes" reach the final else branch of onResultData, which
        // refreshes only when needRefresh is set.
        getNavHandler()?.subscribeForResult("addTicketRes")
    }

    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        if(requestKey == "filterTicket") {
            // isChanged is set only by new department, account or ticket type ids. Names alone
            // update the display text without triggering a refresh.
            var isChanged = false

            val deptId = data?.getString("deptId")
            if(data != null && deptId != null) {
                selectedDeptId = deptId
                isChanged = true
            }

            data?.getString("accountId")?.let {
                selectedAccountId = it
                isChanged = true
            }

            data?.getString("ticketType")?.let {
                selectedTicketType = it
                isChanged = true
            }

            data?.getString("departmentName")?.let {
                selectedDeptName = it
            }

            data?.getString("accountName")?.let {
                selectedAccountName = it
            }

            if(isChanged) {
                changeListRefreshState()
            }
        } else if(requestKey == "openTicketDetail") {
            // Marks every list stale but pushes nothing now, so each list picks up the refresh
            // when its page is next selected.
            if(data != null && data.getBoolean("needRefresh", false)) {
                changeListRefreshState(notifyCurrentList = false)
            }
        } else if(data != null && data.getBoolean("needRefresh",false)) {
            changeListRefreshState()
        }
    }

    /**
     * After this runs, the visible list's flag stays true until its page is selected again through
     * checkAndSetResultForCurrentScreen.
     */
    private fun changeListRefreshState(notifyCurrentList : Boolean = true) {
        listAndRefreshMap.keys.forEach {
            listAndRefreshMap[it] = true
        }
        if(notifyCurrentList) {
            notifyCurrentListAndSaveForOtherList(getCurrentStateBundle())
        }
    }

    /**
     * The flag is sent first and cleared afterwards, so only the first visit after a change
     * carries needRefresh true. For example, after a filter change, selecting "closed" sends true
     * and resets closed to false, while "onhold" stays true.
     */
    private fun checkAndSetResultForCurrentScreen() {
        notifyCurrentListAndSaveForOtherList(getCurrentStateBundle())
        listAndRefreshMap[currentList] = false
    }

    /**
     * Writes into the given bundle when there is one, otherwise into a new one. needRefresh is
     * true only when the current list's entry is exactly true, so a missing key gives false.
     */
    private fun getCurrentStateBundle(bundle: Bundle? = null) : Bundle {
        val setBundle = bundle?:Bundle()
        setBundle.putString("deptId",selectedDeptId)
        setBundle.putString("accountId", selectedAccountId)
        setBundle.putString("accountName", selectedAccountName)
        setBundle.putString("departmentName", selectedDeptName)
        setBundle.putString("ticketType", selectedTicketType)
        setBundle.putBoolean("needRefresh", listAndRefreshMap[currentList] == true)
        return setBundle
    }

    /**
     * The result key is the restricted status when one is set, otherwise the visible list's name.
     */
    private fun notifyCurrentListAndSaveForOtherList(data: Bundle?) {
        if(data != null) {
            getNavHandler()?.setResult(ticketStatusNeedToDisplay ?: currentList, data)
        }
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        // The filter icon in the top bar gets the same accessibility text and drawable as the
        // in-content "zpFilter" item.
        items.find {
            it.key == "zpticketFilter"
        }?.let {
            it.setBasicAccessibilityData(getDeskCommonUtil().getString( context,  R.string.DeskPortal_Accessibility_TicketFilter))
            it.setImageData(drawable = getDeskCommonUtil().getDrawable( context,  R.drawable.zdp_ic_action_filter))
        }

        return items
    }

    override fun onPageSelected(recordId: String, fieldName: String, position: Int) {
        super.onPageSelected(recordId, fieldName, position)
        // Positions above 2 leave currentList unchanged, but the state is still sent for that
        // list.
        when(position) {
            0 -> currentList = "open"
            1 -> currentList = "closed"
            2 -> currentList = "onhold"
        }
        checkAndSetResultForCurrentScreen()
    }

    override fun triggerAnEvent(eventName: ZDPEvents.EventName, eventScreen: ZDPEvents.EventScreen?, eventSource: ZDPEvents.EventSource?, eventData: String?) {
        // Events fired with no screen are attributed to the tickets list.
        super.triggerAnEvent(eventName, eventScreen ?: ZDPEvents.EventScreen.TICKETS_LIST, eventSource, eventData)
    }
}
