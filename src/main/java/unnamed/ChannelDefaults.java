/*
 * Holds one shared default channel buffer size, computed once at class load from the
 * kotlinx.coroutines.channels.defaultBuffer property lookup.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int DEFAULT_BUFFER;

    static {
        DEFAULT_BUFFER = (int) SerializerLookup.systemProp(64L, "kotlinx.coroutines.channels.defaultBuffer", 1L, 2147483646L);
    }
}
