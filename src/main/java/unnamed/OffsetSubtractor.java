/*
 * Subtracts each Float delta from target.offset, writes the result back and passes the new offset
 * to onChange; an offset of 10 with a delta of 4 stores and reports 6. Both kind branches do the
 * same.
 */
package unnamed;

public final class OffsetSubtractor implements UnaryFunction {
   public final int kind;
   public final EventSink target;
   public final UnaryFunction onChange;

   public OffsetSubtractor(EventSink target, UnaryFunction onChange, int kind) {
      this.kind = kind;
      this.target = target;
      this.onChange = onChange;
   }

   @Override
   public final Object invoke(Object value) {
      UnaryFunction onChange = this.onChange;
      EventSink target = this.target;
      // A value that is not a Float fails this cast with ClassCastException.
      float delta = (Float)value;
      switch(this.kind) {
      case 0:
         onChange.invoke(target.offset -= delta);
         return UnitValue.INSTANCE;
      default:
         onChange.invoke(target.offset -= delta);
         return UnitValue.INSTANCE;
      }
   }
}
