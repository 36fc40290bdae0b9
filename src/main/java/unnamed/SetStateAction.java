/*
 * Zero-argument action on one MutableState, chosen by kind. Most kinds just store TRUE or FALSE
 * and return UnitValue. Others read the state and return something built from it, toggle it, or
 * hand it to StateUpdater.
 */
package unnamed;

public final class SetStateAction implements Function0 {
   // selects the branch taken in invoke()
   public final int kind;
   public final MutableState state;

   public SetStateAction(MutableState state, int kind) {
      super();
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      Boolean value;
      MutableState target;
      switch(kind) {
      case 0:
         target = this.state;
         value = Boolean.TRUE;
         target.setValue(value);
         return unit;
      case 1:
         target = this.state;
         value = Boolean.FALSE;
         target.setValue(value);
         return unit;
      // The listed kinds, like kind 0, store TRUE.
      case 2:
      case 4:
      case 5:
      case 7:
      case 13:
      case 14:
      case 16:
      case 18:
      case 20:
         target = this.state;
         value = Boolean.TRUE;
         target.setValue(value);
         return unit;
      // The listed kinds, like kind 1, store FALSE.
      case 3:
      case 6:
      case 8:
      case 12:
      case 15:
      case 17:
      case 19:
      case 21:
      case 23:
      case 25:
      case 26:
      case 27:
         target = this.state;
         value = Boolean.FALSE;
         target.setValue(value);
         return unit;
      // The state must hold a UnaryFunction, which is wrapped without being called.
      case 9:
         return new SuspendWrapper((UnaryFunction)this.state.getValue());
      case 10:
         // The state must hold a Function0. It is called now, and its result is returned as a
         // LazyItemProvider.
         return (LazyItemProvider)((Function0)this.state.getValue()).invoke();
      case 11:
         return new SpecBuilder((UnaryFunction)this.state.getValue());
      case 22:
         LayoutCoordinates current = (LayoutCoordinates)this.state.getValue();
         LayoutCoordinates result = current;
         // A null state is reported through ErrorUtil with "Required value was null.", and a
         // non-null value is returned unchanged.
         if (current == null) {
            ErrorUtil.throwIllegalStateVoid("Required value was null.");
            Assertions.unreachable();
            result = null;
         }

         return result;
      case 24:
         // Flips a Boolean state, for example true to false. A null or non-Boolean value throws on
         // the cast or unboxing.
         this.state.setValue(!(Boolean)this.state.getValue());
         return unit;
      case 28:
         // The only branch that returns Boolean.TRUE instead of UnitValue.
         StateUpdater.updateState(this.state, true);
         return Boolean.TRUE;
      default:
         // Any kind outside 0 to 28 stores Integer 0 and not a Boolean.
         this.state.setValue(0);
         return unit;
      }
   }
}
