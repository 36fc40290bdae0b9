/*
 * Builds the header and footer rows for a record listing: one optional header view and up to three
 * footer rows (load more, network error retry and a search button), each shown according to a
 * flag. updateFlags sets those flags and reports which ones changed. getFooterCount and
 * getViewType turn the flags into a count and a type per position, and createView inflates and
 * styles a view for each type. bindView records footer views so that setTranslationX can later
 * shift all of them at once. View types are 5001 for the header and 6001, 6002 and 6003 for the
 * three footer kinds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class RecordListingFooterAdapter implements FooterAdapterBase {
    public final Context context;
    /**
     * Template passed to a new MarginParams for every view that createView returns.
     */
    public MarginParams defaultLayoutParams;
    /**
     * Set from outside; while it is null the header count is 0, and asking createView for type
     * 5001 ends in the illegal-state throw.
     */
    public LinearLayout headerView;
    public final LayoutInflater inflater;
    public LoadRetryCallbacks sizeHelper;
    public final boolean showProgress;
    public final FieldFormatter theme;
    public MultiRoleHolder animator;
    /**
     * Keys are the footer views bound through bindView; as a WeakHashMap it holds those keys
     * weakly, and each value's ref is checked for null before use.
     */
    public final WeakHashMap viewTranslations;
    public final CreatorFormHelper listener;
    public boolean hasLoadMore;
    /**
     * Last value given to setTranslationX; it is applied to footer views as they are bound, so new
     * rows match the rows already shifted.
     */
    public float translationX;
    public boolean hasNetworkError;
    public boolean hasSearchButton;

    public RecordListingFooterAdapter(Context context, FieldFormatter theme, CreatorFormHelper creatorFormHelper) {
        context.getClass();
        theme.getClass();
        this.context = context;
        this.theme = theme;
        this.listener = creatorFormHelper;
        this.showProgress = true;
        this.inflater = LayoutInflater.from(context);
        this.defaultLayoutParams = new MarginParams(-1, -2);
        viewTranslations = new WeakHashMap();
    }

    @Override
    public void bindView(View view, int viewType) {
        // Only the three footer types are tracked; the header and any other type pass through
        // unchanged.
        view.getClass();
        switch (viewType) {
            case 6001:
            case 6002:
            case 6003:
                view.setTranslationX(this.translationX);
                this.viewTranslations.put(view, new ViewReference(view));
                break;
        }
    }

    @Override
    public int getFooterCount() {
        // Counts the set flags; for example, load more and search on with no network error gives
        // 2.
        int i = this.hasLoadMore ? 1 : 0;
        if (this.hasNetworkError) {
            i += 1;
        }
        if (this.hasSearchButton) {
            i += 1;
        }
        return i;
    }

    @Override
    public int getHeaderCount() {
        if (this.headerView == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public View createView(SectionSlot sectionSlot, int viewType) {
        ViewGroup resultView;
        sectionSlot.getClass();
        // Type 5001 reuses the stored header view, and each footer type builds a new view. An
        // unknown type leaves itemView null, so the throw at the end is reached.
        if (viewType == 5001) {
            resultView = this.headerView;
        } else {
            ViewGroup itemView = null;
            LayoutInflater inflater = this.inflater;
            FieldFormatter theme = this.theme;
            Context context = this.context;
            switch (viewType) {
                case 6001:
                    itemView = (RelativeLayout) inflater.inflate(R.layout.footer, null, false);
                    ProgressBar progressBar = itemView.findViewById(R.id.marker_progress);
                    LinearLayout loadMoreLayout = itemView.findViewById(R.id.loadmore_layout);
                    ZCCustomTextView loadMoreTextView = itemView.findViewById(R.id.loadmore_text_view);

                    ZCBaseUtilKt loadMoreUtil = ZCBaseUtilKt.INSTANCE;
                    loadMoreTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context));
                    // The text comes from ZCViewUtil.getMessage using the formatter passed to the
                    // constructor, and taps on the load more layout go to FooterClickListener mode
                    // 0.
                    loadMoreTextView.setText(ZCViewUtil.getMessage(context, theme, R.string.recordlisting_htmlinline_footer_label_loadmorerecords, true, new Object[0]));
                    if (!this.showProgress) {
                        progressBar.setVisibility(View.GONE);
                        loadMoreLayout.setVisibility(View.VISIBLE);
                    }
                    loadMoreLayout.setOnClickListener(new FooterClickListener(this, 0));
                    break;
                case 6002:
                    View retryView = inflater.inflate(R.layout.networkerror_retry_layout, null);
                    retryView.getClass();
                    itemView = (RelativeLayout) retryView;
                    View retryLayout = itemView.findViewById(R.id.retryLayout);
                    // A fully transparent background lets the row show whatever lies behind it;
                    // taps on the retry layout go to FooterClickListener mode 1.
                    retryLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    TextView retryTextView = (TextView) itemView.findViewById(R.id.retryTextView);

                    ZCBaseUtilKt retryUtil = ZCBaseUtilKt.INSTANCE;
                    retryTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context));
                    retryLayout.setOnClickListener(new FooterClickListener(this, 1));
                    break;
                case 6003:
                    context.getClass();
                    ThemeHolder themeHolder = ContextExtensionsKt.findThemeDetails(context);
                    // With theme details, the button takes its text color and button text style
                    // from the theme, gets a background from a stroked drawable in the action
                    // background color wrapped in a themed ripple, is stretched to full width, and
                    // uses SearchClickListener mode 1. Without theme details, it keeps its layout
                    // width and the Zia search ripple and uses mode 0.
                    if (themeHolder != null) {
                        ActionColorSet colors = themeHolder.actionColors;
                        itemView = new FrameLayout(context);
                        itemView.setOnClickListener(null);
                        itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                        View searchButton = LayoutInflater.from(context).inflate(R.layout.zia_search_button_layout, (ViewGroup) itemView, false);

                        if (searchButton instanceof ZCCustomTextView) {
                            ZCCustomTextView customTextView = (ZCCustomTextView) searchButton;
                            customTextView.setTextColor(((ColorScheme2) colors.foreground).textColor);
                            customTextView.setTextStyleForNewTheme(((TextStyles) themeHolder.typography.styles).buttonStyle());
                        }
                        // 16 dp horizontal and 12 dp vertical padding, converted to pixels for
                        // this context.
                        searchButton.setPadding(ZCBaseUtil.dpToPxInt(context, 16), ZCBaseUtil.dpToPxInt(context, 12), ZCBaseUtil.dpToPxInt(context, 16), ZCBaseUtil.dpToPxInt(context, 12));
                        ZCBaseUtilKt strokeUtil = ZCBaseUtilKt.INSTANCE;
                        searchButton.setBackground(ZCBaseUtil.createThemedRipple(context, ZCBaseUtilKt.createStrokedDrawable(((ColorScheme2) colors.background).baseColor, 0, ZCBaseUtil.dpToPxInt(context, 12), 0, 0)));
                        searchButton.setOnClickListener(new SearchClickListener(context, theme, 1));
                        ViewGroup.LayoutParams searchButtonParams = searchButton.getLayoutParams();
                        searchButtonParams.getClass();

                        ((android.widget.FrameLayout.LayoutParams) searchButtonParams).width = -1;
                        ((android.widget.FrameLayout.LayoutParams) searchButtonParams).gravity = 17;
                        ((FrameLayout) itemView).addView(searchButton);
                    } else {
                        itemView = new FrameLayout(context);
                        itemView.setOnClickListener(null);
                        View searchButtonView = LayoutInflater.from(context).inflate(R.layout.zia_search_button_layout, (ViewGroup) itemView, false);
                        if (searchButtonView instanceof TextView) {
                            TextView searchTextView = (TextView) searchButtonView;

                            ZCBaseUtilKt textUtil = ZCBaseUtilKt.INSTANCE;
                            searchTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context));
                        }
                        searchButtonView.setBackground(ZCViewUtil.getZiaSearchButtonRipple(context, searchButtonView));
                        searchButtonView.setOnClickListener(new SearchClickListener(context, theme, 0));
                        ((FrameLayout) itemView).addView(searchButtonView);
                        ViewGroup.LayoutParams searchButtonParams = searchButtonView.getLayoutParams();
                        searchButtonParams.getClass();

                        ((android.widget.FrameLayout.LayoutParams) searchButtonParams).gravity = 17;
                    }

                    // With a listener, the container gets 12 dp above and below. Otherwise it gets
                    // 8 dp at the sides only when theme details exist, plus 8 dp on top unless the
                    // formatter marks the footer compact.
                    if (this.listener != null) {
                        itemView.setPadding(0, ZCBaseUtil.dpToPxInt(context, 12), 0, ZCBaseUtil.dpToPxInt(context, 12));
                    } else {
                        int horizontalPadding = 0;
                        if (ContextExtensionsKt.findThemeDetails(context) != null) {
                            horizontalPadding = ZCBaseUtil.dpToPx(8.0F, context);
                        }
                        if (theme.isCompactFooter) {
                            itemView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                        } else {
                            itemView.setPadding(horizontalPadding, ZCBaseUtil.dpToPxInt(context, 8), horizontalPadding, 0);
                        }
                    }
            }

            resultView = itemView;
        }

        if (resultView != null) {
            // Every returned view, the header included, gets a new MarginParams built from the
            // template.
            resultView.setLayoutParams(new MarginParams(this.defaultLayoutParams));
            return resultView;
        } else {
            ThrowingFactory.throwIllegalState();
            return null;
        }
    }

    @Override
    public int getViewType(SectionSlot sectionSlot, int position) {
        sectionSlot.getClass();
        // Footer slots in order: load more, network error retry, search button
        if (sectionSlot == SectionSlot.FOOTER) {
            if (this.hasLoadMore && position == 0) {
                return 6001;
            }

            // The retry row sits right after load more, so its position is 1 when load more is
            // shown and 0 otherwise.
            if (this.hasNetworkError && position == (this.hasLoadMore ? 1 : 0)) {
                return 6002;
            }

            // Any footer position up to 2 not claimed above maps to the search button. For
            // example, with load more and search on, position 1 fails the retry test and returns
            // 6003. Header slots always give 5001, and everything else reaches the throw.
            if (this.hasSearchButton && position <= 2) {
                return 6003;
            }
        } else if (sectionSlot == SectionSlot.HEADER) {
            return 5001;
        }

        ThrowingFactory.throwIllegalState();
        return 0;
    }

    /**
     * Returns, for each footer view type in the order 6001, 6002, 6003, a Pair of the new flag and
     * whether it differs from the old one. The comparison happens before the fields are
     * overwritten, so a second call with the same flags reports no changes.
     */
    public final LinkedHashMap updateFlags(boolean hasLoadMore, boolean hasNetworkError, boolean hasSearchButton) {
        LinkedHashMap flagChanges = new LinkedHashMap();
        flagChanges.put(6001, new Pair(hasLoadMore, this.hasLoadMore != hasLoadMore));
        flagChanges.put(6002, new Pair(hasNetworkError, this.hasNetworkError != hasNetworkError));
        flagChanges.put(6003, new Pair(hasSearchButton, this.hasSearchButton != hasSearchButton));
        this.hasLoadMore = hasLoadMore;
        this.hasNetworkError = hasNetworkError;
        this.hasSearchButton = hasSearchButton;
        return flagChanges;
    }

    public final void setTranslationX(float value) {
        this.translationX = value;

        // Entries whose ref returns null are skipped; live bound footer views move to the new
        // offset at once.
        for (Map.Entry entry : (Set<Map.Entry>) this.viewTranslations.entrySet()) {
            View view = (View) ((ViewReference) entry.getValue()).ref.get();
            if (view != null) {
                view.setTranslationX(this.translationX);
            }
        }

    }
}
