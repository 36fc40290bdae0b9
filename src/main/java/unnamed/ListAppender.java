/*
 * Two-argument function of a composer and a changed mask that runs the ComposableLambda3 appender
 * over its item list when the composer's P check passes, and otherwise calls the composer's S.
 * Both values of mode take exactly the same path.
 */
package unnamed;

import java.util.ArrayList;

public final class ListAppender implements TwoArgFunction {
   public final int mode;
   public final ComposableLambda3 appender;
   public final ArrayList items;

   public ListAppender(ComposableLambda3 appender, ArrayList items, int mode) {
      this.mode = mode;
      this.appender = appender;
      this.items = items;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      gk3 composer = (gk3) composerArg;
      int changed = (Integer) changedArg;
      switch (this.mode) {
         case 0: {
            boolean shouldRun;
            // Only the low two bits of changed matter, and 2 there is the one pattern that clears
            // shouldRun. For example, changed 6 gives 2 and clears it, while changed 5 gives 1 and
            // sets it. P then receives bit 0 and this flag.
            if ((changed & 3) != 2) {
               shouldRun = true;
            } else {
               shouldRun = false;
            }

            a67 composerImpl = (a67) composer;
            if (composerImpl.P(changed & 1, shouldRun)) {
               // The appender receives the items, the composer and a changed value of 0.
               this.appender.invoke(this.items, composerImpl, Integer.valueOf(0));
            } else {
               composerImpl.S();
            }

            return UnitValue.INSTANCE;
         }
         default: {
            boolean shouldRun;
            if ((changed & 3) != 2) {
               shouldRun = true;
            } else {
               shouldRun = false;
            }

            a67 composerImpl = (a67) composer;
            if (composerImpl.P(changed & 1, shouldRun)) {
               this.appender.invoke(this.items, composerImpl, Integer.valueOf(0));
            } else {
               composerImpl.S();
            }

            return UnitValue.INSTANCE;
         }
      }
   }
}
