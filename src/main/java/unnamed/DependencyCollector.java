/*
 * Base class with a public depth counter whose dependency collection adds nothing.
 */
package unnamed;

import java.util.HashSet;

public abstract class DependencyCollector extends DependencyBase {

    public int depth;

    @Override
    public final void collectDependencies(HashSet dependencies) {
    }
}
