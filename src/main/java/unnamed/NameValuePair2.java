package unnamed;

/**
 * An immutable name and value pair.
 */
public final class NameValuePair2 {
    public final String name;
    public final String value;

    public NameValuePair2(final String name, final String value) {
        this.name = name;
        this.value = value;
    }
}
