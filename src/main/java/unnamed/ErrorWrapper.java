/*
 * Immutable wrapper whose equality and hash follow the wrapped Throwable; a null error is reported
 * and the constructor throws.
 */
package unnamed;

public final class ErrorWrapper {
    public final Throwable error;

    public ErrorWrapper(Throwable th) {
        if (th == null) {
            NullChecks.reportNull("Null error");
            throw null;
        }
        this.error = th;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ErrorWrapper) {
            return this.error.equals(((ErrorWrapper) obj).error);
        }
        return false;
    }

    public final int hashCode() {
        // Equal errors give equal hashes; the XOR with 1000003 only shifts the value.
        return this.error.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "ErrorWrapper{error=" + this.error + "}";
    }
}
