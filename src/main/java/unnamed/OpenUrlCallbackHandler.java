/*
 * Supplies URL-opening callbacks in which only the async callback does any work, forwarding to
 * resultChannel through a new adapter on each call.
 */
package unnamed;

import com.zoho.creator.ui.base.OpenUrlAsyncCallHandling;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;

public final class OpenUrlCallbackHandler implements OpenUrlUtil.Callback {
   public final StateStream resultChannel;

   public OpenUrlCallbackHandler(StateStream resultChannel) {
      this.resultChannel = resultChannel;
   }

   @Override
   public final void onFinished() {
   }

   @Override
   public final OpenUrlAsyncCallHandling.Callback getAsyncCallback() {
      return new OpenUrlCallbackAdapter(resultChannel);
   }

   @Override
   public final ZCBaseUtil.DownloadImageCallback getDownloadImageCallback() {
      // No download-image callback is supplied.
      return null;
   }

   @Override
   public final void onPageUrl(String pageUrl) {
   }

   @Override
   public final boolean shouldHandleUrl(String urlToLoad) {
      // Answers false for every URL.
      return false;
   }
}
