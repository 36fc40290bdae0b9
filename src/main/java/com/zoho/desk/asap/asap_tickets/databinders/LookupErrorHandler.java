package com.zoho.desk.asap.asap_tickets.databinders;

import com.zoho.desk.asap.api.ZDPortalException;

import java.util.ArrayList;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * A failed lookup still reports success with an empty list, so the sheet shows no rows instead of
 * an error.
 */
public final class LookupErrorHandler extends AbstractFunctionBase implements UnaryFunction {

    public final int typeId;
    public final AddEditTicketLookupBottomSheetBinder binder;
    public final UnaryFunction onSuccess;
    public final UnaryFunction onFailure;

    public LookupErrorHandler(AddEditTicketLookupBottomSheetBinder binder, UnaryFunction onSuccess, UnaryFunction onFailure, int typeId) {
        super(1);
        this.typeId = typeId;
        this.binder = binder;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        UnaryFunction onFailure = this.onFailure;
        UnaryFunction onSuccess = this.onSuccess;
        AddEditTicketLookupBottomSheetBinder binder = this.binder;
        switch(typeId) {
            case 0:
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
