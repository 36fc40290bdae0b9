/*
 * Runs one of four article text-to-speech steps against the article web view binder held by the
 * TextToSpeechImpl, picked by variant. Variants 0 and 1 convert the initial tag-removed HTML to
 * plain text, hand it to a TtsControlCallback, then refresh the listen button through the handler;
 * variant 1 also scrolls the page to the top. Variant 2 highlights the in-article search text, and
 * the default branch converts a chosen piece of content and passes it with the handler to a
 * PlainTextReadyCallback. Every branch skips the web view call when the binder is null.
 */
package com.zoho.desk.asap.common.utils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler;

import unnamed.FormUtils;

public final class ArticleTtsCoroutine extends SuspendLambda implements Function2 {
    // Selects which of the article text-to-speech actions this block runs
    public final int variant;
    public final TextToSpeechImpl this$0;
    public final ZPlatformOnDetailUIHandler $handler;

    /**
     * The 2 passed to SuspendLambda is the arity, matching the two arguments invoke receives.
     */
    public ArticleTtsCoroutine(TextToSpeechImpl textToSpeechImpl, ZPlatformOnDetailUIHandler zPlatformOnDetailUIHandler, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.this$0 = textToSpeechImpl;
        this.$handler = zPlatformOnDetailUIHandler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance carrying the same TextToSpeechImpl, handler and
        // variant, bound to the new continuation.
        return new ArticleTtsCoroutine(this.this$0, this.$handler, continuation, this.variant);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The scope argument is not kept; only the continuation is used, and the body runs with
        // Unit as the resumed value.
        return ((ArticleTtsCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwOnFailure(obj);
        switch (this.variant) {
            case 0: {
                ZDPortalWebViewBinder articleWebViewBinder = this.this$0.getArticleWebViewBinder();
                if (articleWebViewBinder != null) {
                    articleWebViewBinder.getAsPlainText(this.this$0.getInitialTagRemovedHtmlContent(), new TtsControlCallback(this.this$0, 3));
                }
                // Called whether or not the binder was present, so the button state is refreshed
                // even when no text could be produced.
                this.this$0.listenButtonState(this.$handler);
                return Unit.INSTANCE;
            }
            case 1: {
                ZDPortalWebViewBinder articleWebViewBinder = this.this$0.getArticleWebViewBinder();
                if (articleWebViewBinder != null) {
                    articleWebViewBinder.getAsPlainText(this.this$0.getInitialTagRemovedHtmlContent(), new TtsControlCallback(this.this$0, 2));
                }
                this.this$0.listenButtonState(this.$handler);
                // The scroll happens only when both a scroll view and a handler exist, and it
                // targets position (0, 0) of that view's key.
                ZPlatformViewData scrollview = this.this$0.getScrollview();
                if (scrollview != null && this.$handler != null) {
                    this.$handler.scrollTo(0, 0, true, scrollview.getKey());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ZDPortalWebViewBinder articleWebViewBinder = this.this$0.getArticleWebViewBinder();
                if (articleWebViewBinder != null) {
                    // Passes one less than the stored highlight index, so a stored index of 3
                    // arrives as 2.
                    articleWebViewBinder.highLightWords(this.this$0.getInArticleSearchedText(),
                            this.this$0.getInArticleCurrentHighlightedIndex() - 1, new HighlightResultCallback(this.this$0, this.$handler, 4));
                }
                return Unit.INSTANCE;
            }
            default: {
                // Apart from the theme check, the text is the initial tag-removed HTML while the
                // listen button is displayed, and the current tag-removed HTML otherwise.
                ZDPortalWebViewBinder articleWebViewBinder = this.this$0.getArticleWebViewBinder();
                if (articleWebViewBinder != null) {
                    // Empty text when the theme no longer matches the current dark-theme setting
                    articleWebViewBinder.getAsPlainText(!Boolean.valueOf(this.this$0.getTheme())
                            .equals(DeskCommonUtil.getInstance().isDarkTheme()) ? ""
                            : this.this$0.getListenButtonDisplayed() ? this.this$0.getInitialTagRemovedHtmlContent()
                            : this.this$0.getCurrentTagRemovedHtml(), new PlainTextReadyCallback(this.this$0, this.$handler));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
