/*
 * Starts a file download once an access-token fetch finishes. The constructor stores the
 * attachment request, content disposition, MIME type and activity, and onTokenFetched uses them
 * together with the fetched map to work out a URL and file name before calling
 * EmbedPageHelper.downloadFile.
 */
package unnamed;

import android.webkit.URLUtil;

import com.zoho.creator.ui.base.AccessTokenFetchTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.page.EmbedPageHelper;

import java.util.Map;

public final class AccessTokenCallback implements AccessTokenFetchTask.AccessTokenFetchCallback {
    public final ZCBaseActivity activity;
    public final HttpRequest attachment;
    public final String contentDisposition;
    public final String mimeType;

    public AccessTokenCallback(HttpRequest bpVar, String str, String str2, ZCBaseActivity activity) {
        this.attachment = bpVar;
        this.contentDisposition = str;
        this.mimeType = str2;
        this.activity = activity;
    }

    @Override
    public void onTokenFetched(Map map) {
        HttpRequest attachment = this.attachment;
        String url = HttpRequestUrls.urlOf(attachment);
        String fileName = ZCBaseUtilKt.getFileNameFromUrl(url, true);
        // The name taken from the URL is preferred. URLUtil.guessFileName, which uses the content
        // disposition and MIME type, runs only when getFileNameFromUrl returns null.
        String resolvedName = fileName == null ? URLUtil.guessFileName(url, contentDisposition, mimeType) : fileName;
        // The map from the token fetch is passed on unchanged, together with the attachment's
        // details and the captured activity.
        EmbedPageHelper.downloadFile(url, resolvedName, map, attachment.details, activity);
    }
}
