/*
 * Copies an animated numeric value into a mutable float, then fires the animatable state's change
 * callback and returns unit. Both kind branches do the same work.
 */
package unnamed;

public final class FloatValueSetter implements UnaryFunction {
   public final int kind;
   public final MutableFloatValue target;
   public final AnimatableState state;

   public FloatValueSetter(MutableFloatValue target, AnimatableState state, int kind) {
      this.kind = kind;
      this.target = target;
      this.state = state;
   }

   @Override
   public final Object invoke(Object argument) {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      AnimatableState state = this.state;
      MutableFloatValue target = this.target;
      AnimatedState animated = (AnimatedState)argument;
      switch(kind) {
      case 0:
         // The animated value must be a Number or the cast throws; the float is stored before
         // onChange runs, so listeners see the new value.
         target.setFloat(((Number)animated.getValue()).floatValue());
         state.onChange.invoke();
         return unit;
      default:
         target.setFloat(((Number)animated.getValue()).floatValue());
         state.onChange.invoke();
         return unit;
      }
   }
}
