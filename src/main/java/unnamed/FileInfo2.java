/*
 * Value object for a file's name, size text and Uri, compared field by field and printed as
 * FileInfo(...).
 */
package unnamed;

import android.net.Uri;

public final class FileInfo2 {
    public final String name;
    public final String size;
    public final Uri uri;

    public FileInfo2(String str, String str2, Uri uri) {
        this.name = str;
        this.size = str2;
        this.uri = uri;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileInfo2)) {
            return false;
        }
        FileInfo2 fileInfo2 = (FileInfo2) obj;
        // All three fields are dereferenced here and in hashCode, so each must be non-null for
        // comparison or hashing to work.
        return this.name.equals(fileInfo2.name) && this.size.equals(fileInfo2.size) && this.uri.equals(fileInfo2.uri);
    }

    public final int hashCode() {
        return this.uri.hashCode() + ViewAndMathUtils.hashMixString(this.name.hashCode() * 31, 31, this.size);
    }

    public final String toString() {
        return "FileInfo(name=" + this.name + ", size=" + this.size + ", uri=" + this.uri + ")";
    }
}
