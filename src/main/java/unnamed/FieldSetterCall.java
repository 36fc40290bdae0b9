/*
 * Acts as a callable that assigns one value to a static field through reflection and returns Unit.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldSetterCall extends ReflectiveProperty implements ReflectiveCallableType {
   @Override
   public final Object call(Object[] args) throws IllegalAccessException {
      // Arguments are validated before the write; the null receiver given to Field.set below suits
      // only a static field.
      this.checkArguments(args);
      ((Field)this.member).set((Object)null, ArrayUtils.unwrapArgs(args));
      return Unit.INSTANCE;
   }

   public FieldSetterCall(Field field, boolean firstFlag, boolean secondFlag) {
      super(field, firstFlag, secondFlag);
   }
}
