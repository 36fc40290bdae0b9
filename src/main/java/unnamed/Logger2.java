/*
 * Declares level checks and logging calls for a named logger; isEnabled maps a level's integer
 * code (0, 10, 20, 30, 40) to the matching check.
 */
package unnamed;

public interface Logger2 {
  String getName();

  boolean isTraceEnabled();
  boolean isDebugEnabled();
  boolean isInfoEnabled();
  boolean isWarnEnabled();
  boolean isErrorEnabled();

  void logError(String message);
  void logThrowable(String message, Throwable throwable);
  void logWarn(String message);
  void logInfo(String message);

  default boolean isEnabled(final LogLevel level) {
    final int s = level.toInt();
    switch (s) {
      case 0: return isTraceEnabled();
        case 10: return isDebugEnabled();
        case 20: return isInfoEnabled();
        case 30: return isWarnEnabled();
        case 40: return isErrorEnabled();
        // An unrecognised code goes to Logger5.failWithTwoValues; if that returns, the method
        // reports false.
        default:
      Logger5.failWithTwoValues("Level [", level, "] not recognized.");
    }
    return false;
  }
}
