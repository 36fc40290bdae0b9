/*
 * Binds a table report embedded in another view. Each field setting gets a TableReportHeaderStyle
 * marked non-standalone, with the header, header divider and search icon turned off and fixed
 * embed colors. Each attached view has its inline title stub inflated.
 */
package com.zoho.creator.ui.report.listreport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import unnamed.EmbeddedReportView;
import unnamed.FieldSetting;
import unnamed.InlineViewActionsBinder;
import unnamed.TableStyle;
import unnamed.ViewComponent;

public final class EmbedTableReportViewBinder extends InlineViewActionsBinder implements EmbeddedReportView {
    public final Context context;

    public EmbedTableReportViewBinder(Context context, ListReportFragment2 listReportFragment2, ViewComponent viewComponent) {
        super(context, listReportFragment2, viewComponent);
        context.getClass();
        this.context = context;
    }

    @Override
    public final TableStyle createHolder(FieldSetting fieldSetting) {
        TableReportHeaderStyle style = new TableReportHeaderStyle(this.context, fieldSetting);
        style.isStandalone = false;
        style.showHeader = false;
        Context context = this.context;
        // These replace the background and text colors that the TableReportHeaderStyle constructor
        // chose from the theme and night mode.
        style.headerBackgroundColor = context.getColor(R.color.embed_table_report_header_background_color);
        style.headerTextColor = context.getColor(R.color.embed_table_report_header_textcolor);
        style.showHeaderDivider = false;
        style.hasSearchIcon = false;
        return style;
    }

    @Override
    public final void onViewAttached(View view, ViewGroup viewGroup) {
        view.getClass();
        super.onViewAttached(view, viewGroup);
        View findViewById = view.findViewById(R.id.inlineview_title_layout_viewstub);
        // The instanceof check skips inflating when the id is missing or no longer names a
        // ViewStub, for example after an earlier inflate.
        ViewStub viewStub = findViewById instanceof ViewStub ? (ViewStub) findViewById : null;
        if (viewStub != null) {
            viewStub.inflate();
        }
    }
}
