/*
 * Drives a payment web page shown in a PaymentPanel and logs its progress. Page starts, errors,
 * HTTP errors and SSL errors are appended to a payment log file through ZCAPI, and URLs are masked
 * first. Page start and finish copy the page title into the panel's title view.
 * shouldOverrideUrlLoading watches for the account's payment callback URL: on a match it sets
 * redirected, hides the web view, stores the session values from the query and starts the panel's
 * task once. From then on, redirected makes onPageStarted halt any further load.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zoho.creator.framework.utils.ZCAPI;
import com.zoho.creator.framework.utils.ZCURL;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.form.PaymentPanel;

public final class PaymentWebViewClient extends WebViewClient {
    /**
     * Set once the callback URL has been seen; nothing here resets it.
     */
    public boolean redirected;
    public final PaymentPanel host;

    public PaymentWebViewClient(PaymentPanel host) {
        this.host = host;
    }

    public final void onPageFinished(WebView view, String url) {
        view.getClass();
        url.getClass();
        super.onPageFinished(view, url);
        // The title is copied only for a real page. Blank or empty URLs and titles containing
        // about:blank are skipped, and a null title leaves the view unchanged.
        if (!url
                .equals("about:blank")
                && !url.equals("")) {
            if (view.getTitle() != null) {
                String title = view.getTitle();
                title.getClass();
                if (!title.contains("about:blank")) {
                    TextView messageView = this.host.getTitleTextView();
                    messageView.getClass();
                    String newTitle = view.getTitle();
                    messageView.setText(newTitle);
                }
            }
        }
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getClass();
        url.getClass();
        super.onPageStarted(view, url, favicon);
        // Logged before the redirected check, so even a load that is then halted leaves an entry.
        ZCAPI.writePaymentHandlingInfoInFile(ZCURL.maskURL(url) + "\n");
        if (this.redirected) {
            view.stopLoading();
            view.loadUrl("");
        }

        if (!url
                .equals("about:blank")
                && !url.equals("")) {
            if (view.getTitle() != null) {
                String title = view.getTitle();
                title.getClass();
                if (!title.contains("about:blank")) {
                    TextView messageView = this.host.getTitleTextView();
                    messageView.getClass();
                    String newTitle = view.getTitle();
                    messageView.setText(newTitle);
                }
            }
        }
    }

    public final void onReceivedError(
            WebView view, WebResourceRequest request, WebResourceError error) {
        view.getClass();
        request.getClass();
        error.getClass();
        Uri requestUrl = request.getUrl();
        int errorCode = error.getErrorCode();
        CharSequence description = error.getDescription();
        ZCAPI.writePaymentHandlingInfoInFile("ERROR @" + requestUrl + " : " + errorCode + ": " + description + "\n");
        super.onReceivedError(view, request, error);
    }

    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        view.getClass();
        request.getClass();
        errorResponse.getClass();
        ZCAPI.writePaymentHandlingInfoInFile("HTTP ERROR "
                        + errorResponse.getStatusCode()
                        + " : "
                        + errorResponse.getReasonPhrase()
                        + "\n");
        super.onReceivedHttpError(view, request, errorResponse);
    }

    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        view.getClass();
        handler.getClass();
        error.getClass();
        // The error is only logged; the outcome is left to the default WebViewClient handling.
        ZCAPI.writePaymentHandlingInfoInFile("SSL ERROR: " + error + "\n");
        super.onReceivedSslError(view, handler, error);
    }

    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.getClass();
        request.getClass();
        String url = request.getUrl().toString();
        url.getClass();
        PaymentPanel host = this.host;
        // Matches accountId/orgName/paymentCallBack? anywhere in the URL, so the check depends on
        // both panel values.
        if (url.contains(host.getAccountId() + "/" + host.getOrgName() + "/paymentCallBack?")) {
            this.redirected = true;
            ZCAPI.writePaymentHandlingInfoInFile(ZCURL.maskURL(url) + "\n");
            View webView = host.getWebView();
            webView.getClass();
            webView.setVisibility(View.INVISIBLE);
            // 17 is the length of "/paymentCallBack?", so the substring starts at the query. For
            // ...paymentCallBack?hostedpage_id=abc&sessionId=xyz this gives setSessionId("abc")
            // and setSessionKey("xyz").
            int start = url.indexOf("/paymentCallBack?") + 17;
            url = url.substring(start);
            Object[] parts = url.split("&");

            for (Object temp : parts) {
                String str = (String)temp;
                if (str.startsWith("hostedpage_id=")) {
                    // Takes everything after the first "=", so a value that itself contains "=" is
                    // kept whole.
                    start = str.indexOf("=") + 1;
                    str = str.substring(start);
                    host.setSessionId(str);
                } else if (str.startsWith("sessionId=")) {
                    start = str.indexOf("=") + 1;
                    str = str.substring(start);
                    host.setSessionKey(str);
                }

            }

            // A task is created and run only when the panel has none, so a repeated callback does
            // not start a second one.
            if (host.getTask() == null) {
                host.setTask(new ZCAsyncTask(host));
                ZCAsyncTask task = host.getTask();
                if (task != null) {
                    task.execute(new Void[0]);
                }

            }
        } else {
            String url1 = request.getUrl().toString();
            url1.getClass();
            // Any URL not beginning with "http", which also covers https, is handed to the system
            // as an ACTION_VIEW intent with request code 2001. When no app can open it, the
            // exception is dropped. Either way true is returned, so the web view does not try to
            // load it.
            if (!url1.startsWith("https")
                    && !url1.startsWith("http")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url1));
                    host.getActivity().startActivityForResult(intent, 2001);
                } catch (ActivityNotFoundException ignored) {
                }
            } else {
                // Plain http and https links follow the default decision.
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        return true;
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.getClass();
        description.getClass();
        failingUrl.getClass();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.getClass();
        url.getClass();
        return super.shouldOverrideUrlLoading(view, url);
    }
}
