/*
 * Builds and fills list rows for app menu entries. createViewHolder inflates the row layout, gives
 * it a themed ripple and colors its star with the theme's primary color. bindViewHolder later sets
 * the title, lets AppMenuItemBinder draw the icon using the stored action handler, and shows a
 * selected or unselected star. The bare getClass() calls throw NullPointerException on null
 * arguments.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;

import java.util.Objects;

public final class AppMenuComponentAdapter implements ViewHolderDelegate {
    /**
     * Passed to AppMenuItemBinder.bind on every bind. The constructor dereferences it, so a null
     * handler fails at construction.
     */
    public final ToolbarOptions actionHandler;

    public AppMenuComponentAdapter(ToolbarOptions actionHandler) {
        actionHandler.getClass();
        this.actionHandler = actionHandler;
    }

    @Override
    public final ItemViewHolder3 createViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        // The view is inflated with attachToRoot false, so it is not added to parent here.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_screen_app_menu_component_ui_layout, parent, false);
        AppMenuViewHolder appMenuViewHolder = new AppMenuViewHolder(Objects.requireNonNull(inflate));
        inflate.setBackground(ZCBaseUtil.createThemedRipple(parent.getContext(), null));
        Context context = parent.getContext();
        context.getClass();
        ZCAndroidTheme theme = ContextExtensionsKt.findTheme(context);
        theme.getClass();
        int i = theme.colorPrimary;
        appMenuViewHolder.starView.setTextColor(i);
        return appMenuViewHolder;
    }

    @Override
    public final void bindViewHolder(ViewHolderScope scope, ChannelConfig config, ItemViewHolder3 viewHolder, BindingCallback callback) {
        AccountInfo2 accountInfoVar = (AccountInfo2) config;
        scope.getClass();
        accountInfoVar.getClass();
        viewHolder.getClass();
        callback.getClass();
        // Any other holder or callback type leaves the row unchanged. config must be an
        // AccountInfo2, or the cast above throws ClassCastException.
        if ((viewHolder instanceof AppMenuViewHolder) && (callback instanceof AbstractLayerFilter)) {
            String str = accountInfoVar.title;
            AppMenuViewHolder appMenuViewHolder = (AppMenuViewHolder) viewHolder;
            ZCCustomTextView zCCustomTextView = appMenuViewHolder.iconView;
            appMenuViewHolder.titleView.setText(str);
            Context context = zCCustomTextView.getContext();
            context.getClass();
            AppMenuItemBinder.bind(context, this.actionHandler, accountInfoVar, zCCustomTextView, null);
            // The star's selected state is whether the filter contains this entry. The glyph comes
            // from a string resource and its color was set once in createViewHolder.
            boolean containsLayerId = ((AbstractLayerFilter) callback).containsLayerId(accountInfoVar);
            TextView textView = appMenuViewHolder.starView;
            if (containsLayerId) {
                textView.setText(R.string.icon_favorite_star_selected);
            } else {
                textView.setText(R.string.icon_favorite_star_unselected);
            }
        }
    }
}
