/*
 * Web view client that, once a page finishes loading, hands the stored page URL, the WebView and
 * the callback to the host fragment's dispatchPrintOrPdf.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.zoho.android.library.print.PrintCallback;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.ui.base.ZCCustomWebViewClient;
import com.zoho.creator.ui.page.HtmlPageFragment;

public final class PageWebViewClient extends ZCCustomWebViewClient {
   public final String pageUrl;
   public final PrintCallback listener;
   public final HtmlPageFragment pageHost;

   public PageWebViewClient(HtmlPageFragment host, String pageUrl, PrintCallback listener, ZCApplication appDetails) {
      super(appDetails);
      this.pageHost = host;
      this.pageUrl = pageUrl;
      this.listener = listener;
   }

   /**
    * The empty body means the base class's page-start handling does not run.
    */
   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      // Base handling completes before the host is called.
      super.onPageFinished(view, url);
      this.pageHost.dispatchPrintOrPdf(this.pageUrl, view, this.listener);
   }
}
