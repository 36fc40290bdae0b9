/*
 * Finishes ImgUrlOauthCallback's work on the main thread: it builds the headers from the shared
 * builder only when run, so every header added before then is included, and passes the resulting
 * GlideUrl to the owner's callback.
 */
package com.zoho.desk.asap.common.utils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

@SuppressWarnings("all")
public final class ImgUrlPostRunnable implements Runnable {
        public final ImgUrlOauthCallback owner ;
        public final LazyHeaders.Builder headersBuilder ;
        public ImgUrlPostRunnable(final ImgUrlOauthCallback obj, final LazyHeaders.Builder headersBuilder){
            this.owner = obj;
            this.headersBuilder = headersBuilder;
        }
        @Override
        public void run() {
            final GlideUrl obj = new GlideUrl(owner.url,headersBuilder.build());
            owner.callback.onImgURLConstructed(obj);
        }
    }
