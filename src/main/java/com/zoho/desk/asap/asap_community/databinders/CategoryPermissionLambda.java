/*
 * One callback class with three bodies, picked by branch, which each constructor fixes. Branch 2
 * takes a knowledge-base category and either fetches its sections or passes it on. Branch 1 copies
 * a community category's lock and respond permission onto a topic details binder, then reports the
 * topic. Branch 0 works out a community category's lock state, possibly through its parent, before
 * handing it to onSuccess. owner and payload are typed Object because their meaning changes with
 * the branch.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;

import unnamed.MultiCaseLambda;
import kotlin.text.StringsKt;

public final class CategoryPermissionLambda extends Lambda implements Function1 {

    /**
     * A TopicDetailsBinder in branches 0 and 1, the knowledge-base CategoriesListBinder in branch
     * 2.
     */
    public final Object owner;

    // Selects which of the three lambda bodies runs.
    public final int branch;

    public final Function1 onSuccess;
    public final boolean forceRefresh;
    /**
     * Holds the failure callback in branches 0 and 2 and the TopicEntity to report in branch 1.
     */
    public final Object payload;

    public CategoryPermissionLambda(TopicDetailsBinder binder, Function1 onSuccess, boolean forceRefresh, Function1 onFailure) {
        super(1);
        this.branch = 0;
        this.owner = binder;
        this.onSuccess = onSuccess;
        this.forceRefresh = forceRefresh;
        this.payload = onFailure;
    }

    public CategoryPermissionLambda(TopicDetailsBinder binder, boolean forceRefresh, TopicEntity topicEntity, Function1 onSuccess) {
        super(1);
        this.branch = 1;
        this.owner = binder;
        this.forceRefresh = forceRefresh;
        this.payload = topicEntity;
        this.onSuccess = onSuccess;
    }

    public CategoryPermissionLambda(com.zoho.desk.asap.kb.databinders.CategoriesListBinder binder, Function1 onSuccess, Function1 onFailure, boolean forceRefresh) {
        super(1);
        this.branch = 2;
        this.owner = binder;
        this.onSuccess = onSuccess;
        this.payload = onFailure;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object invoke(Object p1) {
        CommunityCategoryEntity communityCategoryEntity;
        switch (this.branch) {
            case 2: {
                KBCategory kbCategory = (KBCategory) p1;
                com.zoho.desk.asap.kb.databinders.CategoriesListBinder binder = (com.zoho.desk.asap.kb.databinders.CategoriesListBinder) this.owner;
                binder.categoryId = kbCategory.getId();
                // The sections count comes as a String, and a non-numeric value makes parseInt
                // throw. A count such as "3" goes on to fetch the categories, while "0" or a
                // negative number goes to checkAndPassOn with the parsed count.
                if (Integer.parseInt(kbCategory.getSectionsCount()) > 0) {
                    binder.checkAndFetchCategories(this.onSuccess, (Function1) this.payload, this.forceRefresh);
                } else {
                    binder.checkAndPassOn(Integer.parseInt(kbCategory.getSectionsCount()), kbCategory.getId());
                }
                break;
            }
            case 1: {
                CommunityCategoryEntity communityCategoryEntity2 = (CommunityCategoryEntity) p1;
                TopicDetailsBinder topicDetailsBinder = (TopicDetailsBinder) this.owner;
                topicDetailsBinder.isLocked = communityCategoryEntity2.isLocked();
                // A null permissions list grants respond; otherwise it must contain "RESPOND", so
                // an empty list denies it.
                topicDetailsBinder.hasPermToRespond = (communityCategoryEntity2.getPermissions() == null || (communityCategoryEntity2.getPermissions() != null && communityCategoryEntity2.getPermissions().contains("RESPOND"))) ? true : false;
                // Lock, permission and refresh state are all set before invokeSuccess runs.
                topicDetailsBinder.setNeedRefresh(this.forceRefresh);
                topicDetailsBinder.invokeSuccess((TopicEntity) this.payload, this.onSuccess);
                break;
            }
            case 0: {
                CommunityCategoryEntity communityCategoryEntity3 = (CommunityCategoryEntity) p1;
                TopicDetailsBinder topicDetailsBinder2 = (TopicDetailsBinder) this.owner;
                // A category whose id is among the stored root ids skips the parent lookup and
                // goes straight to onSuccess.
                if (topicDetailsBinder2.getPrefUtil().getCommunityRootCategIds() == null || !topicDetailsBinder2.getPrefUtil().getCommunityRootCategIds().contains(communityCategoryEntity3.getId())) {
                    String departmentId = topicDetailsBinder2.getPrefUtil().getDepartmentId();
                    // With no department id set and no parent id, the category is also delivered
                    // unchanged.
                    if ((departmentId != null && !StringsKt.isBlank(departmentId)) || communityCategoryEntity3.getParentCategoryId() != null) {
                        // If the parent is not a root id and a department id is set, the call
                        // returns here without invoking onSuccess or the failure callback.
                        if (topicDetailsBinder2.getPrefUtil().getCommunityRootCategIds() == null || !topicDetailsBinder2.getPrefUtil().getCommunityRootCategIds().contains(communityCategoryEntity3.getParentCategoryId())) {
                            String currentDepartmentId = topicDetailsBinder2.getPrefUtil().getDepartmentId();
                            if (currentDepartmentId != null && !StringsKt.isBlank(currentDepartmentId)) {
                                return Unit.INSTANCE;
                            }
                        }
                        // The parent is looked up in the local community database first.
                        communityCategoryEntity = topicDetailsBinder2.communityRepository.getCommunityDatabase().deskCommunityCategoryDAO().findById(communityCategoryEntity3.getParentCategoryId());
                        // On forceRefresh or a cache miss the parent is fetched through the
                        // repository, with onSuccess and this category carried by the success
                        // handler and the failure callback wrapped for errors. This call then
                        // returns, leaving delivery to those handlers.
                        if (this.forceRefresh || communityCategoryEntity == null) {
                            topicDetailsBinder2.communityRepository.getCommunityCategoryDetails(communityCategoryEntity3.getParentCategoryId(), new MultiCaseLambda(19, this.onSuccess, communityCategoryEntity3), new ResultForwardingHandler(1, (Function1) this.payload));
                            return Unit.INSTANCE;
                        }
                        // The category counts as locked if it or its cached parent is locked; for
                        // example, a locked parent with an unlocked child sets the child to
                        // locked.
                        communityCategoryEntity3.setLocked(communityCategoryEntity.isLocked() || communityCategoryEntity3.isLocked());
                    }
                }
                this.onSuccess.invoke(communityCategoryEntity3);
                return Unit.INSTANCE;
            }
            default: {
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
