/*
 * Base layout measure policy whose four intrinsic-size queries all throw IllegalStateException
 * carrying the message given at construction, so any parent that asks for intrinsic sizes fails at
 * once. The interface's remaining methods are left to subclasses.
 */
package unnamed;

import java.util.List;

public abstract class ErrorMeasurePolicy implements LayoutMeasurePolicy {

    public final String message;

    public ErrorMeasurePolicy(String message) {
        this.message = message;
    }

    @Override
    public final int maxIntrinsicHeight(ViewFactory intrinsicMeasureScope, List measurables, int i) {
        // A null message makes toString throw NullPointerException instead.
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int maxIntrinsicWidth(ViewFactory intrinsicMeasureScope, List measurables, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int minIntrinsicHeight(ViewFactory intrinsicMeasureScope, List measurables, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int minIntrinsicWidth(ViewFactory intrinsicMeasureScope, List measurables, int i) {
        throw new IllegalStateException(this.message.toString());
    }
}
