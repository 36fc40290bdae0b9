/*
 * Once an OAuth token call finishes, builds a GlideUrl for the stored url with authorization,
 * user-agent and referer headers and hands it to the callback on the main thread.
 */
package com.zoho.desk.asap.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zoho.desk.asap.api.util.APIProviderUtil;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

@SuppressWarnings("all")
public final class ImgUrlOauthCallback extends DeskCommonUtil.ImgOauthCallback {

    public final String url;

    public final DeskCommonUtil.ImgURLCallback callback;

    public ImgUrlOauthCallback(String url, DeskCommonUtil.ImgURLCallback callback) {
        super();
        this.url = url;
        this.callback = callback;
    }
    @Override
    public void onTokenCallCompleted(String authToken) {

        LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();

        // An empty or null token sends the request without an Authorization header; otherwise the
        // value is Zoho-oauthtoken followed by the token.
        if(!TextUtils.isEmpty(authToken)) {
            headersBuilder.addHeader("Authorization", "Zoho-oauthtoken "+authToken);
        }
        headersBuilder.addHeader("user-agent", DeskCommonUtil.getUserAgentToSend());
        headersBuilder.build();
        headersBuilder.addHeader("referer", APIProviderUtil.getReferer());
        // On the main thread the callback runs at once; from any other thread the work is posted
        // to the main looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            GlideUrl obj = new GlideUrl(url,headersBuilder.build());
            callback.onImgURLConstructed(obj);
        } else {
            new Handler(Looper.getMainLooper()).post(new ImgUrlPostRunnable(this,headersBuilder));
        }
    }
}
