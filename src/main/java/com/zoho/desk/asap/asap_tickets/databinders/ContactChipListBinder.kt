/*
 * Binds a chip list of ASAPContact objects, optionally ending with an editable cell for typing a
 * mail address. getZPlatformListData builds one row per contact keyed by its id, plus the editable
 * cell; clearing a chip through doPerform, or adding one through addContact, changes both the
 * contacts list and the shown rows and sets contactsModified. The editable cell's view data is
 * kept in editableCellView and wired to listDataBridge, which is built with this binder.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class ContactChipListBinder(
    context: Context, var contacts: ArrayList<ASAPContact>,
    val includeEditableCell: Boolean,
    val onSelectionChanged: ((Boolean) -> Unit)?
) : ZDPortalListBinder(
    context
) {
    /**
     * This class only ever sets it to true, on a chip removal or addition.
     */
    var contactsModified = false
    /**
     * Obtained from the TicketsManager singleton for this context when the binder is created.
     */
    val contactRepository: TicketRepository = TicketsManager.getInstance().getRepository(context)
    /**
     * Holds the editable cell's view data from its latest binding; null until that cell is bound.
     */
    var editableCellView: ZPlatformViewData? = null
    /**
     * Created with this binder as its second argument and attached to the editable cell during
     * binding.
     */
    val listDataBridge = ContactListDataBridge(context, this)

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The editable cell row carries null data, so there the contact, name and photo are null.
        val contact = data.data as? ASAPContact
        list.forEach {
            it.apply {
                // Entries whose key matches no branch are returned unchanged.
                when (it.key) {
                    "ccChipLabel" -> {
                        setData(contact?.name)
                    }

                    "ccChipHolderImageView" -> {
                        // Placeholder text derived from the contact name is passed along with the
                        // photo URL.
                        setImageData(
                            deskCommonUtil.getPlaceHolderText(contact?.name),
                            null,
                            contact?.photoUrl
                        )
                    }

                    "ccChipClearIcon" -> {
                        setBasicAccessibilityData(
                            deskCommonUtil.getString(
                                context,
                                com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Clear
                            )
                        )
                        setImageData(
                            null,
                            deskCommonUtil.getDrawable(context, com.zoho.desk.asap.common.R.drawable.zdp_ic_close),
                            null
                        )
                    }

                    "editableCell" -> {
                        // Each binding of the editable cell overwrites the stored reference, so it
                        // points at the latest view data.
                        editableCellView = it
                        setListDataBridge(listDataBridge)
                        setData(
                            null,
                            deskCommonUtil.getString(context, R.string.DeskPortal_Options_enterMail),
                            null
                        )
                    }
                }
            }
        }

        return list
    }

    override fun doPerform(s: String, data: ZPlatformPatternData) {
        super.doPerform(s, data)
        when (s) {
            "clearCcChip" -> {
                // Hard cast: data of any other type throws ClassCastException.
                val zPlatformContentPatternData = data as ZPlatformContentPatternData
                contactsModified = true
                // Removal goes by equality with the row's data; a row whose data is not an
                // ASAPContact removes nothing from contacts but still leaves the UI.
                contacts.remove(zPlatformContentPatternData.data as? ASAPContact)
                uiHandler?.removeData(zPlatformContentPatternData)
            }
        }
    }

    override fun getZPlatformListData(
        onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFailure: (ZPlatformContentPatternData) -> Unit,
        searchText: String?,
        isRefresh: Boolean
    ) {
        val list = arrayListOf<ZPlatformContentPatternData>()
        // Rows follow the order of contacts, and each row's unique id is the contact id.
        contacts.forEach {
            list.add(ZPlatformContentPatternData(it.id, it))
        }
        // The editable cell uses a fixed id and always comes after every contact.
        if (includeEditableCell) {
            list.add(ZPlatformContentPatternData("editableCell", null, "editableCell"))
        }
        // The list is delivered synchronously; searchText and isRefresh do not change the result.
        onSuccess.invoke(list)
    }

    override fun initialize(
        bundle: Bundle?,
        processCompleted: () -> Unit,
        onFailure: (ZPlatformContentPatternData) -> Unit,
        uiHandler: ZPlatformOnListUIHandler?,
        navHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, processCompleted, onFailure, uiHandler, navHandler)
        // Completion is reported right after base initialization, with no loading step, and the
        // list item segment is rendered after that.
        processCompleted.invoke()
        this.uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    companion object {
        // Adds the contact chip, placing it ahead of the editable cell when that cell is shown.
        @JvmStatic
        fun addContact(binder: ContactChipListBinder, data: ZPlatformContentPatternData) {
            // The selection listener is told false before the list changes.
            binder.onSelectionChanged?.invoke(false)
            binder.contactsModified = true
            binder.contacts.add(data.data as ASAPContact)
            // The contact is already added, so size minus one is its new index, which also places it
            // before the editable cell when shown. With two prior contacts and the cell shown, size becomes
            // 3 and the insert goes at index 2, before the cell.
            binder.uiHandler?.insertData(data, binder.contacts.size - 1)
        }
    }

}
