/*
 * Delivers a ticket thread response to the owning ThreadDetailsRequest's threadDetailsCallback:
 * exceptions go to onException and a parsed TicketThread goes to onThreadDetailsCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketThread;

public final class ThreadDetailsRequestCallbackAdapter extends ApiResponseHandler<TicketThread> {
   public final ThreadDetailsRequest owner;

   public ThreadDetailsRequestCallbackAdapter(ThreadDetailsRequest owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.threadDetailsCallback.onException(exception);
   }

   /**
    * The single thread object is forwarded as received.
    */
   @Override
   public final void onSuccess(TicketThread thread) {
      this.owner.threadDetailsCallback.onThreadDetailsCallback(thread);
   }
}
