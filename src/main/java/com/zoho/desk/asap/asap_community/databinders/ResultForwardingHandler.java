/*
 * Adapts a result or error into a single value and passes it to the wrapped callback, with
 * caseIdentity choosing what that value is. Cases 0 and 1 send the dataError UI state, case 2
 * passes the error through, and the remaining cases send a content pattern with empty id and data
 * strings. The callback therefore receives a different type per identity and must be paired with a
 * fitting identity.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;


public final class ResultForwardingHandler extends Lambda
  implements Function1 {
  // Selects which callback body runs.
  public final int caseIdentity;

  /**
   * Receives a ZPUIStateType, a ZDPortalException or a ZPlatformContentPatternData, depending on
   * caseIdentity.
   */
  public final Function1 callback;

  public ResultForwardingHandler(int caseIdentity, Function1 callback) {
    super(1);
    this.caseIdentity = caseIdentity;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object value0) {
    switch (this.caseIdentity) {
    case 0:
      ((ZDPortalException) value0).getClass();
      this.callback.invoke(ZPlatformUIProtoConstants.ZPUIStateType.dataError);
      return Unit.INSTANCE;
    case 1:
      ((ZDPortalException) value0).getClass();
      this.callback.invoke(ZPlatformUIProtoConstants.ZPUIStateType.dataError);
      return Unit.INSTANCE;
    case 2: {
      final ZDPortalException error = (ZDPortalException) value0;
      error.getClass();
      this.callback.invoke(error);
      return Unit.INSTANCE;
    }
    case 3:
      ((ArrayList) value0).getClass();
      // Success and error both end in the same empty-string pattern, so the receiver cannot tell
      // them apart by the value.
      this.callback.invoke(new ZPlatformContentPatternData("", "", null, null, 12, null));
      return Unit.INSTANCE;
    default: {
      final ZDPortalException e = (ZDPortalException) value0;
      e.getClass();
      this.callback.invoke(new ZPlatformContentPatternData("", "", null, null, 12, null));
      return Unit.INSTANCE;
    }
    }
  }
}
