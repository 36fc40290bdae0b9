/*
 * Drives a community screen that lists the user's draft topics, where the user can pick one draft
 * to return to the caller or select several to delete. Pages of drafts come from
 * CommunityAPIRepo.getMyDraftTopics, and the count in each response feeds the top-bar title.
 * Selection lives in two places that must stay in step: the selectedDrafts list and each item's
 * patternKey, which toggles between "zpPickListHolder" and "zpSelectedPickListHolder". Deletion
 * runs through an alert screen whose answer returns in onResultData, then deleteDrafts removes the
 * items at once and sends one server delete per draft. A back press first clears the selection,
 * and only then lets the screen close.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.CommunityTopic
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import unnamed.ViewAndMathUtils

internal class TopicDraftsListBinder(var c: Context) :
    ZDPortalListBinder(c, ZDPCommonConstants.COMMUNITY_ID) {


    /**
     * Shared repository from getInstance, used both to fetch the drafts and to delete them.
     */
    var communityRepository: CommunityAPIRepo = CommunityAPIRepo.getInstance(c)
    /**
     * Captured in bindTopNavigation when the "zpDelete" item is bound. It must be set before
     * refreshTopNavigation runs, or reading this lateinit field throws.
     */
    private lateinit var deleteIconView: ZPlatformViewData
    /**
     * Captured in bindTopNavigation from the "zpscreentitle" item, under the same ordering rule as
     * deleteIconView.
     */
    lateinit var screenTitleView: ZPlatformViewData
    /**
     * Holds the selected items in the order they were picked. While it is non-empty, a tap toggles
     * selection instead of choosing a draft, and a back press clears it instead of leaving.
     */
    var selectedDrafts = arrayListOf<ZPlatformContentPatternData>()
    /**
     * Parsed from the fetch response and lowered locally on delete, so the title count can run
     * ahead of the server.
     */
    var totalCount = 0
    var isLoadMoreAvailable = false
    override fun bindListItem(
        listEntry: ZPlatformContentPatternData,
        collection: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

        // Resolves to null when the pattern data is not a CommunityTopic, so the row text is then
        // set to null.
        val topic = ViewAndMathUtils.getPatternData(listEntry, collection) as? CommunityTopic

        collection.forEach {
            when (it.key) {
                "zplistitem" -> {
                    it.setData(topic?.subject)
                }
                "zpicon" -> {
                    // A row with any non-null key other than the plain holder, such as a selected
                    // one, gets pickListValue set to true. A null or plain key shows the draft
                    // icon and its accessibility label.
                    if (listEntry.patternKey != null && listEntry.patternKey != "zpPickListHolder") {
                        it.setData(pickListValue = true)
                    } else {
                        it.setBasicAccessibilityData(
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Accessibility_Drafts
                            )
                        )
                        it.setImageData(
                            null,
                            deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_draft)
                        )
                    }
                }
            }
        }

        return collection
    }

    override fun getZPlatformListData(
        onListSuccess: (Any?) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        search: String?,
        isLoadMore: Boolean
    ) {
        // A first-page request with cached rows replays currentListData without a network call.
        // Only the initial load and load-more requests reach the repository.
        if (!isLoadMore && currentListData.isNotEmpty()) {
            onListSuccess.invoke(currentListData)
            return
        }


        // Text for the empty state: a "no drafts" header with a blank description.
        noDataErrorHeaderRes = com.zoho.desk.asap.asap_community.R.string.DeskPortal_Options_noDrafts
        noDataErrorDescRes = ""
        communityRepository.getMyDraftTopics(fromIdx, { listDatas, _, _ ->
            totalCount = listDatas?.second?.toIntOrNull() ?: 0
            refreshTopNavigation()
            onListSuccess.invoke(listDatas)
        }, { exception, failedMsg, _, _ ->
            handleErrorToast(exception, failedMsg)
            // Every failure is reported as the noData state after the toast, whatever the error
            // was.
            onFail.invoke(ZPlatformUIProtoConstants.ZPUIStateType.noData)
        })
    }

    override fun initialize(
        bundle: Bundle?,
        zPlatformOnLoadSuccess: () -> Unit,
        zPlatformOnLoadFailed: (Any) -> Unit,
        onUIHandler: ZPlatformOnListUIHandler,
        onNavigationHandler: ZPlatformOnNavigationHandler
    ) {

        super.initialize(
            bundle,
            zPlatformOnLoadSuccess,
            zPlatformOnLoadFailed,
            onUIHandler,
            onNavigationHandler
        )
        // Load success is signalled before the title is set and the three segments are rendered.
        zPlatformOnLoadSuccess.invoke()
        val title = deskCommonUtil.getString(
            context,
            com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Title_draft
        )
        setScreenTitle(title)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    override fun getLoadMoreOffset(): Int {
        // Load-more requests advance in steps of 25.
        return 25
    }

    override fun onBackPressed(): Pair<Any?, Any?>? {
        // With a selection active, each selected item is reset to the plain key and redrawn, then
        // the list is cleared. The top bar is re-rendered so the delete icon hides, and first =
        // true consumes the back press.
        return if (selectedDrafts.isNotEmpty()) {
            selectedDrafts.forEach {
                it.let {
                    uiHandler?.apply {
                        it.patternKey = "zpPickListHolder"
                        updateData(it)
                    }
                }
            }
            selectedDrafts.clear()
            uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            Pair(first = true, second = null)
        } else {
            // With no selection, first = false lets the screen close. When needRefresh is set,
            // second carries reqKey and a flag bundle asking the caller to refresh its draft
            // count.
            var refreshResult: Pair<Any?, Any?>? = null
            if (needRefresh) {
                val requestKey = reqKey
                val bundle = Bundle()
                bundle.putBoolean("isNeedRefreshDraftsCount", true)
                refreshResult = Pair(requestKey, bundle)
            }
            Pair(
                first = false,
                second = refreshResult
            )
        }
    }

    override fun onResultData(reqKey: String, data: Bundle?) {
        // Only the alert started by doPerform under the key "onDeleteClick" is handled here. Only
        // its "zdp_alert_ok" answer deletes anything, and every other answer is ignored.
        if (reqKey == "onDeleteClick") {
            data?.getString("alertRes")?.let {
                when (it) {
                    "zdp_alert_ok" -> {
                        deleteDrafts()
                    }
                }
            }
        }
    }

    private fun deleteDrafts() {
        // An empty selection makes this a no-op.
        selectedDrafts.takeIf { it.isNotEmpty() }?.let {
            ASAPDispatcherGroup().apply {
                // The rows leave the UI and the count drops before any server reply. For example,
                // 10 drafts with 3 selected shows 7 at once.
                uiHandler?.removeData(it)
                totalCount -= selectedDrafts.size
                refreshTopNavigation()
                // enter() is called once per draft, and leave() runs in both callbacks. This means
                // notify fires only once, after every delete call has answered, whether it
                // succeeded or failed.
                it.forEach { drafts ->
                    enter()
                    communityRepository.deleteTopic(
                        drafts.uniqueId, null, true,
                        onSuccess = {
                            currentListData.remove(drafts)
                            leave()
                        },
                        onFailure = { exception, failedMsg, code, msg ->
                            uiHandler?.showToast(msg)
                            leave()
                        }
                    )
                }
                // A new list, since the old one was handed to removeData above.
                selectedDrafts = arrayListOf()

            }.notify {
                // If nothing is left in the cached list once all deletes are done, the list is
                // refreshed so it can reload or show the empty state.
                if (currentListData.isNullOrEmpty()) {
                    uiHandler?.refresh()
                }
            }

        }
    }


    override fun doPerform(
        action: String,
        zPlatformContentPatternData: ZPlatformPatternData?
    ) {
        super.doPerform(action, zPlatformContentPatternData)
        when (action) {
            "onLongPressedListItem", "selectListItem" -> {
                // A long press always toggles selection, and a plain tap toggles only while
                // something is already selected. Otherwise the tapped draft goes back to the
                // caller as JSON under "topicData" and the screen finishes.
                if (selectedDrafts.size > 0 || action == "onLongPressedListItem") {
                    draftAction(zPlatformContentPatternData as ZPlatformContentPatternData)
                } else {
                    val topic =
                        (zPlatformContentPatternData as? ZPlatformContentPatternData)?.data as CommunityTopic
                    val bundle = Bundle().apply {
                        putString("topicData", gson.toJson(topic))
                    }

                    // The selection event is logged before the screen finishes.
                    triggerAnEvent(
                        ZDPEvents.EventName.COMMUNITY_DRAFT_SELECT,
                        ZDPEvents.EventScreen.TOPIC_EDITOR
                    )

                    navHandler?.setResultAndFinish(reqKey, bundle)
                }
            }
            "onDeleteClick" -> {
                // The alert screen is opened with the request key "onDeleteClick", so its answer
                // comes back to onResultData under that key. Its texts come from getBundle.
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().passOn().setRequestKey(action)
                        .add().setNavigationKey("asapAlertDialogScreen")
                        .passData(getBundle(action)).build()
                )
            }
        }
    }

    override fun getBundle(action: String): Bundle {
        // Adds the delete-draft message, the title and the positive button label on top of the
        // base bundle.
        return super.getBundle(action).apply {
            putString(
                "alertMsg",
                deskCommonUtil.getString(
                    context,
                    com.zoho.desk.asap.asap_community.R.string.DeskPortal_Label_delete_draft_alert_msg
                )
            )
            putString(
                "alertTitle",
                deskCommonUtil.getString(
                    context,
                    com.zoho.desk.asap.asap_community.R.string.DeskPortal_Label_delete_draft_alert_title
                )
            )
            putString(
                "alertPositiveButton",
                deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Options_delete
                )
            )
        }
    }

    override fun onCheckedChange(recordId: String, fieldName: String, isChecked: Boolean) {
        super.onCheckedChange(recordId, fieldName, isChecked)
        // Unticking a checkbox sends the matching row to draftAction, which deselects it because
        // it carries the selected key. Ticking does nothing beyond the super call.
        if (!isChecked) {
            (currentListData.firstOrNull { it.uniqueId == recordId } as? ZPlatformContentPatternData)?.let {
                draftAction(it)
            }
        }
    }

    override fun retryAction() {
        // Retry reloads through the UI handler's refresh.
        uiHandler?.refresh()
    }

    private fun draftAction(zPlatformContentPatternData: ZPlatformContentPatternData) {
        // The toggle rule: a selected item is removed and gets the plain key, while any other key,
        // including null, is added and marked selected. The top bar is then re-rendered to update
        // the count and the delete icon, and after that the item is redrawn.
        val isSelectedDraft =
            zPlatformContentPatternData.patternKey == "zpSelectedPickListHolder"
        zPlatformContentPatternData.patternKey = when {
            isSelectedDraft -> {
                selectedDrafts.remove(zPlatformContentPatternData as ZPlatformContentPatternData)
                "zpPickListHolder"
            }
            else -> {
                selectedDrafts.add(zPlatformContentPatternData)
                "zpSelectedPickListHolder"
            }
        }
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.updateData(zPlatformContentPatternData)
    }

    fun handleErrorToast(exception: ZDPortalException?, serverErrorMsg: String?) {
        // Error code 101 is shown as the no-network toast
        val msg = if (exception?.errorCode == 101) {
            deskCommonUtil.getString(
                context, R.string.DeskPortal_errormsg_no_network_connection_toast
            )
        } else {
            // Any other error shows the server message as given, which may be null.
            serverErrorMsg
        }
        uiHandler?.showToast(msg)
    }

    /**
     * Rewrites the title with the draft label and totalCount, and hides the delete icon. It is
     * called after a fetch and after a delete is started; in both cases no selection is being
     * shown.
     */
    private fun refreshTopNavigation() {
        uiHandler?.updateSegmentItemUI(
            ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, arrayListOf(
                screenTitleView.apply {
                    setData(
                        deskCommonUtil.getString(
                            context,
                            com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Title_draft,
                            com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Title_draft,
                            R.string.DeskPortal_Label_draft,
                            totalCount.toString()
                        )
                    )
                },
                deleteIconView.apply {
                    hide = true
                }
            )
        )
    }

    /**
     * Binds the top bar and caches the title and delete views for refreshTopNavigation. The delete
     * icon shows only while something is selected.
     */
    override fun bindTopNavigation(topNavigations: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData>? {
        super.bindTopNavigation(topNavigations)
        topNavigations.forEach {
            when (it.key) {
                "zpDelete" -> {
                    it.setBasicAccessibilityData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Options_delete
                        )
                    )
                    it.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_delete)
                    )
                    it.hide = selectedDrafts.size == 0
                    deleteIconView = it
                }
                "zpscreentitle" -> {
                    // With nothing selected, the title is the draft label with the total.
                    // Otherwise it is just the number selected; for example, 3 selected drafts
                    // show "3".
                    val screenTitle = when (selectedDrafts.size) {
                        0 -> {

                            deskCommonUtil.getString(
                                context,
                                com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Title_draft,
                                com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Title_draft,
                                R.string.DeskPortal_Label_draft,
                                totalCount.toString()
                            )
                        }
                        else -> {
                            selectedDrafts.size.toString()
                        }
                    }
                    it.setData(screenTitle)
                    screenTitleView = it
                }
            }
        }
        return topNavigations
    }
}
