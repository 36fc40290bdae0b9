/*
 * Object exposed to WebView JavaScript with two callable methods. Each method hands its string to
 * a UrlOpener2 and runs it on the activity's UI thread, since WebView calls these methods off the
 * main thread. The argument order, (str, this) or (this, str), is what tells the two requests
 * apart.
 */
package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public final class WebViewBridge {
    public final com.zoho.creator.ui.form.FormFragment formView;
    public final FormField options;
    public final HostActivity activity;

    public WebViewBridge(com.zoho.creator.ui.form.FormFragment formView, FormField options, HostActivity activity) {
        // A null formView or options throws NullPointerException here; activity is not checked
        // until a method runs.
        formView.getClass();
        options.getClass();
        this.formView = formView;
        this.options = options;
        this.activity = activity;
    }

    @JavascriptInterface
    public final void handleClickToOptions(String str) {
        Activity activity = this.activity;
        activity.getClass();
        activity.runOnUiThread(new UrlOpener2(str, this));
    }

    @JavascriptInterface
    public final void loadUrl(String str) {
        Activity activity = this.activity;
        activity.getClass();
        activity.runOnUiThread(new UrlOpener2(this, str));
    }
}
