/*
 * Feeds an image captcha's options to a platform list as single-choice rows and remembers which
 * one is picked. initialize must run first, since it stores the uiHandler that both selection
 * paths refresh. getZPlatformListData turns every entry of the captcha's options map into one row,
 * and bindListItem fills each row's radio button and label, checking only the row whose uniqueId
 * equals selectedId. A pick arriving through doPerform or onCheckedChange updates selectedId,
 * reports it through onSelection and refreshes the list so every row rebinds against the new
 * choice. The remaining overrides only defer to the interface defaults.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.res.Configuration
import android.os.Bundle

import com.zoho.desk.asap.api.response.ASAPImageCaptcha
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * onSelection receives the new selectedId each time the choice changes, not when the current
 * choice is repeated.
 */
class ImageCaptchaListBridge(val captcha: ASAPImageCaptcha?, val onSelection : (String?) -> Unit) : ZPlatformListDataBridge {
    lateinit var uiHandler: ZPlatformOnListUIHandler
    /**
     * Starts as an empty string; it is the one shared selection, read by bindListItem and written
     * by both selection handlers.
     */
    var selectedId : String? = ""
    override fun doPerform(actionKey: String, pattern: ZPlatformPatternData?) {
        super.doPerform(actionKey, pattern)
        // Only the onOptionChanged action with a pattern counts, and picking the option that is
        // already selected is ignored, so tapping row A twice notifies and refreshes once.
        if(pattern != null && actionKey == "onOptionChanged" && selectedId != pattern.uniqueId) {
            selectedId = pattern.uniqueId
            onSelection(selectedId)
            // uiHandler is lateinit, so reaching here before initialize throws
            // UninitializedPropertyAccessException.
            uiHandler.refresh()
        }
    }

    override fun getZPlatformListData(
        callBack: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        actionCallBack: (Any?) -> Unit,
        paginationKey: String?,
        isNewPage: Boolean
    ) {
        // Pagination arguments are ignored: every call rebuilds the full list from the options
        // map, in the map's iteration order.
        var list : ArrayList<ZPlatformContentPatternData> = arrayListOf()
        // A null captcha, data or options map yields an empty list, which is still passed to
        // callBack.
        captcha?.data?.options?.forEach {
            list.add(ZPlatformContentPatternData(it.value,it.key))
        }
        callBack(list)
    }

    override fun getZPlatformListHeaderData(
        onSuccess: (ZPlatformContentPatternData) -> Unit,
        onFailure: (Exception) -> Unit
    ): Boolean {
        return super.getZPlatformListHeaderData(onSuccess, onFailure)
    }

    override fun initialize(
        paramBundle: Bundle?,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit,
        uiHandler: ZPlatformOnListUIHandler,
        navHandler: ZPlatformOnNavigationHandler
    ) {
        // Stored before onSuccess is signalled, so later selection handlers can call refresh on
        // it.
        this.uiHandler = uiHandler
        onSuccess()
    }

    override fun onCheckedChange(fieldId: String, optionId: String, isChecked: Boolean) {
        super.onCheckedChange(fieldId, optionId, isChecked)
        // Unchecking is ignored, and fieldId, not optionId, is what gets compared and stored; a
        // check on the id that is already selected does nothing.
        if(isChecked && selectedId != fieldId) {
            selectedId = fieldId
            onSelection(selectedId)
            uiHandler.refresh()
        }
    }

    override fun bindBottomNavigation(list: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        return super.bindBottomNavigation(list)
    }

    override fun bindDataError(
        errType: ZPlatformUIProtoConstants.ZPUIStateType,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        return super.bindDataError(errType, list)
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>,
    ): ArrayList<ZPlatformViewData> {
        return super.bindItems(data, list)
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Runs for each row on every refresh, so after a new pick the old row is rebound unchecked
        // and the new one checked.
        list.forEach {
            // Views with any other key are left as the platform supplied them.
            when(it.key) {
                "imageCaptchaOptionRadioButton" -> {
                    it.setData(isChecked = data.uniqueId == selectedId)
                }
                "imageCaptchaOptionValue" -> {
                    it.setData(data.data.toString())
                }
            }
        }
        // Returns the same list instance with its views updated in place.
        return list
    }

    override fun bindNestedListItem(
        data: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        return super.bindNestedListItem(data, list)
    }

    override fun bindSearch(list: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        return super.bindSearch(list)
    }

    override fun bindSectionItem(
        data: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        return super.bindSectionItem(data, list)
    }

    override fun bindTopNavigation(list: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        return super.bindTopNavigation(list)
    }

    override fun getDiffUtil(): ZPlatformDiffUtil {
        return super.getDiffUtil()
    }

    override fun getLoadMoreOffset(): Int {
        return super.getLoadMoreOffset()
    }

    override fun getZPlatformSuggestionData(query: CharSequence): ArrayList<ZPlatformViewData> {
        return super.getZPlatformSuggestionData(query)
    }

    override fun getZPlatformViewPagerData(
        viewId: String,
        tabId: String
    ): ArrayList<ZPlatformViewData> {
        return super.getZPlatformViewPagerData(viewId, tabId)
    }

    override fun isItemCacheNeeded(): Boolean {
        return super.isItemCacheNeeded()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onFocusChange(fieldId: String, viewId: String, isFocused: Boolean) {
        super.onFocusChange(fieldId, viewId, isFocused)
    }

    override fun onListRendered() {
        super.onListRendered()
    }

    override fun onPageSelected(viewId: String, tabId: String, position: Int) {
        super.onPageSelected(viewId, tabId, position)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResultData(resultKey: String, bundle: Bundle) {
        super.onResultData(resultKey, bundle)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
    }

    override fun onTextChange(fieldId: String, viewId: String, text: String) {
        super.onTextChange(fieldId, viewId, text)
    }

    override fun onTextSubmit(fieldId: String, viewId: String, text: String) {
        super.onTextSubmit(fieldId, viewId, text)
    }

    override fun onWebContentLoaded(result: String, callbackId: String) {
        super.onWebContentLoaded(result, callbackId)
    }

    override fun passData(): Bundle {
        return super.passData()
    }

    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
    }
}
