/*
 * Adapts a two-argument function call into a Compose render of the data source status section. The
 * stored data source, load and error callbacks and the two long durations are forwarded together
 * with the composer the caller passes in, and the unit value is returned. Both branches of the
 * mode switch make the identical call, so mode does not change the outcome.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.DataSourceComposeUIKt;

public final class DataSourceInvoker implements TwoArgFunction {
    public final int mode;
    public final ParcelableItem dataSource;
    public final Function0 onLoad;
    public final Function0 onError;
    public final long timeoutMillis;
    public final long delayMillis;

    public DataSourceInvoker(ParcelableItem dataSource, Function0 onLoad, Function0 onError, long timeoutMillis, long delayMillis, int flags, int mode) {
        this.mode = mode;
        this.dataSource = dataSource;
        this.onLoad = onLoad;
        this.onError = onError;
        this.timeoutMillis = timeoutMillis;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Object result;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer)composerArg;
                ((Integer)changed).intValue();
                // The changed argument is only unboxed, which throws if it is null or not an
                // Integer. Its value is not forwarded; a flag set built from the fixed 3073 is
                // passed instead.
                DataSourceComposeUIKt.DataSourceStatusSection(this.dataSource, this.onLoad, this.onError, this.timeoutMillis, this.delayMillis, composer, ComposeUtils.changedFlags(3073));
                result = UnitValue.INSTANCE;
                break;
            default:
                composer = (Composer)composerArg;
                ((Integer)changed).intValue();
                DataSourceComposeUIKt.DataSourceStatusSection(this.dataSource, this.onLoad, this.onError, this.timeoutMillis, this.delayMillis, composer, ComposeUtils.changedFlags(3073));
                result = UnitValue.INSTANCE;
                break;
        }

        return result;
    }
}
