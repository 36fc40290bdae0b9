/*
 * Derives the calendar header and toolbar colors, plus elevation and corner radius, from the
 * current theme and night mode. In night mode the header uses a fixed color resource, the toolbar
 * uses white (-1) and the text uses the theme text color. Otherwise the header uses the theme
 * color, and both toolbar and text use the theme's colorOnTheme, falling back to -1 when no theme
 * is found.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;

import unnamed.ToolbarStyle;
import unnamed.FieldSetting;

public final class CalendarHeaderStyle extends ToolbarStyle {
    public float cornerRadius;
    public float elevation;
    public boolean enabled;
    public int headerBackgroundColor;
    public int textColor;
    public int toolbarColor;

    public CalendarHeaderStyle(Context context, FieldSetting controller) {
        super(controller);
        boolean zIsNightMode = ZCBaseUtilKt.isNightMode(context);
        ZCAndroidTheme zCAndroidThemeFindTheme = ContextExtensionsKt.findTheme(context);
        int i = -1;
        // i2 holds the fallback-aware on-theme color used by the day-mode toolbar and text.
        int i2 = zCAndroidThemeFindTheme != null ? zCAndroidThemeFindTheme.colorOnTheme : -1;
        this.enabled = true;
        this.headerBackgroundColor = zIsNightMode ? context.getColor(R.color.calendar_header_background_color) : ZCBaseUtil.getThemeColor(context);
        if (!zIsNightMode) {
            i = i2;
        }
        this.toolbarColor = i;
        this.textColor = zIsNightMode ? ZCBaseUtilKt.getThemeTextColor(context) : i2;
        // Both values are converted from dp to whole pixels and only then widened to float, so any
        // fractional pixel is lost.
        this.elevation = ZCBaseUtil.dpToPxInt(context, 4);
        this.cornerRadius = ZCBaseUtil.dpToPxInt(context, 2);
    }
}
