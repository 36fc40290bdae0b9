/*
 * Delegate whose resolveType returns the type of the stored ClassifierType, using the module only
 * for a null check; the stored value must be a ClassifierType.
 */
package unnamed;

public final class TypeDelegate extends KTypeDelegate {
    public TypeDelegate(ClassifierType classifier) {
        classifier.getClass();
        super(classifier);
    }

    @Override
    public final BuildConfig resolveType(ModuleDescriptor module) {
        module.getClass();
        return ((ClassifierType) this.value).getType();
    }

    public TypeDelegate(Object value) {
        super(value);
    }
}
