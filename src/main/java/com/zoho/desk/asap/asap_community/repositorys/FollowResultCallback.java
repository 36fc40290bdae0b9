/*
 * Applies a successful follow or unfollow to local state before calling onSuccess. In mode 0,
 * userId names a category: its followed flag is flipped, its follower count moves by one, and the
 * row is written in a transaction. In other modes, userId names a user who is added to or removed
 * from the repo's cached myFollowingUsers list.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUser;
import com.zoho.desk.asap.api.response.ASAPUsersList;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.localdata.CommunityCategoryDaoImpl;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ListUtils;
import unnamed.LocalDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class FollowResultCallback implements ZDPortalCallback.CommunityFollowCallback {

    public final int mode;

    public final CommunityAPIRepo repo;

    public final String userId;

    public final Function0 onSuccess;

    /**
     * In mode 0, true clears the category's followed flag and decrements its followers, while
     * false sets the flag and increments them. In other modes, true appends a user with userId and
     * false removes the first user with that id.
     */
    public final boolean following;

    public final Function1 onFailure;

    public FollowResultCallback(CommunityAPIRepo commuAPIRepo, String str, Function0 function0, Function1 unaryFunction, boolean z, int i) {
        this.mode = i;
        this.repo = commuAPIRepo;
        this.userId = str;
        this.onSuccess = function0;
        this.following = z;
        this.onFailure = unaryFunction;
    }

    @Override
    public final void onException(ZDPortalException zDPortalException) {
        switch (this.mode) {
            case 0:
                // Mode 0 dereferences the exception first, so a null exception throws
                // NullPointerException; other modes pass it through.
                zDPortalException.getClass();
                this.onFailure.invoke(zDPortalException);
                return;
            default:
                this.onFailure.invoke(zDPortalException);
                return;
        }
    }

    @Override
    public final void onFollowSuccess() {
        switch (this.mode) {
            case 0:
                CommunityAPIRepo communityAPIRepo = this.repo;
                // When no category row has this id, the local update is skipped but onSuccess
                // still runs.
                CommunityCategoryEntity categoryEntity = communityAPIRepo.getCommunityDatabase().deskCommunityCategoryDAO().getCategoryById(userId);
                if (categoryEntity != null) {
                    categoryEntity.setFollowing(!following);
                    int i = categoryEntity.getFollowersCount();
                    // For example, 10 followers becomes 9 when following is true and 11 when it is
                    // false; the count is not clamped at zero.
                    categoryEntity.setFollowersCount(following ? i - 1 : i + 1);
                    CommunityCategoryDaoImpl categoryDaoImpl = (CommunityCategoryDaoImpl) communityAPIRepo.getCommunityDatabase().deskCommunityCategoryDAO();
                    LocalDatabase database = categoryDaoImpl.database;
                    database.assertNotSuspendingTransaction();
                    database.beginTransaction();
                    try {
                        // The changed entity is written through the DAO's insertion adapter rather
                        // than an update method, inside one transaction.
                        categoryDaoImpl.entityInsertionAdapter.handle(categoryEntity);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
                this.onSuccess.invoke();
                return;
            default:
                ASAPUsersList aSAPUsersList = this.repo.myFollowingUsers;
                if (aSAPUsersList != null) {
                    ArrayList<ASAPUser> arrayListInvoke4 = aSAPUsersList.getData();
                    // A null cached list or null data skips the change; onSuccess still runs.
                    if (arrayListInvoke4 != null) if (!following) {
                        Iterator<ASAPUser> it = arrayListInvoke4.iterator();
                        Object next = null;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Object next2 = it.next();
                            if (Intrinsics.areEqual(((ASAPUser) next2).getId(), userId)) {
                                next = next2;
                                break;
                            }
                        }
                        // Removes the first user whose id equals userId. If no user matched, next
                        // stays null and null is passed to remove.
                        ListUtils.instantiateList(arrayListInvoke4).remove(next);
                    } else {
                        ASAPUser aSAPUser = new ASAPUser();
                        aSAPUser.setId(userId);
                        // The appended user carries only the id.
                        arrayListInvoke4.add(aSAPUser);
                    }
                }
                this.onSuccess.invoke();
                return;
        }
    }

}
