/*
 * Provides shared no-op single-argument callbacks for places that require an exception handler;
 * invoke returns Unit for any input, including null.
 */
package com.zoho.desk.asap.common.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


/** Exception callback that ignores the exception it receives. */
public final class IgnoredExceptionHandler extends Lambda implements Function1 {
   public static final IgnoredExceptionHandler INSTANCE = new IgnoredExceptionHandler(1, 0);
   public static final IgnoredExceptionHandler OTHER_INSTANCE = new IgnoredExceptionHandler(1, 1);
   public final int variant;

   /**
    * The arity goes to the Kotlin Lambda base; both constants pass 1 to match Function1.
    */
   public IgnoredExceptionHandler(int arity, int variant) {
      super(arity);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object exception) {
      return Unit.INSTANCE;
   }
}
