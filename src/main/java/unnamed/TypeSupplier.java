/*
 * Supplies a Type from a TypeHolder on demand: kind 0 resolves the holder's typeArgument, and any
 * other kind calls the holder's factory and normalizes the Type it returns.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Objects;

public final class TypeSupplier implements Function0 {
   public final int kind;
   public final TypeHolder provider;

   public TypeSupplier(TypeHolder provider, int kind) {
      this.kind = kind;
      this.provider = provider;
   }

   @Override
   public final Object invoke() {
      TypeHolder provider = this.provider;
      switch(this.kind) {
      case 0:
         return provider.resolve(provider.typeArgument);
      default:
         TypeFactory factory = provider.factory;
         Type type;
         if (factory != null) {
            type = (Type)factory.invoke();
         } else {
            type = null;
         }

         // A missing factory or a null result from it throws NullPointerException here, before
         // normalization.
         Objects.requireNonNull(type);
         return TypeUtils.normalize(type);
      }
   }
}
