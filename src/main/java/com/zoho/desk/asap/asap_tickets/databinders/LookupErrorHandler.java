/*
 * Failure callback for the lookup bottom sheet. For either typeId it reports success to the binder
 * with a fresh empty list and a true flag, so the sheet shows an empty result instead of an error.
 * The caller's onSuccess and onFailure callbacks are passed through unchanged.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;

import java.util.ArrayList;


public final class LookupErrorHandler extends Lambda implements Function1 {

    public final int typeId;
    public final AddEditTicketLookupBottomSheetBinder binder;
    public final Function1 onSuccess;
    public final Function1 onFailure;

    public LookupErrorHandler(AddEditTicketLookupBottomSheetBinder binder, Function1 onSuccess, Function1 onFailure, int typeId) {
        super(1);
        this.typeId = typeId;
        this.binder = binder;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        Function1 onFailure = this.onFailure;
        Function1 onSuccess = this.onSuccess;
        AddEditTicketLookupBottomSheetBinder binder = this.binder;
        switch(typeId) {
            case 0:
                // A new list is built on each call, so rows are never shared between invocations.
                binder.invokeSuccess(true, new ArrayList<>(), onSuccess, onFailure);
                break;
            default:
                ZDPortalException exception = (ZDPortalException)obj;
                binder.invokeSuccess(true, new ArrayList<>(), onSuccess, onFailure);
                break;
        }

        return unitValue;
    }
}
