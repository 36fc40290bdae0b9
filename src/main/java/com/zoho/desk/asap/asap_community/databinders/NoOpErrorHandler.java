/*
 * Shared error callbacks that accept a ZDPortalException and do nothing with it, returning Unit.
 * The five static instances differ only in null handling: identities 1, 2 and 4 throw on a null
 * error through getClass, while 0 and 3 only cast it.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;


public final class NoOpErrorHandler extends Lambda
  implements Function1 {
  /**
   * Each shared instance has arity 1 and holds no state, so it can be reused across calls.
   */
  public static final NoOpErrorHandler IGNORE_ERROR = new NoOpErrorHandler(1, 0);

  public static final NoOpErrorHandler IGNORE_ERROR_ALT1 = new NoOpErrorHandler(1, 1);

  public static final NoOpErrorHandler IGNORE_ERROR_ALT2 = new NoOpErrorHandler(1, 2);

  public static final NoOpErrorHandler IGNORE_ERROR_ALT3 = new NoOpErrorHandler(1, 3);

  public static final NoOpErrorHandler IGNORE_ERROR_ALT4 = new NoOpErrorHandler(1, 4);

  public final int caseIdentity;

  /**
   * Arity is passed through to Lambda; every instance shown uses 1.
   */
  public NoOpErrorHandler(int arity, int caseIdentity) {
    super(arity);
    this.caseIdentity = caseIdentity;
  }

  @Override
  public final Object invoke(Object object) {
    switch (this.caseIdentity) {
    case 0: {
    // Only a cast, so a null error is accepted here.
    final ZDPortalException e = (ZDPortalException) object;
    return Unit.INSTANCE;
    }
    case 1:
    ((ZDPortalException) object).getClass();
    return Unit.INSTANCE;
    case 2:
    ((ZDPortalException) object).getClass();
    return Unit.INSTANCE;
    case 3: {
    final ZDPortalException e = (ZDPortalException) object;
    return Unit.INSTANCE;
    }
    default:
    ((ZDPortalException) object).getClass();
    return Unit.INSTANCE;
    }
  }
}
