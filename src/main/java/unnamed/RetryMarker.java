/*
 * Stateless marker. Any two RetryMarker instances are equal, hashCode depends only on the class
 * name, and toString is always "Retry".
 */
package unnamed;

public final class RetryMarker extends AbstractMarker {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && RetryMarker.class == obj.getClass()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return RetryMarker.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "Retry";
    }
}
