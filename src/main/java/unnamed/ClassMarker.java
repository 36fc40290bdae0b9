/*
 * Marker whose instances all equal one another; equals and hashCode depend only on the class, not
 * on className.
 */
package unnamed;

public final class ClassMarker {
    public final String className;

    public ClassMarker() {
        className = ClassMarker.class.getName();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ClassMarker;
    }

    @Override
    public final int hashCode() {
        return ClassMarker.class.hashCode();
    }
}
