/*
 * Pairs a Uri with a boolean, and equality and hashing use both values.
 */
package unnamed;

import android.net.Uri;

public final class UriWithFlag {
    public final Uri uri;
    public final boolean flag;

    public UriWithFlag(final boolean flag, final Uri uri) {
        super();
        this.uri = uri;
        this.flag = flag;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The check compares exact classes through getClass, and a null argument yields false.
        if (!UriWithFlag.class.equals(o == null ? null : o.getClass())) {
            return false;
        }
        final UriWithFlag uriWithFlag = (UriWithFlag)o;
        return this.uri.equals(uriWithFlag.uri) && this.flag == uriWithFlag.flag;
    }

    @Override
    public final int hashCode() {
        // uri is dereferenced both here and in equals, so it must not be null.
        return Boolean.hashCode(this.flag) + this.uri.hashCode() * 31;
    }
}
