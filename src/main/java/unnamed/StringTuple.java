/*
 * An eight-field string record with value equality and copying. Its text form joins the parts with
 * commas and skips leading empty parts. The no-argument constructor fills every part with an empty
 * string. The full constructor passes all eight values through two requireNonNulls helpers before
 * storing them. The fields stay public and mutable after construction.
 */
package unnamed;

public final class StringTuple extends ItemContext {
    public String part1;
    public String part2;
    public String part3;
    public String part4;
    public String part5;
    public String part6;
    public String part7;
    public String part8;

    public StringTuple() {
        this("", "", "", "", "", "", "", "");
    }

    public StringTuple(String part1, String part2, String part3, String part4, String part5, String part6, String part7,
            String part8) {
        super(1);
        StringFormatter.requireNonNulls(part1, part2, part3, part4, part5);
        ErrorMessages.requireNonNulls(part6, part7, part8);
        this.part1 = part1;
        this.part2 = part2;
        this.part3 = part3;
        this.part4 = part4;
        this.part5 = part5;
        this.part6 = part6;
        this.part7 = part7;
        this.part8 = part8;
    }

    /**
     * Adds ", " only when the buffer already has text. Appending "", then "x", then "y" gives "x,
     * y", because the first empty string left the buffer empty.
     */
    public static void appendSeparated(StringBuffer stringBuffer, String string) {
        if (stringBuffer.length() > 0) {
            stringBuffer.append(", " + string);
        } else {
            stringBuffer.append(string);
        }
    }

    /**
     * The new tuple shares the same String references, which is harmless because strings are
     * immutable.
     */
    public final StringTuple copy() {
        return new StringTuple(this.part1, this.part2, this.part3, this.part4, this.part5, this.part6, this.part7, this.part8);
    }

    /**
     * Two tuples are equal only when all eight parts match pairwise under MediaUtils2.areEqual.
     */
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StringTuple)) return false;
        StringTuple other = (StringTuple) obj;
        if (!MediaUtils2.areEqual(part1, other.part1)) return false;
        if (!MediaUtils2.areEqual(part2, other.part2)) return false;
        if (!MediaUtils2.areEqual(part3, other.part3)) return false;
        if (!MediaUtils2.areEqual(part4, other.part4)) return false;
        if (!MediaUtils2.areEqual(part5, other.part5)) return false;
        if (!MediaUtils2.areEqual(part6, other.part6)) return false;
        if (!MediaUtils2.areEqual(part7, other.part7)) return false;
        if (!MediaUtils2.areEqual(part8, other.part8)) return false;
        return true;
    }

    public final int hashCode() {
        // Calls part1.hashCode() directly, so a null assigned to part1 after construction makes
        // this throw NullPointerException.
        int result = part1.hashCode() * 31;
        result = ViewAndMathUtils.hashMixString(result, 31, part2);
        result = ViewAndMathUtils.hashMixString(result, 31, part3);
        result = ViewAndMathUtils.hashMixString(result, 31, part4);
        result = ViewAndMathUtils.hashMixString(result, 31, part5);
        result = ViewAndMathUtils.hashMixString(result, 31, part6);
        result = ViewAndMathUtils.hashMixString(result, 31, part7);
        // Adds part8 without passing it through hashMixString.
        result += part8.hashCode();
        return result;
    }

    /**
     * Only parts one to six are joined. A tuple built with the default constructor yields "", and
     * one with parts "a", "", "b" yields "a, , b".
     */
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        appendSeparated(sb, part1);
        appendSeparated(sb, part2);
        appendSeparated(sb, part3);
        appendSeparated(sb, part4);
        appendSeparated(sb, part5);
        appendSeparated(sb, part6);
        return sb.length() > 0 ? sb.toString() : "";
    }
}
