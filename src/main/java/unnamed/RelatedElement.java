/*
 * A value pair of an id and a type, compared and hashed on both fields.
 */
package unnamed;

public final class RelatedElement {
    public final String id;
    public final String type;

    public RelatedElement(String str, String str2) {
        this.id = str;
        this.type = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RelatedElement)) {
                return false;
            }
            RelatedElement relatedElement = (RelatedElement) obj;
            // type is compared with equals called on this instance's field, so a null type on this
            // side throws.
            if (!MediaUtils2.areEqual(this.id, relatedElement.id) || !this.type.equals(relatedElement.type)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as id * 31 + type, which matches equals; both hashCode calls throw
        // if either field is null.
        return this.type.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.format("RelatedElement(id=", this.id, ", type=", this.type, ")");
    }
}
