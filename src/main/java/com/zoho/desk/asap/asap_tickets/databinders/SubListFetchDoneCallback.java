/*
 * Completes one of three asynchronous steps for the ticket details binder, chosen by the mode set
 * at construction. Mode 0 posts the binder's secondary contacts as a JSON navigation result. Mode
 * 1 stores the fetched resolution and leaves the binder's dispatcher group, and any other mode
 * only leaves the group.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import com.zoho.desk.asap.api.response.TicketResolution;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import java.util.ArrayList;


public final class SubListFetchDoneCallback extends Lambda implements Function1 {

    public final int mode;
    public final TicketDetailsBinder binder;

    public SubListFetchDoneCallback(TicketDetailsBinder ticketDetailsBinder, int mode) {
        super(1);
        this.mode = mode;
        this.binder = ticketDetailsBinder;
    }

    @Override
    public final Object invoke(Object o) {
        // mode 0: contacts chosen, mode 1: resolution loaded, otherwise: resolution request failed
        switch (mode) {
            case 0: {

                ArrayList contactIdList = (ArrayList) o;

                Bundle resultBundle = new Bundle();
                // The payload is built from binder.secondaryContacts, which must already hold the
                // chosen contacts when this runs.
                resultBundle.putString("contactsData", binder.getGson().toJson(binder.secondaryContacts));
                ZPlatformOnNavigationHandler navHandler = binder.getNavHandler();
                if (navHandler != null) {
                    // The same "contactsData" key names both the navigation result and the entry
                    // inside its bundle.
                    navHandler.setResult("contactsData", resultBundle);
                }

                return Unit.INSTANCE;
            }
            case 1:
                binder.ticketRes = (TicketResolution) o;
                // Success and failure both call leave() exactly once, so the group is released
                // either way; only success sets ticketRes first.
                binder.dispatcherGrp.leave();
                return Unit.INSTANCE;
            default:
                binder.dispatcherGrp.leave();
                return Unit.INSTANCE;
        }
    }
}
