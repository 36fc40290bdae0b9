/*
 * Maps an ElementValue to a MappedElement built from value() of its first and second parts.
 * Reports ElementKinds.ELEMENT as its kind and exposes the source given at construction.
 */
package unnamed;

public final class ElementMapper extends ValueMapper {
    public final ElementSource source;

    public ElementMapper(ElementSource source) {
        super();
        this.source = source;
    }

    @Override
    public final ElementSource getSource() {
        return this.source;
    }

    @Override
    public final ValueKind getValueKind() {
        return ElementKinds.ELEMENT;
    }

    @Override
    public final Object map(ValueKind kind) {
        // The cast throws ClassCastException when kind is not an ElementValue.
        ElementValue value = (ElementValue) kind;
        return new MappedElement(value.first.value(), value.second.value());
    }

}
