/*
 * Callback for one of two ticket metadata loads, chosen by mode; both branches end by calling
 * leave on the shared dispatcher group. Mode 0 receives ticket fields and stores each non-null
 * field that has an id in the details binder's ticketFieldsList, keyed by id. Other modes receive
 * ticket sections, store the list as ticketSectionsList, and set canEnableCC when any section has
 * a secondaryContacts field that is not read-only.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketSection;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TicketMetadataLoadHandler extends Lambda implements Function1 {
    public final int mode;
    public final ASAPDispatcherGroup dispatcherGroup;
    public final TicketDetailsBinder ticketDetailsBinder;

    public TicketMetadataLoadHandler(TicketDetailsBinder ticketDetailsBinder, ASAPDispatcherGroup dispatcherGroup, int mode) {
        super(1);
        this.mode = mode;
        this.dispatcherGroup = dispatcherGroup;
        this.ticketDetailsBinder = ticketDetailsBinder;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        TicketDetailsBinder ticketDetailsBinder = this.ticketDetailsBinder;
        switch (this.mode) {
            case 0: {
                // A null list is rejected here with a NullPointerException before any field is
                // stored or leave is called.
                arrayList.getClass();
                for (TicketField ticketField : (ArrayList<TicketField>) arrayList) {
                    if (ticketField != null && ticketField.getId() != null) {
                        Map<String, TicketField> map = ticketDetailsBinder.ticketFieldsList;
                        map.getClass();
                        String id = ticketField.getId();
                        id.getClass();
                        // Fields are keyed by id, so a later field with the same id replaces the
                        // earlier one.
                        map.put(id, ticketField);
                    }
                }
                this.dispatcherGroup.leave();
                return Unit.INSTANCE;
            }
            default: {
                arrayList.getClass();
                // The received list replaces ticketSectionsList outright; this handler only ever
                // sets canEnableCC to true, so a true value from an earlier call is kept.
                ticketDetailsBinder.ticketSectionsList = arrayList;
                Iterable sections = ticketDetailsBinder.ticketSectionsList;
                if (sections != null) {
                    for (TicketSection ticketSection : (Iterable<TicketSection>) sections) {
                        Iterable fields = ticketSection.getFields();
                        // Each section needs a non-null field list, otherwise this throws before
                        // the group is left.
                        fields.getClass();
                        for (TicketField ticketField : (Iterable<TicketField>) fields) {
                            // CC can be enabled only when the secondary contacts field is editable
                            if ("secondaryContacts".equals(ticketField.getFieldName()) && !ticketField.isReadOnly()) {
                                ticketDetailsBinder.canEnableCC = true;
                            }
                        }
                    }
                }
                this.dispatcherGroup.leave();
                return Unit.INSTANCE;
            }
        }
    }
}
