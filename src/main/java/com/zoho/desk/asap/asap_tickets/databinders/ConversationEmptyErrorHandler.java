/*
 * Error callback for loading ticket conversations. It sets the binder's empty-state header,
 * description text, and light and dark images to the no-conversation variants. It then passes the
 * original exception and the wrapped callback to checkDataAndInvokeOnFail, so the empty-state
 * fields are already set when that call runs.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_tickets.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConversationEmptyErrorHandler extends Lambda implements Function1 {
    public final TicketConversationBinder conversationBinder;
    public final Function1 callback;

    public ConversationEmptyErrorHandler(TicketConversationBinder ticketConversationBinder, Function1 callback) {
        super(1);
        this.conversationBinder = ticketConversationBinder;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        ZDPortalException exception = (ZDPortalException) obj;
        exception.getClass();
        this.conversationBinder.setNoDataErrorHeaderRes(R.string.DeskPortal_errormsg_no_conversation_header);
        TicketConversationBinder ticketConversationBinder = this.conversationBinder;
        // The header is stored as a resource id, but the description is resolved to a localized
        // string through the binder's context before being stored.
        String string = ticketConversationBinder.getDeskCommonUtil().getString(ticketConversationBinder.getContext(), R.string.DeskPortal_errormsg_no_conversation_desc);
        string.getClass();
        ticketConversationBinder.setNoDataErrorDescRes(string);
        this.conversationBinder.setNoDataErrorImg(com.zoho.desk.asap.common.R.drawable.zdp_ic_no_comments);
        this.conversationBinder.setNoDataErrorImgDark(com.zoho.desk.asap.common.R.drawable.zdp_ic_no_comments_night);
        this.conversationBinder.checkDataAndInvokeOnFail(this.callback, exception);
        return Unit.INSTANCE;
    }
}
