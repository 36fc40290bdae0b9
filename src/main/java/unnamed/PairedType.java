/*
 * Type wrapper around two simple types, where the first is the delegate that annotation copies and
 * rewrapping replace while the second is carried over unchanged. Nullability changes apply to both
 * parts. Both refine paths return a new pair of the same two parts, checking only that they are
 * non-null, and ignore the refiner.
 */
package unnamed;

import java.util.Objects;

public final class PairedType extends TypeWrapper {
    public final AbstractSimpleType first;
    public final AbstractSimpleType second;

    public PairedType(AbstractSimpleType first, AbstractSimpleType second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public final ResolvedType refine(TypeRefiner refiner) {
        return refinePaired(refiner);
    }

    @Override
    public final AbstractSimpleType copyWithNullability(boolean newNullability) {
        return withNullability(newNullability);
    }

    @Override
    public final AbstractSimpleType copyWithAnnotations(Transformer3 nEW) {
        return new PairedType(this.first.copyWithAnnotations(nEW), this.second);
    }

    @Override
    public final AbstractSimpleType getDelegate() {
        return this.first;
    }

    @Override
    public final AbstractSimpleType refineSimple(TypeRefiner refiner) {
        return refinePaired(refiner);
    }

    @Override
    public final TypeWrapper wrapDelegate(AbstractSimpleType delegate) {
        return new PairedType(delegate, this.second);
    }

    @Override
    public final PairedType withNullability(boolean newNullability) {
        // Unlike annotation copies, a nullability change is applied to both types.
        return new PairedType(this.first.copyWithNullability(newNullability),
                this.second.copyWithNullability(newNullability));
    }

    @Override
    public final PairedType refinePaired(TypeRefiner refiner) {
        // Objects.requireNonNull throws NullPointerException if either part is null.
        return new PairedType(Objects.requireNonNull(this.first), Objects.requireNonNull(this.second));
    }
}
