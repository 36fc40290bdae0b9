/*
 * Relays an image captcha download to the owning ImageCaptchaRequest's captchaCallback. Failures
 * go to onException, and a successful result is cast to ASAPImageCaptcha before
 * onImageCaptchaDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPImageCaptcha;

public final class ImageCaptchaHandler extends ApiResponseHandler {
    public final ImageCaptchaRequest owner;

    public ImageCaptchaHandler(final ImageCaptchaRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.captchaCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // The cast relies on the response being an ASAPImageCaptcha; otherwise ClassCastException
        // is thrown.
        this.owner.captchaCallback.onImageCaptchaDownloaded((ASAPImageCaptcha) result);
    }
}
