/*
 * Creates and binds list rows for offline components, styled from the current theme.
 * createViewHolder inflates the row and applies the fixed fonts, colors and icons. bindViewHolder
 * first hides every status-dependent view, then shows icons, progress, description and click
 * targets based on the status code from OfflineSetupUiUtil. Downloaded view components get
 * highlight colors. When a sync request is pending, the row shows a tick and posts a delayed
 * runnable that is kept in the row's tag, and the next bind of that row cancels it.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.Objects;

public final class OfflineDownloadDelegate implements ViewHolderDelegate {

    /**
     * Passed to AppIconLoader.bindIcon each time an item's icon is drawn.
     */
    public final ToolbarOptions toolbarOptions;

    public OfflineDownloadDelegate(ToolbarOptions toolbarOptions) {
        this.toolbarOptions = toolbarOptions;
    }

    @Override
    public ItemViewHolder3 createViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ThemeConfig theme = ContextExtensionsKt.getThemeDetails(context);
        
        View view = LayoutInflater.from(context).inflate(
                R.layout.new_theme_offline_component_row,
                parent,
                false
        );
        // requireNonNull fails at once with NullPointerException if inflation returned null.
        OfflineComponentViewHolder viewHolder = new OfflineComponentViewHolder(Objects.requireNonNull(view));

        // These colors are only defaults, because bindViewHolder sets the name, icon-text and
        // description colors again for each item.
        viewHolder.txtComponentName.setTextStyleForNewTheme(((FontSpec) theme.typography.titleStyle).toTextStyle());
        viewHolder.txtComponentName.setTextColor(((ColorPalette2) theme.colors.primaryPalette).textColor);
        viewHolder.txtIconView.setTextColor(((ColorPalette2) theme.colors.secondaryPalette).textColor);

        viewHolder.downloadView.setImageResource(R.drawable.ic_new_theme_refresh_icon);
        viewHolder.downloadView.setColorFilter(((ColorScheme2) theme.accentColors.scheme).iconColor, PorterDuff.Mode.SRC_ATOP);

        viewHolder.removeView.setImageResource(R.drawable.ic_new_theme_close_with_circle_icon);
        viewHolder.removeView.setColorFilter(((ColorPalette2) theme.colors.secondaryPalette).accentColor, PorterDuff.Mode.SRC_ATOP);

        viewHolder.txtComponentDescription.setTextStyleForNewTheme(((FontSpec) theme.typography.subtitleStyle).toTextStyle());
        viewHolder.txtComponentDescription.setTextColor(((ColorPalette2) theme.colors.primaryPalette).disabledColor);

        // The whole row gets a themed ripple background, which shows touch feedback when status 1
        // makes the row clickable.
        view.setBackground(ZCBaseUtil.createThemedRipple(context, null));

        return viewHolder;
    }

    @Override
    public void bindViewHolder(ServiceRegistry serviceRegistry, AccountInfo2 listItem, ItemViewHolder3 holder, ActionListener actionListener) {
        OfflineComponent item = (OfflineComponent) listItem;
        View view = holder.itemView;
        ActionListener action = (ActionListener) actionListener;
        
        // Rows of another holder type, or a listener that is not a ProviderFactory, are left
        // unbound, because the ProviderFactory supplies the OfflineSetupUiUtil that decides the
        // status.
        if (!(holder instanceof OfflineComponentViewHolder)) {
            return;
        }
        if (!(action instanceof ProviderFactory)) {
            return;
        }
        
        OfflineComponentViewHolder viewHolder = (OfflineComponentViewHolder) holder;
        ProviderFactory provider = (ProviderFactory) action;
        OfflineSetupUiUtil offlineSetupUiUtil = provider.offlineSetupUiUtil;
        
        AppCompatImageView imgIconView = viewHolder.imgIconView;
        TextView txtIconView = viewHolder.txtIconView;
        ZCCustomTextView txtComponentName = viewHolder.txtComponentName;
        ZCCustomTextView txtComponentDescription = viewHolder.txtComponentDescription;
        View progressBar = viewHolder.progressBar;
        View downloadView = viewHolder.downloadView;
        View removeView = viewHolder.removeView;
        
        Context context = txtComponentName.getContext();

        ThemeConfig theme = ContextExtensionsKt.getThemeDetails(context);
        ColorScheme2 scheme = (ColorScheme2) theme.accentColors.scheme;
        ThemeColors colors = theme.colors;
        // Icon colors come from the secondary palette and text colors from the primary one, and
        // each has a highlight variant for downloaded components.
        ColorPalette2 selectedPalette = (ColorPalette2) colors.secondaryPalette;
        ColorPalette2 unselectedPalette = (ColorPalette2) colors.primaryPalette;
        int textColor = unselectedPalette.textColor;
        int iconColor = selectedPalette.textColor;
        int highlightedTextColor = unselectedPalette.highlightColor;
        int highlightedIconColor = selectedPalette.highlightVariantColor;

        txtComponentName.setText(item.displayName);
        AppIconLoader.bindIcon(context, this.toolbarOptions, item, txtIconView, null);

        boolean isViewComponent = item instanceof ViewComponent;
        // Only view components carry a downloaded flag, so any other item always gets the normal
        // colors here.
        if (isViewComponent && ((ViewComponent) item).isDownloaded) {
            txtIconView.setTextColor(highlightedIconColor);
            txtComponentName.setTextColor(highlightedTextColor);
            txtComponentDescription.setTextColor(highlightedTextColor);
        } else {
            txtIconView.setTextColor(iconColor);
            txtComponentName.setTextColor(textColor);
            txtComponentDescription.setTextColor(textColor);
        }
        
        int status = offlineSetupUiUtil.getComponentStatus(item);
        
        // A runnable posted by an earlier bind of this recycled row is cancelled and the tag
        // cleared, so it cannot fire against the new item.
        Object tag = view.getTag();
        Runnable runnable = tag instanceof Runnable ? (Runnable) tag : null;
        if (runnable != null) {
            view.removeCallbacks(runnable);
            view.setTag(null);
        }
        
        // Every status-dependent view is hidden and the remove button is reset to enabled at full
        // opacity, because a recycled row may still show the previous item's state. Each case then
        // turns on only what it needs. A status with no case here, such as 3, leaves just the icon
        // text and name.
        progressBar.setVisibility(View.GONE);
        
        imgIconView.setVisibility(View.GONE);
        downloadView.setVisibility(View.GONE);
        removeView.setVisibility(View.GONE);
        removeView.setEnabled(true);
        removeView.setAlpha(1.0f);
        
        txtComponentDescription.setVisibility(View.GONE);
        
        // status codes come from OfflineSetupUiUtil.getComponentStatus
        switch (status) {
            // Not yet downloaded: shows a cloud icon in the accent color, and the whole row
            // becomes clickable below.
            case 1:
                imgIconView.setVisibility(View.VISIBLE);
                imgIconView.setImageResource(R.drawable.ic_new_theme_cloud_download_icon);
                imgIconView.setColorFilter(scheme.iconColor, PorterDuff.Mode.SRC_ATOP);
                break;
            // In progress: shows the progress bar. An item that is already downloaded also shows
            // the remove button, but disabled and dimmed to 0.4 alpha, plus its last-synced
            // message when a sync time is known.
            case 2:
                progressBar.setVisibility(View.VISIBLE);
                if (isViewComponent && ((ViewComponent) item).isDownloaded) {
                    removeView.setVisibility(View.VISIBLE);
                    removeView.setEnabled(false);
                    removeView.setAlpha(0.4f);

                    if (item instanceof ViewComponent) {
                        ViewComponent component = (ViewComponent) item;
                        if (component.lastSyncedTime != null) {
                            txtComponentDescription.setText(OfflineAutoSyncScheduler.getLastSyncedMessage(
                                    context, OfflineSetupUiUtil.TIME_FORMAT, component.lastSyncedTime));
                            txtComponentDescription.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // Downloaded: looks for a pending sync by building a key from the owner, app and
            // component keys joined with "@zc-sep@". For example, "o", "a" and "c" give
            // "o@zc-sep@a@zc-sep@c", which is checked against pendingSyncKeys.
            case 4:
                OfflineDataViewModel viewModel = offlineSetupUiUtil.viewModel;
                boolean isSyncRequestPending = false;
                if (item instanceof ViewComponent) {
                    ViewComponent viewComponent = (ViewComponent) item;
                    String key = viewComponent.getOwnerKey() + "@zc-sep@" + viewComponent.getAppKey() + "@zc-sep@" + viewComponent.componentKey;
                    isSyncRequestPending = viewModel.pendingSyncKeys.contains(key);
                }
                
                if (isSyncRequestPending) {
                    imgIconView.setVisibility(View.VISIBLE);
                    imgIconView.setImageResource(R.drawable.ic_new_theme_tick_with_circle_icon);
                    imgIconView.setColorFilter(scheme.iconColor, PorterDuff.Mode.SRC_ATOP);
                    
                    // The runnable is stored in the tag so that a later bind can cancel it before
                    // it runs 1000 ms from now.
                    RebindRunnable changeToNormalRunnable = new RebindRunnable(holder, action, item, false, 1);
                    view.setTag(changeToNormalRunnable);
                    view.postDelayed(changeToNormalRunnable, 1000);
                } else {
                    // With no pending sync, the download and remove buttons appear, and both get
                    // click listeners below.
                    downloadView.setVisibility(View.VISIBLE);
                    removeView.setVisibility(View.VISIBLE);
                }
                
                if (item instanceof ViewComponent) {
                    ViewComponent component = (ViewComponent) item;
                    if (component.lastSyncedTime != null) {
                        txtComponentDescription.setText(OfflineAutoSyncScheduler.getLastSyncedMessage(
                                context, OfflineSetupUiUtil.TIME_FORMAT, component.lastSyncedTime));
                        txtComponentDescription.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Offline not supported: the icon, name and description all use the disabled color,
            // and the description explains why. Report-like view types get the report message and
            // FORM gets the form message.
            case 5:
                imgIconView.setVisibility(View.VISIBLE);
                imgIconView.setImageResource(R.drawable.ic_new_theme_cloud_download_icon);
                
                txtIconView.setTextColor(unselectedPalette.disabledColor);

                imgIconView.setColorFilter(unselectedPalette.disabledColor, PorterDuff.Mode.SRC_ATOP);
                txtComponentName.setTextColor(unselectedPalette.disabledColor);
                txtComponentDescription.setTextColor(unselectedPalette.disabledColor);
                
                txtComponentDescription.setVisibility(View.VISIBLE);
                
                if (isViewComponent && item.componentType != null) {
                    switch (item.componentType) {
                        case REPORT:
                        case CALENDAR:
                        case SUMMARY:
                        case GRID:
                        case SPREADSHEET:
                        case PIVOT_TABLE:
                        case PIVOT_CHART:
                        case RECORD_SUMMARY:
                        case MAP:
                        case KANBAN:
                        case TIMELINE:
                            txtComponentDescription.setText(R.string.offlinesetup_download_offlinenotsupported_alert_report);
                            break;
                    }
                }
                if (item.componentType == ComponentType.FORM) {
                    txtComponentDescription.setText(R.string.offlinesetup_download_offlinenotsupported_alert_form);
                }
                break;
        }

        // Listeners are cleared first so that a recycled row keeps no handler from its previous
        // item. Only status 1 (whole row, mode 1) and status 4 (download with mode 2, remove with
        // action 8) set new ones.
        view.setOnClickListener(null);
        downloadView.setOnClickListener(null);
        removeView.setOnClickListener(null);
        
        switch (status) {
            case 1:
                view.setOnClickListener(new ComponentClickListener(action, serviceRegistry, item, 1));
                break;
            case 4:
                downloadView.setOnClickListener(new ComponentClickListener(action, serviceRegistry, item, 2));
                removeView.setOnClickListener(new ActionClickListener7(8, action, item));
                break;
        }
    }
}
