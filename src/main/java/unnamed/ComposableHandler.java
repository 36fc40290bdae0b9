/*
 * Adapter that renders DataSourceNewThemeComposeUIKt.DataSyncStatus for the held content with the
 * given composer and returns vlg.a. Both switch branches make the same call, so mode does not
 * change what is drawn.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.DataSourceNewThemeComposeUIKt;

public final class ComposableHandler implements q27 {
    public final int mode;
    public final Reference2 content;

    public ComposableHandler(Reference2 content, int unused, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        int mode = this.mode;
        vlg unit = vlg.a;
        Reference2 content = this.content;
        gk3 composer = (gk3) var1;
        ((Integer) var2).getClass();
        switch (mode) {
            case 0:
                DataSourceNewThemeComposeUIKt.DataSyncStatus(content, composer, bh4.v0(1));
                return unit;
            default:
                DataSourceNewThemeComposeUIKt.DataSyncStatus(content, composer, bh4.v0(1));
                return unit;
        }
    }
}
