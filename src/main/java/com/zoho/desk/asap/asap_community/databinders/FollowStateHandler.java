/*
 * Callback for the user dashboard's follow button, bound to a UserDashboardParentBinder, with
 * caseIdentity choosing the body. Case 0 gets the follow state from the server and redraws only
 * when it differs from the local flag. Any other identity handles a failed follow request: it
 * clears the in-flight flag, flips the follow state back, redraws and shows an error toast.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;


public final class FollowStateHandler extends Lambda
  implements Function1 {
  // Selects which callback body runs.
  public final int caseIdentity;

  /**
   * Holds the isFollowing and isFollowApiTriggered flags that both bodies read and write.
   */
  public final UserDashboardParentBinder binder;

  public FollowStateHandler(UserDashboardParentBinder binder, int caseIdentity) {
    super(1);
    this.caseIdentity = caseIdentity;
    this.binder = binder;
  }

  @Override
  public final Object invoke(Object value0) {
    switch (this.caseIdentity) {
    case 0: {
      boolean follow = (Boolean) value0;
      // Equal values skip updateFollow, so a repeated state causes no extra redraw.
      if (follow != this.binder.isFollowing) {
        this.binder.isFollowing = follow;
        this.binder.updateFollow();
      }
      return Unit.INSTANCE;
    }
    default: {
      ZDPortalException error = (ZDPortalException) value0;
      // Follow request failed: revert the optimistic toggle.
      this.binder.isFollowApiTriggered = false;
      // Flipping rather than setting assumes the local flag was toggled once before the request
      // was sent.
      this.binder.isFollowing = !this.binder.isFollowing;
      this.binder.updateFollow();
      String errorMsg = this.binder.getZdpCommonUtil().checkAndGetErrorMsg(error, this.binder.getServerErrorHeaderRes());
      if (errorMsg != null) {
        ZPlatformOnUIHandler handler = this.binder.getUiHandler();
        if (handler != null) {
          handler.showToast(errorMsg);
          return Unit.INSTANCE;
        }
      }
      // Returns null instead of Unit when there is no message or no UI handler, so callers must
      // accept either result.
      return null;
    }
    }
  }
}
