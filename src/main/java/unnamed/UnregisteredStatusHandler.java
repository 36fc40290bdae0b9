/*
 * Handler that declines every exception. For an installation whose status is UNREGISTERED,
 * REGISTERED or REGISTER_ERROR, it passes the installation id to the sink and reports the case as
 * handled.
 */
package unnamed;

public final class UnregisteredStatusHandler implements ExceptionHandler {
    public final ErrorSink registry;

    public UnregisteredStatusHandler(ErrorSink errorSink) {
        this.registry = errorSink;
    }

    @Override // unnamed.ExceptionHandler
    public final boolean handleException(Exception exc) {
        // Returning false reports every exception as not handled here.
        return false;
    }

    @Override // unnamed.ExceptionHandler
    public final boolean handleError(PersistedInstallation result) {
        RegistrationStatus status = result.registrationStatus;
        if (status == RegistrationStatus.UNREGISTERED || status == RegistrationStatus.REGISTERED || status == RegistrationStatus.REGISTER_ERROR) {
            this.registry.complete(result.firebaseInstallationId);
            return true;
        }
        return false;
    }
}
