/*
 * Wraps a DataSourceContent call as a two-argument function: it holds a Mode, an enabled flag and
 * a Modifier2 handler, and on invoke passes them with the given Composer to the DataSourceContent
 * of one of two Kt classes, picked by index.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.DataSourceComposeUIKt;
import com.zoho.creator.ui.base.connection.DataSourceNewThemeComposeUIKt;

public final class DataSourceComposable2 implements TwoArgFunction {
    public final int index;
    public final Mode mode;
    public final boolean enabled;
    public final Modifier2 handler;

    /**
     * i2 becomes index, which invoke reads to choose the DataSourceContent variant.
     */
    public DataSourceComposable2(Mode mode, boolean z, Modifier2 modifier2, int i, int i2) {
        this.index = i2;
        this.mode = mode;
        this.enabled = z;
        this.handler = modifier2;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Mode mode = this.mode;
        ((Integer) obj2).intValue();
        Modifier2 modifier2 = this.handler;
        boolean z = this.enabled;
        // Index 0 calls the DataSourceComposeUIKt version; 1 and every other value call
        // DataSourceNewThemeComposeUIKt, so index 7 behaves exactly like 1.
        switch (this.index) {
            case 0:
                Mode mode2 = mode;
                Composer composer = (Composer) obj;
                // The flags come from updateChangedFlags(1) on each call, so no flags from the
                // caller reach DataSourceContent.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                DataSourceComposeUIKt.DataSourceContent(mode2, z, modifier2, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            case 1:
                Mode mode3 = mode;
                Composer composer2 = (Composer) obj;
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(1);
                DataSourceNewThemeComposeUIKt.DataSourceContent(mode3, z, modifier2, composer2, updateChangedFlags2);
                return UnitValue.INSTANCE;
            default:
                Mode mode4 = mode;
                Composer composer3 = (Composer) obj;
                int updateChangedFlags3 = ComposeUtils.updateChangedFlags(1);
                DataSourceNewThemeComposeUIKt.DataSourceContent(mode4, z, modifier2, composer3, updateChangedFlags3);
                return UnitValue.INSTANCE;
        }
    }
}
