package unnamed;

/**
 * Holds one shared AppHelper, created with 15 when the class loads.
 */
public abstract class Pools {
    public static final AppHelper DEFAULT_POOL = new AppHelper(15);

}
