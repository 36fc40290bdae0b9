/*
 * Annotation key wrapping one string; equality and hash follow that string, so equal strings give
 * interchangeable keys, and toString shows StringAnnotation(value=...).
 */
package unnamed;

public final class StringAnnotation implements AnnotationKey {
    public final String value;

    public StringAnnotation(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof StringAnnotation) && this.value.equals(((StringAnnotation) obj).value)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.wrap("StringAnnotation(value=", this.value, ")");
    }
}
