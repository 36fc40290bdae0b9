package com.zoho.desk.asap.common.utils;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/** Exception callback that ignores the exception it receives. */
public final class IgnoredExceptionHandler extends AbstractFunctionBase implements UnaryFunction {
   /**
    * The two shared instances differ only in variant, and invoke ignores the variant, so either
    * one discards the exception.
    */
   public static final IgnoredExceptionHandler INSTANCE = new IgnoredExceptionHandler(1, 0);
   public static final IgnoredExceptionHandler OTHER_INSTANCE = new IgnoredExceptionHandler(1, 1);
   public final int variant;

   public IgnoredExceptionHandler(int arity, int variant) {
      super(arity);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object exception) {
      return UnitValue.INSTANCE;
   }
}
