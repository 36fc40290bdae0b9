/*
 * Backs a searchable list of ticket layouts for one department and opens the ticket property
 * editor for the layout a user taps. initialize reads the department from its arguments and
 * subscribes to two result keys, and getZPlatformListData serves the list from totalList, a
 * prefix-filtered copy of it, or the repository. bindListItem fills each row from its Layout.
 * doPerform records the tapped layout, and getBundle passes it along with the department to the
 * next screen.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.Layout
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class LayoutsListBinder(var con: Context): ListStateAdapter(con) {

    private val apiRepository = TicketsManager.getInstance().getRepository(c)
    /**
     * "-1" stays in use whenever the arguments carry no departmentId, and it is sent both to the
     * repository and to the next screen.
     */
    private var departmentId = "-1"
    private var isDeptFinished = false
    private var departmentName: String? = null
    internal var selectedLayout: Layout? = null

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // A row whose data is not a Layout still binds, with null name, description and photo.
        val ticketLayout = data.data as? Layout
        items.forEach {
            when (it.key) {
                "zplogoimage" -> {
                    it.setImageData(
                            text = deskCommonUtil.getPlaceHolderText(ticketLayout?.layoutName),
                            imageURL = ticketLayout?.photoURL
                        )
                }
                "zptitle" -> {
                    zdpCommonUtil.bindSearchResult(it, searchString, ticketLayout?.layoutName)
                }
                "zpcontent" -> {
                    // A blank description falls back to the layout name, so a layout with
                    // description "" and name "Sales" shows "Sales" here. The row is hidden only
                    // when both are blank.
                    val layoutDesc = ticketLayout?.layoutDesc.takeIf { !it.isNullOrBlank() }
                        ?: ticketLayout?.layoutName
                    zdpCommonUtil.bindSearchResult(it, searchString, layoutDesc)
                    it.isHide = layoutDesc.isNullOrBlank()
                }
                "arrowIcon" -> {
                    it.setBasicAccessibilityData(
                        accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                    )
                    it.setImageData(
                        backgroundRes = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_arrow_right)
                    )
                }
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        // This runs for every action key, so an action whose data is not a Layout resets
        // selectedLayout to null.
        this.selectedLayout = (data as? ZPlatformContentPatternData)?.data as? Layout
        when (actionKey) {
            "onListItemClick" -> {
                triggerAnEvent(ZDPEvents.EventName.TICKETS_LAYOUTS_CLICK, ZDPEvents.EventScreen.TICKET_LAYOUTS_LIST, null, selectedLayout?.layoutName)
                // getBundle reads selectedLayout, so the assignment above must come before this
                // navigation.
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().add()
                        .setNavigationKey("ticketPropertyEditorScreen")
                        .passData(getBundle(actionKey))
                        .build()
                )
            }
        }
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<Any>?) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        search: String?,
        isLoadMore: Boolean
    ) {
        // oldListData is cleared on every call. Only the totalList and search paths refill it from
        // the previous currentListData, while the repository path leaves it empty.
        oldListData.clear()
        // With no search text and a non-empty totalList, the cached list is returned without a
        // network call.
        if (totalList.isNotEmpty() && searchString.isNullOrBlank()) {
            oldListData.addAll(currentListData)
            currentListData.clear()
            currentListData.addAll(totalList)
            onListSuccess(totalList)
            return
        }
        // Filtering reads the searchString field, not the search parameter.
        if(!searchString.isNullOrBlank()) {
            noDataErrorImg = com.zoho.desk.asap.common.R.drawable.zdp_ic_error_search
            noDataErrorImgDark = com.zoho.desk.asap.common.R.drawable.zdp_ic_error_search_night
            noDataErrorHeaderRes = com.zoho.desk.asap.common.R.string.DeskPortal_errormsg_no_matching_results
            noDataErrorDescRes = ""
            // A case-insensitive prefix match on name or description, so "sa" matches "Sales" but
            // not "Presales". An empty totalList always yields no match and so the 104 failure
            // below.
            val it = ArrayList(totalList.filter {
                val layout = (it as ZPlatformContentPatternData).data as? Layout
                val value = searchString!!
                layout?.layoutName?.startsWith(value, true) == true || layout?.layoutDesc?.startsWith(value, true) == true
            })
            if (it.isNotEmpty()) {
                oldListData.addAll(currentListData)
                currentListData.clear()
                currentListData.addAll(it)
                onListSuccess(it)
                return
            } else {
                // The no-data image and header set just above make this failure show as a search
                // miss.
                invokeOnFail(onFail, ZDPortalException(104, "No data"), false)
                return
            }
        }
        // Served from the repository's per-department cache when present, otherwise fetched.
        apiRepository.getLayouts(departmentId, {
            onListSuccess(it)
        }, {
            invokeOnFail(onFail, it, false)
        })
    }

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        arguments?.let {
            // departmentId is replaced only when the key is present, and it otherwise keeps "-1".
            it.getString("departmentId")?.let { id -> departmentId = id }
            isDeptFinished = it.getBoolean("isDeptFinished", false)
        }
        // This gives "" when the key is missing but the arguments exist, and null when the
        // arguments are null. A null departmentName goes into the bundle unchanged.
        departmentName = arguments?.getString("departmentName", "")
        onSuccess()
        screenTitle = deskCommonUtil.getString(
            context,
            com.zoho.desk.asap.common.R.string.DeskPortal_Dashboard_addticket_title
        )
        chooseTitle = deskCommonUtil.getString(
            context,
            R.string.DeskPortal_Ticket_Label_choose_layout
        )
        // These keys must match the requestKey cases handled in onResultData.
        navHandler?.subscribeForResult("resumeFromBackStackLayout")
        navHandler?.subscribeForResult("addTicketResLayout")
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when (requestKey){
            "addTicketResLayout" -> {
                // Any non-null bundle on this key marks the form for closing, whatever it
                // contains.
                data?.let {
                    needToCloseForm = true// need to close the form
                }
            }
            "resumeFromBackStackLayout" -> {
                data?.let {
                    // getBoolean defaults to false, so a bundle without this key does not resume.
                    val publishRequired = it.getBoolean("resumeFromBackStack")
                    if (publishRequired) {
                        resumeFromBackStack()
                    }
                }
            }
        }
    }

    override fun retryAction() {
        super.retryAction()
        // After the base retry, refresh() asks the UI to reload, which calls getZPlatformListData
        // again.
        uiHandler?.refresh()
    }

    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        bundle.putString("departmentId", departmentId)
        bundle.putBoolean("isDeptFinished", isDeptFinished)
        // The layout name, id and department name are added only after a layout has been chosen.
        // The department id and finished flag are always added.
        selectedLayout?.let {
            bundle.putString("departmentName", departmentName)
            bundle.putString("layoutName", it.layoutName)
            bundle.putString("layoutId", it.id)
        }
        return bundle
    }
}
