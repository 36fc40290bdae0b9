/*
 * Two-argument callback whose mode decides what the target is. Mode 0 treats the target as the
 * add/edit ticket binder and forwards a property name and value list to changeValueOfTicketProp
 * with the flags true and false. Other modes treat the target as a BinderActionHandler and pass it
 * only the list; the Boolean second argument is null-checked and otherwise ignored.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import java.util.ArrayList;
import java.util.List;

import com.zoho.desk.asap.asap_community.databinders.BinderActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TicketPropertyChangeHandler extends Lambda implements Function2 {
    public final int mode;
    public final Object target;

    public TicketPropertyChangeHandler(Object target, int mode) {
        super(2);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                String str = (String) obj;
                List list = (List) obj2;
                str.getClass();
                list.getClass();
                ((AddEditTicketBinder) this.target).changeValueOfTicketProp(str, list, true, false);
                return Unit.INSTANCE;
            }
            default: {
                ArrayList list = (ArrayList) obj;
                ((Boolean) obj2).getClass();
                list.getClass();
                ((BinderActionHandler) this.target).invoke(list);
                return Unit.INSTANCE;
            }
        }
    }
}
