/*
 * Singleton PathSegment subclass whose shared INSTANCE is created with the value 3.
 */
package unnamed;

public final class IntTaggedAdapter extends PathSegment {
    public static final IntTaggedAdapter INSTANCE;

    static {
        IntTaggedAdapter adapter = new IntTaggedAdapter(3);
        INSTANCE = adapter;
    }

    public IntTaggedAdapter(int value) {
        super(value);
    }
}
