/*
 * Two-argument function that, invoked with a Composer and an Integer, renders DataSourceConfigCard
 * with the captured data source and select callback and returns the unit value. The kind field
 * picks a branch, but both branches make the same call.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.DataSourceNewThemeComposeUIKt;

// Function2 adapter forwarding a data source and its select callback to DataSourceNewThemeComposeUIKt.DataSourceConfigCard.
public final class DataSourceComposeAction implements TwoArgFunction {
    public final Catalog dataSource;

    public final NoArgFunction onSelect;
    public final int kind;

    /**
     * The third constructor argument is not stored anywhere.
     */
    public DataSourceComposeAction(Catalog dataSource, NoArgFunction onSelect, int ignored, int kind) {
        this.kind = kind;
        this.dataSource = dataSource;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        NoArgFunction onSelect = this.onSelect;
        Catalog dataSource = this.dataSource;
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        switch (i) {
            default:
                DataSourceNewThemeComposeUIKt.DataSourceConfigCard(
                        dataSource,
                        onSelect,
                        composer,
                        ComposeUtils.updateChangedFlags(1));
                return unitValue;
            case 0:
                DataSourceNewThemeComposeUIKt.DataSourceConfigCard(
                        dataSource,
                        onSelect,
                        composer,
                        ComposeUtils.updateChangedFlags(1));
                return unitValue;
        }
    }
}
