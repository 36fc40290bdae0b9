/*
 * Offers the status filters for one kind of community post as a single-choice list.
 * getZPlatformListData builds a fixed list for QUESTION, IDEA or PROBLEM, where each row's data is
 * a Pair of status key and localized label. bindListItem marks the row whose key equals
 * currentStatus, and choosing a row sends postType and that key back under resultKey and closes
 * the screen. No network call is made, so the list is complete on the first load.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle

import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.asap.asap_community.R as CommunityR

/**
 * currentStatus is the key already applied, or null when none is, in which case no row is marked;
 * resultKey names the result the caller receives.
 */
class PostStatusListBinder(context: Context,val postType: String, val currentStatus : String?, val resultKey : String) : ZDPortalListBinder(context, ZDPCommonConstants.COMMUNITY_ID) {

    /**
     * query and refresh are ignored: the same rows are rebuilt on every call and error is never
     * called.
     */
    override fun getZPlatformListData(success: (ArrayList<*>) -> Unit, error: (ArrayList<*>) -> Unit, query: String?, refresh: Boolean) {
        val data = arrayListOf<ZPlatformContentPatternData>()
        // A postType other than these three matches no branch and success receives an empty list;
        // matching is case-sensitive, so "question" gives no rows.
        when(postType) {
            "QUESTION" -> {
                // The first string is the pattern id; in the Pair, first is the status key that is
                // compared with currentStatus and returned on selection, and second is the label
                // shown in the row.
                data.add(ZPlatformContentPatternData("QN_NO_STATUS", Pair<String,String>("nostatus", deskCommonUtil.getString(context,
                    CommunityR.string.DeskPortal_Community_topic_status_NOSTATUS))))
                data.add(ZPlatformContentPatternData("QN_MOST_VOTED",Pair<String,String>("mostvoted",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_MOSTVOTED))))
                data.add(ZPlatformContentPatternData("QN_NEED_MORE_INFO",Pair<String,String>("needmoreinfo",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_NEEDMOREINFO))))
                data.add(ZPlatformContentPatternData("QN_ANSWERED", Pair<String,String>("answered", deskCommonUtil.getString(context,
                    CommunityR.string.DeskPortal_Community_topic_status_ANSWERED))))
                data.add(ZPlatformContentPatternData("QN_UN_ANSWERED",Pair<String,String>("unanswered",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_UNANSWERED))))
                data.add(ZPlatformContentPatternData("QN_WORKING_ON_IT",Pair<String,String>("workingonit",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_WORKINGONIT))))
            }
            "IDEA" -> {
                // The keys below are the values a selection returns, and a row is marked only when
                // currentStatus equals its key exactly.
                data.add(ZPlatformContentPatternData("ID_NO_STATUS", Pair<String,String>("nostatus", deskCommonUtil.getString(context,
                    CommunityR.string.DeskPortal_Community_topic_status_NOSTATUS))))
                data.add(ZPlatformContentPatternData("ID_MOST_VOTED",Pair<String,String>("mostvoted",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_MOSTVOTED))))
                data.add(ZPlatformContentPatternData("MAY_BE_LATER",Pair<String,String>("maybelater",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_MAYBELATER))))
                data.add(ZPlatformContentPatternData("ID_UNDER_REVIEW",Pair<String,String>("underreview",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_UNDERREVIEW))))
                data.add(ZPlatformContentPatternData("ID_WORKING_ON_IT",Pair<String,String>("workingonit",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_WORKINGONIT))))
                data.add(ZPlatformContentPatternData("ID_IMPLEMENTED",Pair<String,String>("implemented",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_IMPLEMENTED))))
                data.add(ZPlatformContentPatternData("ID_WILL_NOT_IMPLEMENT",Pair<String,String>("willnotimplement",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_WILLNOTIMPLEMENT))))
            }
            "PROBLEM" -> {
                // nostatus, mostvoted, needmoreinfo and workingonit reuse the same keys as the
                // other types, so the same currentStatus value marks the matching row in any type
                // that has it.
                data.add(ZPlatformContentPatternData("PR_NO_STATUS", Pair<String,String>("nostatus", deskCommonUtil.getString(context,
                    CommunityR.string.DeskPortal_Community_topic_status_NOSTATUS))))
                data.add(ZPlatformContentPatternData("PR_MOST_VOTED",Pair<String,String>("mostvoted",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_MOSTVOTED))))
                data.add(ZPlatformContentPatternData("PR_NOT_A_PROB",Pair<String,String>("notaproblem",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_NOTAPROBLEM))))
                data.add(ZPlatformContentPatternData("PR_TEMP_FIX",Pair<String,String>("temporaryfix",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_TEMPORARYFIX))))
                data.add(ZPlatformContentPatternData("PR_NO_SOLVED", Pair<String,String>("solved", deskCommonUtil.getString(context,
                    CommunityR.string.DeskPortal_Community_topic_status_SOLVED))))
                data.add(ZPlatformContentPatternData("PR_NO_NEED_MORE_INFO",Pair<String,String>("needmoreinfo",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_NEEDMOREINFO))))
                data.add(ZPlatformContentPatternData("PR_UNSOLVED",Pair<String,String>("unsolved",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_UNSOLVED))))
                data.add(ZPlatformContentPatternData("PR_ANALYSING",Pair<String,String>("analyzing",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_ANALYZING))))
                data.add(ZPlatformContentPatternData("PR_WORKING_ON_IT",Pair<String,String>("workingonit",deskCommonUtil.getString(context,CommunityR.string.DeskPortal_Community_topic_status_WORKINGONIT))))
            }
        }

        // Rows are delivered synchronously, in the order added.
        success(data)
    }

    override fun bindListItem(
        viewBindInfo: ZPlatformContentPatternData,
        viewInfo: ArrayList<*>
    ): ArrayList<*> {
        // A row with null data gets a null title and is never marked selected.
        val statusData = viewBindInfo.data as Pair<String,String>?
        val isSelected =  currentStatus != null && currentStatus == statusData?.first
        // Example: with currentStatus "answered" in a QUESTION list, the answered row gets the
        // selector color and a visible tick, while the other five rows get the item background and
        // a hidden tick.
        viewInfo.forEach { viewData ->
            val data = viewData as ZPlatformViewData
            when (data.key) {
                "zpCommunityFilterItem" -> {
                    // Colors come from the current theme builder, so the highlight follows the
                    // active theme.
                    deskCommonUtil.currentThemeBuilder.let {
                        data.dataColor = if (isSelected) {
                            it.listSelector
                        } else {
                            it.itemBackground
                        }
                    }
                }
                "zpSubItemTitle" -> {
                    data.setData(statusData?.second)
                }
                "zpTickIcon" ->{
                    // Every tick gets the Selected accessibility text; visibility alone tells the
                    // marked row apart.
                    data.setBasicAccessibilityData(deskCommonUtil.getString(context, R.string.DeskPortal_Accessibility_Selected))
                    data.setHide(!isSelected)
                    data.setImageData(null, deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_select))
                }
            }
        }
        return viewInfo
    }


    override fun initialize(
        payload: Bundle?,
        onInit: () -> Unit,
        onListLoad: (ArrayList<*>) -> Unit,
        uiHandler: ZPlatformOnListUIHandler,
        navHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(payload, onInit, onListLoad, uiHandler, navHandler)
        onInit()
        // Runs after onInit and asks the UI handler, if set, to render the list item segment.
        this.uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    override fun doPerform(action: String, data: ZPlatformPatternData?) {
        // The base handling runs first for every action; only selectSubListItem adds behavior
        // here.
        super.doPerform(action, data)
        when (action) {
            "selectSubListItem" -> {
                // With no navHandler the tap does nothing beyond the base handling.
                navHandler?.let {
                    val resultBundle = Bundle().apply {
                        putString("currentFilter", postType)
                        // The status key is the Pair's first value, for example "needmoreinfo".
                        putString("currentFilterStatus", ((data as? ZPlatformContentPatternData)?.data as Pair<String, String>).first)
                    }
                    // Sets the result under resultKey and closes this screen in one call.
                    it.setResultAndFinish(resultKey, resultBundle)
                }
            }
        }

    }
}
