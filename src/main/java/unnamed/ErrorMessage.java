/*
 * Immutable message state that carries one error string and compares by that string alone.
 */
package unnamed;

public final class ErrorMessage implements MessageState {
    public final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits to true. Otherwise only another ErrorMessage with an equal
        // message matches, and hashCode uses the same string, so equal instances hash alike.
        if (this != obj) {
            if (obj instanceof ErrorMessage) {
                ErrorMessage error = (ErrorMessage) obj;
                return message.equals(error.message);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        return StringFormatter.surround("ErrorMessage(message=", this.message, ")");
    }
}
