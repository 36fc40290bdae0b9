/*
 * Measure policy with two modes chosen by kind. Kind 0 only sets the parent layout direction and
 * lays out at size zero. Any other kind splits the measurables by whether their parent data is
 * TextRangeParentData. Non-range measurables are sized and placed from rectangles supplied by
 * second. Range measurables are measured inline with first, and the layout fills the maximum
 * constraints.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MeasurePolicyImpl implements e5a {
    public final int kind;
    public final Object first;
    public final Object second;

    public MeasurePolicyImpl(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final f5a b(ViewCreator scope, List measurables, long constraints) {

        int type = kind;
        ComposeDefaults defaults = ComposeDefaults.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        // In this mode, first must be a DirectionAwareLayout and second a TextDirection.
        if (type == 0) {
            ((DirectionAwareLayout) first).setParentLayoutDirection((TextDirection) second);
            return scope.layout(0, 0, defaults, new SwitchFunction3(24));
        }
        int count = measurables.size();
        ArrayList otherMeasurables = new ArrayList(count);
        int count1 = measurables.size();
        for (int i = 0; i < count1; i++) {
            Object measurable;
            Object item = measurable = measurables.get(i);
            // The order of non-range measurables is preserved, so the i-th rectangle pairs with
            // the i-th of them.
            if (!(((x4a) measurable).j() instanceof TextRangeParentData)) {
                otherMeasurables.add(item);
            }
        }
        List rects = (List) ((a27) second).invoke();
        ArrayList entries;
        if (rects != null) {
            int rectCount = rects.size();
            entries = new ArrayList(rectCount);
            int rectCount1 = rects.size();
            for (int i = 0; i < rectCount1; i++) {
                AnimationValue rect = (AnimationValue) rects.get(i);
                Pair3 entry;
                // A null rectangle is skipped, but the index still advances, so later rectangles
                // keep their pairing.
                if (rect != null) {
                    float top = rect.top;
                    float left = rect.left;
                    // Width and height are floored spans of the rectangle: left 10.4 and right
                    // 50.9 give a max width of 40.
                    Dimensions2 placeable = ((x4a) otherMeasurables.get(i)).L(SizeHelper.createConstraints(0, (int) (float) Math.floor(rect.right - left), 0, (int) (float) Math.floor(rect.bottom - top), 5));
                    int round = Math.round(left);
                    // packs x into the high 32 bits and y into the low 32 bits
                    long packed = Math.round(top) & 0xffffffffL | (long) round << 32;
                    LongValue offset = new LongValue(packed);
                    entry = new Pair3(placeable, offset);
                } else {
                    entry = null;
                }
                if (entry != null) {
                    entries.add(entry);
                }
            }
        } else {
            // A null list from the supplier is passed on as null entries.
            entries = null;
        }
        int count2 = measurables.size();
        ArrayList rangeMeasurables = new ArrayList(count2);
        int count3 = measurables.size();
        for (int i = 0; i < count3; i++) {
            Object measurable;
            Object item = measurable = measurables.get(i);
            if (((x4a) measurable).j() instanceof TextRangeParentData) {
                rangeMeasurables.add(item);
            }
        }
        ArrayList rangeResults = DrawableLoader.measureInline(rangeMeasurables, (a27) first);
        return scope.layout(Constraints2.maxWidth(constraints), Constraints2.maxHeight(constraints), defaults, new MultiCaseFunction2(12, entries, rangeResults));
    }
}
