/*
 * Builds a read-only, print-ready view of a report's records. Each report section of each record
 * item is rendered into its own vertical container under one shared root layout, and the root is
 * then posted to the main thread for the print adapter callback. Rendering uses a copy of the
 * activity's context forced to light mode and wrapped with the report's theme, so printed colors
 * ignore the device's dark setting. The calendar guard, fragment holder, view flags and migration
 * holder are built once and shared by every section renderer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.print.AndroidViewPrintAdapter$onLayout$1$1;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.base.theme.ZCThemeContextWrapper;
import com.zoho.creator.ui.base.theme.ZCThemeSupportActivity;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class PrintLayoutBuilder {
    public static void buildPrintLayout(ZCBaseActivity zCBaseActivity, ZCFragment zCFragment, Report report, ArrayList arrayList, AndroidViewPrintAdapter$onLayout$1$1 layoutCallback) {
        int themeResId;
        // getClass() on the activity and the report throws NullPointerException at once when
        // either is null.
        zCBaseActivity.getClass();
        report.getClass();
        SsoApiHelper ssoApiHelper = new SsoApiHelper(20);
        CalendarDataGuard calendarDataGuard = new CalendarDataGuard(zCBaseActivity, zCFragment, null, report, ssoApiHelper, null);
        calendarDataGuard.forPrint = true;
        ActivityFragmentHolder activityFragmentHolder = new ActivityFragmentHolder(zCBaseActivity, zCFragment);
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        Configuration configuration = new Configuration(zCBaseActivity.getResources().getConfiguration());
        // Replaces the whole uiMode with the platform's UI_MODE_NIGHT_NO value, so resources
        // resolve as in light mode whatever the device setting.
        configuration.uiMode = 16;
        Context modifiedContext = zCBaseActivity.createConfigurationContext(configuration);
        modifiedContext.getClass();
        int i = ZCThemeContextWrapper.DEFAULT_STYLE;
        ZCAndroidTheme theme = new ZCAndroidTheme(modifiedContext, report.themeInfo);
        Activity findActivity = ZCBaseUtilKt.findActivity(modifiedContext);
        // Uses the hosting activity's theme resource when it exposes one; otherwise it falls back
        // to the default app theme.
        if (findActivity instanceof ZCThemeSupportActivity) {
            themeResId = ((ZCThemeSupportActivity) findActivity).themeResId;
        } else {
            themeResId = R.style.ZohoCreatorNewTheme;
        }
        ZCThemeContextWrapper zCThemeContextWrapper = new ZCThemeContextWrapper(modifiedContext, themeResId);
        zCThemeContextWrapper.theme = theme;
        // Screen density converts dp to pixels for the header padding below; at density 2.0 this
        // gives 20px on the left and 15px at top and bottom.
        float f = zCThemeContextWrapper.getResources().getDisplayMetrics().density;
        // All four flags are set, so fields render as static, non-editable and non-interactive
        // print output.
        ViewFlags viewFlags = new ViewFlags();
        viewFlags.readOnly = true;
        viewFlags.printMode = true;
        viewFlags.staticLayout = true;
        viewFlags.noInteraction = true;
        DbMigrationHolder dbMigrationHolder = new DbMigrationHolder(15, zCThemeContextWrapper, report);
        LinearLayout linearLayout = new LinearLayout(zCThemeContextWrapper);
        // Orientation 1 is vertical, so records and their sections stack top to bottom in the
        // order of arrayList and report.sections.
        linearLayout.setOrientation(1);
        linearLayout.setBackgroundColor(zCThemeContextWrapper.getColor(com.zoho.creator.ui.report.base.R.color.screen_bg));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            FieldInfo fieldInfo = (FieldInfo) it.next();
            // Each item gets a fresh renderer and record holder, and the holder's delegate is the
            // item itself.
            DetailSectionRenderer sectionRenderer = new DetailSectionRenderer(zCThemeContextWrapper, report, calendarDataGuard, activityFragmentHolder, viewFlags, dbMigrationHolder, null);
            RecordHolder recordHolder = new RecordHolder((Object) null);
            recordHolder.delegate = fieldInfo;
            ArrayList arrayList2 = report.sections;
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                XmlElementInfo xmlElementInfo = (XmlElementInfo) it2.next();
                LinearLayout linearLayout2 = new LinearLayout(zCThemeContextWrapper);
                linearLayout2.setOrientation(1);
                // Each section gets its own vertical container, added to the root before rendering
                // so that its header and fields stay together.
                linearLayout.addView(linearLayout2);
                // Section titles appear only when the report enables them and the section's
                // isDirty flag is set.
                if (xmlElementInfo.isDirty && report.showSectionTitles) {
                    View headerView = ReportUtils.createTextView(zCThemeContextWrapper, zCThemeContextWrapper.getColor(com.zoho.creator.ui.report.base.R.color.rec_summary_lft_col_txt_color_like_crm), ZCCustomTextStyle.NORMAL, 16, xmlElementInfo.name);
                    // Full width, wrapped height.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                    int i2 = (int) (f * 7.5d);
                    headerView.setPadding((int) (f * 10.0f), i2, 0, i2);
                    headerView.setLayoutParams(params);
                    ZCBaseUtilKt zCBaseUtilKt2 = ZCBaseUtilKt.INSTANCE;
                    headerView.setBackground(ZCBaseUtilKt.createColorDrawable(zCThemeContextWrapper, com.zoho.creator.ui.report.base.R.color.detail_view_print_header_bg_color, com.zoho.creator.ui.report.base.R.color.twelve_percent_white));
                    linearLayout2.addView(headerView);
                }
                PopupViewHolder popupViewHolder = new PopupViewHolder();
                popupViewHolder.header = xmlElementInfo;
                popupViewHolder.container = linearLayout2;
                // Prepares the holder for this section, then renders the item's fields into the
                // container set on it.
                sectionRenderer.prepareSection(popupViewHolder, xmlElementInfo);
                sectionRenderer.renderSection(recordHolder, popupViewHolder, report, fieldInfo);
            }
        }
        // The finished root is handed over on the main looper, so the callback runs on the UI
        // thread.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(8, layoutCallback, linearLayout));
    }
}
