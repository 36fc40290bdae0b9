/*
 * Handles list-valued fields of a message object, read and written at raw field offsets through
 * UnsafeAccess. makeImmutableListAt freezes or wraps the list at an offset, and mergeListsAt
 * appends another message's list into this one. getMutableList and mutableListAt swap an empty,
 * wrapped or frozen list for a writable one stored back at the same offset, so later writes land
 * in the message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema2 extends ListFieldSchema {
    /**
     * Runtime class of the JDK's unmodifiable wrapper, used to spot lists that are already
     * wrapped.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeImmutableListAt(long offset, Object message) {
        Object immutableList;
        List list = (List) UnsafeAccess.accessor.getObject(offset, message);
        if (list instanceof ObservableList3) {
            immutableList = ((ObservableList3) list).getUnmodifiableView();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        } else {
            if (!(list instanceof NonBoxingCollection) || !(list instanceof ResizableList)) {
                immutableList = Collections.unmodifiableList(list);
            } else {
                FreezableList freezableList = (FreezableList) ((ResizableList) list);
                if (freezableList.isMutable) {
                    freezableList.isMutable = false;
                }
                return;
            }
        }
        UnsafeAccess.putObject(message, offset, immutableList);
    }

    @Override
    public final void mergeListsAt(Object message, long offset, Object other) {
        List list = (List) UnsafeAccess.accessor.getObject(offset, other);
        int size = list.size();
        List mutableList = mutableListAt(offset, message, size);
        int size2 = mutableList.size();
        if (size2 > 0 && size > 0) {
            mutableList.addAll(list);
        }
        if (size2 > 0) {
            list = mutableList;
        }
        UnsafeAccess.putObject(message, offset, list);
    }

    @Override
    public final List getMutableList(long offset, Object message) {
        // Ten slots of spare capacity are used when no size hint is given.
        return mutableListAt(offset, message, 10);
    }

    /**
     * An empty list becomes a new list of matching kind sized extraCapacity. Wrapped lists are
     * copied with size plus extraCapacity. A still-mutable freezable list or any other plain list
     * is returned unchanged. Every replacement is written back at offset.
     */
    public static List mutableListAt(long offset, Object message, int extraCapacity) {
        List mutableListFor;
        List list = (List) UnsafeAccess.accessor.getObject(offset, message);
        if (list.isEmpty()) {
            if (list instanceof ObservableList3) {
                mutableListFor = new LazyStringArrayList(extraCapacity);
            } else if (!(list instanceof NonBoxingCollection) || !(list instanceof ResizableList)) {
                mutableListFor = new ArrayList(extraCapacity);
            } else {
                mutableListFor = ((ResizableList) list).mutableCopyWithCapacity(extraCapacity);
            }
            UnsafeAccess.putObject(message, offset, mutableListFor);
            return mutableListFor;
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            ArrayList arrayList = new ArrayList(list.size() + extraCapacity);
            arrayList.addAll(list);
            UnsafeAccess.putObject(message, offset, arrayList);
            return arrayList;
        } else if (list instanceof UnmodifiableStringList) {
            LazyStringArrayList lazyStringArrayList = new LazyStringArrayList(((UnmodifiableStringList) list).list.size() + extraCapacity);
            lazyStringArrayList.addAll((UnmodifiableStringList) list);
            UnsafeAccess.putObject(message, offset, lazyStringArrayList);
            return lazyStringArrayList;
        } else if (!(list instanceof NonBoxingCollection) || !(list instanceof ResizableList)) {
            return list;
        } else {
            ResizableList resizableList = (ResizableList) list;
            if (((FreezableList) ((ResizableList) list)).isMutable) {
                return list;
            }
            ResizableList copy = resizableList.mutableCopyWithCapacity(list.size() + extraCapacity);
            UnsafeAccess.putObject(message, offset, copy);
            return copy;
        }
    }
}
