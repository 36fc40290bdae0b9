/*
 * Completes tokenSink with either a token result or an exception.
 */
package unnamed;

public final class TokenRegistrationListener implements ExceptionHandler {
    public final TokenValidator errorHandler;
    public final ErrorSink tokenSink;

    public TokenRegistrationListener(TokenValidator exceptionHandler, ErrorSink tokenSink) {
        this.errorHandler = exceptionHandler;
        this.tokenSink = tokenSink;
    }

    @Override
    public final boolean handleException(Exception exception) {
        // Every exception is passed to the sink and reported as handled.
        this.tokenSink.setException(exception);
        return true;
    }

    @Override
    public final boolean handleError(ra1 persistedInstallation) {
        // A result is produced only for a REGISTERED record that errorHandler does not report as
        // expired. Anything else returns false and leaves the sink untouched.
        if (persistedInstallation.b == RegistrationStatus.REGISTERED && !this.errorHandler.isExpired(persistedInstallation)) {
            String authToken = persistedInstallation.c;
            if (authToken != null) {
                this.tokenSink.setResult(new ea1(authToken, persistedInstallation.e, persistedInstallation.f));
                return true;
            }
            // A registered, unexpired record with a null token goes to throwNullPointer with "Null
            // token" instead of completing the sink.
            InsetsMarginHelper.throwNullPointer("Null token");
        }
        return false;
    }
}
