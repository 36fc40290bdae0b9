/*
 * Sectioned list adapter for recently accessed components. Each section key is a timestamp in
 * items, and each section's rows are a list of RecentItem looked up in sectionMap by section
 * index. Headers show today, yesterday or a dd-MM-yyyy date. Rows show the name, the app name with
 * an optional environment label, a 12-hour access time, and a loaded or letter icon tinted from
 * app settings. Each row also has a one-item swipe menu that is built when the holder is created
 * and tagged with the row's RecentItem on every bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.app.R;
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class RecentlyAccessedAdapter extends SectionedAdapter {
    public ActionListener actionListener;
    public final ZCBaseActivity activity;
    /**
     * Section keys in display order. bindHeaderViewHolder casts each one to java.sql.Timestamp,
     * and the list size is the section count.
     */
    public ArrayList items;
    public final LayoutInflater inflater;
    /**
     * Row lists per section, keyed by section index. getSectionItemCount and bindItemViewHolder
     * both expect each value to be a List of RecentItem.
     */
    public HashMap sectionMap;
    /**
     * Captured once at construction and used to convert dp sizes when building header views.
     */
    public final float density;
    /**
     * Captured once at construction; selects which color set of the app settings tints the icon.
     */
    public final boolean isDarkMode;

    public RecentlyAccessedAdapter(ZCBaseActivity activity, ArrayList list, HashMap hashMap) {
        activity.getClass();
        this.activity = activity;
        this.items = list;
        this.sectionMap = hashMap;
        this.inflater = LayoutInflater.from(activity);
        this.density = activity.getResources().getDisplayMetrics().density;
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        this.isDarkMode = ZCBaseUtilKt.isNightMode(activity);
    }

    @Override
    public final int getSectionItemCount(int i) {
        // Row count for section i is the size of its list in sectionMap, so items and sectionMap
        // must agree on which section indices exist.
        return ((List) StringFormatter.getNonNullValue(i, this.sectionMap)).size();
    }

    @Override
    public final int getSectionCount() {
        return this.items.size();
    }

    @Override
    public final boolean hasHeaders() {
        return true;
    }

    @Override
    public final boolean hasSections() {
        return true;
    }

    @Override
    public final void bindItemViewHolder(ItemViewHolder itemViewHolder, int i, int i2) {
        itemViewHolder.getClass();
        ReorderableViewHolder reorderableViewHolder = (ReorderableViewHolder) itemViewHolder;
        // i is the section index and i2 the row within that section's list.
        RecentItem recentItem = (RecentItem) ((List) StringFormatter.getNonNullValue(i, this.sectionMap)).get(i2);
        TextView componentItemTextView = reorderableViewHolder.componentItemTextView;
        // Each view field is checked before use. createItemViewHolder assigns all of them, so
        // holders built there pass these checks.
        if (componentItemTextView == null) {
            MediaUtils2.throwUninitializedProperty("componentItemTextView");
            throw null;
        }
        String str2 = recentItem.name;
        String str3 = recentItem.appName;
        componentItemTextView.setText(str2);
        Environment3 environment3 = recentItem.environment;
        Context context2 = this.activity;
        // Development and stage map to their string resources. Production maps to null, which
        // shows the plain app name. Any other value throws inside the try and leaves the label as
        // "", so the text still becomes the app name followed by " · ".
        if (environment3 != null) {
            String str = "";
            try {
                switch (environment3) {
                    case DEVELOPMENT:
                        str = context2.getString(R.string.ui_label_environment_development);
                        break;
                    case STAGE:
                        str = context2.getString(R.string.ui_label_environment_stage);
                        break;
                    case PRODUCTION:
                        str = null;
                        break;
                    default:
                        throw new ErrorCodeException(17, false);
                }
            } catch (Exception unused) {
                // the label stays empty when it cannot be resolved
            }
            if (str != null) {
                // The bold span starts right after the app name and covers two characters, which
                // here are the space and the middle dot. StyleSpan style 1 is Typeface.BOLD, and
                // flag 18 is SPAN_INCLUSIVE_INCLUSIVE. For a 5-character name the span covers
                // indices 5 and 6.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ListUtil.concat(str3, " \u00b7 ", str));
                spannableStringBuilder.setSpan(new StyleSpan(1), str3.length(), str3.length() + 2, 18);
                TextView appNametextView = reorderableViewHolder.appNametextView;
                if (appNametextView == null) {
                    MediaUtils2.throwUninitializedProperty("appNametextView");
                    throw null;
                }
                appNametextView.setText(spannableStringBuilder);
            } else {
                TextView appNametextView = reorderableViewHolder.appNametextView;
                if (appNametextView == null) {
                    MediaUtils2.throwUninitializedProperty("appNametextView");
                    throw null;
                }
                appNametextView.setText(str3);
            }
        } else {
            TextView appNametextView = reorderableViewHolder.appNametextView;
            if (appNametextView == null) {
                MediaUtils2.throwUninitializedProperty("appNametextView");
                throw null;
            }
            appNametextView.setText(str3);
        }
        TextView accessedTimeTextView = reorderableViewHolder.accessedTimeTextView;
        if (accessedTimeTextView == null) {
            MediaUtils2.throwUninitializedProperty("accessedTimeTextView");
            throw null;
        }
        // Converts to a 12-hour clock in the default time zone. Hours 13 to 23 become 1 to 11 PM,
        // 12 stays 12 PM, 0 becomes 12 AM, and 1 to 11 stay AM.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(recentItem.accessedTime);
        // Date.toString() is "EEE MMM dd HH:mm:ss zzz yyyy"; the hour sits at 11..13
        int parseInt = Integer.parseInt(calendar.getTime().toString().substring(11, 13));
        String str5;
        if (parseInt >= 12) {
            parseInt -= 12;
            str5 = "PM";
            if (parseInt == 0) {
                parseInt = 12;
            }
        } else if (parseInt >= 12) {
            str5 = null;
        } else {
            str5 = "AM";
            if (parseInt == 0) {
                parseInt = 12;
            }
        }
        // Hours below 10 get a leading zero, and substring(13, 16) supplies ":mm". For example,
        // 14:07 is shown as "02:07 PM" and 09:30 as "09:30 AM".
        accessedTimeTextView.setText(parseInt < 10 ? "0" + parseInt + calendar.getTime().toString().substring(13, 16) + " " + str5
                : parseInt + calendar.getTime().toString().substring(13, 16) + " " + str5);
        // Icon loading needs appId, appLink, displayName, name and ownerEmail on the RecentItem; a
        // null in any of them throws NullPointerException here.
        ViewComponent viewComponent = new ViewComponent(Objects.requireNonNull(recentItem.appId), Objects.requireNonNull(recentItem.appLink), Objects.requireNonNull(recentItem.displayName), Objects.requireNonNull(recentItem.name), Objects.requireNonNull(recentItem.ownerEmail));
        MultiTypeHolder multiTypeHolder = recentItem.componentOptions;
        if (multiTypeHolder != null) {
            viewComponent.componentOptions = multiTypeHolder;
        }
        // The text is cleared first so the check below can tell whether AppIconLoader set
        // anything. If it is still empty, the first character of displayName becomes a letter
        // icon, and an empty displayName throws at charAt(0).
        reorderableViewHolder.getComponentIconTextView().setText("");
        AppIconLoader.loadIcon(context2, null, viewComponent, reorderableViewHolder.getComponentIconTextView(), null);
        if (MediaUtils2.areEqual(reorderableViewHolder.getComponentIconTextView().getText(), "")) {
            reorderableViewHolder.getComponentIconTextView().setText(Character.toString(viewComponent.displayName.charAt(0)));
        }
        AppDetails appDetails = recentItem.appDetails;
        // Background and text colors come from the app settings for the current mode. Without app
        // details or settings, the fixed #858585 background and white text are used (-1 is
        // 0xFFFFFFFF).
        ThemeColors3 settings = appDetails != null ? appDetails.getSettings(this.isDarkMode) : null;
        if (settings != null) {
            reorderableViewHolder.getComponentIconTextView().getBackground().setColorFilter(settings.backgroundColor, PorterDuff.Mode.SRC_IN);
            reorderableViewHolder.getComponentIconTextView().setTextColor(settings.textColor);
        } else {
            reorderableViewHolder.getComponentIconTextView().getBackground().setColorFilter(Color.parseColor("#858585"), PorterDuff.Mode.SRC_IN);
            reorderableViewHolder.getComponentIconTextView().setTextColor(-1);
        }
        // The first child of the right menu layout is cast to SwipeMenuItemImpl and given this
        // row's RecentItem, so a recycled holder carries the item it currently shows.
        ViewGroup mRightMenuLayout = reorderableViewHolder.getSwipeMenuLayout().getMRightMenuLayout();
        mRightMenuLayout.getClass();
        View childAt = mRightMenuLayout.getChildAt(0);
        childAt.getClass();
        ((SwipeMenuItemImpl) childAt).setDataObj(recentItem);
        View containerLayout = reorderableViewHolder.containerLayout;
        if (containerLayout == null) {
            MediaUtils2.throwUninitializedProperty("containerLayout");
            throw null;
        }
        // Recreated on every bind with the current RecentItem, for the same recycling reason.
        containerLayout.setOnClickListener(new IndexedClickListener(24, this, recentItem));
    }

    @Override
    public final void bindHeaderViewHolder(ItemViewHolder itemViewHolder, int i) {
        itemViewHolder.getClass();
        SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) itemViewHolder;
        Timestamp timestamp = (Timestamp) this.items.get(i);
        OfflineService offlineService = CreatorOfflineManager.offlineService;
        // Today is formatted as yyyy-MM-dd and compared, ignoring case, with the section timestamp
        // formatted through RecentItem.dateFormat. The section counts as today only when the two
        // strings match.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SimpleDateFormat simpleDateFormat = RecentItem.dateFormat;
        Date date = new Date(timestamp.getTime());
        DateFormat dateFormat = RecentItem.dateFormat;
        boolean isToday = StringUtils2.equals(format, dateFormat.format(date), true);
        ZCBaseActivity zCBaseActivity = this.activity;
        if (isToday) {
            TextView titleTextView = sectionHeaderViewHolder.titleTextView;
            if (titleTextView != null) {
                titleTextView.setText(zCBaseActivity.getResources().getString(R.string.recordlisting_customsearch_label_today));
                return;
            } else {
                MediaUtils2.throwUninitializedProperty("titleTextView");
                throw null;
            }
        }
        DateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Calendar field 5 is DAY_OF_MONTH, so this steps back one day, across month and year
        // boundaries if needed, to give yesterday for the same string comparison.
        calendar.add(5, -1);
        boolean isYesterday = StringUtils2.equals(simpleDateFormat2.format(calendar.getTime()), dateFormat.format(new Date(timestamp.getTime())), true);
        TextView titleTextView = sectionHeaderViewHolder.titleTextView;
        if (isYesterday) {
            if (titleTextView != null) {
                titleTextView.setText(zCBaseActivity.getResources().getString(R.string.recordlisting_customsearch_label_yesterday));
                return;
            } else {
                MediaUtils2.throwUninitializedProperty("titleTextView");
                throw null;
            }
        }
        if (titleTextView == null) {
            MediaUtils2.throwUninitializedProperty("titleTextView");
            throw null;
        }
        // Sections from any other day show their own date as dd-MM-yyyy, using the default locale.
        titleTextView.setText(new SimpleDateFormat("dd-MM-yyyy").format(new Date(timestamp.getTime())));
    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // The inflated root is cast to SwipeMenuLayout and also serves as the holder's card. The
        // inner views are found by id, and each getClass() fails fast if an id is missing from the
        // layout.
        View view = this.inflater.inflate(R.layout.recently_accessed_list_item, viewGroup, false);
        ReorderableViewHolder reorderableViewHolder = new ReorderableViewHolder(Objects.requireNonNull(view), (SwipeMenuLayout) view);
        View findViewById = view.findViewById(R.id.recently_list_item);
        findViewById.getClass();
        reorderableViewHolder.containerLayout = (LinearLayout) findViewById;
        reorderableViewHolder.swipeMenuLayout = (SwipeMenuLayout) view;
        View findViewById2 = view.findViewById(R.id.component_item);
        findViewById2.getClass();
        reorderableViewHolder.componentItemTextView = (ZCCustomTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.recent_components_secondary);
        findViewById3.getClass();
        reorderableViewHolder.appNametextView = (ZCCustomTextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.recent_components_time);
        findViewById4.getClass();
        reorderableViewHolder.accessedTimeTextView = (ZCCustomTextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.component_icon);
        findViewById5.getClass();
        reorderableViewHolder.componentIconTextView = (ZCCustomTextView) findViewById5;
        CardView cardView = reorderableViewHolder.getSwipeMenuLayout();
        // Both elevations are zeroed so the rows draw flat.
        cardView.setCardElevation(0.0f);
        cardView.setMaxCardElevation(0.0f);
        float density = reorderableViewHolder.itemView.getContext().getResources().getDisplayMetrics().density;
        // The swipe menu is built in code: its background comes from two color resources, its
        // minimum width is 50dp, and it sits at index 0 of the card under a full-width (-1 is
        // MATCH_PARENT), 74dp-high layout. At density 2.0 that height is 148px.
        SwipeMenuViewImpl swipeMenuViewImpl = new SwipeMenuViewImpl(Objects.requireNonNull(reorderableViewHolder.itemView.getContext()), null, 6);
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        Context context = reorderableViewHolder.itemView.getContext();
        context.getClass();
        swipeMenuViewImpl.setBackground(ZCBaseUtilKt.createColorDrawable(context, R.color.sectionlist_recents_swipe_item_bg_color, R.color.fifteen_percent_white));
        swipeMenuViewImpl.setSwipeType(5);
        swipeMenuViewImpl.setMinimumWidth((int) (reorderableViewHolder.getSwipeMenuLayout().getResources().getDisplayMetrics().density * 50.0f));
        FrameLayoutParams frameLayoutParams = new FrameLayoutParams(-1, (int) (74.0f * density));
        frameLayoutParams.index = 3;
        reorderableViewHolder.getSwipeMenuLayout().addView(swipeMenuViewImpl, 0, frameLayoutParams);
        // The menu's only item is a text label with 14sp text, a 50dp minimum width, 5dp
        // horizontal padding and white text. Gravity 17 is Gravity.CENTER, and the item fills the
        // menu in both directions.
        SwipeMenuItemImpl swipeMenuItemImpl = new SwipeMenuItemImpl(Objects.requireNonNull(reorderableViewHolder.itemView.getContext()), null, 6);
        swipeMenuItemImpl.getTextView().setText(reorderableViewHolder.itemView.getContext().getResources().getString(R.string.creatordashboard_recents_openinapp));
        swipeMenuItemImpl.getTextView().setTextSize(14.0f);
        swipeMenuItemImpl.getTextView().setMinimumWidth((int) (50.0f * reorderableViewHolder.getSwipeMenuLayout().getResources().getDisplayMetrics().density));
        int i2 = (int) (5.0f * density);
        swipeMenuItemImpl.getTextView().setPadding(i2, 0, i2, 0);
        swipeMenuItemImpl.getTextView().setTextColor(-1);
        swipeMenuItemImpl.getTextView().setGravity(17);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        swipeMenuViewImpl.addView(swipeMenuItemImpl, layoutParams);
        // Swipe state changes and menu item clicks are routed back to this adapter. The click
        // listener is attached only when the right menu layout exists.
        reorderableViewHolder.getSwipeMenuLayout().setOnSwipeMenuStateChangeListener(new SwipeStateChangeDispatcher(17, reorderableViewHolder, this));
        SwipeMenuViewImpl mRightMenuLayout = reorderableViewHolder.getSwipeMenuLayout().getMRightMenuLayout();
        if (mRightMenuLayout != null) {
            mRightMenuLayout.swipeMenuItemClickListener = new SwipeItemClickListener(this, 12);
        }
        return reorderableViewHolder;
    }

    @Override
    public final ItemViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        // Reuses the section-list header layout and adjusts it in code. It gets 6dp vertical
        // padding, a vertically centered title layout (rule 15 is RelativeLayout.CENTER_VERTICAL)
        // and a 15dp start margin on the icon text. The title is 14sp (unit 2 is COMPLEX_UNIT_SP)
        // and semi-bold, with 16dp padding on three sides and 1dp at the bottom.
        View inflate = this.inflater.inflate(R.layout.list_header_sectionlist, viewGroup, false);
        float f = this.density;
        View findViewById = inflate.findViewById(R.id.sectionlist_header_parent_layout);
        findViewById.getClass();
        RelativeLayout relativeLayout = (RelativeLayout) findViewById;
        int i = (int) (6.0f * f);
        relativeLayout.setPaddingRelative(0, i, 0, i);
        View findViewById2 = inflate.findViewById(R.id.sectionlist_header_title_layout);
        findViewById2.getClass();
        ViewGroup.LayoutParams layoutParams = ((LinearLayout) findViewById2).getLayoutParams();
        layoutParams.getClass();
        ((RelativeLayout.LayoutParams) layoutParams).addRule(15);
        View findViewById3 = inflate.findViewById(R.id.section_HeaderIcon_TextView);
        findViewById3.getClass();
        ViewGroup.LayoutParams layoutParams2 = ((ZCCustomTextView) findViewById3).getLayoutParams();
        layoutParams2.getClass();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
        marginLayoutParams.setMarginStart((int) (15.0f * f));
        marginLayoutParams.topMargin = 0;
        View findViewById4 = inflate.findViewById(R.id.list_header_title_sectionlist);
        findViewById4.getClass();
        ZCCustomTextView zCCustomTextView = (ZCCustomTextView) findViewById4;
        zCCustomTextView.setTextSize(2, 14.0f);
        zCCustomTextView.setTextColor(activity.getColor(R.color.dashboard_recents_item_header_text_color));
        int i2 = (int) (16.0f * f);
        zCCustomTextView.setPadding(i2, i2, i2, (int) (1.0f * f));
        zCCustomTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD);
        SectionHeaderViewHolder sectionHeaderViewHolder = new SectionHeaderViewHolder(inflate);
        sectionHeaderViewHolder.titleTextView = zCCustomTextView;
        return sectionHeaderViewHolder;
    }
}
