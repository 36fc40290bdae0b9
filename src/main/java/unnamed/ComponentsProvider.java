/*
 * Supplies two lists through overrides of Counter6 hooks: a pair of converter factories, a default
 * one and one bound to the given executor, and a one-item ListItem list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

final public class ComponentsProvider extends Counter6 {
    @Override
    final public List getExecutorList(Executor executor) {
        // The default factory comes first and the executor-bound one second.
        return Arrays.asList(new ConverterFactory[]{new DefaultConverterFactory(), new ExecutorCallFactory(executor)});
    }

    @Override
    public final List getEmptyList() {
        return Collections.singletonList(new ListItem(1));
    }

    public ComponentsProvider(int i) {
        super(i);
    }
}
