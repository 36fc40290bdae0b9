/*
 * Lays out a chat input row from children found by layout tag: "main_layout" is required, and
 * "chip_layout", "input_layout" and "ai_info_layout" are optional. It first takes each child's
 * minimum width. The main child's minimum is replaced by 25% of the max width when it is 0, and
 * the input's minimum is fixed at 150dp. If the minimums fit, the input, chip and main children
 * are measured in that order, each getting the space still left after reserving the later ones'
 * minimums. If they overflow, the width is split by fixed percentages instead. The results go to a
 * PlacementBlock, which places them at the full max width and height.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ChatInputMeasurePolicy implements MeasurePolicy {
    /**
     * Receives the incoming max width on every measure pass, unless fillWidth is set.
     */
    public final Counter4 state;
    public final boolean isCompact;
    public final boolean fillWidth;

    public ChatInputMeasurePolicy(boolean z, boolean z2, Counter4 counter4) {
        this.fillWidth = z;
        this.isCompact = z2;
        this.state = counter4;
    }

    @Override
    public final MeasureResult measure(ViewCreator viewCreator, List list, long j) {
        Object obj;
        Object obj2;
        Object obj3;
        Object obj4;
        viewCreator.getClass();
        list.getClass();
        if (!this.fillWidth) {
            this.state.update(Constraints2.maxWidth(j));
        }
        int maxWidth = Constraints2.maxWidth(j);
        ComposeDefaults empty = ComposeDefaults.EMPTY_MAP;
        // A zero-width pass returns at once without measuring any child.
        if (maxWidth == 0) {
            return viewCreator.create(Constraints2.maxHeight(j), 0, empty, new FunctionDispatcher(19));
        }
        boolean z = this.isCompact;
        // Extra width, in dp, that the main child gets in the fitting case; compact mode gives
        // none.
        float f2 = z ? 0.0f : 28.0f;
        Iterator it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                // Each search takes the first child whose tag matches, so later duplicates of a
                // tag are ignored.
                if (MediaUtils2.areEqual(ListUtils5.getLayoutTag((Measurable) obj), "main_layout")) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        if (obj == null) {
            // A missing "main_layout" child throws here; the other three may be absent.
            ThrowingFactory.throwNoSuchElement("Collection contains no element matching the predicate.");
            return null;
        }
        Measurable measurable = (Measurable) obj;
        Iterator it2 = list.iterator();
        while (true) {
            if (it2.hasNext()) {
                obj2 = it2.next();
                if (MediaUtils2.areEqual(ListUtils5.getLayoutTag((Measurable) obj2), "chip_layout")) {
                    break;
                }
            } else {
                obj2 = null;
                break;
            }
        }
        Measurable measurable2 = (Measurable) obj2;
        Iterator it3 = list.iterator();
        while (true) {
            if (it3.hasNext()) {
                obj3 = it3.next();
                if (MediaUtils2.areEqual(ListUtils5.getLayoutTag((Measurable) obj3), "input_layout")) {
                    break;
                }
            } else {
                obj3 = null;
                break;
            }
        }
        Measurable measurable3 = (Measurable) obj3;
        Iterator it4 = list.iterator();
        while (true) {
            if (it4.hasNext()) {
                obj4 = it4.next();
                if (MediaUtils2.areEqual(ListUtils5.getLayoutTag((Measurable) obj4), "ai_info_layout")) {
                    break;
                }
            } else {
                obj4 = null;
                break;
            }
        }
        Measurable measurable5 = (Measurable) obj4;
        MinMaxInfo measureOf = AdapterFactory.measureOf(measurable, j);
        if (measureOf.min == 0) {
            // Example: a max width of 800 with a zero main minimum gives a minimum of 800*25/100 =
            // 200.
            int maxWidth2 = ((Constraints2.maxWidth(j) * 25) / 100);
            measureOf = new MinMaxInfo(maxWidth2, measureOf.max);
        }
        int i3 = measureOf.min;
        MinMaxInfo zero = MinMaxInfo.ZERO;
        int i4 = (measurable2 != null ? AdapterFactory.measureOf(measurable2, j) : zero).min;
        MinMaxInfo inputInfo;
        if (measurable3 != null) {
            MinMaxInfo measureOf2 = AdapterFactory.measureOf(measurable3, j);
            // Only the input's max width is kept; its minimum is always the 150dp value, whatever
            // the child reports.
            int dpToPx = viewCreator.dpToPx(150.0f);
            inputInfo = new MinMaxInfo(dpToPx, measureOf2.max);
        } else {
            inputInfo = zero;
        }
        int i6 = inputInfo.min;
        int i7 = (measurable5 != null ? AdapterFactory.measureOf(measurable5, j) : zero).min;
        int i8 = i3 + i4 + i6 + i7;
        // Overflow uses the minimum widths of all four children, the ai_info child included.
        boolean z2 = i8 > Constraints2.maxWidth(j);
        // The ai_info child is measured first in both branches, and its width is taken off what
        // the other children share.
        Dimensions2 placeIn = measurable5 != null ? measurable5.measure(Constraints2.constrain(j, 0, 0, 0, 0, 10)) : null;
        Dimensions2 placeable;
        Dimensions2 placeable2;
        Dimensions2 place;
        if (z2) {
            // Example: max width 1000 and ai_info width 100 leave 900 to split.
            int maxWidth3 = Constraints2.maxWidth(j) - (placeIn != null ? placeIn.width : 0);
            // Split by percentage: input 50, chips 25, main 25; the share of a missing part moves on to the next one
            int inputPercent = measurable3 != null ? 50 : 0;
            // With all present, the 900 splits 450/225/225 for input/chips/main. Without input, it
            // splits 0/675/225. Without chips, 450/0/450. Without both, main gets all 900.
            int spare = measurable3 != null ? 0 : 50;
            int chipPercent = measurable2 != null ? spare + 25 : 0;
            int mainPercent = (measurable2 != null ? 0 : spare + 25) + 25;
            placeable = measurable3 != null ? measurable3.measure(Constraints2.constrain(j, 0, 0, 0, Math.max(0, (inputPercent * maxWidth3) / 100), 2)) : null;
            placeable2 = measurable2 != null ? measurable2.measure(Constraints2.constrain(j, 0, 0, 0, Math.max(0, (chipPercent * maxWidth3) / 100), 2)) : null;
            place = measurable.measure(Constraints2.constrain(j, 0, 0, 0, Math.max(0, (maxWidth3 * mainPercent) / 100), 2));
        } else {
            int maxWidth4 = Constraints2.maxWidth(j);
            // i12 becomes main minimum plus chip minimum, the space kept back while the input is
            // measured.
            int i11 = i8 - i7;
            int available = maxWidth4 - (placeIn != null ? placeIn.width : 0);
            int i12 = i11 - i6;
            // Example: available 900, main min 200, chip min 150 gives the input a bound of
            // 900-350 = 550.
            placeable = measurable3 != null ? measurable3.measure(Constraints2.constrain(j, 0, 0, 0, Math.max(0, available - i12), 2)) : null;
            int remaining = available - (placeable != null ? placeable.width : 0);
            int i13 = i12 - i4;
            // If the input took 300, remaining is 600 and the chip bound is 600-200 = 400, which
            // keeps the main minimum free.
            placeable2 = measurable2 != null ? measurable2.measure(Constraints2.constrain(j, 0, 0, 0, Math.max(0, remaining - i13), 2)) : null;
            // i13 - i3 is always 0, so leftover is just what the chip did not use; a 150-wide chip
            // leaves 450.
            int leftover = remaining - (placeable2 != null ? placeable2.width : 0) - (i13 - i3);
            // The main child's bound is that leftover plus 28dp, or plus 0 in compact mode, so it
            // can exceed the space that is really free.
            place = measurable.measure(Constraints2.constrain(j, 0, 0, 0, Math.max(0, viewCreator.dpToPx(f2) + leftover), 2));
        }
        int maxHeight = Constraints2.maxHeight(j);
        int maxWidth5 = Constraints2.maxWidth(j);
        return viewCreator.create(maxHeight, maxWidth5, empty, new PlacementBlock(maxWidth5, placeIn, placeable, placeable2, f2, place));
    }
}
