package com.zoho.desk.asap.asap_community.databinders;

import java.util.List;

import unnamed.AbstractFunctionBase;
import unnamed.TriArgCallback;
import unnamed.UnitValue;

/**
 * Three-argument list callback that ignores the topics and flags and only asks the binder to
 * refresh silently.
 */
public final class SilentRefreshHandler extends AbstractFunctionBase
  implements TriArgCallback {
  public final TopicsListBinder binder;

  @Override
  public final Object invoke(Object value0, Object value1, Object value2) {
    List topics = (List) value0;
    boolean isFromDb = (Boolean) value1;
    boolean isMoreDataAvailable = (Boolean) value2;
    // Throws on a null list before the refresh starts.
    topics.getClass();
    this.binder.handleSilentRefresh();
    return UnitValue.INSTANCE;
  }

  public SilentRefreshHandler(TopicsListBinder binder) {
    super(3);
    this.binder = binder;
  }
}
