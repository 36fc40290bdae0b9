/*
 * Adapts a PropertyAccessor into a one-argument function that reads the property from its
 * argument. The accessor itself serves as both the source provider and the target.
 */
package unnamed;

public final class PropertyFunctionAdapter extends ReferenceBase implements UnaryFunction {
    public final PropertyAccessor property;

    public PropertyFunctionAdapter(PropertyAccessor propertyAccessor) {
        this.property = propertyAccessor;
    }

    @Override
    public final SourceProvider4 getSourceProvider() {
        return this.property;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.property.get(obj);
    }

    @Override
    public final ReferenceTarget getTarget() {
        return this.property;
    }
}
