/*
 * Single-argument function whose variant chooses one of twelve actions on a captured list.
 * Variants 0, 1, 2, 5, 7, 8 and 9 place the list's measured items into the ItemMeasureScope passed
 * in, each with its own offset rule. Variants 3 and 11 or above append to the list, variants 4 and
 * 10 look up NameValueEntry items by name, and variant 6 builds a key from a list index. The list
 * is used in place, so appends are seen by later calls on the same list.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TextLayoutAction implements UnaryFunction {
    public final ArrayList items;
    public final int variant;

    /**
     * The field view argument is not stored; only the list and the variant are kept.
     */
    public TextLayoutAction(FormFieldView formFormFormFieldView, ArrayList arrayList, int i) {
        this.variant = i;
        this.items = arrayList;
    }

    public TextLayoutAction(ArrayList arrayList, int i) {
        this.variant = i;
        this.items = arrayList;
    }

    public final Object invoke(Object obj) {
        int i;
        Object obj2;
        int i2 = this.variant;
        Object obj3 = null;
        UnitValue unitValue = UnitValue.INSTANCE;
        ArrayList arrayList2 = this.items;
        switch (i2) {
            // Variants 0 and 1 behave the same: every item is placed at (0, 0) in list order.
            case 0:
                ItemMeasureScope itemMeasureScope = (ItemMeasureScope) obj;
                int size = arrayList2.size();
                int i3 = 0;
                while (i3 < size) {
                    ItemMeasureScope.place(itemMeasureScope, (Dimensions2) arrayList2.get(i3), 0, 0);
                    i3++;
                }
                return unitValue;
            case 1:
                ItemMeasureScope itemMeasureScope1 = (ItemMeasureScope) obj;
                int size1 = arrayList2.size();
                int i4 = 0;
                while (i4 < size1) {
                    ItemMeasureScope.place(itemMeasureScope1, (Dimensions2) arrayList2.get(i4), 0, 0);
                    i4++;
                }
                return unitValue;
            // Here the list holds pairs of a measured item and a packed offset, and each item is
            // placed at its own offset.
            case 2:
                ItemMeasureScope itemMeasureScope2 = (ItemMeasureScope) obj;
                itemMeasureScope2.getClass();
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    Pair3 pair = (Pair3) it.next();
                    ItemMeasureScope.placeAt(itemMeasureScope2, (Dimensions2) pair.first, ((LongValue) pair.second).packedValue);
                }
                return unitValue;
            // Places items side by side along x from 0, each starting where the previous one ends,
            // all at y 0; widths 30, 50 and 20 give x positions 0, 30 and 80.
            case 7:
                ItemMeasureScope itemMeasureScope3 = (ItemMeasureScope) obj;
                itemMeasureScope3.getClass();
                Iterator it2 = arrayList2.iterator();
                int i5 = 0;
                i = 0;
                while (it2.hasNext()) {
                    Object next = it2.next();
                    int i6 = i + 1;
                    // The counter only guards against the index wrapping past Integer.MAX_VALUE.
                    if (i >= 0) {
                        Dimensions2 dimensions2 = (Dimensions2) next;
                        int i7 = dimensions2.height;
                        ItemMeasureScope.place(itemMeasureScope3, dimensions2, i5, 0);
                        i5 += dimensions2.width;
                        i = i6;
                    } else {
                        ListUtils4.throwIndexOverflow();
                        throw null;
                    }
                }
                return unitValue;
            case 8:
                ItemMeasureScope itemMeasureScope4 = (ItemMeasureScope) obj;
                Iterator it3 = arrayList2.iterator();
                while (it3.hasNext()) {
                    // Each item is placed at (0, 0) through placeWithLayer with a null layer
                    // argument.
                    ItemMeasureScope.placeWithLayer(itemMeasureScope4, (Dimensions2) it3.next(), 0, 0, (LazyGridLayout) null, 12);
                }
                return unitValue;
            case 9:
                ItemMeasureScope itemMeasureScope5 = (ItemMeasureScope) obj;
                int size3 = arrayList2.size();
                int i8 = 0;
                // Each item is placed at (0, 0) with placeRelative.
                while (i8 < size3) {
                    ItemMeasureScope.placeRelative(itemMeasureScope5, (Dimensions2) arrayList2.get(i8), 0, 0);
                    i8++;
                }
                return unitValue;
            case 3:
                ChatAgentItem chatAgentItem = (ChatAgentItem) obj;
                chatAgentItem.getClass();
                String str = chatAgentItem.value;
                String str2 = chatAgentItem.name;
                // Only included chips with a non-blank name and value are added. Name q with value
                // a b becomes "q=a%20b", because Uri.encode percent-encodes the value.
                if (chatAgentItem.included && !StringUtils.isBlank(str2) && !StringUtils.isBlank(str)) {
                    arrayList2.add(str2 + "=" + Uri.encode(str));
                }
                return unitValue;
            case 4:
                String str3 = (String) obj;
                str3.getClass();
                // An empty string gives the shared empty list, without calling split.
                if (str3.length() == 0) {
                    return EmptyList.INSTANCE;
                }
                // Output follows the order of names in the input; names with no matching entry are
                // dropped, and a repeated name adds the same entry again. With entries a and b,
                // "a,c" gives [a].
                Iterator it4 = StringUtils.split(str3, new String[]{","}, 0, 6).iterator();
                ArrayList arrayList3 = new ArrayList();
                while (it4.hasNext()) {
                    String str4 = (String) it4.next();
                    Iterator it5 = arrayList2.iterator();
                    while (true) {
                        if (it5.hasNext()) {
                            Object next2 = it5.next();
                            if (MediaUtils2.areEqual(((NameValueEntry) next2).name, str4)) {
                                obj2 = next2;
                                break;
                            }
                        } else {
                            obj2 = null;
                            break;
                        }
                    }
                    NameValueEntry nameValueEntry = (NameValueEntry) obj2;
                    if (nameValueEntry != null) {
                        arrayList3.add(nameValueEntry);
                    }
                }
                return arrayList3;
            case 5:
                ItemMeasureScope itemMeasureScope6 = (ItemMeasureScope) obj;
                int size4 = arrayList2.size();
                for (int i9 = 0; i9 < size4; i9++) {
                    MeasureItem measureItem = (MeasureItem) arrayList2.get(i9);
                    List list = measureItem.children;
                    boolean z = measureItem.reversed;
                    // Integer.MIN_VALUE means the item's position was never set, and placing it
                    // then is rejected.
                    if (measureItem.position == Integer.MIN_VALUE) {
                        ErrorUtil.throwIllegalArgument("position() should be called first");
                    }
                    int size2 = list.size();
                    for (int i11 = 0; i11 < size2; i11++) {
                        Dimensions2 dimensions22 = (Dimensions2) list.get(i11);
                        int[] iArr = measureItem.offsets;
                        // offsets holds an x, y pair for each child, so child k reads offsets[2k]
                        // and offsets[2k+1].
                        int i12 = i11 * 2;
                        int i13 = iArr[i12];
                        // x goes in the high 32 bits and y in the low 32 bits; masking y keeps a
                        // negative y from overwriting x. The packed point is then shifted by the
                        // item's spec.
                        long d = LongValue.add((((long) iArr[i12 + 1]) & 4294967295L) | (((long) i13) << 32), measureItem.spec);
                        // Reversed items use the absolute placement call; the others use the
                        // relative one.
                        if (z) {
                            ItemMeasureScope.placeAtOffset(itemMeasureScope6, dimensions22, d);
                        } else {
                            ItemMeasureScope.placeRelativeAtOffset(itemMeasureScope6, dimensions22, d);
                        }
                    }
                }
                return unitValue;
            case 6:
                // The argument is an index into the list, so an out-of-range value throws
                // IndexOutOfBoundsException; the index and that target's key are joined with "_".
                int intValue = ((Number) obj).intValue();
                return ObjectUtils.concat(intValue, ((Target) arrayList2.get(intValue)).key, "_");
            case 10:
                String str5 = (String) obj;
                str5.getClass();
                // Returns the first entry whose name equals the argument, or null when none does.
                Iterator it7 = arrayList2.iterator();
                while (true) {
                    if (it7.hasNext()) {
                        Object next4 = it7.next();
                        if (MediaUtils2.areEqual(((NameValueEntry) next4).name, str5)) {
                            obj3 = next4;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                return (NameValueEntry) obj3;
            default:
                // Every variant not listed above appends the string; null is rejected by
                // getClass().
                String str6 = (String) obj;
                str6.getClass();
                arrayList2.add(str6);
                return unitValue;
        }
    }
}
