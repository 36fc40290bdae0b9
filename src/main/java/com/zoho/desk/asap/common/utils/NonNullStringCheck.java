package com.zoho.desk.asap.common.utils;

import unnamed.AbstractFunctionBase;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

/** Two-argument callback that ignores its arguments. */
public final class NonNullStringCheck extends AbstractFunctionBase implements TwoArgFunction {
   /**
    * Both instances return unit for any pair of arguments, including nulls, so the class name
    * implies a check that does not happen.
    */
   public static final NonNullStringCheck INSTANCE = new NonNullStringCheck(2, 0);
   public static final NonNullStringCheck OTHER_INSTANCE = new NonNullStringCheck(2, 1);
   public final int variant;

   public NonNullStringCheck(int arity, int variant) {
      super(arity);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object value, Object extra) {
      return UnitValue.INSTANCE;
   }
}
