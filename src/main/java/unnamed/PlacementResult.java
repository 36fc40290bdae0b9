/*
 * Immutable measure result carrying a width, a height, alignment lines and a placement block. The
 * getters return the same field for every kind. kind only changes where placeChildren finds the
 * scope handed to placeAction: kind 0 reads it from the delegate of a DelegatingMeasureScope, and
 * any other kind reads it from an IntrinsicMeasureScope directly.
 */
package unnamed;

import java.util.Map;

public final class PlacementResult implements MeasureResult {
    public final int kind;
    public final UnaryFunction placeAction;
    public final ViewCreator scope;
    public final int width;
    public final int height;
    public final Map alignmentLines;
    /**
     * Returned by getPlacementBlock, while placeChildren runs placeAction instead, so the two
     * callbacks are kept separately and may differ.
     */
    public final UnaryFunction onPlace;

    public PlacementResult(int width, int height, Map alignmentLines, UnaryFunction onPlace, UnaryFunction placeAction, ViewCreator scope, int kind) {
        this.kind = kind;
        this.placeAction = placeAction;
        this.scope = scope;
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.onPlace = onPlace;
    }

    @Override
    public Map getAlignmentLines() {
        switch (this.kind) {
            case 0:
                return this.alignmentLines;
            default:
                return this.alignmentLines;
        }
    }

    @Override
    public void placeChildren() {
        switch (this.kind) {
            case 0:
                // scope must be a DelegatingMeasureScope when kind is 0, otherwise this cast
                // throws ClassCastException.
                DelegatingMeasureScope delegatingMeasureScope = (DelegatingMeasureScope) scope;
                UnaryFunction unaryFunction = placeAction;
                unaryFunction.invoke(delegatingMeasureScope.delegate.placementScope);
                return;
            default:
                // Every nonzero kind requires scope to be an IntrinsicMeasureScope.
                IntrinsicMeasureScope intrinsicMeasureScope = (IntrinsicMeasureScope) scope;
                UnaryFunction unaryFunction2 = placeAction;
                unaryFunction2.invoke(intrinsicMeasureScope.placementScope);
                return;
        }
    }

    @Override
    public UnaryFunction getPlacementBlock() {
        switch (this.kind) {
            case 0:
                return this.onPlace;
            default:
                return this.onPlace;
        }
    }

    @Override
    public int getHeight() {
        switch (this.kind) {
            case 0:
                return this.height;
            default:
                return this.height;
        }
    }

    @Override
    public int getWidth() {
        switch (this.kind) {
            case 0:
                return this.width;
            default:
                return this.width;
        }
    }
}
