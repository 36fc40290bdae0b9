/*
 * Declares the plugin key and an ErrorClassifier named HttpSend whose type information is built at
 * class load; each instance keeps its own interceptor list, starting empty.
 */
package unnamed;

import java.util.ArrayList;

public final class HttpSendPlugin {
   public static final TypeUtilsAdapter PLUGIN_KEY = new TypeUtilsAdapter();
   public static final ErrorClassifier PLUGIN;
   public final ArrayList interceptors = new ArrayList();

   static {
      ReflectType type = ImplementationLoader.implementation.getOrCreateClass(HttpSendPlugin.class);
      CallSite kotlinType = null;

      try {
         kotlinType = ImplementationLoader.createAdapter(HttpSendPlugin.class);
      } catch (Throwable e) {
         // Type information is optional; fall back to null.
      }

      // Pairs the reflected class with the adapter, which stays null when its creation threw.
      InputSource2 typeInfo = new InputSource2(type, kotlinType);
      PLUGIN = new ErrorClassifier("HttpSend", typeInfo);
   }
}
