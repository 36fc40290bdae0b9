/*
 * Finds the largest metric among the owner's entries. Kind 0 compares each MeasuredItem's
 * metrics.value(), and any other kind compares metrics.secondary.value(). Both branches scan the
 * list once from index 0 and return the winner's value boxed as a Float, or 0.0 when the list is
 * empty.
 */
package unnamed;

import java.util.ArrayList;

public final class MaxValueSupplier implements ValueProducer {
    public final int kind;
    public final BidiCache owner;

    public MaxValueSupplier(BidiCache bidiCache, int i) {
        this.kind = i;
        this.owner = bidiCache;
    }

    @Override
    public final Object invoke() {
        float f;
        MeasuredItem measuredItem;
        int i = this.kind;
        BidiCache bidiCache = this.owner;
        switch (i) {
            case 0:
                // entries must be an ArrayList holding MeasuredItem elements; anything else fails
                // these casts.
                ArrayList arrayList = (ArrayList) bidiCache.entries;
                if (arrayList.isEmpty()) {
                    measuredItem = null;
                } else {
                    Object next = arrayList.get(0);
                    float maxValue = ((MeasuredItem) next).metrics.value();
                    int lastIndex = arrayList.size() - 1;
                    Object best = next;
                    if (1 <= lastIndex) {
                        for (int index = 1; index <= lastIndex; index++) {
                            Object candidate = arrayList.get(index);
                            float value = ((MeasuredItem) candidate).metrics.value();
                            // Only a strictly larger value replaces the best item, so ties keep
                            // the earlier one: for 2.0, 5.0, 5.0 the item at index 1 wins.
                            // Float.compare orders NaN above every number, so a NaN value becomes
                            // the maximum.
                            if (Float.compare(maxValue, value) < 0) {
                                best = candidate;
                                maxValue = value;
                            }
                        }
                        measuredItem = (MeasuredItem) best;
                    } else {
                        measuredItem = (MeasuredItem) next;
                    }
                }
                // measuredItem is null only for an empty list, which gives 0.0f.
                if (measuredItem != null) {
                    f = measuredItem.metrics.value();
                } else {
                    f = 0.0f;
                }
                return Float.valueOf(f);
            default:
                // Uses the same scan as kind 0 but over metrics.secondary, so it can pick a
                // different winner.
                ArrayList arrayList2 = (ArrayList) bidiCache.entries;
                if (arrayList2.isEmpty()) {
                    measuredItem = null;
                } else {
                    Object next2 = arrayList2.get(0);
                    float maxValue2 = ((MeasuredItem) next2).metrics.secondary.value();
                    int lastIndex2 = arrayList2.size() - 1;
                    Object best2 = next2;
                    if (1 <= lastIndex2) {
                        for (int index2 = 1; index2 <= lastIndex2; index2++) {
                            Object candidate2 = arrayList2.get(index2);
                            float value2 = ((MeasuredItem) candidate2).metrics.secondary.value();
                            if (Float.compare(maxValue2, value2) < 0) {
                                best2 = candidate2;
                                maxValue2 = value2;
                            }
                        }
                        measuredItem = (MeasuredItem) best2;
                    } else {
                        measuredItem = (MeasuredItem) next2;
                    }
                }
                if (measuredItem != null) {
                    f = measuredItem.metrics.secondary.value();
                } else {
                    f = 0.0f;
                }
                return Float.valueOf(f);
        }
    }
}
