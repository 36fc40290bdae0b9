/*
 * Measure policy that hands all sizing to an ActionHandler2 and wraps its answer in a layout
 * result. On each measure it reads the width state, asks the measurer for a packed size and fills
 * a fresh map as it does so, then reads the height state. It unpacks the size into width and
 * height for create. It also passes a DispatchingLambda4 that carries the measurer, the
 * measurables, that same map and a variant number for the placement step. Cases 0 to 12 differ
 * only in the number they pass on; any other variant passes 13.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public final class DelegatingMeasurePolicy implements MeasurePolicy {
    // Passed on to the placement lambda to pick its behaviour
    public final int variant;
    /**
     * Passed unchanged to every performMeasure call as its third argument.
     */
    public final ListSelector constraints;
    /**
     * Does both the measuring here and, through DispatchingLambda4, the later placement step.
     */
    public final ActionHandler2 measurer;
    /**
     * Read before each measurement; the value it returns is discarded.
     */
    public final MutableState widthState;
    /**
     * Read after each measurement; the value it returns is discarded.
     */
    public final MutableState heightState;

    /**
     * Argument order differs from field order: the first MutableState becomes widthState, the
     * ListSelector becomes the constraints and the trailing int becomes the variant.
     */
    public DelegatingMeasurePolicy(MutableState mutableState, ActionHandler2 actionHandler2, ListSelector listSelector, MutableState mutableState2, int i) {
        this.variant = i;
        this.widthState = mutableState;
        this.measurer = actionHandler2;
        this.constraints = listSelector;
        this.heightState = mutableState2;
    }

    /**
     * Each call builds its own map, so entries from one measure pass never leak into the next. The
     * placement lambda sees exactly the entries this pass recorded.
     */
    @Override // unnamed.MeasurePolicy
    public final MeasureResult measure(ViewCreator measure, List measurables, long packedConstraints) {
        // ComposeDefaults.EMPTY goes in as the third argument of create in every branch.
        ComposeDefaults composeDefaults = ComposeDefaults.EMPTY;
        // All branches run the same steps in the same order. The only difference is the integer
        // given to DispatchingLambda4, which equals the variant for 0 to 12.
        switch (this.variant) {
            case 0: {
                // Must be created before performMeasure, which fills it; the same instance is then
                // handed to the lambda.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // The width state is read first, before the layout direction is fetched and before
                // measuring starts.
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                // The returned long packs the width in the high 32 bits and the height in the low
                // 32 bits.
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // For example, size = (100L << 32) | 50 gives width 100 from the shift and height
                // 50 from the mask.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 0));
            }
            case 1: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Same as case 0 except that the lambda receives 1.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 1));
            }
            case 2: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Same as case 0 except that the lambda receives 2.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 2));
            }
            case 3: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Same as case 0 except that the lambda receives 3.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 3));
            }
            case 4: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Same as case 0 except that the lambda receives 4.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 4));
            }
            case 5: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Same as case 0 except that the lambda receives 5.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 5));
            }
            case 6: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Same as case 0 except that the lambda receives 6.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 6));
            }
            case 7: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Same as case 0 except that the lambda receives 7.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 7));
            }
            case 8: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Same as case 0 except that the lambda receives 8.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 8));
            }
            case 9: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Same as case 0 except that the lambda receives 9.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 9));
            }
            case 10: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Same as case 0 except that the lambda receives 10.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 10));
            }
            case 11: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Same as case 0 except that the lambda receives 11.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 11));
            }
            case 12: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Same as case 0 except that the lambda receives 12.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 12));
            }
            // Any variant outside 0 to 12, including negative values, lands here and passes 13 to
            // the lambda.
            default: {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.widthState.getValue();
                LayoutDirection layoutDirection = measure.getLayoutDirection();
                long size = this.measurer.performMeasure(packedConstraints, layoutDirection, this.constraints, measurables, linkedHashMap);
                this.heightState.getValue();
                // Unpacks the size the same way as the other cases, with the width from the high
                // half and the height from the low half.
                return measure.create((int) (size >> 32), (int) (size & 4294967295L), composeDefaults, new DispatchingLambda4(this.measurer, measurables, linkedHashMap, 13));
            }
        }
    }
}
