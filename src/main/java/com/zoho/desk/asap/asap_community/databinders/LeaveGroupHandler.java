/*
 * Completion callback that leaves an ASAPDispatcherGroup once for each call, so code waiting on
 * the group knows one of its tasks has finished. The fifteen identities differ only in how value0
 * is checked before leaving. The result is never used, and every path returns Unit.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;


public final class LeaveGroupHandler extends Lambda
  implements Function1 {
  // Selects which callback body runs; every body leaves the dispatcher group.
  public final int caseIdentity;

  /**
   * Group to leave; each invocation calls leave exactly once, so one handler should back each
   * entered task.
   */
  public final ASAPDispatcherGroup dispatcherGroup;

  /**
   * If value0 has the wrong type, the cast throws before leave runs and the group is never left.
   */
  public LeaveGroupHandler(ASAPDispatcherGroup group, int caseIdentity) {
    super(1);
    this.caseIdentity = caseIdentity;
    this.dispatcherGroup = group;
  }

  @Override
  public final Object invoke(Object value0) {
    switch (this.caseIdentity) {
    case 0:
      ((ZDPortalException) value0).getClass();
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 1:
      ((ZDPortalException) value0).getClass();
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 2:
      ((ZDPortalException) value0).getClass();
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 3:
      ((ZDPortalException) value0).getClass();
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 4:
      ((ZDPortalException) value0).getClass();
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 5:
      ((ZDPortalException) value0).getClass();
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 6:
      ((ZDPortalException) value0).getClass();
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 7:
      // This case only casts, so a null error still reaches leave.
      final ZDPortalException error7 = (ZDPortalException) value0;
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 8:
      ((ZDPortalException) value0).getClass();
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 9:
      ((ZDPortalException) value0).getClass();
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 10:
      ((ZDPortalException) value0).getClass();
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 11:
      ((ZDPortalException) value0).getClass();
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 12:
      ((Number) value0).intValue();
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    case 13:
      final ZDPortalException error13 = (ZDPortalException) value0;
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    default:
      final ZDPortalException error = (ZDPortalException) value0;
      this.dispatcherGroup.leave();
      return Unit.INSTANCE;
    }
  }
}
