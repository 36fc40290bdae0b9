/*
 * On class load, registers a ConfigListener, wrapped in a ListenerWrapper, with the registry's
 * store under the default holder; instance is volatile.
 */
package unnamed;

public abstract class SharedStateHolder2 {

    public static volatile SharedStateValue instance;

    static {
        ConfigRegistry providers = ConfigRegistry.INSTANCE;
        ExecutorFactory defaults = ErrorDataHolder.getDefaultHolder();

        ConfigListener callback = new ConfigListener(1);
        ListenerRegistry registrar = providers.store;
        registrar.register(defaults, new ListenerWrapper(callback, 1));

    }

}
