/*
 * A placement callback that places one placeable offset by minus the stored distance. Mode 0
 * offsets x through placeRelative and mode 1 offsets y through placeRelative. Any other mode
 * offsets y through place with z-index 0.
 */
package unnamed;

public final class OffsetLambda2 implements UnaryFunction {
    public final int mode;
    public final Dimensions2 transform;
    public final int distance;

    public OffsetLambda2(int i, int i2, Dimensions2 placeable) {
        this.mode = i2;
        this.transform = placeable;
        this.distance = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        int i2 = this.distance;
        Dimensions2 placeable = this.transform;
        ItemMeasureScope scope = (ItemMeasureScope) obj;
        switch (i) {
            case 0:
                ItemMeasureScope.placeRelative(scope, placeable, -i2, 0);
                break;
            case 1:
                ItemMeasureScope.placeRelative(scope, placeable, 0, -i2);
                break;
            default:
                scope.getClass();
                // Unlike mode 1, this uses place instead of placeRelative and passes an explicit
                // z-index of 0.
                scope.place(placeable, 0, -i2, 0.0f);
                break;
        }
        return unit;
    }
}
