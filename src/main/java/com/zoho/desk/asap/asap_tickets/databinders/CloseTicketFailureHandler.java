package com.zoho.desk.asap.asap_tickets.databinders;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Shows a failure toast for a failed close; the exception itself is not used.
 */
public final class CloseTicketFailureHandler extends AbstractFunctionBase implements UnaryFunction {

    public final TicketDetailsBinder binder;

    public CloseTicketFailureHandler(TicketDetailsBinder binder) {
        super(1);
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object obj) {
        ZDPortalException e = (ZDPortalException)obj;

        TicketDetailsBinder binder = this.binder;
        ZPlatformOnUIHandler uiHandler = binder.getUiHandler();
        if(uiHandler != null) {
            String message = binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Tickets_Toastmsg_close_ticket_failure);
            uiHandler.showToast(message);
        }

        return UnitValue.INSTANCE;
    }
}
