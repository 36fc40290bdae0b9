/*
 * Sends the outcome of a layout rules request to the owning LayoutRulesRequest's
 * layoutRulesCallback: exceptions go to onException and a parsed LayoutRulesList goes to
 * onLayoutRulesDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.LayoutRulesList;

public final class LayoutRulesCallbackAdapter extends ApiResponseHandler<LayoutRulesList> {
   public final LayoutRulesRequest owner;

   public LayoutRulesCallbackAdapter(LayoutRulesRequest owner) {
      this.owner = owner;
   }

   /**
    * The callback is read from the owner when the response arrives.
    */
   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.layoutRulesCallback.onException(exception);
   }

   @Override
   public final void onSuccess(LayoutRulesList list) {
      this.owner.layoutRulesCallback.onLayoutRulesDownloaded(list);
   }
}
