/*
 * Callback for the add/edit topic screen that an AddEditTopicBinder hands to asynchronous work,
 * with caseIdentity choosing the body. Case 0 receives an error string resource and a flag and
 * shows or clears the error on the tags field. Any other identity receives a loaded topic: it ends
 * the loading state, redraws the top navigation bar, hides the loader, then stores the topic and
 * fills the form from it.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;


public final class AddEditTopicHandler extends Lambda
  implements Function2 {
  // Selects which callback body runs.
  public final int caseIdentity;

  /**
   * Binder whose state and UI both cases update; a handler never swaps it after construction.
   */
  public final AddEditTopicBinder binder;

  public AddEditTopicHandler(AddEditTopicBinder binder, int caseIdentity) {
    super(2);
    this.caseIdentity = caseIdentity;
    this.binder = binder;
  }

  @Override
  public final Object invoke(Object value0, Object value1) {
    switch (this.caseIdentity) {
    case 0: {
      final String errorRes = (String) value0;
      final boolean isEnableError = (Boolean) value1;
      // Rejects a null error resource with a NullPointerException before the binder is touched.
      errorRes.getClass();
      this.binder.enableDisableError(this.binder.ID_TAGS, errorRes, isEnableError);
      return Unit.INSTANCE;
    }
    default: {
      final TopicEntity topicData = (TopicEntity) value0;
      final boolean isHidetoast = (Boolean) value1;
      topicData.getClass();
      // The loading flag is cleared before the navigation bar is redrawn, and the nav bar is
      // skipped silently if no UI handler is attached.
      this.binder.setIsdataloading(false);
      ZPlatformOnUIHandler handler = this.binder.getUiHandler();
      if (handler != null) {
          handler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
      }
      this.binder.hideLoader();
      // The topic is saved on the binder before loadExistingTopic runs, so the field matches the
      // data the form is built from.
      this.binder.topicData = topicData;
      this.binder.loadExistingTopic(topicData);
      return Unit.INSTANCE;
    }
    }
  }
}
