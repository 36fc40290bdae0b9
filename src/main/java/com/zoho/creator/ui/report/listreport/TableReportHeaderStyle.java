/*
 * Header look for a table report built from a FieldSetting. Header and divider are shown; the
 * background comes from a fixed resource in night mode or the theme color otherwise; the text
 * color comes from the current theme's colorOnTheme in day mode.
 */
package com.zoho.creator.ui.report.listreport;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;

import unnamed.FieldSetting;
import unnamed.TableStyle;

public final class TableReportHeaderStyle extends TableStyle {
    public int headerBackgroundColor;
    public boolean showHeader;
    public boolean showHeaderDivider;
    public int headerTextColor;

    public TableReportHeaderStyle(Context context, FieldSetting fieldSetting) {
        super(fieldSetting);
        this.showHeader = true;
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        boolean isNightMode = ZCBaseUtilKt.isNightMode(context);
        this.headerBackgroundColor = isNightMode ? context.getColor(R.color.table_report_header_background_color) : ZCBaseUtil.getThemeColor(context);
        // -1 is opaque white as an ARGB color int, so night mode, or day mode with no current
        // theme, gives white header text.
        int textColor = -1;
        if (!isNightMode) {
            ZCAndroidTheme theme = ContextExtensionsKt.getCurrentTheme(context);
            if (theme != null) {
                textColor = theme.colorOnTheme;
            }
        }
        this.headerTextColor = textColor;
        this.showHeaderDivider = true;
    }
}
