/*
 * Decodes typed values from a ParsableByteArray: numbers, booleans, strings, key/value objects,
 * counted maps, counted lists and dates. readAmfValue switches on a type code and calls itself for
 * nested values, while readAmfString and readAmfEcmaArray handle the length-prefixed parts. Every
 * read moves the array's shared position forward, so values must be read in the order they appear
 * in the bytes.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class Amf0Reader extends BaseFragmentProvider {
    public long[] offsets;
    public long[] sizes;
    public long timestamp;

    public Amf0Reader(Object output, int id) {
        super(output, id);
    }

    /**
     * Any type code not handled here, such as 9 outside an object, reads no bytes and returns
     * null, because string is never set on that path.
     */
    public static Serializable readAmfValue(int type, ParsableByteArray parsableByteArray) {
        String string = null;
        boolean value = false;
        switch (type) {
            case 0:
                // The eight bytes read as a long are reinterpreted as the bit pattern of a double.
                return Double.valueOf(Double.longBitsToDouble(parsableByteArray.readLong()));
            case 1:
                // Only a byte equal to 1 gives true; 0, 2 or any other value gives false.
                if (parsableByteArray.readUnsignedByte() == 1) {
                    value = true;
                }
                return Boolean.valueOf(value);
            case 2:
                string = readAmfString(parsableByteArray);
                break;
            case 3:
                HashMap map = new HashMap();
                // Key/value pairs repeat until a key is followed by type code 9. That last key is
                // read but never stored, and pairs whose value decodes to null are dropped.
                while (true) {
                    String readAmfString = readAmfString(parsableByteArray);
                    int valueType = parsableByteArray.readUnsignedByte();
                    if (valueType == 9) {
                        return map;
                    }
                    Serializable readAmfValue = readAmfValue(valueType, parsableByteArray);
                    if (readAmfValue != null) {
                        map.put(readAmfString, readAmfValue);
                    }
                }
            case 8:
                return readAmfEcmaArray(parsableByteArray);
            case 10:
                int count = parsableByteArray.readUnsignedIntToInt();
                // The loop still runs count times; only the preallocated capacity is capped.
                ArrayList list = new ArrayList(initialCapacity(count, parsableByteArray));
                for (int i = 0; i < count; i++) {
                    Serializable readAmfValue2 = readAmfValue(parsableByteArray.readUnsignedByte(), parsableByteArray);
                    if (readAmfValue2 != null) {
                        list.add(readAmfValue2);
                    }
                }
                return list;
            case 11:
                // The double is cast to a long number of milliseconds, so any fractional part is
                // dropped. The two bytes after it are skipped unread.
                Date date = new Date((long) Double.longBitsToDouble(parsableByteArray.readLong()));
                parsableByteArray.skipBytes(2);
                return date;
        }
        return string;
    }

    public static HashMap readAmfEcmaArray(ParsableByteArray parsableByteArray) {
        int count = parsableByteArray.readUnsignedIntToInt();
        // Entries whose value decodes to null are skipped, so the map can hold fewer than count
        // entries.
        HashMap map = new HashMap(initialCapacity(count, parsableByteArray));
        for (int i = 0; i < count; i++) {
            String readAmfString = readAmfString(parsableByteArray);
            Serializable readAmfValue = readAmfValue(parsableByteArray.readUnsignedByte(), parsableByteArray);
            if (readAmfValue != null) {
                map.put(readAmfString, readAmfValue);
            }
        }
        return map;
    }

    /**
     * Caps preallocation at the number of unread bytes, so a large count read from the data cannot
     * force a huge allocation. For example, count 1,000,000 with 40 bytes left gives 40. max(0, …)
     * keeps the result from going negative if position is past the end.
     */
    private static int initialCapacity(int count, ParsableByteArray parsableByteArray) {
        return Math.min(count, Math.max(0, parsableByteArray.data.length - parsableByteArray.position));
    }

    /**
     * The 16-bit unsigned length prefix allows up to 65,535 bytes. The start position is saved
     * before skipping, then decoded with the platform default charset.
     */
    public static String readAmfString(ParsableByteArray parsableByteArray) {
        int length = parsableByteArray.readUnsignedShort();
        int position = parsableByteArray.position;
        parsableByteArray.skipBytes(length);
        return new String(parsableByteArray.data, position, length);
    }
}
