package unnamed;

import java.util.HashMap;

// A metadata key: a name plus the type it belongs to.
public final class MetadataKey {
    /**
     * Shared mutable map with no synchronization here.
     */
    public static final HashMap registry = new HashMap();
    public final String keyName;

    public final ReflectType owner;

    public MetadataKey(ReflectType owner, String keyName) {
        this.keyName = keyName;
        this.owner = owner;
    }

    @Override
    public final String toString() {
        return ChildViews.appendAndClose(new StringBuilder("Metadata.Key("), this.keyName, ')');
    }
}
