/*
 * Runs a pending download once a permission request is granted, choosing a route by URL scheme. A
 * blob: URL goes to a JavaScript download hook inside the web view. A data: URL is written out
 * through EmbedPageHelper.saveDataUrl. Any other URL either waits behind an access-token fetch,
 * when ApiRequestHelper builds a request for it, or starts directly. Denial does nothing.
 */
package unnamed;

import android.content.Context;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.zoho.creator.ui.base.AccessTokenFetchTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.webview.ZCWebViewFeature;
import com.zoho.creator.ui.page.EmbedPageHelper;

import org.json.JSONObject;

public final class DownloadPermissionCallback implements AppPermissionRequestCallback {
    public final String url;
    public final String mimeType;
    public final String contentDisposition;
    public final AppDetails request;
    public final ZCBaseActivity activity;
    public final WebView webView;

    public DownloadPermissionCallback(String str, WebView webView, ZCBaseActivity zCBaseActivity, AppDetails appDetails, String str2, String str3) {
        this.url = str;
        this.webView = webView;
        this.activity = zCBaseActivity;
        this.request = appDetails;
        this.mimeType = str2;
        this.contentDisposition = str3;
    }

    @Override // com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
    public final void onPermissionGranted() {
        String url = this.url;
        if (StringUtils2.startsWith(url, "blob:", false)) {
            WebView webView = this.webView;
            // Blob URLs are passed to the page's download hook, only in web views that carry the feature
            if (ZCWebViewFeature.attachedWebViews.contains(webView)) {
                Context context = webView.getContext();
                String script = ZCWebViewFeature.getScript(context);
                // If getScript returns null, nothing is evaluated and the method returns.
                if (script != null) {
                    // The feature script is prepended so the hook object can exist before the
                    // guarded call runs. JSONObject.quote escapes the URL as a JavaScript string
                    // literal, and no result callback is registered.
                    webView.evaluateJavascript(StringConcat.concat(script,
                            "\nwindow.__zcWebViewFeature && window.__zcWebViewFeature.downloadUrl && window.__zcWebViewFeature.downloadUrl(",
                            JSONObject.quote(url), ", '');"), null);
                }
            }
            return;
        }
        if (StringUtils2.startsWith(url, "data:", false)) {
            AppDetails request = this.request;
            String str = request.appName;
            // The app name from the AppDetails becomes the file name. When it is null, the current
            // time in milliseconds is used instead.
            if (str == null) {
                str = String.valueOf(System.currentTimeMillis());
            }
            String mimetype = this.mimeType;
            // getClass acts as a null check, so a null MIME type throws NullPointerException here.
            mimetype.getClass();
            EmbedPageHelper.saveDataUrl(this.activity, url, str, mimetype);
            return;
        }
        ZCBaseActivity activity = this.activity;
        HttpRequest buildRequest = ApiRequestHelper.buildRequest(this.request, url);
        String str2 = this.contentDisposition;
        String str3 = this.mimeType;
        // When buildRequest returns a request, the download is queued through AccessTokenCallback
        // with the disposition and MIME type. Otherwise the URL downloads directly, and
        // URLUtil.guessFileName derives a name from the URL, disposition and MIME type.
        if (buildRequest != null) {
            AccessTokenFetchTask.addNewTask(new AccessTokenCallback(buildRequest, str2, str3, activity));
        } else {
            EmbedPageHelper.startDownload(url, URLUtil.guessFileName(url, str2, str3), null, null, activity);
        }
    }

    @Override // com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
    public final void onPermissionDenied() {
    }
}
