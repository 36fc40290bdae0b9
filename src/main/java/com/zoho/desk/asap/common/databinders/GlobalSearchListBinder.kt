/*
 * Drives a global search result list that spans tickets, Community topics and help-center
 * articles. initialize reads the modules to search and subscribes to results under
 * ZDPCommonConstants.ALL_ID. Each new search string that arrives in onResultData clears the cached
 * rows, resets fromOffset and refreshes the UI, and getZPlatformListData then issues a
 * globalSearch request through ZDPortalCallbackHandler. bindListItem fills in the subject, source
 * label and date for each JSON row according to its "module" value. On "openDetail", doPerform
 * first stores the row's id and module fields in member variables, because getBundle reads them
 * while building the navigation to the matching detail screen.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle

import com.google.gson.JsonObject
import com.zoho.desk.asap.api.repositorys.DeskBaseAPIRepository
import com.zoho.desk.asap.asap_community.repositorys.ZDPortalCallbackHandler
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPUIStateType

import java.util.ArrayList
import java.util.HashMap

class GlobalSearchListBinder(
    context: Context
) : ZDPortalListBinder(context) {

    /**
     * Module names from the "globalSearchPages" argument; each request joins them into the
     * comma-separated searchModule parameter.
     */
    private var searchPages: ArrayList<String>? = null
    internal var searchLoaded = false
    /**
     * itemId through moduleName describe the last opened row; doPerform writes them and getBundle
     * reads them back.
     */
    private var itemId: String? = null
    private var ticketNumber: String? = null
    private var topicSubject: String? = null
    private var articleTitle: String? = null
    private var categoryName: String? = null
    private var moduleName: String? = null
    private val apiRepository: DeskBaseAPIRepository = DeskBaseAPIRepository.getInstance(context)
    /**
     * Starting value of "from" for the next search request; ZDPortalCallbackHandler advances it by
     * 50 after a full page, and it is reset to 1 whenever the search string changes.
     */
    internal var fromOffset = 1

    override fun bindListItem(
        pattern: ZPlatformContentPatternData,
        data: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

        // Rows that have no JSON data are returned unbound.
        val jsonObject = (pattern.data as JsonObject?) ?: return data

        var subject = ""
        var contactName = ""
        var dueDate = ""

        jsonObject.let {
            // Module names are matched case-sensitively as "tickets", "Community" and "Solutions",
            // and any other value leaves all three strings empty. Gson's get returns null for a
            // missing field, so asString then throws.
            when (it.get("module").asString) {
                "tickets" -> {
                    subject = it.get("subject").asString
                    contactName = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_myticket_title)
                    // Tickets show their customerResponseTime in the date column, while the other
                    // two modules show createdTime.
                    dueDate = it.get("customerResponseTime").asString
                }
                "Community" -> {
                    subject = it.get("subject").asString
                    contactName = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_community_title)
                    dueDate = it.get("createdTime").asString
                }
                "Solutions" -> {
                    // Articles carry their heading in "title" rather than "subject".
                    subject = it.get("title").asString
                    contactName = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_helpcenter_title)
                    dueDate = it.get("createdTime").asString
                }
            }
        }

        for (d in data) {

            when (d.key) {
                "subject" -> {
                    // The current searchString is passed to bindSearchResult together with the
                    // subject text.
                    zdpCommonUtil.bindSearchResult(d, searchString, subject)
                }

                "contactName" -> {
                    d.setData(contactName)
                }

                "dueDate" -> {
                    // A row with an unknown module passes an empty string here.
                    d.setData(deskCommonUtil.getDisplayTimeString(context, dueDate).toString())
                }
            }
        }
        return data
    }

    override fun doPerform(actionId: String, pattern: ZPlatformPatternData?) {
        super.doPerform(actionId, pattern)

        if ("openDetail" == actionId) {
            ((pattern as ZPlatformContentPatternData).data as JsonObject?)?.let { jsonObject ->
                itemId = jsonObject.get("id").asString
                // moduleName is kept in a field because getBundle switches on it when passData is
                // evaluated below.
                moduleName = jsonObject.get("module").asString
                when (moduleName) {
                    "tickets" -> {
                        ticketNumber = jsonObject.get("ticketNumber").asString
                        getNavHandler()?.startNavigation(
                            ZPlatformNavigationData().add().setNavigationKey("ticketDetailScreen")
                                .passData(getBundle(actionId)).build()
                        )
                    }

                    "Community" -> {
                        // The analytics event carries the row's permalink.
                        triggerAnEvent(ZDPEvents.EventName.SEARCH_TOPIC_CLICK, ZDPEvents.EventScreen.GLOBAL_SEARCH, null, jsonObject.get("permalink").asString)
                        topicSubject = jsonObject.get("subject").asString
                        getNavHandler()?.startNavigation(
                            ZPlatformNavigationData().add().setNavigationKey("communityTopicDetailScreen")
                                .passData(getBundle(actionId)).build()
                        )
                    }

                    "Solutions" -> {
                        articleTitle = jsonObject.get("title").asString
                        // The category name comes from the nested "category" object.
                        categoryName = jsonObject.get("category").asJsonObject.get("name").asString
                        triggerAnEvent(ZDPEvents.EventName.SEARCH_ARTICLE_CLICK, ZDPEvents.EventScreen.GLOBAL_SEARCH, null, jsonObject.get("permalink").asString)
                        getNavHandler()?.startNavigation(
                            ZPlatformNavigationData().add().setNavigationKey("kbArticleDetailScreen")
                                .passData(getBundle(actionId)).build()
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds module-specific keys on top of the base bundle, only for "openDetail". For Community
     * the lock and permission keys are put explicitly as null, and every detail screen gets
     * isHideSideMenu set to true.
     */
    override fun getBundle(actionId: String): Bundle {

        val bundle = super.getBundle(actionId)

        if("openDetail" == actionId) {
            when(moduleName) {

                "Community" -> {
                    bundle.putString("communityTopicId", itemId)
                    bundle.putString("topicSubject", topicSubject)
                    bundle.putString("isLocked", null)
                    bundle.putString("communityPermission", null)
                }

                "Solutions" -> {
                    bundle.putString("articleId", itemId)
                    bundle.putString("categoryName", categoryName)
                    bundle.putString("articleTitle", articleTitle)
                }

                "tickets" -> {
                    bundle.putString("ticketId", itemId)
                    bundle.putString("ticketNumber", ticketNumber)
                }
            }
            bundle.putBoolean("isHideSideMenu", true)
        }

        return bundle
    }

    override fun getZPlatformListData(
        dataListener: Function1<ArrayList<ZPlatformContentPatternData>, Unit>,
        stateListener: Function1<ZPUIStateType, Unit>,
        module: String?,
        isReload: Boolean
    ) {
        // Cached rows are reused unless a reload is requested; onResultData empties the cache, so
        // a new search string is not served from it.
        if (currentListData.isNotEmpty() && !isReload) {
            dataListener.invoke(currentListData)
            return
        }

        // param is null when searchString is null or blank, which selects the start-search empty
        // state below.
        val param = searchString?.takeIf { !it.isBlank() }?.let {

            // The no-match error visuals are set before the request, so an empty response shows
            // them.
            setNoDataErrorImg(R.drawable.zdp_ic_error_search)
            setNoDataErrorImgDark(R.drawable.zdp_ic_error_search_night)
            setNoDataErrorHeaderRes(R.string.DeskPortal_errormsg_no_matching_results)
            setNoDataErrorDescRes("")

            // Shadows the incoming dataListener with a handler that wraps this binder, the state
            // listener, the search string and the original listener.
            val dataListener =
                ZDPortalCallbackHandler(this, stateListener, it, dataListener)

            apiRepository.globalSearch(dataListener, HashMap<String, String>().apply {
                put("from", fromOffset.toString())
                // Matches the 50 returned by getLoadMoreOffset.
                put("limit", "50")
                // For example, a list holding tickets and Community prints as "[tickets,
                // Community]" and loses its brackets and spaces to give "tickets,Community"; a
                // null list yields "null".
                put("searchModule", searchPages.toString().removeSurrounding("[", "]").replace(" ", ""))
                put("searchStr", it)
                put("locale", DeskCommonUtil.getInstance().getKBLocaleToSend(context))
            })
        }

        if (param == null) {

            setNoDataErrorHeaderRes(R.string.DeskPortal_Label_start_search)
            setNoDataErrorDescRes("")
            setNoDataErrorImg(R.drawable.zdp_ic_start_search)
            setNoDataErrorImgDark(R.drawable.zdp_ic_start_search_night)
            stateListener.invoke(ZPUIStateType.noData)
        }
    }

    override fun initialize(
        bundle: Bundle?,
        onInit: Function0<Unit>,
        ZPlatformOnUIStateListener: Function1<ZPUIStateType, Unit>,
        listDataHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(bundle, onInit, ZPlatformOnUIStateListener, listDataHandler, navigationHandler)

        // Read here because each search request uses it for searchModule.
        searchPages = bundle?.getStringArrayList("globalSearchPages")

        // Without this subscription, onResultData would not receive search strings under ALL_ID.
        getNavHandler()?.subscribeForResult(ZDPCommonConstants.ALL_ID)
        getUiHandler()?.renderSegmentUI(ZPSegmentType.listItem)
        // onInit runs last, after the list item segment is rendered.
        onInit.invoke()
    }

    override fun onResultData(id: String, resultData: Bundle?) {
        super.onResultData(id, resultData)
        if (ZDPCommonConstants.ALL_ID == id) {
            resultData?.getString("searchString")?.let { newSearchValue ->
                if (newSearchValue != searchString) {
                    setSearchString(newSearchValue)
                    // The cache is cleared and the offset reset before refresh, so the next load
                    // cannot return the previous search's rows or start past the first result.
                    currentListData.clear()
                    fromOffset = 1
                    getUiHandler()?.refresh()
                }
            }
        }
    }
    override fun getLoadMoreOffset(): Int {
        // Page size for loading more, equal to the "limit" sent with each request.
        return 50
    }

    override fun retryAction() {
        super.retryAction()
        // The list is refreshed after the base retry handling has run.
        getUiHandler()?.refresh()
    }
}
