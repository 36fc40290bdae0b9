package com.zoho.desk.asap.common.utils;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;
import unnamed.UnitValue;

/**
 * Zero-argument action that returns unit; both instances behave the same, whatever their variant.
 */
public final class NoOpAction extends AbstractFunctionBase implements Function0 {
   public static final NoOpAction INSTANCE = new NoOpAction(0, 0);
   public static final NoOpAction OTHER_INSTANCE = new NoOpAction(0, 1);
   public final int variant;

   public NoOpAction(int arity, int variant) {
      super(arity);
      this.variant = variant;
   }

   @Override
   public final Object invoke() {
      return UnitValue.INSTANCE;
   }
}
