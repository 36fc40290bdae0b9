/*
 * Binder callback stub that keeps a log service and an error listener and registers itself under
 * the split-install service-callback descriptor, so queryLocalInterface with that descriptor
 * returns this object.
 */
package unnamed;

public final class SplitInstallCallbackStub extends InstallCallbackStub {
    public final InstallLog service;
    public final ErrorSink listener;

    public SplitInstallCallbackStub(InstallLog service, ErrorSink listener) {
        super(2);
        this.service = service;
        attachInterface(this, "com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
        this.listener = listener;
    }
}
