/*
 * Holds a tag string and an int index, with two static key strings set when the class loads.
 */
package unnamed;

public final class TaggedIndex implements BundleConvertible {
    public static final String FIELD_TAG;
    public static final String FIELD_INDEX;
    public final String tag;
    public final int index;

    static {
        String logTag = LogTags.TAG;
        // Base-36 renderings of 0 and 1 give the keys "0" and "1".
        FIELD_TAG = Integer.toString(0, 36);
        FIELD_INDEX = Integer.toString(1, 36);
    }

    public TaggedIndex(String tag, int index) {
        this.tag = tag;
        this.index = index;
    }
}
