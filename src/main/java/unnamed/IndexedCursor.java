/*
 * Walks a JsonArray2 by position for a decoder. Element names are decimal index strings, getEntry
 * parses a name back into an index, and nextIndex returns 0, 1, … in turn, then -1 once all
 * entries have been handed out.
 */
package unnamed;

public final class IndexedCursor extends TreeDecoderBase {
    public final JsonArray2 entries;
    public final int size;
    /**
     * Starts at -1, so the first nextIndex call returns 0.
     */
    public int index;

    public IndexedCursor(ParserConfig parserConfig, JsonArray2 jsonArray2) {
        super(parserConfig, null);
        parserConfig.getClass();
        jsonArray2.getClass();
        this.entries = jsonArray2;
        // The size is read once here; items added to the array later are never visited by
        // nextIndex.
        this.size = jsonArray2.items.size();
        this.index = -1;
    }

    @Override
    public final SerializedValue2 getEntry(String str) {
        str.getClass();
        // A name that is not a decimal integer makes Integer.parseInt throw NumberFormatException.
        return this.entries.get(Integer.parseInt(str));
    }

    @Override
    public final String elementName(ElementDescriptor descriptor, int i) {
        descriptor.getClass();
        return String.valueOf(i);
    }

    @Override
    public final SerializedValue2 getEntries() {
        return this.entries;
    }

    @Override
    public final int nextIndex(ElementDescriptor descriptor) {
        descriptor.getClass();
        int i = this.index;
        // With size 3 the calls return 0, 1, 2 and then -1 every time after. With size 0 the first
        // call already returns -1, because -1 >= -1.
        if (i >= this.size - 1) {
            return -1;
        }
        int i2 = i + 1;
        this.index = i2;
        return i2;
    }
}
