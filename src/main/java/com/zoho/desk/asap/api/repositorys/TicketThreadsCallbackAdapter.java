/*
 * Passes a ticket threads response to the owning ThreadsTask's callback field, with exceptions
 * going to onException and the parsed TicketThreads going to onThreadsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketThreads;

public final class TicketThreadsCallbackAdapter extends ApiResponseHandler<TicketThreads> {
   public final ThreadsTask owner;

   public TicketThreadsCallbackAdapter(ThreadsTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.callback.onException(exception);
   }

   /**
    * The whole TicketThreads result is forwarded at once.
    */
   @Override
   public final void onSuccess(TicketThreads threads) {
      this.owner.callback.onThreadsDownloaded(threads);
   }
}
