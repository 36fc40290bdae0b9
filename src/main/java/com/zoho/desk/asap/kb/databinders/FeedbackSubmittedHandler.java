/*
 * Runs after article feedback is submitted. It shows a thank-you toast when a UI handler exists,
 * finishes the form with an empty result bundle, and records a feedback-submit event tagged with
 * the article's permalink.
 */
package com.zoho.desk.asap.kb.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import com.zoho.desk.asap.common.utils.ZDPEvents;
import com.zoho.desk.asap.kb.R;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;


public final class FeedbackSubmittedHandler extends Lambda implements Function0 {
    public final ArticleFeedbackBinder binder;

    @Override
    public final Object invoke() {
        ArticleFeedbackBinder articleFeedbackBinder = binder;
        ZPlatformOnUIHandler uiHandler = articleFeedbackBinder.getUiHandler();
        if (uiHandler != null) {
            String text = articleFeedbackBinder.getDeskCommonUtil()
                    .getString(articleFeedbackBinder.getContext(), R.string.DeskPortal_Helpcenter_feedback_thx_msg);
            uiHandler.showToast(text);
        }
        // An empty bundle is passed as the form result, and the event is triggered only after the
        // form is finished.
        articleFeedbackBinder.setResultAndFinishForm(new Bundle());
        articleFeedbackBinder.triggerAnEvent(ZDPEvents.EventName.KB_FEEDBACK_SUBMIT,
                ZDPEvents.EventScreen.ARTICLE_FEEDBACK, null, articleFeedbackBinder.articlePermalink);
        return Unit.INSTANCE;
    }

    public FeedbackSubmittedHandler(ArticleFeedbackBinder articleFeedbackBinder) {
        super(0);
        this.binder = articleFeedbackBinder;
    }
}
