package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;


/**
 * Serves move, delete and feedback callbacks with one success action; mode only affects error
 * handling.
 */
public final class CommunityActionCallback implements ZDPortalCallback.CommunityMoveTopicCallback, ZDPortalCallback.CommentDeleteCallback, ZDPortalCallback.ArticleFeedbackCallback {

    public final int mode;

    public final Function0 onSuccess;

    public final Function1 onFailure;

    public CommunityActionCallback(Function0 function0, Function1 unaryFunction, int i) {
        this.mode = i;
        this.onSuccess = function0;
        this.onFailure = unaryFunction;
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
    public final void onException(ZDPortalException zDPortalException) {
        // Mode 0 forwards a null exception; other modes throw on null first.
        switch (this.mode) {
            case 0:
                this.onFailure.invoke(zDPortalException);
                return;
            case 1:
                zDPortalException.getClass();
                this.onFailure.invoke(zDPortalException);
                return;
            default:
                zDPortalException.getClass();
                this.onFailure.invoke(zDPortalException);
                return;
        }
    }

    @Override
    public void onFeedbackPosted() {
        this.onSuccess.invoke();
    }

}
