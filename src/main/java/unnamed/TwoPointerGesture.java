/*
 * Tracks a two-finger gesture by the midpoint of two pointer ids and reports when that midpoint
 * moves. Both pointers are set at construction. onTouchEvent returns true only once the midpoint
 * has drifted at least 15 units from its last recorded position. onMove instead follows every
 * move. Lifting either tracked pointer, a cancel, or the tracker claiming either pointer calls
 * cancel(). lockPointers removes both ids from the shared PointerTracker, and releasePointers adds
 * them back.
 */
package unnamed;

import android.view.MotionEvent;

public final class TwoPointerGesture extends TouchHandler {
   public final int secondPointerId;
   public final int firstPointerId;
   /**
    * Reference point for the movement threshold; the constructor replaces it with the midpoint of
    * both pointers at creation.
    */
   public Source2 lastMidpoint = new Source2();

   public TwoPointerGesture(PointerTracker tracker, MotionEvent event, int secondPointerId, GestureContext context) {
      super(tracker);
      this.secondPointerId = secondPointerId;
      int actionIndex = event.getActionIndex();
      // The pointer at the event's action index, meaning the one that triggered the constructing
      // event.
      this.firstPointerId = event.getPointerId(actionIndex);
      int firstId = this.firstPointerId;
      Source2 first = PointerTracker.pointerPosition(event, firstId);
      Source2 second = PointerTracker.pointerPosition(event, secondPointerId);
      this.context = context;
      this.lastMidpoint = Source2.add(first, second).scale(0.5F);
   }

   @Override
   public final boolean onTouchEvent(TouchSink sink, MotionEvent event) {
      PointerTracker tracker = this.tracker;
      // A pointer claimed through the tracker ends this gesture before the action is looked at.
      if (tracker.isPointerClaimed(this.firstPointerId) || tracker.isPointerClaimed(this.secondPointerId)) {
         this.cancel();
         return false;
      } else {
         int actionIndex = event.getActionIndex();
         int pointerId = event.getPointerId(actionIndex);
         int action = event.getActionMasked();
         // 3 is ACTION_CANCEL.
         if (action == 3) {
            this.cancel();
            return false;
         } else if ((action == 1 || action == 6) && (pointerId == this.firstPointerId || pointerId == this.secondPointerId)) {
            this.cancel();
            return false;
         } else if (action == 2) {
            Source2 first = PointerTracker.pointerPosition(event, this.firstPointerId);
            Source2 second = PointerTracker.pointerPosition(event, this.secondPointerId);
            Source2 midpoint = Source2.add(first, second).scale(0.5F);
            // Example: pointers at (0,0) and (20,0) give a midpoint of (10,0). Moving the second
            // to (50,0) gives (25,0), a distance of 15. That meets the threshold, returns true and
            // makes (25,0) the new reference.
            Source2 delta = Source2.subtract(midpoint, this.lastMidpoint);
            float distance = delta.length();
            // Only report movement once the midpoint has moved far enough.
            if (distance >= 15.0F) {
               this.lastMidpoint.set(midpoint);
               return true;
            } else {
               // The reference is left unchanged here, so small moves add up until the total drift
               // reaches 15.
               return false;
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public final TouchHandler toHandler() {
      return this;
   }

   @Override
   public final void lockPointers() {
      int pointerId = this.firstPointerId;
      PointerTracker tracker = this.tracker;
      // releasePointers reverses this by adding both ids back to the tracker.
      tracker.removeItem(pointerId);
      pointerId = this.secondPointerId;
      tracker.removeItem(pointerId);
   }

   @Override
   public final void releasePointers(TouchSink sink, MotionEvent event) {
      int pointerId = this.firstPointerId;
      PointerTracker tracker = this.tracker;
      tracker.addItem(pointerId);
      pointerId = this.secondPointerId;
      tracker.addItem(pointerId);
   }

   @Override
   public final boolean onMove(TouchSink sink, MotionEvent event) {
      int actionIndex = event.getActionIndex();
      int pointerId = event.getPointerId(actionIndex);
      int action = event.getActionMasked();
      if (action == 3) {
         this.cancel();
         return false;
      } else {
         int id = this.firstPointerId;
         int secondId = this.secondPointerId;
         if ((action == 1 || action == 6) && (pointerId == id || pointerId == secondId)) {
            this.cancel();
            return false;
         } else if (action != 2) {
            return false;
         } else {
            // Unlike onTouchEvent, every move updates the reference midpoint and returns true,
            // with no threshold and no claimed-pointer check.
            Source2 first = PointerTracker.pointerPosition(event, id);
            id = this.secondPointerId;
            Source2 second = PointerTracker.pointerPosition(event, id);
            first = Source2.add(first, second).scale(0.5F);
            this.lastMidpoint.set(first);
            return true;
         }
      }
   }
}
