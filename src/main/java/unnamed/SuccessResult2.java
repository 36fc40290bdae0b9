/*
 * Wraps a non-null success value; two results are equal when their values are equal.
 */
package unnamed;

public final class SuccessResult2 extends Result {

    public final Object data;

    public SuccessResult2(Object data) {
        super();
        // Rejects null at construction, so hashCode can call data.hashCode without a check.
        data.getClass();
        this.data = data;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult2)) {
            return false;
        }
        SuccessResult2 successResult = (SuccessResult2) obj;
        if (!MediaUtils2.areEqual(this.data, successResult.data)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.data.hashCode();
    }

    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
