/*
 * Property whose content is created on the first getContent call by a publication-mode lazy
 * wrapping ReflectionLambda(this, 27), then reused.
 */
package unnamed;

public final class LazyHolder extends PropertyImplBase implements ReflectProperty {
    public final OnDemandValue contentLazy = ColorResources.lazy(LazyMode.PUBLICATION, new ReflectionLambda(this, 27));

    public LazyHolder(DeclarationContainer parentDescriptor, PropertyKey key) {
        super(parentDescriptor, key);
        key.getClass();
    }

    @Override
    public final LambdaBase getContent() {
        return (PropertyContent) this.contentLazy.getValue();
    }
}
