/*
 * Holds one shared d8d instance, picked once when the class loads, and uses it to build iu8
 * adapters for a Java class with no, one or several TypeProjection2 arguments. Each helper passes
 * the result of b on the class, the argument list and false to m.
 */
package unnamed;

import java.util.Collections;

public abstract class ImplementationLoader {
   public static final d8d implementation;

   public static iu8 createAdapter(Class javaClass) {
      d8d factory = ImplementationLoader.implementation;
      return factory.m(factory.b(javaClass), Collections.EMPTY_LIST, false);
   }

   public static iu8 createAdapterWith(Class javaClass, TypeProjection2 typeParam) {
      d8d factory = ImplementationLoader.implementation;
      return factory.m(factory.b(javaClass), Collections.singletonList(typeParam), false);
   }

   public static iu8 createAdapterWithAll(Class javaClass, TypeProjection2... typeParams) {
      d8d factory = ImplementationLoader.implementation;
      return factory.m(factory.b(javaClass), ty0.N0(typeParams), false);
   }

   static {
      d8d instance = null;
      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         // Creates an e8d by reflection; if one of the caught exceptions is thrown, instance stays
         // null and the plain d8d below is used.
         instance = (d8d)e8d.class.newInstance();
      } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
      }

      // Fall back to the base factory when the implementation can't be created.
      if(instance == null) {
         instance = new d8d();
      }
      implementation = instance;
   }
}
