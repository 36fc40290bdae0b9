/*
 * Gives toString for three Result subtypes: EmptyInstance prints Loading, SuccessResult2 prints
 * Success (data=...) and ErrorState2 prints Error (exception=...). Any other subclass is passed to
 * noWhenBranchMatched.
 */
package unnamed;

public abstract class Result {
    @Override
    public String toString() {
        if (this instanceof EmptyInstance) {
            return "Loading";
        }
        if (this instanceof SuccessResult2) {
            StringBuilder sb = new StringBuilder();
            sb.append("Success (data=");
            SuccessResult2 success = (SuccessResult2) this;
            sb.append(success.data);
            sb.append(')');
            return sb.toString();
        }
        if (this instanceof ErrorState2) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Error (exception=");
            ErrorState2 error = (ErrorState2) this;
            sb2.append(error.exception);
            sb2.append(')');
            return sb2.toString();
        }
        ErrorLogger.noWhenBranchMatched();
        return null;
    }
}
