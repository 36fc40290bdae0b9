/*
 * Presents a list of ActionInfo rows as a TableDataSource. For each index it gives a label, two
 * theme colors and an icon resource, and it binds a row by handing the row to a callback. DELETE
 * actions take the delete palette color, and every other type takes action-menu colors.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.List;

public final class ReportRowAdapter implements TableDataSource {
    public final Context context;
    public final FieldFormatter reportConfig;
    public final List rows;
    public final TwoArgFunction onRowAction;
    public final ThemeHolder themeColors;

    /**
     * Context, rows and callback are null-checked through getClass, while reportConfig may be
     * null; theme details are read once here and reused for every row.
     */
    public ReportRowAdapter(Context ctx, FieldFormatter reportConfig, List rows, TwoArgFunction onRowAction) {
        ctx.getClass();
        rows.getClass();
        onRowAction.getClass();

        this.context = ctx;
        this.reportConfig = reportConfig;
        this.rows = rows;
        this.onRowAction = onRowAction;
        this.themeColors = ContextExtensionsKt.getThemeDetails(ctx);
    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    @Override
    public String getLabel(int index) {
        var rows = this.rows;
        String label;
        // With a report config, the label comes from ReportUtils and must not be null; without
        // one, the action's raw name is returned.
        if (this.reportConfig != null) {
            ActionType type = ((ActionInfo) rows.get(index)).type;
            String actionName = ((ActionInfo) rows.get(index)).name;
            label = ReportUtils.getActionLabel(this.context, this.reportConfig, type, actionName);
            label.getClass();
        } else {
            label = ((ActionInfo) rows.get(index)).name;
        }

        return label;
    }

    @Override
    public long getItemId(int index) {
        // Returns a color as a long: the delete palette color for DELETE, otherwise the action
        // menu's content color.
        return ((ActionInfo) rows.get(index)).type == ActionType.DELETE
            ? ColorUtils.intToColorLong(((DeleteActionPalette) this.themeColors.deleteAction.colors).color)
            : ColorUtils.intToColorLong(((ActionMenuPalette) this.themeColors.actionMenu.contentPalette).contentColor);
    }

    @Override
    public void bindRow(int index, ColorScheme scheme) {
        var item = rows.get(index);
        // Row content is left to the callback, which receives the raw row object and the color
        // scheme.
        onRowAction.invoke(item, scheme);
    }

    @Override
    public long getItemSize(int index) {
        // Makes the same choice as getItemId, but rows that are not DELETE use the action menu's
        // tint color instead.
        return ((ActionInfo) rows.get(index)).type == ActionType.DELETE
            ? ColorUtils.intToColorLong(((DeleteActionPalette) this.themeColors.deleteAction.colors).color)
            : ColorUtils.intToColorLong(((ActionMenuPalette) this.themeColors.actionMenu.tintPalette).tintColor);
    }

    @Override
    public Integer getItemWeight(int index) {
        return ReportActions.getActionIconRes(this.context, ((ActionInfo) this.rows.get(index)).type, true);
    }
}
