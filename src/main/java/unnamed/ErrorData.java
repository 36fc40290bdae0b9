/*
 * Pairs a client key status with an optional exception as one immutable value whose equality, hash
 * and text cover both fields.
 */
package unnamed;

public final class ErrorData {
    public final ClientKeyStatus error;
    public final Exception exception;

    public ErrorData(ClientKeyStatus clientKeyStatus, Exception exception) {
        // The getClass call throws NullPointerException on a null status, so error is never null
        // and hashCode can dereference it.
        clientKeyStatus.getClass();
        this.error = clientKeyStatus;
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorData)) {
            return false;
        }
        ErrorData errorData = (ErrorData) obj;
        // Statuses are compared by reference, not with equals.
        if (this.error != errorData.error) {
            return false;
        }
        return MediaUtils2.areEqual(this.exception, errorData.exception);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.error.hashCode() * 31;
        Exception exception = this.exception;
        // A null exception adds 0 to the hash.
        return hashCode + (exception == null ? 0 : exception.hashCode());
    }

    @Override
    public final String toString() {
        return "ErrorData(error=" + this.error + ", exception=" + this.exception + ")";
    }
}
