/*
 * Called with the exception when closing a ticket fails, and shows a localized close-failure toast
 * through the ticket details binder's UI handler. The exception's contents are not read and no
 * binder state changes.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;


public final class CloseTicketFailureHandler extends Lambda implements Function1 {

    public final TicketDetailsBinder binder;

    public CloseTicketFailureHandler(TicketDetailsBinder binder) {
        super(1);
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object obj) {
        ZDPortalException e = (ZDPortalException)obj;

        TicketDetailsBinder binder = this.binder;
        ZPlatformOnUIHandler uiHandler = binder.getUiHandler();
        // With no UI handler attached, the failure produces no visible message.
        if(uiHandler != null) {
            String message = binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Tickets_Toastmsg_close_ticket_failure);
            uiHandler.showToast(message);
        }

        return Unit.INSTANCE;
    }
}
