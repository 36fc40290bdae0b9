/*
 * Callback contract with two boolean-returning hooks, one for exceptions and one for
 * PersistedInstallation errors.
 */
package unnamed;

public interface ExceptionHandler {
  boolean handleException(Exception ex);

  boolean handleError(PersistedInstallation error);
}
