/*
 * Takes the plain text produced for an article and loads it into the TextToSpeechImpl's speech
 * utility as the content to speak, doing nothing when no utility exists. Variant 1 also marks
 * speech as playing and toggles playback; variant 0, variant 2 and any other value only load the
 * content.
 */
package com.zoho.desk.asap.common.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;


public final class TtsControlCallback extends Lambda implements Function2 {
    public final int variant;
    public final TextToSpeechImpl textToSpeech;

    public TtsControlCallback(TextToSpeechImpl impl, int variant) {
        super(2);
        this.variant = variant;
        this.textToSpeech = impl;
    }

    @Override
    public final Object invoke(Object plainText, Object html) {
        // Only the first argument is used; the second is ignored.
        String p0 = (String) plainText;
        switch (this.variant) {
            case 0: {
                ZDPTextToSpeechUtil ttsUtil = this.textToSpeech.getTtsUtil();
                if (ttsUtil != null) {
                    ttsUtil.setContentToSpeech(p0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ZDPTextToSpeechUtil ttsUtil = this.textToSpeech.getTtsUtil();
                if (ttsUtil != null) {
                    ttsUtil.setContentToSpeech(p0);
                }
                // The playing flag is set before playPauseResume is called, and it is set even
                // when no utility exists.
                this.textToSpeech.setTextToSpeechIsPlaying(true);
                ZDPTextToSpeechUtil playingTtsUtil = this.textToSpeech.getTtsUtil();
                if (playingTtsUtil != null) {
                    playingTtsUtil.playPauseResume();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ZDPTextToSpeechUtil ttsUtil = this.textToSpeech.getTtsUtil();
                if (ttsUtil != null) {
                    ttsUtil.setContentToSpeech(p0);
                }
                return Unit.INSTANCE;
            }
            default: {
                ZDPTextToSpeechUtil ttsUtil = this.textToSpeech.getTtsUtil();
                if (ttsUtil != null) {
                    ttsUtil.setContentToSpeech(p0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
