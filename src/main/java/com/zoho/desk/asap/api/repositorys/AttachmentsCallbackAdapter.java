/*
 * Forwards the result of a ticket attachment listing to the owning TicketAttachmentsRequest's
 * attachmentsCallback: exceptions go to onException and a parsed ASAPAttachmentsList goes to
 * onAttachmentsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPAttachmentsList;

public final class AttachmentsCallbackAdapter extends ApiResponseHandler<ASAPAttachmentsList> {
   public final TicketAttachmentsRequest owner;

   public AttachmentsCallbackAdapter(TicketAttachmentsRequest owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.attachmentsCallback.onException(exception);
   }

   /**
    * The list is passed on as received, with no copying or filtering here.
    */
   @Override
   public final void onSuccess(ASAPAttachmentsList list) {
      this.owner.attachmentsCallback.onAttachmentsDownloaded(list);
   }
}
