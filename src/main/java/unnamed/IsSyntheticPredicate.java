/*
 * Shared function reference to Member.isSynthetic: invoke casts its argument to Member and returns
 * the boxed result.
 */
package unnamed;

import java.lang.reflect.Member;

public final class IsSyntheticPredicate extends FunctionReference2 implements UnaryFunction {

   /**
    * Arity 1 and the signature isSynthetic()Z describe the referenced method.
    */
   public static final IsSyntheticPredicate INSTANCE =
           new IsSyntheticPredicate(1, 0, Member.class, "isSynthetic", "isSynthetic()Z");

   public IsSyntheticPredicate(int arity, int flags, Class owner, String name, String signature) {
      super(arity, flags, owner, name, signature);
   }

   @Override
   public final Object invoke(Object p1) {
      return ((Member) p1).isSynthetic();
   }
}
