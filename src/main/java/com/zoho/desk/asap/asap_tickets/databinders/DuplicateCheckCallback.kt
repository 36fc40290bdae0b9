/*
 * Callback for a duplicate-ticket search run from the add/edit ticket form. Both outcomes first
 * hide the loading state. If at least one ticket comes back, a non-dismissible alert screen opens
 * with request key duplicateTicketFound and the first ticket is stored on the binder; an error,
 * null data or an empty list instead continue with the layout-rule handling, using the arguments
 * stored at construction.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.TicketsList
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldItem
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class DuplicateCheckCallback(
    val binder: AddEditTicketBinder,
    val checkFlag: Boolean,
    val chipData: ZPlatformContentPatternData,
    val layoutRule: TicketFieldItem,
    val isDraftFlag: Boolean
) : ZDPortalCallback.TicketsCallback {
    override fun onException(e: ZDPortalException) {
        binder.uiHandler?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.load, false)
        // An error is handled like finding no duplicates, so the property change still goes ahead.
        binder.doLayoutRuleOnPropChange(checkFlag, chipData, layoutRule, isDraftFlag)
    }

    override fun onTicketsListDownloaded(ticketList: TicketsList) {
        binder.uiHandler?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.load, false)
        ticketList.data?.apply {
            if (size > 0) {
                binder.navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().passOn()
                        .setRequestKey("duplicateTicketFound").add()
                        .setNavigationKey("asapNonDismissibleAlertDialogScreen")
                        .passData(binder.getBundle("duplicateTicketFound"))
                        .build()
                )
                // Only the first match is kept, even when several tickets are returned.
                binder.ticketResFromSearch = get(0)
            } else {
                binder.doLayoutRuleOnPropChange(checkFlag, chipData, layoutRule, isDraftFlag)
            }
        }?: run {
            binder.doLayoutRuleOnPropChange(checkFlag, chipData, layoutRule, isDraftFlag)
        }
    }
}
