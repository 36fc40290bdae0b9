/*
 * Bridges the portal callbacks for moving a topic, deleting a comment and posting article feedback
 * to two Kotlin lambdas. Every success method invokes onSuccess with no arguments, and every
 * failure passes the exception to onFailure. The mode changes only how onException treats a null
 * exception.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;


public final class CommunityActionCallback implements ZDPortalCallback.CommunityMoveTopicCallback, ZDPortalCallback.CommentDeleteCallback, ZDPortalCallback.ArticleFeedbackCallback {

    public final int mode;

    public final Function0 onSuccess;

    public final Function1 onFailure;

    public CommunityActionCallback(Function0 onSuccess, Function1 onFailure, int mode) {
        this.mode = mode;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }


    @Override
    public void onTopicMoved() {
        this.onSuccess.invoke();
    }

    @Override
    public void onCommentDeleted() {
        this.onSuccess.invoke();
    }

    @Override
    public final void onException(ZDPortalException exception) {
        switch (this.mode) {
            case 0:
                this.onFailure.invoke(exception);
                return;
            case 1:
                // In modes other than 0, getClass dereferences the exception, so a null exception
                // throws NullPointerException instead of reaching onFailure; mode 0 passes null
                // through.
                exception.getClass();
                this.onFailure.invoke(exception);
                return;
            default:
                exception.getClass();
                this.onFailure.invoke(exception);
                return;
        }
    }

    @Override
    public void onFeedbackPosted() {
        this.onSuccess.invoke();
    }

}
