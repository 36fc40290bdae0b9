package unnamed;

public final class JsonString extends TextNode {
    /**
     * Sets the start index to 0 and closes at length minus 1, so "abc" spans 0 to 2; an empty
     * string closes at -1.
     */
    public static JsonString fromString(String str) {
        char[] charArray = str.toCharArray();
        JsonString jsonString = new JsonString(charArray);
        jsonString.startIndex = 0L;
        jsonString.closeAt(str.length() - 1);
        return jsonString;
    }

    /**
     * Equal when the other object is a JsonString with the same text; otherwise the superclass
     * check decides.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof JsonString && getText().equals(((JsonString) o).getText())) {
            return true;
        }
        return super.equals(o);
    }

    public JsonString(char[] cArr) {
        super(cArr);
    }
}
