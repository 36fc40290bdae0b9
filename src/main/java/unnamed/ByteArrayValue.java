/*
 * Holds one byte-array value tagged with a field number, a type, an extra field set and a count.
 * Arrays longer than four bytes also get a ByteCache built from the data, after type.checkType()
 * runs. setData swaps in a new array of the same length and, when a cache exists, copies the new
 * bytes into the cache's own array. toString prints the type, count and extra, separated by the
 * system line separator.
 */
package unnamed;

public final class ByteArrayValue {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public int offset = -1;
    public byte[] data;
    public final int fieldNumber;
    public final FieldType4 type;
    public final UnknownFieldSet2 extra;
    public final int count;
    public final ByteCache cache;

    public ByteArrayValue(int fieldNumber, FieldType4 type, UnknownFieldSet2 extra, int count, byte[] data) {
        this.fieldNumber = fieldNumber;
        this.type = type;
        this.extra = extra;
        this.count = count;
        this.data = data;
        // Only arrays longer than 4 bytes get a cache. For length 4 or less, cache stays null and
        // setData never touches it.
        if (data.length > 4) {
            type.checkType();
            this.cache = new ByteCache(data);
        } else {
            this.cache = null;
        }
    }

    public final void setData(byte[] bytes) throws SizeMismatchException {
        byte[] current = this.data;
        // A length change is rejected before anything is assigned. For example, replacing 8 bytes
        // with 6 throws and leaves data as it was.
        if (current.length != bytes.length) {
            throw new SizeMismatchException("Cannot change size of value.");
        }
        this.data = bytes;
        if (this.cache == null) {
            return;
        }
        byte[] cached = this.cache.bytes;
        // This check runs after data has been replaced. A throw here leaves data updated while the
        // cache keeps its previous bytes.
        if (cached.length != bytes.length) {
            throw new SizeMismatchException("Updated data size mismatch: " + cached.length + " vs. " + bytes.length);
        }
        System.arraycopy(bytes, 0, cached, 0, bytes.length);
    }

    @Override
    public String toString() {
        StringBuilder sb = ChildViews.createBuilder("");
        sb.append(this.type);
        String str = LINE_SEPARATOR;
        ToastUtil.appendField(sb, str, "", "count: ");
        sb.append(this.count).append(str);
        sb.append("").append(this.extra);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Takes the field number from fieldType and uses UnknownFieldSet2.EMPTY as the extra set.
     */
    public ByteArrayValue(FieldType4 fieldType, int count, byte[] bytes) {
        this(fieldType.fieldNumber, fieldType, UnknownFieldSet2.EMPTY, count, bytes);
    }
}
