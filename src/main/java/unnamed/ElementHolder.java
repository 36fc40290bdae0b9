/*
 * Wraps a single TextStateHolder. Equality and hash code come from the wrapped value, so two
 * holders of equal elements are equal.
 */
package unnamed;

public final class ElementHolder implements JsonElement2 {
    public final TextStateHolder element;
    
    public ElementHolder(final TextStateHolder element) {
        this.element = element;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Identity is checked first, and any other object must be an ElementHolder whose element
        // equals this one.
        if (this != o) {
            if (o instanceof ElementHolder) {
                final ElementHolder element = (ElementHolder)o;
                if (this.element.equals(element.element)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Throws NullPointerException if element is null.
        return this.element.hashCode();
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Element(element=");
        sb.append(this.element);
        sb.append(")");
        return sb.toString();
    }
}
