/*
 * Shows offline-capable components grouped by app in a sectioned RecyclerView, with one section
 * per AppDetails and its listeners list as the rows. Binding fills the title and last-synced time,
 * and gives the icon a themed drawable cached per colour settings. It then dims unavailable
 * components with a reason and attaches click and long-click listeners. A component whose key is
 * in syncingKeys gets a spinning sync icon and loses its click listeners. Headers show the app
 * name. The base adapter turns the first row of every section into a header, because it checks
 * only hasSections.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class OfflineComponentAdapter extends SectionedAdapter {
    public final Context context;
    public final List<AppDetails> items;
    public final ActionHost listener;
    /**
     * One mutated LayerDrawable per colour settings, shared by every row whose app uses those
     * settings.
     */
    public final HashMap<ThemeColors3, LayerDrawable> drawableCache;
    /**
     * Twelve-hour time with an AM/PM marker in the device locale, for example 02:05 PM.
     */
    public final SimpleDateFormat timeFormat;
    public final boolean nightMode;
    public final StateListDrawable offlineBackground;
    public final Set<String> syncingKeys;

    public OfflineComponentAdapter(Context context, List<AppDetails> items, Set<String> syncingKeys, ActionHost listener) {
        // Throws NullPointerException at once if context or items is null.
        context.getClass();
        items.getClass();
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.drawableCache = new HashMap<ThemeColors3, LayerDrawable>();
        this.timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        // Night mode is read once here, so a later theme switch needs a new adapter before icon
        // colours change.
        boolean nightMode = ZCBaseUtilKt.isNightMode(context);
        this.nightMode = nightMode;
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(context.getColor(R.color.dashboard_settings_offline_components_close_icon_bg_color));
        backgroundDrawable.setShape(GradientDrawable.OVAL);

        GradientDrawable rippleDrawable = new GradientDrawable();
        rippleDrawable.setShape(GradientDrawable.OVAL);
        rippleDrawable.setColor(context.getColor(R.color.dashboard_settings_offline_components_close_icon_bg_ripple_color));

        // The pressed look stacks the ripple-coloured oval on top of the plain background oval.
        LayerDrawable pressedDrawable = new LayerDrawable(new GradientDrawable[]{backgroundDrawable, rippleDrawable});

        StateListDrawable stateListDrawable = new StateListDrawable();
        // Pressed shows the layered oval; not pressed shows the plain oval. This one
        // StateListDrawable instance is shared by every action button.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, backgroundDrawable);
        this.offlineBackground = stateListDrawable;
        // A null set becomes a new empty set. A non-null set is kept by reference, so keys the
        // caller adds show up on the next bind.
        this.syncingKeys = syncingKeys == null ? new LinkedHashSet<String>() : syncingKeys;

    }

    @Override
    public final int getSectionItemCount(int section) {
        // A null component list counts as an empty section.
        ArrayList<ViewComponent> viewComponents = items.get(section).listeners;
        return viewComponents != null ? viewComponents.size() : 0;

    }

    @Override
    public final int getSectionCount() {
        // Counts one section per app. For example, apps with 3 and 0 components give rows 0
        // (header), 1–3 (items 0–2) and 4 (header), 5 in all.
        return items.size();
    }

    @Override
    public final boolean hasHeaders() {
        // Returning false here does not suppress header rows, because the base adapter decides
        // headers from hasSections alone.
        return false;
    }

    @Override
    public final boolean hasSections() {
        return true;
    }

    @Override
    public final void bindItemViewHolder(ItemViewHolder itemViewHolder, int section, int itemPosition) {
        itemViewHolder.getClass();
        OfflineComponentViewHolder offlineComponentViewHolder = (OfflineComponentViewHolder) itemViewHolder;
        View container = offlineComponentViewHolder.container;
        View actionButton = offlineComponentViewHolder.actionButton;
        ZCCustomTextView iconText = offlineComponentViewHolder.iconText;
        ZCCustomTextView titleText = offlineComponentViewHolder.titleText;
        View syncIcon = offlineComponentViewHolder.syncIcon;
        ZCCustomTextView statusText = offlineComponentViewHolder.statusText;
        AppDetails appDetails = items.get(section);
        ArrayList<ViewComponent> viewComponents = items.get(section).listeners;
        viewComponents.getClass();
        ViewComponent viewComponent = viewComponents.get(itemPosition);
        int sectionItemCount = getSectionItemCount(section);
        View divider = offlineComponentViewHolder.divider;
        // Only the last row of a section shows the divider. For example, with 3 items, position 2
        // is visible and positions 0 and 1 are gone.
        if (sectionItemCount == itemPosition + 1) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        titleText.setText(viewComponent.title);
        Date lastSynced = viewComponent.lastSynced;
        // Without a sync time the status is hidden. The unavailable branch or the syncing branch
        // below may still set its text or show it again.
        if (lastSynced != null) {
            statusText.setText(OfflineAutoSyncScheduler.getLastSyncedMessage(context, timeFormat, lastSynced));
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.GONE);
        }

        ThemeColors3 settings = appDetails.getSettings(nightMode);
        HashMap<ThemeColors3, LayerDrawable> drawableCache = this.drawableCache;
        LayerDrawable themedDrawable = drawableCache.get(settings);
        // On a cache miss the shared resource drawable is mutated first, so recolouring its shape
        // layer does not change other users of the resource. It is then made an oval in the app's
        // background colour and cached.
        if (themedDrawable == null) {
            Drawable round_corner_app_icon = context.getDrawable(R.drawable.round_corner_app_icon);
            round_corner_app_icon.getClass();
            themedDrawable = ((LayerDrawable) round_corner_app_icon);
            themedDrawable.mutate();
            Drawable drawable = themedDrawable.findDrawableByLayerId(R.id.shape_app_icon);
            drawable.getClass();
            GradientDrawable background = (GradientDrawable) drawable;

            background.setColor(settings.backgroundColor);
            background.setCornerRadius(0);
            background.setShape(GradientDrawable.OVAL);
            drawableCache.put(settings, themedDrawable);
        }
        iconText.setBackground(themedDrawable);
        iconText.setTextColor(settings.textColor);
        ComponentIconBinder.bind(context, null, viewComponent, iconText, null);
        boolean available = viewComponent.available;
        // Available rows are fully opaque with the status at 0.56 alpha and the sync icon shown.
        // Unavailable rows drop to 0.4 alpha and show the action button in place of the sync icon.
        if (available) {
            iconText.setAlpha(1f);
            titleText.setAlpha(1f);
            statusText.setAlpha(0.56f);
            syncIcon.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        } else {
            iconText.setAlpha(0.4f);
            titleText.setAlpha(0.4f);
            statusText.setAlpha(0.4f);
            syncIcon.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            ComponentType componentType = viewComponent.componentType;
            // Forms get their own message. The null check before the switch matters, because
            // switching on a null enum throws NullPointerException.
            if (componentType == ComponentType.FORM) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(context.getResources().getString(R.string.offlinesetup_sync_notavailable_form));
            } else if (componentType != null) {
                switch (componentType) {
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
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText(context.getResources().getString(R.string.offlinesetup_sync_notavailable_report));
                        break;
                    // Other component types keep whatever status visibility was set above.
                    default:
                        break;
                }
            }
        }
        // Listeners are rebuilt on every bind so that a recycled holder never acts on the
        // component it showed before. The two OfflineClickListener constructors differ only in
        // argument order.
        container.setOnLongClickListener(new OfflineLongClickListener(viewComponent, this, appDetails, 0));
        syncIcon.setOnClickListener(new OfflineClickListener(this, viewComponent, appDetails));
        actionButton.setOnClickListener(new OfflineClickListener(this, appDetails, viewComponent));
        
        // Key under which a component whose sync is running is kept in syncingKeys
        String appOwner = viewComponent.getAppOwner();
        String appLinkName = viewComponent.getAppLinkName();
        String componentLinkName = viewComponent.componentLinkName;
        // A null component link name throws here, before the key is built. A sample key is
        // o@zc-sep@a@zc-sep@c.
        componentLinkName.getClass();
        String componentUniqueKey = appOwner + "@zc-sep@" + appLinkName + "@zc-sep@" + componentLinkName;
        Set<String> syncingKeys = this.syncingKeys;
        // This comes after the listeners are set, so a syncing row loses the sync icon and
        // container click handlers while keeping its long-click handler. Moving it earlier would
        // leave a syncing row clickable.
        if (syncingKeys.contains(componentUniqueKey)) {
            syncIcon.setOnClickListener(null);
            container.setOnClickListener(null);
            statusText.setText(context.getResources().getString(R.string.syncing) + "...");
            // Turns the sync icon through one full turn every 700 ms and repeats from 0 without
            // end.
            ObjectAnimator anim = ObjectAnimator.ofFloat(syncIcon, "rotation", 0f, 360f);
            anim.setDuration(700);
            anim.setRepeatMode(ObjectAnimator.RESTART);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            // A recycled holder may still run an animator from its previous row. Ending it first
            // stops two animators from driving the same rotation.
            Animator existingAnim = offlineComponentViewHolder.syncAnimator;
            if (existingAnim != null) {
                existingAnim.end();
            }
            offlineComponentViewHolder.syncAnimator = anim;
            anim.start();

        } else {
            // A row that is not syncing ends any animator left on the recycled holder, so its icon
            // stops spinning.
            Animator existingAnim = offlineComponentViewHolder.syncAnimator;
            if (existingAnim != null) {
                existingAnim.end();
            }
        }

    }

    @Override
    public final void bindHeaderViewHolder(ItemViewHolder itemViewHolder, int section) {
        itemViewHolder.getClass();
        OfflineComponentHeaderViewHolder offlineComponentHeaderViewHolder = (OfflineComponentHeaderViewHolder) itemViewHolder;
        AppDetails appDetails = items.get(section);
        offlineComponentHeaderViewHolder.headerTitle.setText(appDetails.appName);

    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        Context context = this.context;
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.offline_setup_offline_component_list_item_layout, parent, false);
        OfflineComponentViewHolder viewHolder = new OfflineComponentViewHolder(Objects.requireNonNull(view));

        // Every item row gets the same shared pressed-state drawable for its action button.
        viewHolder.actionButton.setBackground(offlineBackground);

        ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        context.getClass();
        ZCAndroidTheme theme = ContextExtensionsKt.findTheme(context);
        theme.getClass();
        // The sync icon takes the theme's primary colour once per holder, not once per bind.
        int primaryColor = theme.colorPrimary;

        viewHolder.syncIcon.setTextColor(primaryColor);
        // The row container gets a ripple background at 0.30 opacity.
        RippleDrawable rippleDrawable = ZCBaseUtil.createRipple(context, null, null, 0.30f);
        viewHolder.container.setBackground(rippleDrawable);
        return viewHolder;
    }

    @Override
    public final ItemViewHolder createHeaderViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.offline_setup_offline_comp_list_header, parent, false);
        return new OfflineComponentHeaderViewHolder(Objects.requireNonNull(root));

    }

}
