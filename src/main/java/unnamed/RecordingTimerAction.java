/*
 * Callback that acts on the RecordingTimer stored in a holder. Action 0 checks that the timer is
 * running and stops it. Any other action checks that it is neither running nor finished, then
 * marks it running.
 */
package unnamed;

public final class RecordingTimerAction implements NoArgFunction {
   public final ConfigurableHolder holder;
   public final int action;

   public RecordingTimerAction(ConfigurableHolder holder, int action) {
      this.action = action;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      switch(this.action) {
      case 0: {
         RecordingTimer timer = (RecordingTimer)this.holder.value;
         ColorUtils3.checkState(timer.running);
         timer.stop();
         return UnitValue.INSTANCE;
      }
      default: {
         RecordingTimer timer = (RecordingTimer)this.holder.value;
         ColorUtils3.checkState(!timer.running);
         ColorUtils3.checkState(!timer.finished);
         // Only sets the running flag; no method is called on the timer.
         timer.running = true;
         return UnitValue.INSTANCE;
      }
      }
   }
}
