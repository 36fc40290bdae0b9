/*
 * Predicate over ValueParameterHolder nodes that also fills acc: for a node other than startNode
 * whose sentinel is a SentinelNode, it adds what selector returns for that sentinel to acc and
 * returns false; every other node returns true. currentValue always yields vlg.a, so results exist
 * only in acc.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class ReachableSetCollector extends MediaUtils2 {
    public final Set acc;
    public final UnaryFunction selector;
    public final ValueParameterHolder startNode;

    public ReachableSetCollector(ValueParameterHolder startNode, Set acc, UnaryFunction selector) {
        this.startNode = startNode;
        this.acc = acc;
        this.selector = selector;
    }

    @Override
    public final Object currentValue() {
        return vlg.a;
    }

    @Override
    public final boolean accepts(Object obj) {
        ValueParameterHolder node = (ValueParameterHolder) obj;
        node.getClass();
        if (node != startNode) {
            Sentinel2 kielirakenne = node.getSentinel();
            kielirakenne.getClass();
            if (kielirakenne instanceof SentinelNode) {
                // selector must return a Collection; duplicate nodes collapse because acc is a
                // Set.
                Collection newNodes = (Collection) selector.invoke(kielirakenne);
                acc.addAll(newNodes);
                return false;
            }
        }
        return true;
    }
}
