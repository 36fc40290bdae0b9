/*
 * Resolvable node for a guideline whose dimension type follows its host: a HorizontalLayoutMarker
 * host gets HORIZONTAL_DIMENSION, and any other host gets VERTICAL_DIMENSION.
 */
package unnamed;

import java.util.ArrayList;

public class GuidelineWidget extends ResolvableNode {
    public int guidePosition;

    @Override
    public final void resolve(int i) {
        // Only the first resolve takes effect; later calls keep the first value and do not notify
        // dependents again.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = i;
        // Let every dependent react to the newly resolved value.
        for (NodeDependency dependency : (ArrayList<NodeDependency>) this.dependents) {
            // Each dependency is passed itself as the argument to update.
            dependency.update(dependency);
        }
    }

    public GuidelineWidget(ConstraintHost constraintHost) {
        super(constraintHost);
        if (constraintHost instanceof HorizontalLayoutMarker) {
            this.state = AnchorType.HORIZONTAL_DIMENSION;
        } else {
            this.state = AnchorType.VERTICAL_DIMENSION;
        }
    }
}
