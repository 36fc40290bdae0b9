package unnamed;

/**
 * Common checked base type; subclasses choose a message, a cause or both.
 */
public abstract class AppException extends Exception {
    public AppException(String str) {
        super(str);
    }

    public AppException(String str, Throwable th) {
        super(str, th);
    }

    public AppException(Throwable th) {
        super(th);
    }
}
