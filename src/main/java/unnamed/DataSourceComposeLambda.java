/*
 * Defers one call to DataSourceInfoContainer as a TwoArgFunction that receives a Composer and an
 * Integer. Both kinds make the same call with the state, actions, modifier and flags captured at
 * construction.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.DataSourceNewThemeComposeUIKt;

public final class DataSourceComposeLambda implements TwoArgFunction {
    public final int kind;
    public final Modifier2 uiState;
    public final MeasureProvider actions;
    public final ComposableLambda3 modifier;
    public final int changed;
    public final int changedAux;

    public DataSourceComposeLambda(Modifier2 uiState, MeasureProvider actions, ComposableLambda3 modifier, int changed, int changedAux, int kind) {
        this.kind = kind;
        this.uiState = uiState;
        this.actions = actions;
        this.modifier = modifier;
        this.changed = changed;
        this.changedAux = changedAux;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // The kind only chooses between two identical branches, so any value gives the same call.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The captured changed bits are ORed with 1 before updateChangedFlags, while
                // changedAux is passed unchanged; the Integer argument is only null-checked.
                DataSourceNewThemeComposeUIKt.DataSourceInfoContainer(this.uiState, this.actions, this.modifier, composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.changedAux);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                DataSourceNewThemeComposeUIKt.DataSourceInfoContainer(this.uiState, this.actions, this.modifier, composer2, ComposeUtils.updateChangedFlags(this.changed | 1), this.changedAux);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
