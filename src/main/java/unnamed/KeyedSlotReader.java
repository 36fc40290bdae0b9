package unnamed;

/** Yields the holder's value, and only for the holder's own key. */
public final class KeyedSlotReader extends IconResources {
    public KeyedValueHolder holder;

    @Override
    public final Object read(ResourceHolder resourceHolder) {
        // Identity comparison, not equals: only the exact key object the holder was built with is
        // accepted.
        if (resourceHolder != holder.key) {
            Preconditions3.throwIllegalState("Check failed.");
        }
        return holder.value.getValue();
    }

    @Override
    public final boolean handles(ResourceHolder resourceHolder) {
        // Must stay in step with read, which fails for any key this returns false for.
        return resourceHolder == holder.key;
    }
}
