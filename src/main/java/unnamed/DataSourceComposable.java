/*
 * Compose content lambda for a label and a click callback, where the mode picks what is drawn: 0 a
 * full-width element with a click lambda built around the callback, 1 an action row, 2 an action
 * button, and any other mode the data source sync section. Modes 0 to 2 may skip drawing through
 * the composer check, while the others always delegate. Every branch returns the unit value.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.DataSourceNewThemeComposeUIKt;

public final class DataSourceComposable implements TwoArgFunction {
    public final int mode;
    public final String label;
    public final a27 onSyncClick;

    /**
     * The third int is ignored; only the last int sets the mode.
     */
    public DataSourceComposable(String str, a27 function0, int i, int i2) {
        this.mode = i2;
        this.label = str;
        this.onSyncClick = function0;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue = this.mode;
        ItemTypeSwitchMap itemTypeSwitchMap = ItemTypeSwitchMap.INSTANCE;
        boolean z = false;
        vlg unit = vlg.a;
        a27 function0 = this.onSyncClick;
        String str = this.label;
        switch (iIntValue) {
            case 0:
                gk3 composer = (gk3) obj;
                // Example for the skip check below: flags 6 give 6 & 3 = 2, so z2 is false, while
                // flags 5 give 1, so z2 is true.
                int iIntValue2 = ((Integer) obj2).intValue();
                // Content is drawn unless the changed flags allow skipping.
                boolean z2 = (iIntValue2 & 3) != 2 ? true : z;
                a67 composerImpl = (a67) composer;
                if (composerImpl.P(iIntValue2 & 1, z2)) {
                    Modifier2 modifierD = DpSizeBuilder.d(ModifierCompanion.INSTANCE, 1.0f);
                    // A new t wrapping function0 is stored through i0 only when f returns true for
                    // function0 or M still holds ComposerEmpty.a. Otherwise the remembered object
                    // is reused across recompositions.
                    boolean zF = composerImpl.f(function0);
                    Object objM = composerImpl.M();
                    if (zF || objM == ComposerEmpty.a) {
                        objM = new t(3, function0);
                        composerImpl.i0(objM);
                    }
                    AnimationSpecFactory.L((a27) objM, modifierD, false, null, null, null, ComposableLambdaFactory.J(1430405781, new d0(str, 1), composerImpl), composerImpl, 805306416, 508);
                } else {
                    composerImpl.S();
                }
                return unit;
            case 1:
                gk3 composer2 = (gk3) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                boolean z3 = (iIntValue3 & 3) != 2 ? true : z;
                a67 composerImpl2 = (a67) composer2;
                if (composerImpl2.P(iIntValue3 & 1, z3)) {
                    itemTypeSwitchMap.actionRow(str, function0, composerImpl2, 384);
                } else {
                    composerImpl2.S();
                }
                return unit;
            case 2:
                gk3 composer3 = (gk3) obj;
                int iIntValue4 = ((Integer) obj2).intValue();
                boolean z4 = (iIntValue4 & 3) != 2 ? true : z;
                a67 composerImpl3 = (a67) composer3;
                if (composerImpl3.P(iIntValue4 & 1, z4)) {
                    itemTypeSwitchMap.actionButton(str, function0, composerImpl3, 384);
                } else {
                    composerImpl3.S();
                }
                return unit;
            case 3:
                gk3 composer4 = (gk3) obj;
                ((Integer) obj2).getClass();
                DataSourceNewThemeComposeUIKt.DataSourceSyncSection(str, function0, composer4, ComposeUtils.v0(1));
                return unit;
            default:
                gk3 composer5 = (gk3) obj;
                ((Integer) obj2).getClass();
                DataSourceNewThemeComposeUIKt.DataSourceSyncSection(str, function0, composer5, ComposeUtils.v0(1));
                return unit;
        }
    }

    /**
     * Fixes mode 0, the full-width element.
     */
    public DataSourceComposable(String label, a27 onSyncClick) {
        this.mode = 0;
        this.onSyncClick = onSyncClick;
        this.label = label;
    }

    /**
     * Like the four-argument form, without the unused int.
     */
    public DataSourceComposable(String str, a27 function0, int i) {
        this.mode = i;
        this.label = str;
        this.onSyncClick = function0;
    }
}
