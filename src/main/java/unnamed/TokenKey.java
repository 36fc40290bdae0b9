/*
 * Key made of text, a tag and a flag; the constructor passes text and tag to
 * BaseAuthHandler.requireValue before storing them. Equality and hashing depend only on those
 * three fields, and toString returns the text alone.
 */
package unnamed;

import java.util.Arrays;

public final class TokenKey {
    public final String text;
    public final String tag;
    public final boolean flag;

    public TokenKey(String text, String tag, boolean flag) {
        BaseAuthHandler.requireValue(text);
        this.text = text;
        BaseAuthHandler.requireValue(tag);
        this.tag = tag;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TokenKey)) return false;
        TokenKey that = (TokenKey) o;
        // The CharSetter.equal(null, null) term compares two constants, so only text, tag and flag
        // decide the result.
        return CharSetter.equal(this.text, that.text) &&
                CharSetter.equal(this.tag, that.tag) &&
                CharSetter.equal(null, null) &&
                this.flag == that.flag;
    }

    @Override
    public final int hashCode() {
        // The null and 4225 entries are the same for every instance, so only text, tag and the
        // boxed flag change the hash.
        return Arrays.hashCode(new Object[]{text, tag, null, 4225, flag});
    }

    @Override
    public final String toString() {
        String idToString = this.text;
        if (idToString == null) {
            BaseAuthHandler.reportMissing(null);
            // throw null raises a NullPointerException once reportMissing returns.
            throw null;
        }
        return idToString;
    }
}
