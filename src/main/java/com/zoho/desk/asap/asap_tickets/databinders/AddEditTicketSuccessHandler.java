/*
 * Reacts to a ticket that was just submitted or edited, as a one-argument Kotlin function that
 * always returns Unit. The binder's isTicketEdit flag picks both the toast text and the analytics
 * event. A new ticket is then passed to the host's create callback, followed by result handling
 * and navigation. An edited ticket is instead serialised with Gson and returned as the form's
 * result.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.common.utils.ZDPEvents;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;


public final class AddEditTicketSuccessHandler extends Lambda implements Function1 {

    public final AddEditTicketBinder binder;

    public AddEditTicketSuccessHandler(AddEditTicketBinder addEditTicketBinder) {
        super(1);
        this.binder = addEditTicketBinder;
    }

    @Override
    public final Object invoke(Object o) {
        Ticket ticket = (Ticket) o;

        // Without a UI handler only the toast is skipped; the event, callback and result steps
        // below still run.
        ZPlatformOnUIHandler handler = binder.getUiHandler();
        if (handler != null) {
            handler.showToast(binder.getDeskCommonUtil()
                    .getString(binder.getContext(), binder.isTicketEdit ? R.string.DeskPortal_Submitticket_update_success_msg :
                            R.string.DeskPortal_Submitticket_success_msg));
        }

        binder.triggerAnEvent(binder.isTicketEdit ? ZDPEvents.EventName.TICKETS_EDIT_TICKET : ZDPEvents.EventName.TICKETS_SUBMIT_TICKET,
                ZDPEvents.EventScreen.TICKET_EDITOR, null, ticket.getTicketNumber());
        if (!binder.isTicketEdit) {
            ZDPortalCallback.CreateTicketCallback ticketCallback = binder.ticketUtil.createTicketCallback;
            if (ticketCallback != null) {
                ticketCallback.onTicketCreated(ticket);
            }
            // The flag passed is true only when no user is signed in; a signed-in user is instead
            // taken to the new ticket's details.
            binder.setResultToBinders(!binder.getPrefUtil().isUserSignedIn());
            if (binder.getPrefUtil().isUserSignedIn()) {
                binder.navigateToTicketDetails(ticket);
            }
        } else {
            Bundle resultBundle = new Bundle();
            // The edited ticket travels as JSON under "ticketDetails", so the reader of this
            // result must parse it back with Gson.
            resultBundle.putString("ticketDetails", binder.getGson().toJson(ticket));
            binder.setResultAndFinishForm(resultBundle);
        }
        return Unit.INSTANCE;
    }
}
