/*
 * Gives each ARAvailablity constant a small case number for switch dispatch, keyed by ordinal:
 * SUPPORTED maps to 1, NOT_SUPPORTED to 2, and any other slot stays 0. Each assignment is guarded
 * so that a constant absent at run time only leaves its slot at 0.
 */
package unnamed;

import com.zoho.creator.ui.base.ar.model.ARAvailablity;

public abstract class ARAvailabilitySwitchMap {
   public static final int[] $SwitchMap$com$zoho$creator$ui$base$ar$model$ARAvailablity;

   static {
      int[] map = new int[ARAvailablity.values().length];
      try {
         map[ARAvailablity.SUPPORTED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[ARAvailablity.NOT_SUPPORTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$zoho$creator$ui$base$ar$model$ARAvailablity = map;
   }
}
