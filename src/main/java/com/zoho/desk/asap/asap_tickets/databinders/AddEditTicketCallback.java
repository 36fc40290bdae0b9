/*
 * One-argument callback shared by several loads of the add/edit ticket form; callbackId picks
 * where the result goes in the binder. The ids map to validation rules (0), layout rules (1), the
 * CC field taken from the permanent fields (2), sections (3), a load exception (4), and templates
 * (any other id). Each branch ends with exactly one leave on the dispatcher group, so a waiter on
 * the group moves on once every load has reported, whether it succeeded or failed.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AddEditTicketCallback extends Lambda implements Function1 {

    // Selects which binder data this callback fills
    public final int callbackId;
    public final AddEditTicketBinder binder;
    public final ASAPDispatcherGroup dispatcherGroup;

    public AddEditTicketCallback(AddEditTicketBinder binder, ASAPDispatcherGroup dispatcherGroup, int callbackId) {
        super(1);
        this.callbackId = callbackId;
        this.binder = binder;
        this.dispatcherGroup = dispatcherGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE; 
        ASAPDispatcherGroup dispatcherGroup = this.dispatcherGroup;
        AddEditTicketBinder binder = this.binder;
        switch (callbackId) {
            case 0:
                {
                    ArrayList validationRules = (ArrayList)obj;
                    // The list is cleared before it is filled, so a reload replaces the previous
                    // rules instead of appending to them; a null result leaves the list empty.
                    binder.currentValidationRules.clear();
                    if(validationRules != null) {
                        binder.currentValidationRules.addAll(validationRules);
                    }

                    dispatcherGroup.leave();
                    return unitValue; 
                }
            case 1:
                {
                    ArrayList layoutRules = (ArrayList)obj;
                    binder.layoutRulesList.clear();
                    if(layoutRules != null) {
                        binder.layoutRulesList.addAll(layoutRules);
                    }

                    dispatcherGroup.leave();
                    return unitValue; 
                }
            case 2:
                {
                    ArrayList permanentFieldsList = (ArrayList)obj;
                    // A null list is treated as empty, like the other branches, so leave is still
                    // reached.
                    for (TicketField field : (Iterable<TicketField>) (permanentFieldsList != null ? permanentFieldsList : new ArrayList())) {
                        // Only an editable "secondaryContacts" field, and only while a user is
                        // signed in, becomes the CC field. Its id and API name are overwritten
                        // with the field name so that later lookups by that name match. If several
                        // fields qualify, the last one wins; if none does, ccField keeps its
                        // earlier value.
                        if(Intrinsics.areEqual(field.getName(), "secondaryContacts") && binder.getPrefUtil().isUserSignedIn() && !field.isReadOnly()) {
                            field.setId(field.getName());
                            field.setApiName(field.getName());
                            binder.ccField = field;
                        }
                    }

                    dispatcherGroup.leave();
                    return unitValue; 
                }
            case 3:
                {
                    ArrayList result = (ArrayList)obj;
                    // The list is assigned by reference and may be null.
                    binder.sectionsList = result;
                    dispatcherGroup.leave();
                    return unitValue; 
                }
            case 4:
                {
                    ZDPortalException exception = (ZDPortalException)obj;
                    // The failure is kept on the binder so it can be checked after the group
                    // completes; leave still runs so the waiter is not held up.
                    binder.exception = exception;
                    dispatcherGroup.leave();
                    return unitValue; 
                }
            default:
                {
                    ArrayList templates = (ArrayList)obj;
                    // Same clear-then-fill rule as the rule lists: a null templates result leaves
                    // the list empty.
                    binder.currentTemplatesList.clear();
                    if(templates != null) {
                        binder.currentTemplatesList.addAll(templates);
                    }

                    dispatcherGroup.leave();
                    return unitValue; 
                }
        }
    }
}
