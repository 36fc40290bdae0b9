/*
 * Handles WebView download starts by bundling the download details into a permission callback and
 * running that callback once the needed permission is available.
 */
package unnamed;

import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;

public final class DownloadStartListener implements DownloadListener {
    public final ZCBaseActivity activity;
    public final WebView webView;
    public final AppDetails downloadHelper;

    public DownloadStartListener(AppDetails appDetails, WebView webView, ZCBaseActivity zCBaseActivity) {
        this.activity = zCBaseActivity;
        this.webView = webView;
        this.downloadHelper = appDetails;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        ZCBaseActivity zCBaseActivity = this.activity;
        // Carries the URL, MIME type and content disposition, plus the view, activity and helper,
        // so the download can still run after the permission request.
        DownloadPermissionCallback downloadPermissionCallback = new DownloadPermissionCallback(url, this.webView, zCBaseActivity, this.downloadHelper, mimeType, contentDisposition);
        // On a true result the callback's grant path runs here directly; on false nothing more
        // happens in this method.
        if (AppPermissionsUtil.requestPermissionsIfNeeded(zCBaseActivity, null, 103, 211, true, false, null, downloadPermissionCallback)) {
            downloadPermissionCallback.onPermissionGranted();
        }
    }
}
