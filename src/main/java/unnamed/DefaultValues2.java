/*
 * Keeps one shared DefaultValuePair, built once at class load, that pairs STRING with MESSAGE and
 * the protobuf Value default instance.
 */
package unnamed;

import com.google.protobuf.Value;

public abstract class DefaultValues2 {
    public static final DefaultValuePair DEFAULT_VALUE_PAIR;

    static {
        DefaultValuePair defaultPair = new DefaultValuePair(FieldType.STRING, FieldType.MESSAGE, Value.getDefaultInstance());
        DEFAULT_VALUE_PAIR = defaultPair;
    }
}
