/*
 * Wraps DelegateLastClassLoader construction for a class path and parent, plus an empty static
 * method.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaders {

   public static DelegateLastClassLoader createClassLoader(String classPath, ClassLoader parent) {
      return new DelegateLastClassLoader(classPath, parent);
   }

   public static void noop() {
   }
}
