/*
 * Two-argument callback that adds a fetched list to the add/edit ticket binder and then leaves a
 * dispatcher group, which tells a waiter on that group that this fetch is done. One class serves
 * both fetches: typeId 0 fills the accounts list and any other value fills the products list.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;

import java.util.ArrayList;


public final class AccountsProductsHandler extends Lambda implements Function2 {

    // 0 collects accounts, anything else products
    public final int typeId;
    public final AddEditTicketBinder binder;
    public final ASAPDispatcherGroup dispatcherGroup;

    public AccountsProductsHandler(AddEditTicketBinder binder, ASAPDispatcherGroup dispatcherGroup, int typeId) {
        super(2);
        this.typeId = typeId;
        this.binder = binder;
        this.dispatcherGroup = dispatcherGroup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unitValue = Unit.INSTANCE;
        ASAPDispatcherGroup dispatcherGroup = this.dispatcherGroup;
        AddEditTicketBinder binder = this.binder;
        // obj must be an ArrayList. Its items are appended, not swapped in, so anything already in
        // the binder's list stays.
        ArrayList result = (ArrayList)obj;
        String searchString = (String)obj2;
        switch(typeId) {
            case 0:
                binder.accountsList.addAll(result);
                // leave runs exactly once per invocation, whichever list was filled.
                dispatcherGroup.leave();
                break;
            default:
                binder.productsList.addAll(result);
                dispatcherGroup.leave();
                break;
        }

        return unitValue;
    }
}
