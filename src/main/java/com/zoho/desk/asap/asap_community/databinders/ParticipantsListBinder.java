/*
 * Abstract list binder for community participants: it shows users, opens a user's details on tap,
 * and leaves fetching to subclasses through triggerDataFetch. initialize turns search off, sets
 * the no-users error images and renders the top bar, list items and bottom bar.
 * getZPlatformListData either asks the subclass to fetch, with success and error wired into the
 * list callbacks, or replays the rows already loaded after calling the onListLoaded hook.
 * bindListItem fills each row from the ASAPUser in its data.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.os.Bundle;

import com.zoho.desk.asap.api.response.ASAPUser;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo;
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoriesFetchSuccess;
import kotlin.collections.EmptyList;
import unnamed.MultiCaseLambda;
import unnamed.ViewAndMathUtils;

public abstract class ParticipantsListBinder extends ZDPortalListBinder {

    /**
     * Repository obtained from the context at construction; subclasses can read or replace it for
     * their fetches.
     */
    private CommunityAPIRepo communityRepository;

    public final CommunityAPIRepo getCommunityRepository() {
        return communityRepository;
    }

    public final void setCommunityRepository(CommunityAPIRepo communityRepository) {
        this.communityRepository = communityRepository;
    }

    /**
     * Starts as an empty list, so the getter returns a list rather than null until a setter call
     * changes it.
     */
    private List<? extends ASAPUser> usersList;

    public final List<ASAPUser> getUsersList() {
        return (List<ASAPUser>) usersList;
    }

    public final void setUsersList(List<? extends ASAPUser> usersList) {
        this.usersList = usersList;
    }

    public ParticipantsListBinder(Context context, String edId) {
        super(context, edId);
        this.communityRepository = CommunityAPIRepo.Companion.getInstance(context);
        this.usersList = EmptyList.INSTANCE;
    }

    @Override
    public void initialize(Bundle initData, Function0 loadList, Function1 searchRequested, ZPlatformOnListUIHandler safeHandler, ZPlatformOnNavigationHandler navHandler) {
        ViewAndMathUtils.requireAllNonNull(loadList, searchRequested, safeHandler, navHandler);
        super.initialize(initData, loadList, searchRequested, safeHandler, navHandler);
        // Search is disabled, and the no-data state uses the user error images with an empty
        // description.
        setSearchAvailale(false);
        setNoDataErrorImg(R.drawable.zdp_ic_no_users_error);
        setNoDataErrorImgDark(R.drawable.zdp_ic_no_users_error_night);
        setNoDataErrorDescRes("");

        // Each of the three segment renders is skipped when no UI handler is attached.
        ZPlatformOnUIHandler uiHandler = getUiHandler();
        if (uiHandler != null) {
            uiHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
        }

        ZPlatformOnUIHandler uiHandler1 = getUiHandler();
        if (uiHandler1 != null) {
            uiHandler1.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem);
        }

        ZPlatformOnUIHandler uiHandler2 = getUiHandler();
        if (uiHandler2 != null) {
            uiHandler2.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar);
        }
    }

    @Override
    public void doPerform(String name, ZPlatformPatternData data) {
        Object objData;
        ASAPUser user;
        Bundle bundle;
        // The superclass handles every action first; this class only adds navigation for the two
        // click names.
        super.doPerform(name, data);
        switch (name) {
            case "onInfoClick":
            case "onItemClick":
                // The data must be a ZPlatformContentPatternData or this cast throws; a payload
                // that is not an ASAPUser becomes a null user.
                objData = ((ZPlatformContentPatternData) data).getData();
                user = objData instanceof ASAPUser ? (ASAPUser) objData : null;
                ZPlatformOnNavigationHandler navHandler = getNavHandler();
                if (navHandler != null) {
                    ZPlatformNavigationData.Builder builder = ZPlatformNavigationData.Companion.invoke().add();
                    bundle = new Bundle();
                    // The user is carried to the next screen as JSON under the "userData" key.
                    bundle.putString("userData", getGson().toJson(user));
                    navHandler.startNavigation(builder.passData(bundle).build());
                }
                break;
        }
    }

    @Override
    public ArrayList<ZPlatformViewData> bindListItem(ZPlatformContentPatternData item, ArrayList<ZPlatformViewData> currentList) {
        // The row's payload is looked up and passed to the shared participant row binder, which
        // fills the given list in place; that same list is returned.
        Object objData = ViewAndMathUtils.getPatternData(item, currentList);
        ASAPUser user = objData instanceof ASAPUser ? (ASAPUser) objData : null;
        getZdpCommonUtil().bindParticipantsListItem(user, currentList);
        return currentList;
    }

    @Override
    public void getZPlatformListData(Function1 loadList, Function1 onError, String ip, boolean loadMore) {
        // Already loaded data is reused unless more is requested
        if(loadMore || getCurrentListData().isEmpty()) {
            // A fetch runs on load-more or when nothing is loaded yet; success goes through
            // CategoriesFetchSuccess with loadList and errors through MultiCaseLambda with
            // onError.
            triggerDataFetch(new CategoriesFetchSuccess(this, loadList, 2), new MultiCaseLambda(15, this, onError));
        } else {
            // Replay path: the hook runs first, then the cached rows are delivered and load-more
            // is switched off.
            onListLoaded();
            loadList.invoke(getCurrentListData());
            ZPlatformOnListUIHandler uiHandler = getUiHandler();
            if (uiHandler != null) {
                uiHandler.enableLoadMore(false);
            }
        }
    }

    /**
     * Subclasses start the actual request and report back through the given success and error
     * callbacks.
     */
    public abstract void triggerDataFetch(Function2 onSuccess, Function1 onError);

    @Override
    public void retryAction() {
        // Retry refreshes the list through the UI handler; with no handler attached it does
        // nothing.
        ZPlatformOnListUIHandler uiHandler = getUiHandler();
        if (uiHandler != null) {
            uiHandler.refresh();
        }
    }

    @Override
    public int getLoadMoreOffset() {
        // Fixed value of 25 returned to the list framework for load-more, independent of the
        // current data.
        return 25;
    }

    /**
     * Empty hook that subclasses may override; in this class it runs only on the replay path of
     * getZPlatformListData.
     */
    public void onListLoaded() {

    }

}
