/*
 * Shared zero-argument callbacks that do nothing: invoke returns Unit on every call, so either
 * constant can fill an optional action slot.
 */
package com.zoho.desk.asap.common.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class NoOpAction extends Lambda implements Function0 {
   public static final NoOpAction INSTANCE = new NoOpAction(0, 0);
   public static final NoOpAction OTHER_INSTANCE = new NoOpAction(0, 1);
   public final int variant;

   /**
    * Both constants pass arity 0, which matches Function0.
    */
   public NoOpAction(int arity, int variant) {
      super(arity);
      this.variant = variant;
   }

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
