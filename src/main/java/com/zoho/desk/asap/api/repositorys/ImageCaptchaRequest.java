/*
 * Task that requests an image captcha through generateImageCaptcha after the base run() step
 * leaves no error, with results going to an ImageCaptchaHandler.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class ImageCaptchaRequest extends RepositoryTask {

    public final ZDPortalCallback.ImageCaptchaCallback captchaCallback;

    public ImageCaptchaRequest(SecondaryAPIRepository repository, HashMap params,
                                 ZDPortalCallback.ImageCaptchaCallback callback, ZDPortalCallback.ImageCaptchaCallback captchaCallback) {
       super(repository, params, callback);
        this.captchaCallback = captchaCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) {
            return;
        }
        // Only params is sent; orgId is not part of this call.
        DeskBaseAPIRepository.networkInterface.generateImageCaptcha(params).enqueue(new ImageCaptchaHandler(this));
    }


}
