/*
 * A shared one-argument function that wraps a reflective Constructor in a ConstructorWrapper. The
 * base class is told it is a reference to ConstructorWrapper's constructor.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorReference extends n37 implements c27 {
   public static final ConstructorReference INSTANCE =
         new ConstructorReference(1, 0, ConstructorWrapper.class, "<init>", "<init>(Ljava/lang/reflect/Constructor;)V");

   @Override
   public final Object invoke(Object value) {
      Constructor constructor = (Constructor) value;
      // A null argument fails here with a NullPointerException instead of producing a wrapper
      // around null.
      constructor.getClass();
      return new ConstructorWrapper(constructor);
   }

   public ConstructorReference(int arity, int flags, Class owner, String name, String signature) {
      super(arity, flags, owner, name, signature);
   }
}
