/*
 * Error state wrapping an ApiException. Equality, hash code and string form all derive from the
 * wrapped exception, so two states are equal exactly when their exceptions are equal.
 */
package unnamed;

public final class ErrorState3 implements ErrorState2 {
    public final ApiException exception;

    public ErrorState3(ApiException apiException) {
        // getClass throws on a null exception, so the field is never null and hashCode can call it
        // directly.
        apiException.getClass();
        this.exception = apiException;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorState3)) {
            return false;
        }
        ErrorState3 errorState3 = (ErrorState3) other;
        if (!Intrinsics.areEqual(this.exception, errorState3.exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(exception=" + this.exception + ")";
    }
}
