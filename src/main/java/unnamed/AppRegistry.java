package unnamed;

public final class AppRegistry {
    public static CachedServiceHolder cachedService;
    public static final AppRegistry INSTANCE = new AppRegistry();

    static {
        // The lazy holder is built here but not kept
        RegistryLambda factory = new RegistryLambda(11);
        new LazyValue(factory);
    }
}
