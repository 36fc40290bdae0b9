/*
 * Suggests contacts while the user types into a CC field and reports its results to the
 * CcChipListBinder passed in as viewModel. Each text change stores searchString and asks for a
 * list reset on an IO coroutine. The data request that follows searches
 * viewModel.contactRepository with the trimmed ref, or clears both lists when ref is null.
 * Clicking a suggestion adds that contact to viewModel. Submitting text either signals a selection
 * change for an invalid email or looks up a valid email, provided fewer than 20 contacts are
 * already held.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle

import com.zoho.desk.asap.api.repositorys.ASAPCallbackAdapter
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ContactSearchBinder(context: Context, private val viewModel: CcChipListBinder) :
    ZDPortalListBinder(context) {

    private var isSearching = false

    val searchBinderId: String = "1010"

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val patternData = data.data
        val model = patternData as? ASAPContact
        // This local shadows the binder property and holds the row data only when that data is a
        // String, such as the searching row. The name and email labels use this.searchString,
        // which is the typed text. For rows that are not contacts, model is null, so those labels
        // receive null values.
        val searchString = data.data as? String
        list.forEach { item ->
            when (item.key) {
                "ccChipHolderImageView" -> item.setImageData(
                    deskCommonUtil.getPlaceHolderText(model?.name),
                    imageUrl = model?.photoUrl
                )

                // Highlights the binder's current search text inside the contact's name / email
                "ccChipNameLabel" -> zdpCommonUtil.bindSearchResult(item, this.searchString, model?.name)

                "ccChipEmailLabel" -> zdpCommonUtil.bindSearchResult(item, this.searchString, model?.email)

                "searchingLabel" -> item.setData(data = searchString)
            }
        }
        return list
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> = list

    override fun doPerform(actionId: String, data: ZPlatformPatternData?) {
        super.doPerform(actionId, data)
        if (actionId == "onSuggestionClick") {
            (data as? ZPlatformContentPatternData)?.apply {
                viewModel.addContact(this)
            }
        }
    }

    override fun initialize(
        pageData: Bundle?, collapseCallBack: (() -> Unit),
        performAction: ((Any) -> Unit),
        listUiHandler: ZPlatformOnListUIHandler,
        navHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(pageData, collapseCallBack, performAction, listUiHandler, navHandler)
        // The super call comes first, followed by collapsing. After that only the listItem segment
        // is rendered.
        collapseCallBack()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    override fun getZPlatformListData(
        successCallBack: ((Any) -> Unit),
        failureCallBack: ((Any) -> Unit),
        ref: String?,
        isCombinedDataCall: Boolean
    ) {
        if (ref != null) {
            // The empty list is posted on the main dispatcher without waiting for the search. This
            // clears the visible rows, and the repository result replaces them later through the
            // same successCallBack.
            GlobalScope.launch(Dispatchers.Main) {
                isSearching = true
                successCallBack.invoke(arrayListOf<ZPlatformContentPatternData>())
            }
            // Surrounding spaces are removed before the search runs. On success the contacts go
            // straight to successCallBack. On failure only isSearching is reset, and
            // failureCallBack is never called.
            viewModel.contactRepository.searchAccount(ref.trim(), { contactsList ->
                isSearching = false
                successCallBack.invoke(contactsList)
            }, {
                isSearching = false
            })
        } else {
            // A null ref empties both the previous and the current list data instead of running a
            // search.
            oldListData.clear()
            currentListData.clear()
            isSearching = false
        }
    }

    override fun onTextChange(
        segment: String,
        key: String,
        text: String?
    ) {
        super.onTextChange(segment, key, text)
        searchString = text
        // A fresh Job on Dispatchers.IO runs renderUI off the calling thread. As a result, this
        // method returns before the list has been reset.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            renderUI(isListResetRequired = true)
        }
        // Blank or null text reports false to onSelectionChanged. That is the opposite value from
        // the one sent for an invalid submitted email below.
        if (searchString.isNullOrBlank()) {
            viewModel.onSelectionChanged?.invoke(false)
        }
    }

    override fun getDiffUtil(): ZPlatformDiffUtil =
        ASAPCallbackAdapter(this, 7)

    override fun onTextSubmit(
        segment: String,
        key: String,
        text: String?
    ) {
        super.onTextSubmit(segment, key, text)
        text?.apply {
            // Any submitted text that is not a valid email, including a name fragment, reports
            // true to onSelectionChanged.
            if (viewModel.deskCommonUtil.isValidEmail(text).not()) {
                viewModel.onSelectionChanged?.invoke(true)
            }
            // At most 20 contacts can be added
            if (viewModel.deskCommonUtil.isValidEmail(text) && viewModel.contacts.size < 20) {
                viewModel.getContactByEmail(text)
            }
        }
    }

}
