/*
 * Result variant that carries the CreatorException of a failed outcome.
 */
package unnamed;

public final class ErrorState2 extends Result {
    public final CreatorException exception;

    public ErrorState2(CreatorException exception) {
        this.exception = exception;
    }

    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorState2)) {
            return false;
        }
        // Compares the held exceptions by identity, not by CreatorException.equals, so wrappers of
        // two distinct but equal exceptions are unequal.
        return this.exception == ((ErrorState2) other).exception;
    }

    @Override
    public final int hashCode() {
        // Identical exception instances always give the same hash, which keeps this consistent
        // with the identity-based equals.
        return this.exception.hashCode();
    }

    @Override 
    public final String toString() {
        CreatorException creatorException = this.exception;
        StringBuilder sb = new StringBuilder("Error(exception=");
        sb.append(creatorException);
        sb.append(")");
        return sb.toString();
    }
}
