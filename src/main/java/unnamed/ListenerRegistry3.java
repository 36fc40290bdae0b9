package unnamed;

public abstract class ListenerRegistry3 {
    public static volatile Registry registry;

    // Registers the default supplier when the class is loaded.
    static {
        Hub hub = Hub.instance;
        Key key = ErrorDataHolder.createKey();
        Supplier supplier = new Supplier(0);
        hub.store.register(key, new Callback(supplier, 1));
    }
}
