/*
 * Wraps a ListenerRequest; two wrappers are equal when their types are equal.
 */
package unnamed;

public final class LocalClassRef extends LocalClass {

    public final ListenerRequest type;

    public LocalClassRef(ListenerRequest type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // type must be non-null, because equals and hashCode call it directly.
            return obj instanceof LocalClassRef && type.equals(((LocalClassRef) obj).type);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return type.hashCode();
    }

    @Override
    public final String toString() {
        return "LocalClass(type=" + type + ')';
    }
}
