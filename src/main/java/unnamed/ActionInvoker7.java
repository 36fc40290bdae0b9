/*
 * Adapts a stored set of arguments into a two-argument callback. When invoked with a Composer and
 * an Integer, it forwards the captured source, the three long values and both callbacks to
 * MediaUtils2.UploadImageSection, together with the stored flags passed through
 * updateChangedFlags.
 */
package unnamed;

public final class ActionInvoker7 implements TwoArgFunction {
    public final InputBoxConfig source;
    public final Function0 onStart;
    public final long startTime;
    public final long endTime;
    public final long duration;
    public final int flags;
    public final Function0 onEnd;

    public ActionInvoker7(InputBoxConfig inputBoxConfig, long j2, long j3, long j4, Function0 function0, Function0 function02, int i2) {
        this.source = inputBoxConfig;
        this.startTime = j2;
        this.endTime = j3;
        this.duration = j4;
        this.onStart = function0;
        this.onEnd = function02;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // The low bit is ORed into the stored flags before they are handed on, so the forwarded
        // value always has bit 0 set.
        int updatedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
        MediaUtils2.UploadImageSection(this.source, this.startTime, this.endTime, this.duration, this.onStart, this.onEnd, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
