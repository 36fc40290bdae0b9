/*
 * Forwards the result of an audio captcha request to the AudioCaptchaTask's captchaCallback,
 * passing the ASAPAudioCaptcha on success and the ZDPortalException on error.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPAudioCaptcha;

public final class AudioCaptchaHandler extends ApiResponseHandler {

    public final AudioCaptchaTask handler;

    public AudioCaptchaHandler(AudioCaptchaTask handler) {
        this.handler = handler;
    }

    @Override
    public final void onError(ZDPortalException error) {
        handler.captchaCallback.onException(error);
    }

    @Override
    public final void onSuccess(Object mapper) {
        // The cast is unchecked, so a mapper of another type throws ClassCastException before
        // captchaCallback is reached.
        ASAPAudioCaptcha audioSpeech = (ASAPAudioCaptcha) mapper;
        handler.captchaCallback.onAudioCaptchaDownloaded(audioSpeech);
    }
}
