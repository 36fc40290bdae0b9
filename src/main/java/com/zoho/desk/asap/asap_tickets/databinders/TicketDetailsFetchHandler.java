/*
 * One-argument callback for loads on the ticket details screen, selected by typeId. The two
 * contact branches pass their result, a list or null, to the optional onResult and then leave
 * dispatcherGrp. The ticket branch stores the response and delegates to onTicketFetchSucc with
 * onResult, without leaving the group.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;

import java.util.List;


public final class TicketDetailsFetchHandler extends Lambda implements Function1 {

    // 0: secondary contacts loaded, 1: secondary contacts failed, else ticket loaded
    public final int typeId;
    public final TicketDetailsBinder binder;
    public final Function1 onResult;

    public TicketDetailsFetchHandler(TicketDetailsBinder binder, Function1 onResult, int typeId) {
        super(1);
        this.typeId = typeId;
        this.binder = binder;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        Function1 onResult = this.onResult;
        TicketDetailsBinder binder = this.binder;
        switch(typeId) {
            case 0:
                List contacts = (List)obj;
                // The contacts replace the old ones in place, so onResult receives the binder's
                // own list, not a copy.
                binder.secondaryContacts.clear();
                binder.secondaryContacts.addAll(contacts);
                if(onResult != null) {
                    onResult.invoke(binder.secondaryContacts);
                }

                binder.dispatcherGrp.leave();
                break;
            case 1:
                ZDPortalException exception = (ZDPortalException)obj;
                if(onResult != null) {
                    // null tells onResult that the fetch failed; leave still runs so the group is
                    // not left waiting.
                    onResult.invoke(null);
                }

                binder.dispatcherGrp.leave();
                break;
            default:
                Ticket ticket = (Ticket)obj;
                // The field already holds this ticket by the time onTicketFetchSucc runs.
                binder.ticketResponse = ticket;
                binder.onTicketFetchSucc(ticket, onResult);
                break;
        }

        return unitValue;
    }
}
