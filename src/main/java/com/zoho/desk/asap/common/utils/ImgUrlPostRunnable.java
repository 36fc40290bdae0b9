package com.zoho.desk.asap.common.utils;

import unnamed.HeaderImageUrl;
import unnamed.ImageHeadersBuilder;

@SuppressWarnings("all")
public final class ImgUrlPostRunnable implements Runnable {
        public final ImgUrlOauthCallback owner ;
        public final ImageHeadersBuilder headersBuilder ;
        public ImgUrlPostRunnable(final ImgUrlOauthCallback obj, final ImageHeadersBuilder headersBuilder){
            this.owner = obj;
            this.headersBuilder = headersBuilder;
        }
        @Override
        public void run() {
            final HeaderImageUrl obj = new HeaderImageUrl(owner.url,headersBuilder.build());
            owner.callback.onImgURLConstructed(obj);
        }
    }
