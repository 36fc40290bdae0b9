/*
 * Resolves an enum entry reference to a type by looking up the enum class in the module. It falls
 * back to an error type naming the class and entry when the class is missing or is not an enum
 * class.
 */
package unnamed;

public final class EnumEntryResolver extends AbstractTypeResolver {
    public final PlatformClassId enumClass;
    public final SimpleName enumName;

    public EnumEntryResolver(PlatformClassId enumClassId, SimpleName enumName) {
        // The class id and entry name are also handed to the superclass as a pair.
        super(new PairValue(enumClassId, enumName));
        this.enumClass = enumClassId;
        this.enumName = enumName;
    }

    @Override
    public final ListenerRequest resolve(ModuleContext moduleContext) {
        PlatformClassId platformClassId = this.enumClass;
        ClassDeclaration classDescriptorFindClassLike = SharedUtils.findClassLike(moduleContext, platformClassId);
        if (classDescriptorFindClassLike != null) {
            int flags = DescriptorChecks.flags;
            // A class that is found but is not of kind ENUM_CLASS is treated as if it were absent.
            if (!DescriptorChecks.isClassOfKind(classDescriptorFindClassLike, DeclarationKind.ENUM_CLASS)) {
                classDescriptorFindClassLike = null;
            }
        }
        if (classDescriptorFindClassLike != null) {
            AbstractSimpleType defaultType = classDescriptorFindClassLike.getDefaultType();
            if (defaultType != null) {
                return defaultType;
            }
        }
        // Reached when no enum class was found or it had no default type. The error carries the
        // class id text and the entry name.
        return ErrorTypes.createErrorType(ErrorTypeCategory.ERROR_ENUM_TYPE, platformClassId.toString(), this.enumName.name);
    }

    @Override
    public final String toString() {
        // Renders as the class id string, a dot, then the entry name.
        return this.enumClass.asString() + "." + this.enumName;
    }
}
