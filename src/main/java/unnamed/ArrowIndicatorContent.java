/*
 * Draws one settings card with the right-arrow indicator icon: invoke receives the Composer and a
 * changed-flags int, and either renders the stored card through SettingsSections.instance or skips
 * the group. Both classId branches do the same work.
 */
package unnamed;

import com.zoho.creator.app.R;

public final class ArrowIndicatorContent implements Function2 {
    public final int classId;
    public final SettingsCard settingsCard;

    public ArrowIndicatorContent(SettingsCard settingsCard, int i) {
        this.classId = i;
        this.settingsCard = settingsCard;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        SettingsCard settingsCard = this.settingsCard;
        SettingsSections settingsSections = SettingsSections.instance;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (this.classId) {
            case 0:
                // Bit 0 and the low two bits of the flags feed shouldExecute. Flags 3 passes 1 and
                // true, and flags 2 passes 0 and false. When it returns false, the group is
                // skipped without drawing the card.
                if (((ComposerImpl) composer).shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    settingsSections.renderSettingsCard(settingsCard, R.drawable.ic_new_theme_right_direction_arrow_indicator, (ComposerImpl) composer, 384);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnding();
                }
                break;
            default:
                if (((ComposerImpl) composer).shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    settingsSections.renderSettingsCard(settingsCard, R.drawable.ic_new_theme_right_direction_arrow_indicator, (ComposerImpl) composer, 384);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnding();
                }
                break;
        }
        return unit;
    }
}
