/*
 * Reports the outcome of an article feedback post to the owning ArticleFeedbackTask's
 * feedbackCallback, passing errors to onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

public final class FeedbackPostHandler extends ApiResponseHandler {
    public final ArticleFeedbackTask owner;

    public FeedbackPostHandler(final ArticleFeedbackTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.feedbackCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // Any response body is discarded; success is signalled only by onFeedbackPosted.
        this.owner.feedbackCallback.onFeedbackPosted();
    }
}
