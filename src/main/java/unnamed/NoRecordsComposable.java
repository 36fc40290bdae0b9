/*
 * Shows the list report's no-records state in two stages held in one class. The branch chosen by
 * $r8$classId either applies the loader's theme around remembered content, or draws the localized
 * no-records message with its icons. Which branch runs depends only on constructor argument order:
 * (loader, fragment) gives 0 and (fragment, loader) gives 1. Branch 0 builds its content as a
 * branch-1 instance from the same pair.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeGeneralUIUtil;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.listreport.ListReportFragment;
import com.zoho.creator.ui.report.listreport.R;

public final class NoRecordsComposable implements TwoArgFunction {

    public final int $r8$classId;
    public final ListReportFragment fragment;
    public final ReportRecordsLoader themeState;

    public NoRecordsComposable(ReportRecordsLoader reportRecordsLoader, ListReportFragment listReportFragment) {
        this.$r8$classId = 0;
        this.themeState = reportRecordsLoader;
        this.fragment = listReportFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ReportRecordsLoader reportRecordsLoader = this.themeState;
        ListReportFragment listReportFragment = this.fragment;
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // shouldRun is false only when bits 0–1 of the flags equal 2: 6 gives 2 and false,
                // while 7 gives 3 and true. P receives bit 0 and shouldRun, and a false result
                // takes the S path.
                boolean shouldRun = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(intValue & 1, shouldRun)) {
                    ThemeConfig themeConfig = reportRecordsLoader.themeConfig;
                    // The inner content is a NoRecordsComposable with swapped arguments, so it
                    // runs the message branch.
                    ComposableLambda3 content = ComposableLambdaFactory.rememberComposableLambda(1864024958, new NoRecordsComposable(listReportFragment, reportRecordsLoader), composerImpl);
                    ZCThemeUtil.instance.applyTheme(themeConfig, content, composerImpl, 432);
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                boolean shouldRun2 = (intValue2 & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.P(intValue2 & 1, shouldRun2)) {
                    Modifier2 modifier = DpSizeBuilder.wrapContentSize(ModifierCompanion.INSTANCE, null, 3);
                    // fragmentContext must be set before this renders; a null context is reported
                    // through throwUninitializedProperty.
                    Context context = listReportFragment.fragmentContext;
                    if (context == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                    Object[] objArr = new Object[0];
                    // The message is the commonerror_norecords string, resolved by ReportUtils
                    // with the loader, TRUE and no format arguments.
                    String localizedMessage = ReportUtils.getLocalizedMessage(context, reportRecordsLoader, R.string.commonerror_norecords, Boolean.TRUE, objArr);
                    localizedMessage.getClass();
                    // The message is drawn inside a wrap-content modifier together with the
                    // no-records icon, the close-circle icon and the clip background.
                    NewThemeGeneralUIUtil.instance.drawLabeledIcon(modifier, localizedMessage, R.drawable.ic_new_theme_no_records_icon, R.drawable.ic_new_theme_circle_with_close_icon, R.drawable.ic_new_theme_circle_with_icon_clip_bg, composerImpl2, 196614, 0);
                } else {
                    composerImpl2.S();
                }
                return unit;
            }
        }
    }

    /**
     * Argument order alone selects branch 1, so the two constructors must keep their parameter
     * types in opposite order.
     */
    public NoRecordsComposable(ListReportFragment listReportFragment, ReportRecordsLoader reportRecordsLoader) {
        this.$r8$classId = 1;
        this.fragment = listReportFragment;
        this.themeState = reportRecordsLoader;
    }
}
