/*
 * Runs after a follow or unfollow request: it clears the in-flight flag, then shows a toast whose
 * wording depends on whether the user is now followed.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;


public final class UserFollowToastLambda extends Lambda implements Function0 {

    public final UserDashboardParentBinder binder;

    public UserFollowToastLambda(UserDashboardParentBinder binder) {
        super(0);
        this.binder = binder;
    }

    @Override
    public final Object invoke() {
        // The flag is cleared before the UI handler check, so it resets even when no toast can be
        // shown.
        this.binder.isFollowApiTriggered = false;
        ZPlatformOnUIHandler uiHandler = this.binder.getUiHandler();
        if (uiHandler != null) {
            UserDashboardParentBinder userDashboardParentBinder = this.binder;
            // isFollowing true picks the follow message, false the unfollow message.
            String string = userDashboardParentBinder.getDeskCommonUtil().getString(userDashboardParentBinder.getContext(), this.binder.isFollowing ? R.string.DeskPortal_Toastmsg_user_follow : R.string.DeskPortal_Toastmsg_user_unfollow);
            uiHandler.showToast(string);
            return Unit.INSTANCE;
        }
        // Without a UI handler it returns null instead of Unit.
        return null;
    }
}
