/*
 * Base for nodes marking a span of their char array by inclusive start and end indices, optionally
 * under a parent. closeAt fixes the end once and tells the parent, while getText and toString cut
 * the span out of the chars. Equality and hashing use the chars, both indices and the parent.
 * Numeric accessors fall back to NaN or 0 unless the node is a FloatNumberValue.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public abstract class TextNode implements Cloneable {

    public CharArrayBase parent;
    /**
     * -1 until a start is assigned; an endIndex of Long.MAX_VALUE means the node is still open.
     */
    public long startIndex = -1L;
    public long endIndex = Long.MAX_VALUE;
    public final char[] chars;

    public TextNode(char[] chars) {
        this.chars = chars;
    }

    @Override
    public TextNode clone() {
        try {
            return (TextNode) super.clone();
        } catch (CloneNotSupportedException exception) {
            throw new AssertionError(); // Can't happen
        }
    }

    public float getFloatValue() {
        if (this instanceof FloatNumberValue) {
            return ((FloatNumberValue) this).getFloatValue();
        }
        return Float.NaN;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextNode)) {
            return false;
        }
        TextNode textNode = (TextNode) obj;
        if (this.startIndex != textNode.startIndex) {
            return false;
        }
        if (this.endIndex != textNode.endIndex) {
            return false;
        }
        if (!Arrays.equals(this.chars, textNode.chars)) {
            return false;
        }
        return Objects.equals(this.parent, textNode.parent);
    }

    /**
     * An open or reversed span yields the single char at startIndex; for "abcdef" with start 1,
     * end 3 gives "bcd" and an open end gives "b". A start still at -1 throws
     * StringIndexOutOfBoundsException.
     */
    public final String getText() {
        String str = new String(this.chars);
        if (str.length() < 1) {
            return "";
        }
        if (this.endIndex == Long.MAX_VALUE) {
            return str.substring((int) this.startIndex, ((int) this.startIndex) + 1);
        } else if (this.endIndex < this.startIndex) {
            return str.substring((int) this.startIndex, ((int) this.startIndex) + 1);
        } else {
            return str.substring((int) this.startIndex, ((int) this.endIndex) + 1);
        }
    }

    @Override
    public int hashCode() {
        int hashCode = Arrays.hashCode(this.chars);
        long j = this.startIndex;
        int i = (hashCode * 31) + ((int) ((j >>> 32) ^ j));
        long j2 = this.endIndex;
        int i2 = (i * 31) + ((int) (j2 ^ (j2 >>> 32)));
        CharArrayBase charArrayBase = this.parent;
        // The result is multiplied by 31 once more after the parent is mixed in.
        return ((i2 * 31) + (charArrayBase != null ? charArrayBase.hashCode() : 0)) * 31;
    }

    public int getIntValue() {
        if (this instanceof FloatNumberValue) {
            return ((FloatNumberValue) this).getIntValue();
        }
        return 0;
    }

    public final String getSimpleName() {
        String obj = getClass().toString();
        // 46 is '.', so "class unnamed.Foo" yields "Foo".
        return obj.substring(obj.lastIndexOf(46) + 1);
    }

    /**
     * Only the first call while the node is open sets the end and notifies the parent; later calls
     * change nothing.
     */
    public final void closeAt(long index) {
        if (this.endIndex == Long.MAX_VALUE) {
            this.endIndex = index;
            final CharArrayBase charArrayBase = this.parent;
            if (charArrayBase != null) {
                charArrayBase.onChildClosed(this);
            }
        }
    }

    @Override
    public String toString() {
        String simpleName = getSimpleName();
        // Open or reversed spans print as INVALID; otherwise start 0, end 2 over "xyz" prints as
        // "Foo (0 : 2) <<xyz>>".
        if (this.startIndex > this.endIndex || this.endIndex == Long.MAX_VALUE) {
            return "" + getClass() + " (INVALID, " + this.startIndex + "-" + this.endIndex + ")";
        }
        String str = new String(this.chars).substring((int) this.startIndex, ((int) this.endIndex) + 1);
        return simpleName + " (" + this.startIndex + " : " + this.endIndex + ") <<" + str + ">>";
    }
}
