/*
 * Holds four composable bodies in one TwoArgFunction, chosen by variant, and every body branches
 * on isDark. Variant 0 draws either the calendar no-records view or a padded, rounded box in the
 * theme's base background color. Variant 1 returns a value, and variant 2 draws one of two icon
 * glyphs. Any other variant draws an apply icon whose tint is faded when isDark is false. Each
 * body takes a Composer and an Integer of change flags.
 */
package unnamed;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.report.calendarreport.CalendarReportUi;

import java.util.WeakHashMap;

public final class ThemedComposable implements TwoArgFunction {
    public final int variant;
    public final boolean isDark;

    public ThemedComposable(boolean isDark, int variant) {
        this.variant = variant;
        this.isDark = isDark;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object t;
        int i = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        boolean fallback = false;
        boolean dark = this.isDark;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The second argument to P is false only when the low two bits of the flags are 2;
                // e.g. flags 2 give false and flags 3 give true. When P returns false, only S is
                // called.
                if (composerImpl.P(intValue & 1, (intValue & 3) != 2)) {
                    if (dark) {
                        // Each branch opens with Y under its own integer key and closes with
                        // p(false); keep them paired when editing a branch.
                        composerImpl.Y(847270368);
                        CalendarReportUi.NoRecordsView(0, composerImpl);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(847354440);
                        ThemeHolder themeHolder = ZCComposeTheme.requireTheme(composerImpl);
                        LayoutPolicies.box(ColorModifiers.background(DragCallback.padding(DpSizeBuilder.fillWidth, 0.0f, 0.0f, 0.0f, 8.0f, 7),
                                ColorModifiers.fromArgb(((ColorPalette2) themeHolder.colors.background).baseColor),
                                RoundedShapes.rounded(12.0f)), composerImpl, 0);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.S();
                }
                return unitValue;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                // This outer Y is closed by the final p(false) after the inner branch closes its
                // own, so the two pairs nest.
                composerImpl2.Y(1174672146);
                if (dark) {
                    composerImpl2.Y(-716465942);
                    composerImpl2.p(false);
                    // Dark mode returns a new BlankValue instead of reading AppDatabase2.current.
                    t = new BlankValue();
                } else {
                    composerImpl2.Y(-716464580);
                    WeakHashMap holders = ViewHolderRegistry.holders;
                    t = AppDatabase2.current(composerImpl2).value;
                    composerImpl2.p(false);
                }
                composerImpl2.p(false);
                return t;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                boolean changed = (intValue2 & 3) != 2 ? true : fallback;
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.P(intValue2 & 1, changed)) {
                    // Only the glyph string depends on isDark; the size and flag arguments stay
                    // fixed.
                    ApiRequestHelper.iconText(dark ? "\ue90f" : "\ue90e", 23.0f, null, 0L, composerImpl3, 48, 12);
                } else {
                    composerImpl3.S();
                }
                return unitValue;
            default:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                if (composerImpl4.P(intValue3 & 1, (intValue3 & 3) != 2)) {
                    ParagraphInput icon = AdapterFactory.getIcon();
                    String label = SectionContent.stringResource(R.string.new_theme_label_apply, composerImpl4);
                    long tint;
                    if (dark) {
                        composerImpl4.Y(968995544);
                        tint = DragCallback.colorResource(com.zoho.creator.ui.page.R.color.bottom_sheet_header_textcolor, composerImpl4);
                        composerImpl4.p(false);
                    } else {
                        composerImpl4.Y(969000054);
                        // Light mode reuses the same header color with its alpha set to 0.4.
                        tint = Color2.withAlpha(DragCallback.colorResource(com.zoho.creator.ui.page.R.color.bottom_sheet_header_textcolor, composerImpl4), 0.4f);
                        composerImpl4.p(false);
                    }
                    // The icon is sized 22 through DpSizeBuilder.size and labeled with the
                    // new_theme_label_apply string.
                    ActionHandler7.icon(icon, label, DpSizeBuilder.size(ModifierCompanion.INSTANCE, 22.0f), tint, composerImpl4, 384, 0);
                } else {
                    composerImpl4.S();
                }
                return unitValue;
        }
    }
}
