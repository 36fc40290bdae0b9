/*
 * Pairs an arbitrary payload with an int tag. DEFAULT is a shared ApiCalls instance.
 */
package unnamed;

public final class TaggedValue {
    public static final ApiCalls DEFAULT = new ApiCalls(26);
    public final Object value;
    public final int kind;

    public TaggedValue(Object payload, int tag) {
        super();
        this.value = payload;
        this.kind = tag;
    }
}
