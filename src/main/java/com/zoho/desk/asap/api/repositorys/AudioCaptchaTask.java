/*
 * Requests an audio captcha by enqueuing generateAudioCaptcha once the base run has left no error.
 * The response goes to an AudioCaptchaHandler built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class AudioCaptchaTask extends RepositoryTask {

    public final ZDPortalCallback.AudioCaptchaCallback captchaCallback;

    public AudioCaptchaTask(final SecondaryAPIRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.AudioCaptchaCallback callbackTaskRef, final ZDPortalCallback.AudioCaptchaCallback captchaCallback) {
        super(repositoryRef, mParams, callbackTaskRef);
        this.captchaCallback = captchaCallback;
    }

    @Override
    public final void run() {
        super.run();

        if(error != null){
            return;
        }

        // Only params is passed; orgId is not part of this request.
        DeskBaseAPIRepository.networkInterface.generateAudioCaptcha(params).enqueue(new AudioCaptchaHandler(this));
    }
}
