/*
 * Forwards a ticket resolution response to the owning TicketResolutionTask's resolutionCallback:
 * exceptions go to onException and the parsed TicketResolution goes to onResolutionDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketResolution;

public final class TicketResolutionCallbackAdapter extends ApiResponseHandler<TicketResolution> {
   public final TicketResolutionTask owner;

   public TicketResolutionCallbackAdapter(TicketResolutionTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.resolutionCallback.onException(exception);
   }

   /**
    * The resolution object is handed over as received, and nothing is cached here.
    */
   @Override
   public final void onSuccess(TicketResolution resolution) {
      this.owner.resolutionCallback.onResolutionDownloaded(resolution);
   }
}
