/*
 * Builds the ticket filter list and hands it to the callback in a single call. Department and
 * account picklist rows are added when their lists are non-empty. When accounts tickets or CC
 * tickets are enabled, a tickets header and a my-tickets row follow, then team-tickets and
 * CC-tickets rows depending on which option is on. Each row is also registered in the binder's
 * viewDataMap under its fixed id, so the binder can look it up by that id.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldItem;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TicketFilterListBuilder extends Lambda implements Function0 {
    public final TicketFilterBinder ticketFilterBinder;
    public final Function1 callback;

    public TicketFilterListBuilder(TicketFilterBinder ticketFilterBinder, Function1 callback) {
        super(0);
        this.ticketFilterBinder = ticketFilterBinder;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Rows are appended in this order: department, account, header, my tickets, team tickets,
        // CC tickets.
        final ArrayList<ZPlatformContentPatternData> arrayList = new ArrayList<>();
        TicketFilterBinder ticketFilterBinder = this.ticketFilterBinder;
        if (!ticketFilterBinder.deptList.isEmpty()) {
            // The department row, id 1002, wraps a TicketFieldItem holding the current department
            // name and the localized label, and uses the Picklist pattern; the account row below
            // mirrors it under id 1003.
            ZPlatformContentPatternData zPlatformContentPatternData = new ZPlatformContentPatternData("1002", new TicketFieldItem(null, ticketFilterBinder.currentDepartmentName, ticketFilterBinder.getDeskCommonUtil().getString(ticketFilterBinder.getContext(), R.string.DeskPortal_Ticket_Label_dept), false), "Picklist", null, 8, null);
            arrayList.add(zPlatformContentPatternData);
            ticketFilterBinder.viewDataMap.put("1002", zPlatformContentPatternData);
        }
        if (!ticketFilterBinder.accountsList.isEmpty()) {
            ZPlatformContentPatternData zPlatformContentPatternData2 = new ZPlatformContentPatternData("1003", new TicketFieldItem(null, ticketFilterBinder.currentAccountsName, ticketFilterBinder.getDeskCommonUtil().getString(ticketFilterBinder.getContext(), R.string.DeskPortal_Ticket_Label_account), false), "Picklist", null, 8, null);
            arrayList.add(zPlatformContentPatternData2);
            ticketFilterBinder.viewDataMap.put("1003", zPlatformContentPatternData2);
        }
        // The header and my-tickets rows appear if either option is on; e.g. CC on and accounts
        // off gives the header, 1101 and 1103 but not 1102, while both off adds none of these
        // rows.
        if (ticketFilterBinder.getPrefUtil().isAccountsTicketsEnabled() || ticketFilterBinder.getPrefUtil().isCCTicketsEnabled()) {
            // The header id comes from the binder's TICKETS_ID; its data is a plain localized
            // string rendered with filterHeaderCell rather than a field item.
            ZPlatformContentPatternData zPlatformContentPatternData3 = new ZPlatformContentPatternData(ticketFilterBinder.TICKETS_ID, ticketFilterBinder.getDeskCommonUtil().getString(ticketFilterBinder.getContext(), R.string.DeskPortal_Ticket_Label_tickets), "filterHeaderCell", null, 8, null);
            ticketFilterBinder.viewDataMap.put(ticketFilterBinder.TICKETS_ID, zPlatformContentPatternData3);
            arrayList.add(zPlatformContentPatternData3);
            ZPlatformContentPatternData zPlatformContentPatternData4 = new ZPlatformContentPatternData("1101", ticketFilterBinder.getDeskCommonUtil().getString(ticketFilterBinder.getContext(), com.zoho.desk.asap.common.R.string.DeskPortal_Dashboard_myticket_title), "filterCell", null, 8, null);
            ticketFilterBinder.viewDataMap.put("1101", zPlatformContentPatternData4);
            arrayList.add(zPlatformContentPatternData4);
            if (ticketFilterBinder.getPrefUtil().isAccountsTicketsEnabled()) {
                ZPlatformContentPatternData zPlatformContentPatternData5 = new ZPlatformContentPatternData("1102", ticketFilterBinder.getDeskCommonUtil().getString(ticketFilterBinder.getContext(), R.string.DeskPortal_Ticket_Label_team_tickets), "filterCell", null, 8, null);
                ticketFilterBinder.viewDataMap.put("1102", zPlatformContentPatternData5);
                arrayList.add(zPlatformContentPatternData5);
            }
            if (ticketFilterBinder.getPrefUtil().isCCTicketsEnabled()) {
                ZPlatformContentPatternData zPlatformContentPatternData6 = new ZPlatformContentPatternData("1103", ticketFilterBinder.getDeskCommonUtil().getString(ticketFilterBinder.getContext(), R.string.DeskPortal_Ticket_Label_cc_tickets), "filterCell", null, 8, null);
                ticketFilterBinder.viewDataMap.put("1103", zPlatformContentPatternData6);
                arrayList.add(zPlatformContentPatternData6);
            }
        }
        // The callback runs even when every condition failed and the list is empty.
        this.callback.invoke(arrayList);
        return Unit.INSTANCE;
    }
}
