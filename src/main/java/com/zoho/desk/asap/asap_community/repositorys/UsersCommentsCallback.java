/*
 * Turns a downloaded page of users or article comments into one call of usersCallback with the
 * page's list and a has-more flag. Empty pages and API exceptions both go to errorCallback. An
 * empty page becomes ZDPortalException code 104 "No data", so callers handle end-of-data through
 * the same path as a failure.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUser;
import com.zoho.desk.asap.api.response.ASAPUsersList;
import com.zoho.desk.asap.api.response.ArticleComment;
import com.zoho.desk.asap.api.response.ArticleCommentsList;

import java.util.ArrayList;


public final class UsersCommentsCallback implements ZDPortalCallback.UsersCallback, ZDPortalCallback.ArticleCommentsCallback {
    // Selects the callback variant; both variants report exceptions the same way.
    public final int type;

    /**
     * Receives (list, Boolean hasMore) for comment pages as well as user pages.
     */
    public final Function2 usersCallback;

    public final Function1 errorCallback;

    public UsersCommentsCallback(int type, Function2 usersCallback, Function1 errorCallback) {
        this.type = type;
        this.usersCallback = usersCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onUsersDownloaded(ASAPUsersList usersList) {
        // getData() must not be null here; a non-empty page never reaches errorCallback.
        if (!usersList.getData().isEmpty()) {
            ArrayList<ASAPUser> data = usersList.getData();
            // A full page of 25 means more users may follow.
            Boolean hasMore = usersList.getData().size() == 25;
            usersCallback.invoke(data, hasMore);
        } else {
            ZDPortalException exception = new ZDPortalException(104, "No data");
            errorCallback.invoke(exception);
        }
    }

    @Override
    public void onCommentsDownloaded(ArticleCommentsList articleCommentsList) {
        if (!articleCommentsList.getData().isEmpty()) {
            // A full page of 50 means more comments may follow.
            Boolean hasMore = articleCommentsList.getData().size() == 50;
            ArrayList<ArticleComment> data = articleCommentsList.getData();
            usersCallback.invoke(data, hasMore);
        } else {
            ZDPortalException exception = new ZDPortalException(104, "No data");
            errorCallback.invoke(exception);
        }
    }

    @Override
    public void onException(ZDPortalException exception) {
        errorCallback.invoke(exception);
    }

}
