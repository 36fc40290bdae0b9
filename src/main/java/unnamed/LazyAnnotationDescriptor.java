/*
 * Annotation descriptor whose value-argument map is computed lazily and then read through a
 * delegate property. The static block creates that property once from a reference to
 * getAllValueArguments. Each instance builds a LazyStorage from its module name and a ValueFactory
 * bound to the instance.
 */
package unnamed;

import java.util.Map;

public final class LazyAnnotationDescriptor extends AnnotationDescriptorBase {
    public static final SourceProvider4[] delegateProperties;

    static {
        PropertyRef propertyReference = new PropertyRef(LazyAnnotationDescriptor.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0);
        delegateProperties = new SourceProvider4[] {ImplementationLoader.implementation.createProperty(propertyReference)};
    }

    public final LazyStorage allValueArgumentsStorage;

    public LazyAnnotationDescriptor(AnnotationWrapper annotationWrapper, EmojiCompatHelper emojiCompatHelper) {
        // Each getClass call throws NullPointerException when its argument is null.
        annotationWrapper.getClass();
        emojiCompatHelper.getClass();
        super(emojiCompatHelper, annotationWrapper, AnnotationSources.NO_SOURCE);
        // Throws ClassCastException unless the helper's primary object is a ContextHolder2.
        ModuleName moduleName = ((ContextHolder2) emojiCompatHelper.primary).moduleName;
        ValueFactory valueFactory = new ValueFactory(this, 19);
        moduleName.getClass();
        this.allValueArgumentsStorage = new LazyStorage(moduleName, valueFactory);
    }

    @Override
    public final Map getAllValueArguments() {
        SourceProvider4 delegate = delegateProperties[0];
        // Reads the value through the storage with the only delegate property, the one at index 0.
        return (Map) PositionProviderFactory.getValue(this.allValueArgumentsStorage, delegate);
    }
}
