/*
 * Reveals one of two holders on a user dashboard binder, badges or points. It unhides the holder's
 * view data and asks the UI handler to redraw it as a container segment item.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;


public final class UserStatsShowLambda extends Lambda implements Function0 {

    public final int section;

    public final UserDashboardBinder binder;

    // 0 reveals the badges holder, any other value the points holder.
    public UserStatsShowLambda(UserDashboardBinder binder, int section) {
        super(0);
        this.section = section;
        this.binder = binder;
    }

    @Override
    public final Object invoke() {
        // The default branch is written first, but case order does not change matching: section 0
        // takes case 0, and values such as 1 or -1 take the default points branch.
        switch (this.section) {
            default: {
                ZPlatformViewData pointsHolder = this.binder.userPointsHolder;
                // A null holder means nothing is unhidden or redrawn, and the call still returns
                // Unit.
                if (pointsHolder != null) {
                    // setHide(false) changes only the view data; updateSegmentItemUI pushes it to
                    // the screen and is skipped when there is no UI handler.
                    pointsHolder.setHide(false);
                    ZPlatformOnUIHandler uiHandler2 = this.binder.getUiHandler();
                    if (uiHandler2 != null) {
                        uiHandler2.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, pointsHolder);
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                // Same steps as the points branch, applied to the badges holder.
                ZPlatformViewData badgesHolder = this.binder.userBadgesHolder;
                if (badgesHolder != null) {
                    badgesHolder.setHide(false);
                    ZPlatformOnUIHandler uiHandler3 = this.binder.getUiHandler();
                    if (uiHandler3 != null) {
                        uiHandler3.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, badgesHolder);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
