/*
 * Handles a failed ticket submit or update. It forwards the exception to the app's registered
 * callback, hides the loader, and then branches on the error code. For 108, it parses captcha info
 * from the error message, refreshes the old captcha and flags oldCaptchaText. For 107, it loads a
 * new captcha and flags captchaText. Any other code gets the generic failure message and a toast.
 * Every path then redraws the top navigation bar and clears the data-loading flag, so the form can
 * be used again.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketCaptchaInfo;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.Set;

import unnamed.ListUtils;

public final class SubmitErrorHandler extends Lambda implements Function1 {

    public final AddEditTicketBinder binder;

    public SubmitErrorHandler(AddEditTicketBinder binder) {
        super(1);
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object obj) {
        ZDPortalException exception = (ZDPortalException)obj;

        AddEditTicketBinder binder = this.binder;
        // The app's callback hears about the exception before any UI change is made.
        ZDPortalCallback callback = binder.ticketUtil.callback;
        if(callback != null) {
            callback.onException(exception);
        }

        binder.hideLoader();
        // A null exception gives a null code, which falls into the generic failure branch.
        Integer errorCode = null;
        if(exception != null) {
            errorCode = exception.getErrorCode();
        }

        if(errorCode == null || errorCode.intValue() != 108) {
            if(errorCode == null || errorCode.intValue() != 107) {
                // The message depends on isTicketEdit: editing shows the update-failure text,
                // otherwise the add-failure text.
                binder.setServerErrorMsg(binder.getDeskCommonUtil().getString(binder.getContext(), binder.isTicketEdit ? R.string.DeskPortal_Toastmsg_update_ticket_failure : R.string.DeskPortal_Toastmsg_add_ticket_failure));
                binder.handleErrorToast(exception);
            }
            else {
                // 107: the captcha text was wrong, load a new captcha
                binder.refreshCaptcha();
                String errorMsg = binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Errormsg_field_invalid, new Object[] {binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Ticket_Field_captcha_fieldName)});
                binder.enableDisableError("captchaText", errorMsg, false);
                ZPlatformOnEditListUIHandler uiHandler = binder.getUiHandler();
                if(uiHandler != null) {
                    // The row to scroll to is the index of the key in patternDataMap's key set, so
                    // that set's iteration order is taken as the row order.
                    Set keys = binder.patternDataMap.keySet();
                    uiHandler.scrollToPosition(ListUtils.indexOf(keys, "captchaText"), true);
                }
            }
        }
        else {
            // 108: the error message carries the old ticket's captcha info as JSON
            try {
                // If the message cannot be parsed as TicketCaptchaInfo, the generic failure
                // message and toast are shown instead; the old captcha field is flagged either
                // way.
                TicketCaptchaInfo ticketCaptchaInfo = new Gson().fromJson(exception.getErrorMsg(), TicketCaptchaInfo.class);
                binder.refreshOldCaptcha(ticketCaptchaInfo);
            }
            catch(Exception e) {
                binder.setServerErrorMsg(binder.getDeskCommonUtil().getString(binder.getContext(), binder.isTicketEdit ? R.string.DeskPortal_Toastmsg_update_ticket_failure : R.string.DeskPortal_Toastmsg_add_ticket_failure));
                binder.handleErrorToast(exception);
            }

            String errorMsg = binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Errormsg_field_invalid, new Object[] {binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Ticket_Field_captcha_fieldName)});
            binder.enableDisableError("oldCaptchaText", errorMsg, false);
            ZPlatformOnEditListUIHandler uiHandler = binder.getUiHandler();
            if(uiHandler != null) {
                Set keys = binder.patternDataMap.keySet();
                uiHandler.scrollToPosition(ListUtils.indexOf(keys, "oldCaptchaText"), true);
            }
        }

        // This runs after every branch, including the catch path.
        ZPlatformOnUIHandler uiHandler = binder.getUiHandler();
        if(uiHandler != null) {
            uiHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
        }

        binder.setIsdataloading(false);
        return Unit.INSTANCE;
    }
}
