package unnamed;

/**
 * serializer returns the shared HolderSerializer instance on every call.
 */
public final class SerializableHolder {
    public final ValueSerializer serializer() {
        return HolderSerializer.INSTANCE;
    }
}
