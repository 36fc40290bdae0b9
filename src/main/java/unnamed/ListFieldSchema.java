/*
 * Handles list-valued fields inside a message object, reading and replacing the list at a field
 * offset through UnsafeAccess.
 */
package unnamed;

import java.util.List;

public final class ListFieldSchema extends FieldSchemaBase {
    @Override
    public final void makeImmutable(long offset, Object message) {
        ProtobufListBase list = (ProtobufListBase) (ProtobufList) UnsafeAccess.unsafe.getObject(offset, message);
        // Clears the mutable flag in place; a list that is already immutable is left as it is.
        if (list.mutable) {
            list.mutable = false;
        }
    }

    @Override
    public final void mergeList(
            Object message, long offset, Object other) {
        ProtobufList myList = (ProtobufList) UnsafeAccess.unsafe.getObject(offset, message);
        List otherList = (ProtobufList) UnsafeAccess.unsafe.getObject(offset, other);

        int size = myList.size();
        int otherSize = otherList.size();
        // Lists are joined only when both have entries. A frozen list is first copied with room
        // for both, e.g. 2 and 3 entries give capacity 5.
        if (size > 0 && otherSize > 0) {
            if (!((ProtobufListBase) myList).mutable) {
                myList = myList.mutableCopyWithCapacity(otherSize + size);
            }
            myList.addAll(otherList);
        }

        // When this message's list is empty, the other message's list object itself is stored.
        Object value = (size > 0) ? myList : otherList;
        UnsafeAccess.putObject(message, offset, value);
    }

    @Override
    public final List mutableListAt(long offset, Object message) {
        ProtobufList list = (ProtobufList) UnsafeAccess.unsafe.getObject(offset, message);
        if (!((ProtobufListBase) list).mutable) {
            int size = list.size();
            // A frozen list is swapped for a mutable copy: capacity 10 when empty, otherwise
            // double, so 5 entries give 10.
            int newSize = (size == 0) ? 10 : size * 2;
            list = list.mutableCopyWithCapacity(newSize);
            UnsafeAccess.putObject(message, offset, list);
        }
        return list;
    }
}
