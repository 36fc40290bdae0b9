/*
 * Lists departments so one can be chosen for a new ticket, then passes the choice on through
 * navigation. initialize renders the screen segments and subscribes for three result keys.
 * getZPlatformListData supplies rows in one of three ways: the cached totalList, a
 * case-insensitive filter of it while searchString is set, or the repository. bindListItem fills
 * each row's views. doPerform stores the row's department in selectedDepartment, which getBundle
 * writes into the navigation bundle, and onResultData turns incoming results into the
 * layoutPassedOn and needToCloseForm flags.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.entities.DepartmentEntity
import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import kotlin.jvm.functions.Function0
import unnamed.UnaryFunction

class DepartmentsListBinder(var con: Context) : ListStateAdapter(con) {
    /**
     * Obtained once at construction and used only on the path where nothing is cached and no
     * search text is set.
     */
    private val apiRepository: TicketRepository = TicketsManager.getInstance().getRepository(binderContext)
    /**
     * Reassigned on every doPerform call, not only on clicks, so an action whose data is not a
     * department resets it to null.
     */
    internal var selectedDepartment: DepartmentEntity? = null
    /**
     * Becomes true only when a "layoutPassOnRes" result carries true, and nothing here sets it
     * back to false.
     */
    private var layoutPassedOn = false

    override fun bindListItem(
        pattern: ZPlatformContentPatternData,
        viewMap: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? {
        // A null or non-department payload does not throw; the name, URL and description lookups
        // below just yield null.
        val departmentEntity = pattern.data as? DepartmentEntity
        for (view in viewMap) {
            when (view.key) {
                "zplogoimage" -> view.setImageData(
                    placeHolderText = deskCommonUtil.getPlaceHolderText(departmentEntity?.getNameInCustomerPortal()),
                    url = departmentEntity?.getPhotoURL()
                )

                "zptitle" -> zdpCommonUtil.bindSearchResult(
                    view,
                    searchString,
                    departmentEntity?.getNameInCustomerPortal()
                )

                "zpcontent" -> {
                    // Falls back to the department name when there is no description
                    val departmentDesc = departmentEntity?.getDescription()
                    // Example: description "  " with name "Sales" shows "Sales"; if both are blank
                    // or null, the content view is hidden.
                    val description =
                        if (departmentDesc.isNullOrBlank()) departmentEntity?.getNameInCustomerPortal() else departmentDesc
                    zdpCommonUtil.bindSearchResult(view, searchString, description)
                    view.hide = description.isNullOrBlank()
                }

                "arrowIcon" -> {
                    // The arrow is only decoration, so screen readers are told to skip it.
                    view.setBasicAccessibilityData(
                        accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                    )
                    view.setImageData(
                        drawable = deskCommonUtil.getDrawable(
                            context,
                            R.drawable.zdp_ic_arrow_right
                        )
                    )
                }
            }
        }
        return viewMap
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        // The superclass handling runs before selectedDepartment is replaced with this action's
        // data.
        super.doPerform(actionKey, data)
        selectedDepartment = (data as? ZPlatformContentPatternData)?.data as? DepartmentEntity
        when (actionKey) {
            "onListItemClick" -> {
                triggerAnEvent(
                    ZDPEvents.EventName.TICKETS_DEPARTMENTS_CLICK,
                    ZDPEvents.EventScreen.TICKET_DEPARTMENTS_LIST,
                    null,
                    selectedDepartment?.getNameInCustomerPortal()
                )
                // The bundle comes from getBundle below, so it carries the clicked row's
                // departmentId and departmentName.
                navHandler?.startNavigation(
                    ZPlatformNavigationData().add().passData(
                        getBundle(actionKey)
                    ).build()
                )
            }
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        // For the search action the department keys are left out, so that bundle holds only what
        // the superclass puts in.
        if (actionKey != "zpsearch") {
            selectedDepartment?.let {
                bundle.putString("departmentId", it.getId())
                bundle.putString("departmentName", it.getNameInCustomerPortal())
            }
        }
        return bundle
    }

    override fun getZPlatformListData(
        onListSuccess: UnaryFunction<List<ZPlatformPatternData?>>,
        onFail: UnaryFunction<ZPlatformError?>,
        token: String?,
        isLoadMore: Boolean
    ) {
        // Cleared on every call; it is refilled with the previous currentListData only on the two
        // local paths, so after a repository load it stays empty.
        oldListData.clear()
        // With cached items and no search text, the whole cached list is returned without a
        // network call; for example, clearing the search restores every department.
        if (totalList.isNotEmpty() && searchString.isNullOrBlank()) {
            oldListData.addAll(currentListData)
            currentListData.clear()
            currentListData.addAll(totalList)
            onListSuccess.invoke(totalList)
            return
        }

        val isSearchEnable = !searchString.isNullOrBlank()
        if (isSearchEnable) {
            // These no-match error visuals are set only on the search path, and nothing in this
            // class restores the earlier values after the search is cleared.
            noDataErrorImg = com.zoho.desk.asap.common.R.drawable.zdp_ic_error_search
            noDataErrorImgDark = com.zoho.desk.asap.common.R.drawable.zdp_ic_error_search_night
            noDataErrorHeaderRes = com.zoho.desk.asap.common.R.string.DeskPortal_errormsg_no_matching_results
            noDataErrorDescRes = ""

            // Matches the search text against the department name or description, ignoring case
            val searchedData = totalList.filter {
                // The cast is unchecked, so any totalList item that is not a
                // ZPlatformContentPatternData throws ClassCastException. Example: "sal" matches
                // the name "Sales" or the description "Resale orders".
                val entity = (it as ZPlatformContentPatternData).data as? DepartmentEntity

                (entity?.getNameInCustomerPortal()
                    ?.contains(searchString!!, true)
                    ?: false) || entity?.getDescription()?.contains(searchString!!, true) ?: false
            }

            if (searchedData.isNotEmpty()) {
                oldListData.addAll(currentListData)
                currentListData.clear()
                currentListData.addAll(searchedData)
                onListSuccess.invoke(searchedData)
            } else
                invokeOnFail(onFail, ZDPortalException(104, "No data"), false)
            return
        }

        // Reached only when totalList is empty and there is no search text; the results go
        // straight to onListSuccess, and currentListData is not touched here.
        apiRepository.loadDepartments({
            onListSuccess.invoke(it)
        }, {
            invokeOnFail(onFail, it, false)
        })
    }

    override fun initialize(
        arguments: Bundle?,
        onSuccess: Function0<Unit>,
        onFail: UnaryFunction<ZPlatformError?>,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        // onSuccess fires before the titles are set and the result subscriptions are made.
        onSuccess.invoke()
        screenTitle =
            deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Dashboard_addticket_title)
        chooseTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_choose_dept)
        // These three keys must match the branches in onResultData, or those results are not
        // routed to this binder.
        navHandler?.subscribeForResult("resumeFromBackStackDepartment")
        navHandler?.subscribeForResult("layoutPassOnRes")
        navHandler?.subscribeForResult("addTicketResDept")
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when (requestKey) {
            "resumeFromBackStackDepartment" -> {
                if (data == null) {
                    return
                }
                val resume = data.getBoolean("resumeFromBackStack")
                // A back-stack resume is acted on only after a layout-pass-on result has set
                // layoutPassedOn.
                if (resume && layoutPassedOn) {
                    resumeFromBackStack()
                }
            }
            "layoutPassOnRes" -> {
                if (data == null) {
                    return
                }
                val layoutPassOn = data.getBoolean("layoutPassOnRes")
                if (layoutPassOn) {
                    layoutPassedOn = true
                }
            }
            "addTicketResDept" -> {
                if (data == null) {
                    return
                }
                // Any non-null bundle sets the flag; its contents are never read.
                needToCloseForm = true
            }
            else -> return
        }
    }

    override fun retryAction() {
        super.retryAction()
        // The UI refresh runs after the superclass retry handling.
        uiHandler?.refresh()
    }
}
