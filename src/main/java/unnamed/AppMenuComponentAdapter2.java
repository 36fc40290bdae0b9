/*
 * Renders one row of an app menu list. createViewHolder inflates the row layout, wraps its
 * background in a themed ripple and colors the row's loading spinner. bindViewHolder fills the
 * label and icon, then reads a status code for the item from the payload's statusResolver and uses
 * it to set the trailing action indicator and whether the row is clickable. For the spinner color,
 * the download icon and the status 4 tick, the theme color comes from themeProvider.category in
 * customer-portal or individual-app-creator contexts. Otherwise the spinner and download icon use
 * the default creator color and the tick uses a fixed green.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.Objects;

public final class AppMenuComponentAdapter2 implements ViewHolderDelegate {
    /**
     * Only its category is read, to pick the theme color for the spinner and the action icon.
     */
    public final AppDetails themeProvider;
    /**
     * Handed unchanged to AppIconLoader.loadIcon when the row icon is drawn.
     */
    public final ToolbarOptions actionHandler;


    public AppMenuComponentAdapter2(AppDetails themeProvider, ToolbarOptions actionHandler) {
        this.themeProvider = themeProvider;
        this.actionHandler = actionHandler;
    }

    @Override
    public final ItemViewHolder3 createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params apply but the view comes back
        // unattached for the list to add itself.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.generic_screen_app_menu_component_ui_layout,
                        parent, false);
        AppMenuItemViewHolder viewHolder = new AppMenuItemViewHolder(Objects.requireNonNull(itemView));
        // createThemedRipple is given the inflated background, and its result replaces that
        // background on the row.
        Drawable newBackground = ZCBaseUtil.createThemedRipple(parent.getContext(), itemView.getBackground());
        itemView.setBackground(newBackground);
        CustomProgressBar currentLoadingProgressBar = viewHolder.actionLoadingProgressBar;
        currentLoadingProgressBar.setCustomColor(true);
        // Uses the same color rule as the download icon in bindViewHolder, so the spinner and icon
        // match within a row.
        if (!ZCBaseUtil.isCustomerPortal(parent.getContext()) && !ZCBaseUtil.isIndividualAppCreator(parent.getContext())) {
            int color = parent.getContext().getColor(R.color.default_creator_theme_color);
            currentLoadingProgressBar.setProgressColor(color);
        } else {
            int primaryColor = ZCBaseUtil.getThemeColorForId(parent.getContext(), this.themeProvider.category);
            currentLoadingProgressBar.setProgressColor(primaryColor);
        }
        return viewHolder;
    }

    @Override
    public final void bindViewHolder(ViewHolderScope scope, ChannelConfig item, ItemViewHolder3 holder, BindingCallback payloads) {
        // The cast runs before the type checks below, so an item that is not an AccountInfo2
        // throws ClassCastException instead of being skipped.
        AccountInfo2 appMenuInfo = (AccountInfo2) item;
        // Rows with another holder type or payload type are left as they are, with no text, icon
        // or listener set.
        if (!(holder instanceof AppMenuItemViewHolder) || !(payloads instanceof AppActionPayload)) return;
        AppMenuItemViewHolder ltHolder = (AppMenuItemViewHolder) holder;
        ZCCustomTextView iconTextView = ltHolder.iconTextView;
        View actionLoadingProgressBar = ltHolder.actionLoadingProgressBar;
        ZCCustomTextView labelTextView = ltHolder.labelTextView;
        ZCCustomTextView actionIconTextView = ltHolder.actionIconTextView;
        Context context = labelTextView.getContext();
        CharSequence loadAppName = appMenuInfo.displayName;
        labelTextView.setText(loadAppName);
        Context iconInjectionContext = iconTextView.getContext();
        AppIconLoader.loadIcon(iconInjectionContext, this.actionHandler, appMenuInfo, iconTextView, null);
        AppActionPayload appActionData = (AppActionPayload) payloads;
        int i = appActionData.statusResolver.getStatus(appMenuInfo);
        // Resets visibility first (8 is GONE, 0 is VISIBLE) because holders are reused; each
        // status branch below changes only what differs from this default.
        actionLoadingProgressBar.setVisibility(8);
        actionIconTextView.setVisibility(0);
        AppDetails component = this.themeProvider;
        // Status 1 shows the download icon in the theme color.
        if (i == 1) {
            actionIconTextView.setText(R.string.icon_download_from_server);
            if (!ZCBaseUtil.isCustomerPortal(context) && !ZCBaseUtil.isIndividualAppCreator(context)) {
                int color = context.getColor(R.color.default_creator_theme_color);
                actionIconTextView.setTextColor(color);
            } else {
                int primaryColor = ZCBaseUtil.getThemeColorForId(context, component.category);
                actionIconTextView.setTextColor(primaryColor);
            }
        } else {
            // Status 2 swaps the icon for the spinner, which already got its color in
            // createViewHolder.
            if (i == 2) {
                actionIconTextView.setVisibility(8);
                actionLoadingProgressBar.setVisibility(0);
            } else if (i == 4) {
                actionIconTextView.setText(R.string.icon_checkbox_tick);
                if (ZCBaseUtil.isCustomerPortal(context) || ZCBaseUtil.isIndividualAppCreator(context)) {
                    int primaryColor2 = ZCBaseUtil.getThemeColorForId(context, component.category);
                    actionIconTextView.setTextColor(primaryColor2);
                } else {
                    actionIconTextView.setTextColor(Color.parseColor("#1FB35B"));
                }
            } else if (i == 5) {
                actionIconTextView.setText(R.string.icon_download_from_server);
                int colorInt = context.getColor(R.color.dashboard_settings_offline_components_component_list_screen_unsupported_icon_indicator_color);
                actionIconTextView.setTextColor(colorInt);
            }
        }
        View itemView = holder.itemView;
        // Only status 1 rows are clickable. Clearing the listener otherwise stops a reused row
        // from keeping the listener of the item it showed before.
        if (i == 1) {
            itemView.setOnClickListener(new AppMenuClickListener(payloads, scope, appMenuInfo, 3));
        } else {
            itemView.setOnClickListener(null);
        }
    }


}
