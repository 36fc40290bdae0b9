/*
 * A factory whose create forwards to createFull with null for the extra function, so an
 * implementation only has to supply createFull.
 */
package unnamed;

import java.util.Map;

public interface ViewCreator extends ViewFactory {
    default MeasureResult create(int i, int i2, Map map, UnaryFunction unaryFunction) {
        return createFull(i, i2, map, null, unaryFunction);
    }

    /**
     * extra is the only argument that create leaves null.
     */
    MeasureResult createFull(int i, int i2, Map map, UnaryFunction extra, UnaryFunction unaryFunction);
}
