/*
 * Callback for the topic details screen, bound to a TopicDetailsBinder, with caseIdentity choosing
 * the body. Case 0 takes a flag, sets the show-more view's visibility from it, always unhides the
 * sticky-post view, and sends whichever of the two exist to the container segment in one update.
 * Any other identity takes a numeric web view offset and stores its absolute value on the binder.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;


public final class TopicDetailsHandler extends Lambda
  implements Function1 {
  // Selects which callback body runs.
  public final int caseIdentity;

  public final TopicDetailsBinder binder;

  public TopicDetailsHandler(TopicDetailsBinder binder, int caseIdentity) {
    super(1);
    this.caseIdentity = caseIdentity;
    this.binder = binder;
  }

  @Override
  public final Object invoke(Object value0) {
    switch (this.caseIdentity) {
    case 0: {
      boolean showMore = (Boolean) value0;
      // Gets the views that exist, in order: show-more first, then sticky post. If neither exists,
      // an empty list is still sent.
      ArrayList updatedViewDataList = new ArrayList<>();
      ZPlatformViewData showMoreViewData = this.binder.showMoreViewData;
      if (showMoreViewData != null) {
        // Hide is the inverse of the flag: true shows the show-more view and false hides it.
        showMoreViewData.setHide(!showMore);
        updatedViewDataList.add(showMoreViewData);
      }
      ZPlatformViewData stickyPostViewData = this.binder.stickyPostViewData;
      if (stickyPostViewData != null) {
        // The sticky-post view is unhidden on every call, whatever the flag says.
        stickyPostViewData.setHide(false);
        updatedViewDataList.add(stickyPostViewData);
      }
      ZPlatformOnUIHandler handler = this.binder.getUiHandler();
      if (handler != null) {
        handler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, updatedViewDataList);
        return Unit.INSTANCE;
      }
      // Returns null instead of Unit when there is no UI handler, so callers must accept
      // either.
      return null;
    }
    default: {
      Number webViewOffset = (Number) value0;
      TopicDetailsBinder detailsBinder = this.binder;
      // intValue truncates before the sign is dropped; for example, -120.7 becomes -120 and is
      // stored as 120.
      detailsBinder.setWebViewOffsetTop(Math.abs(webViewOffset.intValue()));
      return Unit.INSTANCE;
    }
    }
  }
}
