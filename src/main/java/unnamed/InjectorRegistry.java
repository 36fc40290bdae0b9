/*
 * Builds five DialogHelper instances once, at class load, each from its own MappingFunction
 * constant. resolve looks a class up only through the first of them, defaultProvider, and casts
 * the result to ServiceProvider.
 */
package unnamed;

public abstract class InjectorRegistry {
    public static final DialogHelper defaultProvider;
    public static final DialogHelper alternateProvider;
    public static final DialogHelper thirdProvider;
    public static final DialogHelper fourthProvider;
    public static final DialogHelper fifthProvider;

    public static final ServiceProvider resolve(Class<?> type) {
        type.getClass();
        // The getClass calls throw NullPointerException if the type or the lookup result is null.
        // A result that is not a ServiceProvider throws ClassCastException.
        Object E = defaultProvider.E(type);
        E.getClass();
        return (ServiceProvider) E;
    }

    static {
        MappingFunction mappingFunction = MappingFunction.MAPPER_16;
        int cacheFlag = CacheConfig.value;
        defaultProvider = new DialogHelper(mappingFunction);
        MappingFunction mappingFunction2 = MappingFunction.MAPPER_17;
        alternateProvider = new DialogHelper(mappingFunction2);
        MappingFunction mappingFunction3 = MappingFunction.MAPPER_18;
        thirdProvider = new DialogHelper(mappingFunction3);
        MappingFunction mappingFunction4 = MappingFunction.MAPPER_19;
        fourthProvider = new DialogHelper(mappingFunction4);
        MappingFunction mappingFunction5 = MappingFunction.MAPPER_20;
        fifthProvider = new DialogHelper(mappingFunction5);
    }
}
