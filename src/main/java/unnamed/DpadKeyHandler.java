/*
 * Callback whose behaviour is picked by kind. Kind 0 turns a wrapped key event into a focus move
 * on a FocusController, or runs a held action, and returns whether the event was consumed. Any
 * other kind handles a failure by recording a cancellation code on a download request and
 * cancelling a future.
 */
package unnamed;

import android.view.InputDevice;
import android.view.KeyEvent;

public final class DpadKeyHandler implements UnaryFunction {
   public final int kind;
   public final Object first;
   public final Object second;

   public DpadKeyHandler(final int kind, final Object first, final Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(final Object o) {
      switch (this.kind) {
         case 0: {
            final KeyEvent event = ((KeyEventWrapper)o).nativeKeyEvent;
            final FocusController focusController = (FocusController)this.first;
            boolean handled = false;
            final InputDevice device = event.getDevice();
            // only key-down events from a non-virtual d-pad device (or one reporting the d-pad source) are handled
            if (device != null && device.supportsSource(513)
                  && (!device.isVirtual() || event.getSource() == 33554433) && ComposableLambdaFactory.keyEventType(event) == 2
                  && event.getSource() != 257) {
               // Five key codes are checked in turn; the first four each move focus in a different
               // direction, and the fifth runs the action held in second, if any, and counts as
               // handled even when no action is set.
               if (KeyMatcher.matches(19, event)) {
                  handled = ((FocusControllerImpl)focusController).moveFocus(5, true);
               } else if (KeyMatcher.matches(20, event)) {
                  handled = ((FocusControllerImpl)focusController).moveFocus(6, true);
               } else if (KeyMatcher.matches(21, event)) {
                  handled = ((FocusControllerImpl)focusController).moveFocus(3, true);
               } else if (KeyMatcher.matches(22, event)) {
                  handled = ((FocusControllerImpl)focusController).moveFocus(4, true);
               } else if (KeyMatcher.matches(23, event)) {
                  final OnBackPressedAction onBackPressedAction = ((KeyActionHolder)this.second).action;
                  if (onBackPressedAction != null) {
                     ((OnBackPressedActionImpl)onBackPressedAction).run();
                  }
                  handled = true;
               }
            }
            return handled;
         }
         default: {
            final Throwable t = (Throwable)o;
            // When the failure carries a code, compareAndSet stores it only while cancelCode still
            // holds -256, so the first coded cancellation wins; the future is then cancelled
            // without interrupting it, whatever the failure type.
            if (t instanceof CodedCancellationException) {
               ((DownloadRequest)this.first).cancelCode.compareAndSet(-256, ((CodedCancellationException)t).code);
            }
            ((CancellableFuture)this.second).cancel(false);
            return UnitValue.INSTANCE;
         }
      }
   }
}
