/*
 * Three-argument callback that hands a loaded ticket page to renderTicketData on the tickets list
 * binder, together with the stored callback. The list and the first flag pass straight through. In
 * mode 0 the third argument is the search text the results were fetched for; in other modes it is
 * a flag forwarded as the last render argument.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TicketsListRenderHandler extends Lambda implements Function3 {
    public final int mode;
    public final TicketsListBinder ticketsListBinder;
    public final Function1 callback;

    public TicketsListRenderHandler(TicketsListBinder ticketsListBinder, Function1 callback, int mode) {
        super(3);
        this.mode = mode;
        this.ticketsListBinder = ticketsListBinder;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        boolean bool = (Boolean) obj2;
        switch (this.mode) {
            case 0: {
                String str = (String) obj3;
                list.getClass();
                str.getClass();
                // only render results that still belong to the current search text
                if (str.equals(this.ticketsListBinder.getSearchString())) {
                    // E.g. results fetched for "pri" that arrive after the search text has become
                    // "prin" are dropped; results that do render always get false as the last
                    // flag.
                    this.ticketsListBinder.renderTicketData(this.callback, list, bool, false);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean bool2 = (Boolean) obj3;
                list.getClass();
                this.ticketsListBinder.renderTicketData(this.callback, list, bool, bool2);
                return Unit.INSTANCE;
            }
        }
    }
}
