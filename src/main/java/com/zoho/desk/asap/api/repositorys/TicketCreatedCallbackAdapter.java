/*
 * Reports the result of ticket creation to the owning CreateTicketTask's ticketCallback, passing
 * failures to onException and the created Ticket from the response to onTicketCreated.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.Ticket;

public final class TicketCreatedCallbackAdapter extends ApiResponseHandler<Ticket> {
   public final CreateTicketTask owner;

   public TicketCreatedCallbackAdapter(CreateTicketTask owner) {
      this.owner = owner;
   }

   /**
    * The exception passes through unchanged.
    */
   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.ticketCallback.onException(exception);
   }

   @Override
   public final void onSuccess(Ticket ticket) {
      this.owner.ticketCallback.onTicketCreated(ticket);
   }
}
