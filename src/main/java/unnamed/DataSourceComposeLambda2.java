/*
 * Compose lambda that renders a labeled title and subtitle row with a modifier, choosing between
 * two LabeledValueRow implementations by a stored selector.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.DataSourceComposeUIKt;
import com.zoho.creator.ui.base.connection.DataSourceNewThemeComposeUIKt;

public final class DataSourceComposeLambda2 implements Function2 {
    public final Modifier $modifier;
    public final String $subtitle;
    public final String $title;
    public final int classId;

    public DataSourceComposeLambda2(String str, String str2, Modifier modifier, int i, int i2) {
        // classId picks the renderer: 0 uses DataSourceComposeUIKt, and any other value uses the
        // new-theme variant.
        this.classId = i2;
        this.$title = str;
        this.$subtitle = str2;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // Each branch passes its own fixed flags value through updateChangedFlags instead of
        // forwarding the incoming Integer, then returns Unit.
        switch (this.classId) {
            case 0:
                num.intValue();
                DataSourceComposeUIKt.LabeledValueRow(this.$title, this.$subtitle, this.$modifier, composer, ComposeFlags.updateChangedFlags(385));
                return UnitValue.INSTANCE;
            default:
                num.intValue();
                DataSourceNewThemeComposeUIKt.LabeledValueRow(this.$title, this.$subtitle, this.$modifier, composer, ComposeFlags.updateChangedFlags(1));
                return UnitValue.INSTANCE;
        }
    }
}
