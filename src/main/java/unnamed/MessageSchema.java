/*
 * Declares what a schema provides for message instances: creating, merging from a reader, writing,
 * sizing, hashing and comparing fields, plus setting, checking and clearing raw values on untyped
 * objects.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    boolean areFieldsEqual(MessageInstance first, MessageInstance second);

    void clearValue(Object obj);

    int getHashCodeOf(MessageInstance message);

    int getSerializedSize(MessageInstance message);

    boolean hasValue(Object obj);

    void mergeFrom(Object obj, RowAccessor rowAccessor, ReaderOptions extensionRegistryLite) throws IOException;

    MessageInstance newInstance();

    void writeTo(Object obj, Paging writer) throws IOException;

    void setValue(Object data, Object value);
}
