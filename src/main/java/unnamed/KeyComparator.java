/*
 * A single Comparator whose ordering is chosen by the integer type passed to the constructor. Each
 * case casts both arguments to the class it expects, so objects of another class make compare
 * throw ClassCastException. Most cases order ascending by one field, a few swap the operands to
 * get descending order, and a few combine two keys. Two shared instances are kept for the Scope
 * and NamedValue orderings.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public final class KeyComparator implements Comparator {
    /**
     * Type 20 compares two Scope objects through their b fields; type 22 does the same.
     */
    public static final KeyComparator SCOPES = new KeyComparator(20);
    public static final KeyComparator NAMED_VALUES = new KeyComparator(21);

    public final int type;

    public KeyComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        // The default branch returns this value when the first pair sorts earlier.
        int x = -1;
        switch (type) {
            case 0:
                // Items of this kind are all considered equal
                ((UnorderedItem) obj2).getClass();
                Comparable same = 1;
                ((UnorderedItem) obj1).getClass();
                return same.compareTo(same);
            case 1:
                // Type 1 never returns; every call ends in an error built from the second
                // argument.
                throw ThrowHelper.createError(obj2);
            case 2:
                // Types 2 and 3 both put the file with the older modification time first;
                // File.lastModified gives 0 for a missing file, so such files sort earliest.
                return Long.valueOf(((File) obj1).lastModified()).compareTo(Long.valueOf(((File) obj2).lastModified()));
            case 3:
                return Long.valueOf(((File) obj1).lastModified()).compareTo(Long.valueOf(((File) obj2).lastModified()));
            case 4:
                // Type 4 puts the lower priority first, and type 5 swaps the operands so the
                // highest priority comes first.
                return Integer.valueOf(((Prioritized) obj1).getPriority()).compareTo(Integer.valueOf(((Prioritized) obj2).getPriority()));
            case 5:
                return Integer.valueOf(((Prioritized) obj2).getPriority()).compareTo(Integer.valueOf(((Prioritized) obj1).getPriority()));
            case 6:
                // Types 6 and 7 both order map entries by their Integer keys.
                return ComposableLambdaFactory.compareValues((Integer) ((Map.Entry) obj1).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 7:
                return ComposableLambdaFactory.compareValues((Integer) ((Map.Entry) obj1).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 8:
                // Type 8 takes, for each group, the largest position that any output's
                // videoCapture has in CAPTURE_ORDER, then compares those two maxima. For example,
                // outputs at positions 0 and 2 give 2, and a group with one output at position 1
                // gives 1, so the first group sorts after the second. Each group needs at least
                // one output, otherwise the call ends at throwEmptyNoSuchElement.
                Iterator it = ((OutputSpecGroup) obj1).outputs.iterator();
                if (it.hasNext()) {
                    Object next2 = it.next();
                    Integer valueOf = ListUtils3.indexOf(OutputSpecOrder.CAPTURE_ORDER, ((OutputSpec) next2).videoCapture);
                    while (it.hasNext()) {
                        Object next3 = it.next();
                        Integer valueOf2 = ListUtils3.indexOf(OutputSpecOrder.CAPTURE_ORDER, ((OutputSpec) next3).videoCapture);
                        if (((Comparable) valueOf).compareTo((Object) valueOf2) < 0) {
                            valueOf = valueOf2;
                        }
                    }
                    Iterator it2 = ((OutputSpecGroup) obj2).outputs.iterator();
                    if (it2.hasNext()) {
                        Object next4 = it2.next();
                        Integer valueOf3 = ListUtils3.indexOf(OutputSpecOrder.CAPTURE_ORDER, ((OutputSpec) next4).videoCapture);
                        while (it2.hasNext()) {
                            Object next5 = it2.next();
                            Integer valueOf4 = ListUtils3.indexOf(OutputSpecOrder.CAPTURE_ORDER, ((OutputSpec) next5).videoCapture);
                            if (((Comparable) valueOf3).compareTo((Object) valueOf4) < 0) {
                                valueOf3 = valueOf4;
                            }
                        }
                        return ((Comparable) valueOf).compareTo((Object) valueOf3);
                    }
                }
                ThrowingFactory.throwEmptyNoSuchElement();
                return 0;
            case 9:
                // Type 9 uses the same maximum-then-compare scheme, taking each output's rotation
                // position in ROTATION_ORDER.
                Iterator it3 = ((OutputSpecGroup) obj1).outputs.iterator();
                if (it3.hasNext()) {
                    Object next6 = it3.next();
                    Integer valueOf5 = Integer.valueOf(OutputSpecOrder.ROTATION_ORDER.indexOf(new Rotation(((OutputSpec) next6).rotationDegrees)));
                    while (it3.hasNext()) {
                        Object next7 = it3.next();
                        Integer valueOf6 = Integer.valueOf(OutputSpecOrder.ROTATION_ORDER.indexOf(new Rotation(((OutputSpec) next7).rotationDegrees)));
                        if (((Comparable) valueOf5).compareTo((Object) valueOf6) < 0) {
                            valueOf5 = valueOf6;
                        }
                    }
                    Iterator it4 = ((OutputSpecGroup) obj2).outputs.iterator();
                    if (it4.hasNext()) {
                        Object next8 = it4.next();
                        Integer valueOf7 = Integer.valueOf(OutputSpecOrder.ROTATION_ORDER.indexOf(new Rotation(((OutputSpec) next8).rotationDegrees)));
                        while (it4.hasNext()) {
                            Object next9 = it4.next();
                            Integer valueOf8 = Integer.valueOf(OutputSpecOrder.ROTATION_ORDER.indexOf(new Rotation(((OutputSpec) next9).rotationDegrees)));
                            if (((Comparable) valueOf7).compareTo((Object) valueOf8) < 0) {
                                valueOf7 = valueOf8;
                            }
                        }
                        return ((Comparable) valueOf5).compareTo((Object) valueOf7);
                    }
                }
                ThrowingFactory.throwEmptyNoSuchElement();
                return 0;
            case 10:
                // Types 10 and 11 order entries by their name fields.
                return ComposableLambdaFactory.compareValues(((ColumnInfo) obj1).name, ((ColumnInfo) obj2).name);
            case 11:
                return ComposableLambdaFactory.compareValues(((IndexInfo) obj1).name, ((IndexInfo) obj2).name);
            case 12:
                View view1 = (View) obj1;
                View view2 = (View) obj2;
                // The view nearer the top sorts first; tops of 40 and 100 give -60.
                return view1.getTop() - view2.getTop();
            case 13:
                ValueBox valueBox1 = (ValueBox) obj1;
                ValueBox valueBox2 = (ValueBox) obj2;
                // Type 13 puts the box with the smaller count first.
                return valueBox1.count - valueBox2.count;
            case 14:
                View view1Layout = (View) obj1;
                View view2Layout = (View) obj2;
                OrderedLayoutParams params1 = (OrderedLayoutParams) view1Layout.getLayoutParams();
                OrderedLayoutParams params2 = (OrderedLayoutParams) view2Layout.getLayoutParams();
                // Non-fixed children come before fixed ones, and children in the same group are
                // ordered by ascending position.
                if (params1.fixed != params2.fixed) {
                    return params1.fixed ? 1 : -1;
                }
                return params1.position - params2.position;
            case 15:
                // Type 15 puts the lower sequenceNumber first.
                return Integer.valueOf(((AccessibleEnvironment) obj1).sequenceNumber).compareTo(((AccessibleEnvironment) obj2).sequenceNumber);
            case 16:
                // The operands are swapped, so enabled options (1) come before disabled ones (0).
                return ((Comparable) Integer.valueOf(((AutofilterOption) obj2).enabled ? 1 : 0)).compareTo((Object) Integer.valueOf(((AutofilterOption) obj1).enabled ? 1 : 0));
            case 17:
                AnimationValue animationValue = ((ListItem2) obj1).bounds;
                // Type 17 orders by height, bottom minus top, with the shortest item first.
                Float valueOf9 = animationValue.bottom - animationValue.top;
                AnimationValue animationValue2 = ((ListItem2) obj2).bounds;
                return ((Comparable) valueOf9).compareTo((Object) Float.valueOf(animationValue2.bottom - animationValue2.top));
            case 18:
                return ComposableLambdaFactory.compareValues(((KeyedItem) obj1).key, ((KeyedItem) obj2).key);
            case 19:
                // Types 18 and 19 order ascending by key and by index.
                return ((Comparable) Integer.valueOf(((IndexedItem) obj1).index)).compareTo((Object) Integer.valueOf(((IndexedItem) obj2).index));
            case 20:
                return ((Scope) obj1).b.compareTo(((Scope) obj2).b);
            case 21:
                NamedValue namedValue1 = (NamedValue) obj1;
                NamedValue namedValue2 = (NamedValue) obj2;
                // Names decide first; only when two names are equal does the long value settle the
                // order.
                return !namedValue1.name.equals(namedValue2.name) ?
                        namedValue1.name.compareTo(namedValue2.name) :
                        Long.compare(namedValue1.longValue(), namedValue2.longValue());
            case 22:
                Scope scope = (Scope) obj1;
                Scope scope2 = (Scope) obj2;
                return scope.b.compareTo(scope2.b);
            default:
                IntPair pair1 = (IntPair) obj1;
                IntPair pair2 = (IntPair) obj2;
                // Both pairs are null-checked before their fields are read.
                BaseAuthHandler.checkNotNull(pair1);
                BaseAuthHandler.checkNotNull(pair2);
                // Pairs are ordered by first and then by second; (1,5) against (1,7) gives -1, and
                // (2,0) against (1,9) gives 1.
                if (pair1.first != pair2.first) {
                    if (pair1.first < pair2.first) {
                        return x;
                    }
                    return 1;
                } else if (pair1.second != pair2.second) {
                    if (pair1.second < pair2.second) {
                        return x;
                    }
                    return 1;
                } else {
                    return 0;
                }
        }
    }
}
