/*
 * Singleton member scope whose classifier, function and variable name sets are each the shared
 * EmptySet instance.
 */
package unnamed;

import java.util.Set;

public final class EmptyKeyProvider extends AbstractMemberScope {

    public static final EmptyKeyProvider INSTANCE = new EmptyKeyProvider();

    @Override
    public final Set getClassifierNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getVariableNames() {
        return EmptySet.INSTANCE;
    }
}
