package unnamed;

/**
 * A {@link TypedItem} that carries a {@link #name}.
 */
public final class NamedItem implements TypedItem {
    public final String name;

    public NamedItem(String name) {
        this.name = name;
    }

    @Override
    public final int getType() {
        // A fixed tag that identifies NamedItem among the TypedItem types.
        return 1852994675;
    }
}
