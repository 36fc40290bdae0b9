/*
 * Function3 list callback that requires a non-null topic list, ignores the list and both flags,
 * and only asks a TopicsListBinder to run its silent refresh.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import java.util.List;


public final class SilentRefreshHandler extends Lambda
  implements Function3 {
  public final TopicsListBinder binder;

  @Override
  public final Object invoke(Object value0, Object value1, Object value2) {
    List topics = (List) value0;
    boolean isFromDb = (Boolean) value1;
    boolean isMoreDataAvailable = (Boolean) value2;
    // A null list throws here, before the refresh runs.
    topics.getClass();
    this.binder.handleSilentRefresh();
    return Unit.INSTANCE;
  }

  public SilentRefreshHandler(TopicsListBinder binder) {
    super(3);
    this.binder = binder;
  }
}
