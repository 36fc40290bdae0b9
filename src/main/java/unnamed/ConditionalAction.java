/*
 * Callback with two behaviours picked by mode, which the constructor sets: mode 0 tests a
 * GestureEvent, mode 1 walks the target's registry and passes each reference's drawModifier to
 * LayerState.triggerPendingUpdate, then returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.Iterator;

public final class ConditionalAction implements UnaryFunction {
   public final int mode;
   public final DrawNodeGroup target;

   public ConditionalAction(DrawModifierHolder holder, DrawNodeGroup target) {
      this.mode = 0;
      this.target = target;
   }

   public ConditionalAction(DrawNodeGroup target) {
      this.mode = 1;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.mode) {
      case 0:
         GestureEvent event = (GestureEvent)value;
         event.getClass();
         // True when there is no target or the delta is negative; getClass above throws on a null
         // event.
         return this.target == null || event.delta.value() < 0.0F;
      default:
         ((Long)value).getClass();
         Iterator iterator = this.target.registry.references.iterator();

         while(true) {
            CheckedMapIterator checked = (CheckedMapIterator)iterator;
            if (!checked.hasNext()) {
               return UnitValue.INSTANCE;
            }

            LayerState.triggerPendingUpdate(((DrawInvalidationReference)checked.next()).drawModifier);
         }
      }
   }
}
