/*
 * A singleton visibility value that ranks itself against other visibilities. It is equal to
 * itself, not comparable with internal, above private and private-to-this, and below every other
 * visibility. Its level is protected, and its label names the combined protected and package
 * visibility.
 */
package unnamed;

public final class ProtectedAndPackageVisibility extends ComponentKey
{
    public static final ProtectedAndPackageVisibility INSTANCE;

    static {
        INSTANCE = new ProtectedAndPackageVisibility("protected_and_package", true);
    }

    @Override
    public final Integer compareVisibility(final ComponentKey componentKey) {
        if (this == componentKey) {
            return 0;
        }
        // not comparable with this visibility
        if (componentKey == InternalVisibility.INTERNAL) {
            return null;
        }
        final BackingMap levels = LevelTable.LEVELS;
        Integer n;
        // The result is 1 only for the two private visibilities and -1 for any other one; for
        // example, public compares as -1.
        if (componentKey != PrivateVisibility.PRIVATE && componentKey != PrivateToThisVisibility.PRIVATE_TO_THIS) {
            n = -1;
        }
        else {
            n = 1;
        }
        return n;
    }

    @Override
    public final ComponentKey getLevel() {
        return ProtectionLevel.PROTECTED;
    }

    @Override
    public final String getLabel() {
        return "protected/*protected and package*/";
    }

    public ProtectedAndPackageVisibility(final String name, final boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
