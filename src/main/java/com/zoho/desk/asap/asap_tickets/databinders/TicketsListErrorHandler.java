/*
 * Runs when fetching the ticket list fails. It clears the binder's fetch-in-progress flag and sets
 * the empty-state image, texts and server-error header. It then stores the ZDPortalException on
 * the binder and hands it to the onError lambda.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager;

import unnamed.MultiCaseLambda;

public final class TicketsListErrorHandler extends Lambda implements Function1 {

    public final TicketsListBinder binder;
    public final MultiCaseLambda onError;

    public TicketsListErrorHandler(TicketsListBinder ticketsListBinder, MultiCaseLambda multiCaseLambda) {
        super(1);
        this.binder = ticketsListBinder;
        this.onError = multiCaseLambda;
    }

    @Override
    public final Object invoke(Object o) {
        ZDPortalException e = (ZDPortalException) o;

        binder.isTicketFetchInProgress = false;

        binder.setNoDataErrorImg(R.drawable.zdp_ic_error_no_tickets);
        binder.setNoDataErrorImgDark(R.drawable.zdp_ic_error_no_tickets_night);
        binder.setNoDataErrorHeaderRes(R.string.DeskPortal_errormsg_no_tickets_header);
        // The description is resolved to a string here, while the header resources are passed as
        // ids.
        binder.setNoDataErrorDescRes(binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_errormsg_no_tickets_desc));
        binder.setServerErrorHeaderRes(R.string.DeskPortal_Errormsg_ticket_fetch_failed);
        // -1 is passed only when a configuration exists and forbids adding tickets; without a
        // configuration the add-ticket title is used.
        binder.setAddBtnMsg(TicketsManager.getInstance().configuration != null && !TicketsManager.getInstance().configuration.isAddTicketAllowed() ? -1 : com.zoho.desk.asap.common.R.string.DeskPortal_Dashboard_addticket_title);
        // Stored before onError runs, so code reading binder.currentException during that call
        // sees this failure.
        binder.currentException = e;
        this.onError.invoke(e);
        return Unit.INSTANCE;
    }
}
