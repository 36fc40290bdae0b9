/*
 * Returns the shared ConfigSerializer instance as this companion's serializer.
 */
package unnamed;

public final class LayoutCompanion {
    public final ValueSerializer serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
