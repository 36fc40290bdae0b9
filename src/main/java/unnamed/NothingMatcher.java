/*
 * Singleton IconResources that matches no holder, since matches always returns false; calling
 * fallback always throws IllegalStateException.
 */
package unnamed;

public final class NothingMatcher extends IconResources {

    public static final NothingMatcher INSTANCE;

    static {
        INSTANCE = new NothingMatcher();
    }

    @Override
    public final Object fallback(ResourceHolder resourceHolder0) {
        throw new IllegalStateException("");
    }

    @Override
    public final boolean matches(ResourceHolder resourceHolder0) {
        return false;
    }
}
