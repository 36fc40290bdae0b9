/*
 * Shared two-argument callbacks whose invoke returns Unit for any pair of values, including nulls,
 * and has no side effect.
 */
package com.zoho.desk.asap.common.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;


/** Two-argument callback that ignores its arguments. */
public final class NonNullStringCheck extends Lambda implements Function2 {
   public static final NonNullStringCheck INSTANCE = new NonNullStringCheck(2, 0);
   public static final NonNullStringCheck OTHER_INSTANCE = new NonNullStringCheck(2, 1);
   public final int variant;

   /**
    * Both constants pass arity 2 to the Lambda base, which matches Function2.
    */
   public NonNullStringCheck(int arity, int variant) {
      super(arity);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object value, Object extra) {
      return Unit.INSTANCE;
   }
}
