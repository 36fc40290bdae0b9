/*
 * Runs after a ticket is closed. It shows a success toast when a UI handler is attached, then
 * marks the details screen for refresh, fires the close-ticket event and updates the status
 * properties. The three binder steps run even when there is no UI handler to show the toast.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.common.utils.ZDPEvents;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;


public final class CloseTicketSuccessHandler extends Lambda implements Function0 {

    public final TicketDetailsBinder binder;

    public CloseTicketSuccessHandler(TicketDetailsBinder binder) {
        super(0);
        this.binder = binder;
    }

    @Override
    public final Object invoke() {
        TicketDetailsBinder binder = this.binder;
        ZPlatformOnUIHandler uiHandler = binder.getUiHandler();
        if(uiHandler != null) {
            String message = binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Tickets_Toastmsg_close_ticket_success);
            uiHandler.showToast(message);
        }

        binder.setNeedRefresh(true);
        // The ticket number is read from the binder at the moment the close succeeds.
        binder.triggerAnEvent(ZDPEvents.EventName.TICKETS_CLOSE_TICKET, ZDPEvents.EventScreen.TICKET_CONVERSATION, null, binder.ticketNumber);
        binder.updateTheStatusToProperties(true);
        return Unit.INSTANCE;
    }
}
