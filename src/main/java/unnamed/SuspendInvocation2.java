/*
 * Continuation for ReportSyncHelper.checkInstallation: on resume it saves the result, sets the top
 * bit of labelBits and re-enters checkInstallation with null arguments and itself, so the call
 * continues from its saved fields.
 */
package unnamed;

public final class SuspendInvocation2 extends ContinuationImpl2 {
    public String name;
    public long offset;
    public Object result;
    public int labelBits;

    public final ReportSyncHelper receiver;

    public SuspendInvocation2(ReportSyncHelper obj, ContinuationImpl2 ae5) {
        super(ae5);
        this.receiver = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= 0x80000000;
        return this.receiver.checkInstallation(null, null, this);
    }
}
