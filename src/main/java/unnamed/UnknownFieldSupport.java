/*
 * Reads fields that a message does not recognize from protocol-buffer wire data and keeps them in
 * the message's UnknownFieldStore. getUnknownFields replaces the shared default store with a fresh
 * mutable one on first use. parseUnknownField reads one field by its wire type and recurses into
 * groups.
 */
package unnamed;

public final class UnknownFieldSupport {
    public static UnknownFieldStore getUnknownFields(Object obj) {
        LiteMessage message = (LiteMessage) obj;
        UnknownFieldStore fields = message.unknownFields;
        // The shared default instance is never written. A fresh store with room for 8 entries
        // takes its place on the message.
        if (fields == UnknownFieldStore.DEFAULT_INSTANCE) {
            UnknownFieldStore newFields = new UnknownFieldStore(0, new int[8], new Object[8], true);
            message.unknownFields = newFields;
            return newFields;
        }
        return fields;
    }

    public static boolean parseUnknownField(int depth, RowAccessor rowAccessor, Object obj) throws ParseException2 {
        int tag = rowAccessor.tag;
        ValueReader valueReader = (ValueReader) rowAccessor.input;
        // The tag holds the field number above three wire-type bits. For example, tag 26 (binary
        // 11010) is field 3 with wire type 2.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        // Types 0, 1 and 5 read a varint, a fixed 64-bit and a fixed 32-bit value, and type 2
        // reads length-delimited bytes. Each value is stored under its rebuilt tag.
        if (wireType == 0) {
            rowAccessor.requireWireType(0);
            ((UnknownFieldStore) obj).storeField(fieldNumber << 3, Long.valueOf(valueReader.readVarint64()));
            return true;
        } else if (wireType == 1) {
            rowAccessor.requireWireType(1);
            ((UnknownFieldStore) obj).storeField(fieldNumber << 3 | 1, Long.valueOf(valueReader.readFixed64()));
            return true;
        } else if (wireType == 2) {
            BaseByteString bytes = rowAccessor.readBytes();
            ((UnknownFieldStore) obj).storeField(fieldNumber << 3 | 2, bytes);
            return true;
        } else if (wireType != 3) {
            // Wire type 4 ends a group, and returning false stops the enclosing group's loop.
            if (wireType == 4) {
                return false;
            }
            // Only types 6 and 7 remain here, and both are rejected.
            if (wireType != 5) {
                throw ParseException2.invalidWireType();
            }
            rowAccessor.requireWireType(5);
            ((UnknownFieldStore) obj).storeField(5 | fieldNumber << 3, Integer.valueOf(valueReader.readFixed32()));
            return true;
        } else {
            UnknownFieldStore group = new UnknownFieldStore(0, new int[8], new Object[8], true);
            int fieldTag = fieldNumber << 3;
            int endGroupTag = fieldTag | 4;
            // Each nested group adds one level, and reaching 100 levels stops parsing before deep
            // input can exhaust the stack.
            int nextDepth = depth + 1;
            if (nextDepth >= 100) {
                throw new ParseException2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
            // Reads fields into the group until readFieldNumber returns Integer.MAX_VALUE or an
            // end-group tag makes the recursive call return false.
            while (rowAccessor.readFieldNumber() != Integer.MAX_VALUE && parseUnknownField(nextDepth, rowAccessor, group)) {
            }
            // The tag that stopped the loop must be this group's end tag. For example, field 5
            // opens with tag 43 and must close with 44.
            if (endGroupTag != rowAccessor.tag) {
                throw new ParseException2("Protocol message end-group tag did not match expected tag.");
            }
            // The finished group is made immutable, then stored in the parent under fieldNumber <<
            // 3 | 3.
            if (group.isMutable) {
                group.isMutable = false;
            }
            ((UnknownFieldStore) obj).storeField(fieldTag | 3, group);
            return true;
        }
    }
}
