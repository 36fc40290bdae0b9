/*
 * Pairs an underlying property name with its type; matchesPropertyName compares a name with the
 * stored one by equals, and toString prints both fields.
 */
package unnamed;

public final class InlineClassRepresentation extends BaseRepresentation {

    public final Surface2 underlyingPropertyName;
    public final TypeAttributes underlyingType;

    public InlineClassRepresentation(Surface2 underlyingPropertyName, TypeAttributes underlyingType) {
        this.underlyingPropertyName = underlyingPropertyName;
        this.underlyingType = underlyingType;
    }

    @Override
    public final boolean matchesPropertyName(Surface2 name) {
        return underlyingPropertyName.equals(name);
    }

    @Override
    public final String toString() {
        return "InlineClassRepresentation(underlyingPropertyName=" + underlyingPropertyName + ", underlyingType=" + underlyingType + ")";
    }

}
