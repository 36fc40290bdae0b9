/*
 * Provides one shared instance whose equality depends only on the class and whose hash is the
 * fixed value 29791. Loading the class registers 1, 2 and 3 with ValueFormatter.
 */
package unnamed;

// Stateless value: every instance equals every other one.
public final class DefaultInstance {

    public static final DefaultInstance INSTANCE = new DefaultInstance();

    static {
        ValueFormatter.register(1);
        ValueFormatter.register(2);
        ValueFormatter.register(3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj != null && DefaultInstance.class == obj.getClass();
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 29791;
    }
}
