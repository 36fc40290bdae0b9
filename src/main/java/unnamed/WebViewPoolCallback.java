/*
 * A single function type with three behaviours over a WebViewFactory, chosen by kind. Kind 0 wraps
 * the factory in a DisposableAction. Kind 1 supplies a WebView for a Context. Any other kind takes
 * a WebView back. While isLoaded is false, returned views are reset and queued in loadingState,
 * and kind 1 reuses them oldest first. While isLoaded is true, kind 1 always creates a new WebView
 * and returned views are destroyed.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public final class WebViewPoolCallback implements UnaryFunction {
  public final int kind;
  public final WebViewFactory pool;

  public WebViewPoolCallback(WebViewFactory webViewFactory, int i) {
    this.kind = i;
    this.pool = webViewFactory;
  }

  @Override
  public final Object invoke(Object object) {
    switch (this.kind) {
      case 0:
        return new DisposableAction(this.pool, 0);
      case 1:
        Context context = (Context) object;
        WebViewDeque webViewDeque = this.pool.loadingState;
        // A new view is created when isLoaded is true or the queue is empty; otherwise the oldest
        // queued view is taken.
        return this.pool.isLoaded ? WebViewFactory.createWebView(context) : !webViewDeque.isEmpty() ? (WebView) webViewDeque.removeFirst() : WebViewFactory.createWebView(context);
      default:
        WebView webView = (WebView) object;
        // Every returned view has its tag cleared, its loading stopped, about:blank loaded and is
        // paused before it is queued or destroyed.
        webView.setTag(null);
        WebViewDeque webViewDeque2 = this.pool.loadingState;
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.onPause();
        if (this.pool.isLoaded) {
          webView.stopLoading();
          webView.loadUrl("about:blank");
          webView.clearHistory();
          webView.destroy();
        } else {
          webViewDeque2.addLast(webView);
          // The queue is capped at six views. For example, adding a seventh destroys the oldest,
          // which is first stopped, blanked and has its history cleared.
          while (webViewDeque2.size > 6) {
            WebView webView2 = (WebView) webViewDeque2.removeFirst();
            webView2.stopLoading();
            webView2.loadUrl("about:blank");
            webView2.clearHistory();
            webView2.destroy();
          }
        }
        return UnitValue.INSTANCE;
    }
  }
}
