/*
 * On first class initialization, registers a wrapped BootstrapListener with the shared registry's
 * dispatcher for the current dispatch context.
 */
package unnamed;

public abstract class AppBootstrap {
   public static volatile BootstrapHolder instance;

   static {
      BootstrapRegistry registry = BootstrapRegistry.INSTANCE;
      DispatchContext context = DispatcherProvider.current();
      BootstrapListener listener = new BootstrapListener(2);
      registry.dispatcher.register(context, new ListenerAdapter(listener, 1));
   }
}
