/*
 * Abstract callback that receives an error's level, source class name, message and throwable.
 */
package unnamed;

public abstract class ErrorHandler {
    public abstract void handleError(LogLevel level, String className, String message, Throwable throwable);
}
