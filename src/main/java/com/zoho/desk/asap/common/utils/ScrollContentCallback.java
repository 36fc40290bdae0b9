/*
 * Receives updated article content with a scroll offset, stores the content as the
 * TextToSpeechImpl's current tag-removed HTML and then scrolls to that offset.
 */
package com.zoho.desk.asap.common.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler;


public final class ScrollContentCallback extends Lambda implements Function3 {
    public final int variant;
    public final TextToSpeechImpl textToSpeech;
    public final ZPlatformOnDetailUIHandler handler;

    public ScrollContentCallback(TextToSpeechImpl impl, ZPlatformOnDetailUIHandler handler, int variant) {
        super(3);
        this.variant = variant;
        this.textToSpeech = impl;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object start, Object offset, Object content) {
        // The first argument is ignored; the second must be a Number and the third a String, or
        // the casts throw ClassCastException.
        int scrollPosition = ((Number) offset).intValue();
        String p = (String) content;
        switch (this.variant) {
            case 0: {
                this.textToSpeech.setCurrentTagRemovedHtml(p);
                this.textToSpeech.scroll(this.handler, scrollPosition);
                return Unit.INSTANCE;
            }
            default: {
                this.textToSpeech.setCurrentTagRemovedHtml(p);
                // Only this branch guards the handler; variant 0 calls scroll even with a null
                // handler.
                if (this.handler != null) {
                    this.textToSpeech.scroll(this.handler, scrollPosition);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
