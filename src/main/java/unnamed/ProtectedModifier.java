package unnamed;

/**
 * Visibility marker for protected static members, reporting PROTECTED as its level.
 */
public final class ProtectedModifier extends VisibilityBase {
    public static final ProtectedModifier PROTECTED_STATIC;

    static {
        ProtectedModifier protectedModifier = new ProtectedModifier("protected_static", true);
        PROTECTED_STATIC = protectedModifier;
    }

    public ProtectedModifier(String name, boolean isStatic) {
        super(name, isStatic);
    }

    @Override
    public final String describe() {
        // The rendered text adds a comment naming the static variant.
        return "protected/*protected static*/";
    }

    @Override
    public final VisibilityBase getLevel() {
        return ProtectionLevel.PROTECTED;
    }
}
