package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import okhttp3.ResponseBody;

/**
 * Callback adapter for {@link CommunityVoteTopicRequest}.
 *
 * <p>Relays the successful vote and errors to the request's callback.
 */
public final class VoteTopicCallbackAdapter extends ApiResponseHandler {

    /**
     * The request whose voteCallback hears about both success and failure.
     */
    public final CommunityVoteTopicRequest owner;

    public VoteTopicCallbackAdapter(CommunityVoteTopicRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.voteCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The body is cast but not read; success carries no data, so onTopicVoted takes no
        // arguments.
        ResponseBody body = (ResponseBody) data;
        owner.voteCallback.onTopicVoted();
    }
}
