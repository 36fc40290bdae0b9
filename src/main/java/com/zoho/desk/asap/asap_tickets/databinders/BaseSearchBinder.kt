/*
 * Abstract base for list screens that have a search bar which can be toggled open and closed; it
 * is built with the submit-ticket id. Typing in "zpsearcheditfield" stores the text in
 * searchString, restarts fromIdx at 1 and refreshes, and bindSearch writes that text back into the
 * field when the segment is redrawn. doPerform moves between the two modes: "zpsearch" opens the
 * search segment, while "clearSearch" and "backPress" close it again. The flags isDataLoaded,
 * searchAllowed, chooseTitle and needToCloseForm are never set in this class, but they decide what
 * the top bar shows and whether the screen closes when it returns from the back stack.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context

import com.zoho.desk.asap.api.repositorys.ASAPCallbackAdapter
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

abstract class BaseSearchBinder(var c: Context): ZDPortalListBinder(c,ZDPCommonConstants.SUBMIT_TICKET_ID) {
    var totalList: ArrayList<ZPlatformContentPatternData> = arrayListOf()
    var isDataLoaded = false
    var needToCloseForm = false
    var chooseTitle = ""
    var searchAllowed = false

    override fun getDiffUtil(): ZPlatformDiffUtil {
        return ASAPCallbackAdapter(this, 6)
    }

    override fun onTextChange(segment: String, key: String, text: String?) {
        super.onTextChange(segment, key, text)
        // Only changes from the search field count, and a null text is ignored. fromIdx goes back
        // to 1 so the refreshed list starts again from its first item instead of continuing the
        // previous query's paging.
        if (key == "zpsearcheditfield" && text != null) {
            fromIdx = 1
            searchString = text
            uiHandler?.refresh()
        }
    }

    override fun bindSearch(list: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        list.forEach {
            when (it.key) {
                "zpclearicon" -> {
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context, R.string.DeskPortal_Accessibility_Clear))
                    it.setImageData(localDrawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_close))
                }

                "zpsearcheditfield" -> {
                    it.setData(searchString)
                }

                "zpback" -> {
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context, R.string.DeskPortal_Accessibility_Back))
                    it.setImageData(localDrawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_arrow_back))
                }
            }
        }
        return list
    }

    override fun bindTopNavigation(list: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(list)
        list.forEach {
            when (it.key) {
                "zpMenu" -> {
                    // The menu stays hidden until isDataLoaded is true. Even then it is shown only
                    // if isHideSideMenu is false and the side menu is enabled, so any one of the
                    // three conditions is enough to hide it.
                    it.setHide((isHideSideMenu || deskCommonUtil.isSideMenuEnabled().not()) || isDataLoaded.not())
                }

                "zpLanguageHolder" -> {
                    it.setHide(deskCommonUtil.isLangChooserEnabled(context).not() || isDataLoaded.not())

                }

                "zpChooseTitle" -> {
                    val textViewItem = it.setData(data = chooseTitle)
                    textViewItem.setHide(isDataLoaded.not())
                }

                "zpsearchicon" -> {
                    it.setHide(searchAllowed.not())
                }
            }
        }
        return list
    }

    override fun doPerform(actionId: String, data: ZPlatformPatternData?) {
        when (actionId) {
            "backPress" -> {
                // While search is open, back only closes it: the text is cleared, the list
                // refreshes and the top bar is redrawn. A second back press then leaves the screen
                // through navHandler.
                if(isSearchEnabled){
                    isSearchEnabled = false
                    searchString = ""
                    uiHandler?.refresh()
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                }else{
                    (navHandler)?.onBackPressed()
                }
            }
            "zpsearch" -> {
                isSearchEnabled = true
                uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.search)
            }

            "clearSearch" -> {
                // The rule depends on the current text. An empty or null text means the bar closes
                // back to the top navigation and isSearchEnabled becomes false. Otherwise the bar
                // stays open, is redrawn and the list refreshes. In both cases searchString ends
                // up empty.
                fromIdx = 1
                if (searchString.isNullOrEmpty()) {
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                    isSearchEnabled = false
                } else {
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.search)
                    uiHandler?.refresh()
                }
                searchString = ""
            }
            else -> {
                super.doPerform(actionId, data)
            }
        }

    }

    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        // Once needToCloseForm is set, returning to this screen pops it straight away, so the user
        // never sees it again.
        if (needToCloseForm) {
            navHandler?.onBackPressed()
        }
    }
}
