/*
 * Receives one asynchronous ticket-property result, picks by type where on the
 * TicketPropertiesBinder it belongs (0 sections, 1 layout rules, 2 attachments, any other value
 * fields), stores it and then calls leave on the shared ASAPDispatcherGroup.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.asap.api.response.Attachment
import com.zoho.desk.asap.api.response.LayoutRule
import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.api.response.TicketSection
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup

class TicketPropertiesCallback(val binder : TicketPropertiesBinder, val asapDispatcherGroup: ASAPDispatcherGroup, val type : Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when(type) {

            0 -> {
                binder.ticketSectionsList = obj as ArrayList<TicketSection>
                asapDispatcherGroup.leave()
            }

            1 -> {
                // A null result keeps the existing layoutRulesList, but the group is still left.
                obj?.run {
                    binder.layoutRulesList = this as ArrayList<LayoutRule>
                }
                asapDispatcherGroup.leave()
            }

            2 -> {
                binder.ticketId?.let {
                    binder.attachList =
                        binder.attachmentUtil.getAttachmentsData(obj as List<Attachment>, it, null, 6, patternKey = "attachmentsHolder")
                }
                asapDispatcherGroup.leave()
            }

            else -> {
                (obj as ArrayList<TicketField>).forEach {
                    // Fields without an id take their name as id; fields sharing an id overwrite
                    // each other, so the last one wins.
                    it.id = it.id ?: it.name
                    binder.ticketFieldsList[it.id!!] = it
                }
                asapDispatcherGroup.leave()
            }
        }
    }
}
