/*
 * Fetches the ticket form for one department and passes the reply to a TicketFormHandler given
 * this task so it can reach ticketFormCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TicketFormTask extends RepositoryTask {
   public final ZDPortalCallback.TicketFormCallback ticketFormCallback;
   public final String departmentId;

   public TicketFormTask(SecondaryAPIRepository repository, HashMap params, ZDPortalCallback.TicketFormCallback callback, String departmentId, ZDPortalCallback.TicketFormCallback ticketFormCallback) {
      super(repository, params, callback);
      this.departmentId = departmentId;
      this.ticketFormCallback = ticketFormCallback;
   }

   @Override
   public final void run() {
      super.run();
      if(this.error == null) {
         // The department id is the last argument here, after params and the organisation id,
         // unlike the id-first calls of the sibling tasks.
         DeskBaseAPIRepository.networkInterface.getTicketForm(this.params, this.orgId, this.departmentId).enqueue(new TicketFormHandler(this));
      }

   }
}
