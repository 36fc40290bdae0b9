/*
 * Two-argument function that casts its first argument to Composer, renders text through the stored
 * TypographyManager with the style key from ComposeUtils.getStyleKey(7), and returns
 * UnitValue.INSTANCE. All three kind branches make the identical call, so the result does not
 * depend on kind.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.typography.TypographyManager;

public final class TypographyCallback implements TwoArgFunction {
    /**
     * Set by the constructor and used only to pick a branch in invoke.
     */
    public final int kind;
    public final TypographyManager typographyManager;

    public TypographyCallback(TypographyManager typographyManager, int changed, int kind) {
        this.kind = kind;
        this.typographyManager = typographyManager;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        TypographyManager typographyManager = this.typographyManager;
        Composer currentComposer = (Composer) composer;
        TypographyManager defaultManager = TypographyManager.DEFAULT;
        switch (kind) {
            case 0:
                typographyManager.renderText(ComposeUtils.getStyleKey(7), currentComposer);
                return unit;
            case 1:
                typographyManager.renderText(ComposeUtils.getStyleKey(7), currentComposer);
                return unit;
            default:
                typographyManager.renderText(ComposeUtils.getStyleKey(7), currentComposer);
                return unit;
        }
    }
}
