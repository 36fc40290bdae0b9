/*
 * Builds and fills summary pages, one record per page. bindView prepares a page view by styling
 * its page number and comment count. Unless blockState.checked is set, it also inflates one block
 * item per configured field, tagging each with a PopupViewHolder, and it then tags the page with a
 * PageHolder. bindSummary fills that page for one record: it stores a draw listener in the
 * PageHolder, then either shows a PDF from the view model or binds the blueprint section and every
 * block in field order, and finally updates the comment count. The calls must come in that order,
 * because later steps cast and read tags that earlier steps set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.creator.ui.base.AndroidViewUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.report.base.CustomRecyclerView;
import com.zoho.creator.ui.report.base.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class SummaryBinder implements SummaryContract
{
    public final FieldFormatter config;
    public final Context context;
    public final ActivityFragmentHolder dataSource;
    public final ValueFactory2 blockFactory;
    public final SummaryHelper summaryHelper;
    /**
     * Shared with the adapter; its checked flag switches a page from field blocks to PDF pages in
     * both bindView and bindSummary.
     */
    public final ViewFlags blockState;
    public final BlockAdapter adapter;
    /**
     * Set through setState; when it carries a background, that drawable replaces the default
     * comment-count background on the next bindView.
     */
    public RecordsFragmentState state;
    public final ThemeHolder themeStyle;
    
    /**
     * Each getClass call acts as a null check and throws NullPointerException for a null argument.
     * The adapter is built before summaryHelper, which receives it, and the callback is set on the
     * adapter's holder last.
     */
    public SummaryBinder(final Context context, final FieldFormatter config, final CalendarDataGuard calendarDataGuard, final ActivityFragmentHolder dataSource, final CallbackWrapper callbackWrapper, final ValueFactory2 blockFactory) {
        super();
        context.getClass();
        config.getClass();
        calendarDataGuard.getClass();
        dataSource.getClass();
        callbackWrapper.getClass();
        this.context = context;
        this.config = config;
        this.dataSource = dataSource;
        this.blockFactory = blockFactory;
        this.themeStyle = ContextExtensionsKt.b(context);
        this.blockState = new ViewFlags();
        this.adapter = new BlockAdapter(context, config, calendarDataGuard, dataSource, this.blockState, this.blockFactory, new SwitchDispatchLambda(this, 25));
        this.summaryHelper = new SummaryHelper(context, config, calendarDataGuard, dataSource, this.adapter, callbackWrapper);
        this.adapter.holder.callback = callbackWrapper;
    }
    
    @Override
    public ViewFlags getBlockState() {
        return this.blockState;
    }
    
    /**
     * Color.parseColor throws IllegalArgumentException if the theme's color string is not a valid
     * color.
     */
    @Override
    public int getThemeColor() {
        final ZCAndroidTheme andTheme = ContextExtensionsKt.a(this.context);
        andTheme.getClass();
        return Color.parseColor(andTheme.e.b.a);
    }
    
    /**
     * Sets up a freshly inflated page view; it must run before bindSummary or
     * onCommentCountClicked, which both read the PageHolder tag set at its end.
     */
    @Override
    public void bindView(final View view) {
        final Context context = this.context;
        final ZCAndroidTheme andTheme = ContextExtensionsKt.a(context);
        andTheme.getClass();
        view.setBackgroundColor(Color.parseColor(andTheme.e.b.a));
        final View viewById = view.findViewById(R.id.pagenumbrtxt);
        viewById.getClass();
        final ZCCustomTextView zcCustomTextView = (ZCCustomTextView)viewById;
        // Text size unit 2 is scaled pixels, and the page number starts hidden because visibility
        // 8 is GONE.
        zcCustomTextView.setTextSize(2, 16.0f);
        zcCustomTextView.setIsFixedFontSize(false);
        zcCustomTextView.setTextStyle(ZCCustomTextStyle.NORMAL);
        zcCustomTextView.setVisibility(8);
        final ThemeHolder themeStyle = this.themeStyle;
        // When a theme style exists, its text style and color replace the defaults just set.
        if (themeStyle != null) {
            final int dpToPxInt = ZCBaseUtil.m(context, 12);
            zcCustomTextView.setTextStyleForNewTheme(((TextStyles) themeStyle.styles.textStyles).getTextStyle());
            zcCustomTextView.setTextColor(((ColorPalette) themeStyle.colors.textPalette).textColor);
            AndroidViewUtil.b(zcCustomTextView, dpToPxInt);
        }
        final ZCCustomTextView commentCount = (ZCCustomTextView)view.findViewById(R.id.comment_count_view);
        final View viewById2 = view.findViewById(R.id.comment_count_shadow_view);
        final ZCBaseUtilKt instance = ZCBaseUtilKt.a;
        commentCount.setTextColor(ZCBaseUtilKt.I(context));
        final FieldFormatter config = this.config;
        // Visibility 0 shows the comment count and its shadow; with comments disabled, both are
        // GONE.
        if (config.commentsEnabled) {
            commentCount.setVisibility(0);
            viewById2.setVisibility(0);
            final RecordsFragmentState state = this.state;
            Drawable background2;
            // Uses the fragment state's background when setState supplied one, and a default
            // drawable otherwise.
            if (state == null || (background2 = state.background) == null) {
                background2 = ZCBaseUtilKt.u(context, R.drawable.add_comment_layout_bg, R.color.nine_percent_white);
            }
            commentCount.setBackground(background2);
            viewById2.setBackground(context.getDrawable(R.drawable.footer_light_shadow));
        }
        else {
            commentCount.setVisibility(8);
            viewById2.setVisibility(8);
        }
        // Blocks are built only in block mode; in PDF mode bindSummary fills a recycler view
        // instead, and this layout gets no field items.
        if (!this.blockState.checked) {
            final float density = context.getResources().getDisplayMetrics().density;
            final LinearLayout ll = (LinearLayout)view.findViewById(R.id.datablocks_linear_layout);
            // Example: at density 2.0 the vertical padding is 30 px, and the horizontal padding is
            // spacingLarge times 2, truncated to an int.
            final int a = (int)(FontConfig.spacingLarge * density);
            final int a2 = (int)(15.0f * density);
            ll.setPadding(a, a2, a, a2);
            if (themeStyle != null) {
                final int dpToPxInt2 = ZCBaseUtil.m(context, 16);
                ll.setPadding(dpToPxInt2, ZCBaseUtil.m(context, 8), dpToPxInt2, dpToPxInt2);
            }
            // Turning off clipping lets children draw outside their own bounds and into the
            // padding area.
            ll.setClipToPadding(false);
            ll.setClipChildren(false);
            // bindSummary looks up the child at index i for field i, so the layout must hold
            // exactly these items in this order.
            for (final XmlElementInfo xmlElementInfo : (ArrayList<XmlElementInfo>) config.fields) {
                final BlockAdapter adapter = this.adapter;
                adapter.getClass();
                xmlElementInfo.getClass();
                final FieldFormatter config2 = adapter.config;
                final Context context2 = adapter.context;
                final View inflate = LayoutInflater.from(context2).inflate(R.layout.datablock_single_item_layout, null);
                final LinearLayout ll2 = (LinearLayout)inflate.findViewById(R.id.datablock_single_item_parent_layout);
                ll2.setClickable(true);
                final ThemeHolder themeStyle2 = adapter.themeStyle;
                // Themed card: fill and border colors come from the palette, with rounded corners,
                // no elevation and outline clipping so that children follow the rounded shape.
                if (themeStyle2 != null) {
                    final ThemeColors colors2 = themeStyle2.colors;
                    final int dpToPxInt3 = ZCBaseUtil.m(context2, 10);
                    AndroidViewUtil.b(ll2, 0);
                    final GradientDrawable background4 = new GradientDrawable();
                    background4.setColor(((ColorPalette) colors2.backgroundPalette).fillColor);
                    background4.setCornerRadius(ZCBaseUtil.o(context2, 16));
                    background4.setStroke(ZCBaseUtil.m(context2, 1), ((ColorPalette) colors2.borderPalette).borderColor);
                    ll2.setBackground(background4);
                    ll2.setElevation(0.0f);
                    ll2.setClipToOutline(true);
                    inflate.setPadding(0, 0, 0, dpToPxInt3);
                }
                else {
                    final ZCBaseUtilKt instance2 = ZCBaseUtilKt.a;
                    ll2.setBackground(ZCBaseUtilKt.u(context2, R.drawable.datablock_single_item_parent_layout_bg, R.color.nine_percent_white));
                }
                final ProgressFactory factory = adapter.factory;
                factory.getClass();
                // Spinner container: rule 13 with -1 centers the spinner in its parent, and rule
                // 12 aligns the match-parent container to the bottom of the block.
                final RelativeLayout relativeLayout = new RelativeLayout(factory.context);
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)StringFormatter.toPixels(factory.context, 1, 20.0f), (int)StringFormatter.toPixels(factory.context, 1, 30.0f));
                final ProgressBar progressBar = new ProgressBar(factory.context, null);
                layoutParams.addRule(13, -1);
                progressBar.setLayoutParams(layoutParams);
                // The top padding is 10 times density, for example 30 px at density 3.0.
                progressBar.setPadding(0, (int)(factory.context.getResources().getDisplayMetrics().density * 10.0f), 0, 0);
                relativeLayout.addView((View)progressBar);
                relativeLayout.setId(R.id.progressbar_relativelayout_in_summary);
                final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
                layoutParams2.addRule(12);
                relativeLayout.setLayoutParams(layoutParams2);
                ll2.addView((View)relativeLayout);
                final ZCCustomTextView zcCustomTextView2 = (ZCCustomTextView)inflate.findViewById(R.id.datablock_title);
                // The title shows only when the field is flagged isDirty and the configuration
                // enables titles.
                if (xmlElementInfo.isDirty && config2.showTitle) {
                    zcCustomTextView2.setText(xmlElementInfo.name);
                    zcCustomTextView2.setVisibility(0);
                }
                else {
                    zcCustomTextView2.setVisibility(8);
                }
                final ActionList list = (ActionList)xmlElementInfo.attributes.get(8);
                final View viewById3 = inflate.findViewById(R.id.add_record_icon);
                // The add icon shows only when the adapter allows it and the first action in the
                // field's list is ADD; a missing or empty list hides it.
                if (adapter.showAddIcon && list != null && list.items.size() > 0 && ((ActionInfo)list.items.get(0)).type == ActionType.ADD) {
                    final Drawable background5 = viewById3.getBackground();
                    background5.getClass();
                    final LayerDrawable layerDrawable = (LayerDrawable)background5;
                    // mutate gives this icon its own drawable state, so recoloring its border
                    // layer does not change other views loaded from the same drawable.
                    layerDrawable.mutate();
                    final Drawable drawableByLayerId = layerDrawable.findDrawableByLayerId(R.id.item_for_button_border);
                    drawableByLayerId.getClass();
                    ((GradientDrawable)drawableByLayerId).setColor(ZCBaseUtil.U(context2));
                    viewById3.setVisibility(0);
                }
                else {
                    viewById3.setVisibility(8);
                }
                ll.addView(inflate);
                // The holder ties the field to its container, its spinner layout and its add icon,
                // which is stored in divider; bindSummary reads the holder back from the child's
                // tag and checks divider's visibility before adding a click listener.
                final PopupViewHolder tag = new PopupViewHolder();
                tag.header = xmlElementInfo;
                tag.container = ll2;
                tag.rootLayout = relativeLayout;
                tag.divider = viewById3;
                inflate.setTag((Object)tag);
                adapter.setupBlock(tag, xmlElementInfo);
            }
        }
        // bindSummary casts this tag to PageHolder and later stores the draw listener in it.
        final PageHolder tag2 = new PageHolder();
        tag2.pageNumber = (ZCCustomTextView)view.findViewById(R.id.pagenumbrtxt);
        tag2.commentCount = (ZCCustomTextView)view.findViewById(R.id.comment_count_view);
        view.setTag((Object)tag2);
    }
    
    /**
     * Null-checks the field info and hands the text update to summaryHelper.
     */
    @Override
    public void bindItem(final FieldInfo fieldInfo, final String text) {
        fieldInfo.getClass();
        this.summaryHelper.updateItem(fieldInfo, text);
    }
    
    /**
     * Needs the PageHolder from bindView and the draw listener set by bindSummary; without a
     * listener the record stays null and the getClass check throws NullPointerException.
     */
    @Override
    public void onCommentCountClicked(final View view) {
        final SummaryHelper summaryHelper = this.summaryHelper;
        summaryHelper.getClass();
        final Object tag = view.getTag();
        tag.getClass();
        final PageHolder pageHolder = (PageHolder)tag;
        final ZCCustomTextView commentCount = pageHolder.commentCount;
        commentCount.getClass();
        final CalendarReportDrawListener drawListener = pageHolder.drawListener;
        Object record = null;
        if (drawListener != null) {
            record = drawListener.record;
        }
        record.getClass();
        summaryHelper.updateCommentCount(commentCount, (FieldInfo)record);
    }
    
    /**
     * The new state affects the comment background from the next bindView onward.
     */
    @Override
    public void setState(final RecordsFragmentState state) {
        this.state = state;
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.myfragmentsummary_layout;
    }
    
    /**
     * Fills a page prepared by bindView for one record, with n and n2 passed on to bindPosition.
     * Checked exceptions, such as an IOException from opening the PDF, escape unwrapped through
     * sneakyThrow.
     */
    @Override
    public void bindSummary(final View view, final FieldInfo fieldInfo, final int n, final int n2) {
        try {
            view.getClass();
            fieldInfo.getClass();
            final SummaryHelper summaryHelper = this.summaryHelper;
            summaryHelper.getClass();
            summaryHelper.bindPosition(view, n, n2);
            final CallbackWrapper callback = summaryHelper.callback;
            final Context context = summaryHelper.context;
            final FieldFormatter config = summaryHelper.config;
            final Object tag = view.getTag();
            tag.getClass();
            final PageHolder pageHolder = (PageHolder)tag;
            // Each bind creates a new listener that replaces the previous one, so later clicks and
            // block binds use this record.
            final CalendarReportDrawListener drawListener = new CalendarReportDrawListener(fieldInfo);
            pageHolder.drawListener = drawListener;
            final BlockAdapter adapter = summaryHelper.adapter;
            // PDF mode: if the view model holds a file that exists on disk, it is shown page by
            // page; otherwise the recycler view is left as it was.
            if (adapter.blockState.checked) {
                final CustomRecyclerView customRecyclerView = (CustomRecyclerView)view.findViewById(R.id.custom_record_summary_recyclerview);
                final ReportViewModel reportViewModel = (ReportViewModel)callback.viewModel;
                reportViewModel.getClass();
                final Resource resource = (Resource)reportViewModel.pdfFileLiveData.getValue();
                Object o;
                if (resource != null) {
                    o = resource.b;
                }
                else {
                    o = null;
                }
                if (o != null && ((File)o).exists()) {
                    // Mode 268435456 is ParcelFileDescriptor.MODE_READ_ONLY. If PdfRenderer cannot
                    // open the file, the descriptor is closed before the error is rethrown; on
                    // success the renderer owns the descriptor.
                    final ParcelFileDescriptor open = ParcelFileDescriptor.open((File)o, 268435456);
                    final PdfRenderer pdfRenderer;
                    try {
                        pdfRenderer = new PdfRenderer(open);
                    } catch (IOException e) {
                        open.close();
                        throw e;
                    }
                    customRecyclerView.setAdapter(new PdfPageAdapter(context, pdfRenderer));
                    customRecyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                    customRecyclerView.setVisibility(0);
                }
            }
            else {
                final ActionHandler6 actionHandler = config.actionHandler;
                // The blueprint section is handled unless an action handler exists and is
                // disabled; the field blocks below are bound either way.
                if (actionHandler == null || !actionHandler.disabled) {
                    final View viewById = view.findViewById(R.id.blueprint_fragment_container);
                    viewById.getClass();
                    final FrameLayout ll = (FrameLayout)viewById;
                    final Object record = drawListener.record;
                    record.getClass();
                    final FieldInfo fieldInfo2 = (FieldInfo)record;
                    if (fieldInfo2.hasBlueprint) {
                        // This is the same lookup that produced themeStyle; without a theme style,
                        // the container gets horizontal padding of spacingLarge times density.
                        if (ContextExtensionsKt.b(context) == null) {
                            final float density = context.getResources().getDisplayMetrics().density;
                            final int a = (int)(FontConfig.spacingLarge * density);
                            ll.setPadding(a, 0, a, 0);
                        }
                        ll.setVisibility(0);
                        BlueprintEventHost blueprintEventHost;
                        // The container's tag caches one BlueprintEventHost, so the layout is
                        // inflated and attached only on the first bind and reused afterwards.
                        if ((blueprintEventHost = (BlueprintEventHost)ll.getTag()) == null) {
                            blueprintEventHost = new BlueprintEventHost(context, config, summaryHelper.viewFlags, callback);
                            ll.setTag((Object)blueprintEventHost);
                            final LayoutInflater from = LayoutInflater.from(context);
                            from.getClass();
                            Object inflate;
                            // Both branches pass attachToRoot true, so inflate returns the
                            // container itself and attachView receives the FrameLayout that holds
                            // the inflated layout.
                            if (ContextExtensionsKt.b(context) != null) {
                                inflate = from.inflate(R.layout.new_theme_blueprint_layout, (ViewGroup)ll, true);
                                inflate.getClass();
                            }
                            else {
                                inflate = from.inflate(R.layout.blueprint_fragment_layout, (ViewGroup)ll, true);
                                inflate.getClass();
                            }
                            blueprintEventHost.attachView((View)inflate);
                        }
                        // Rebinds the host to this record's listener on every call.
                        blueprintEventHost.bind(drawListener);
                    }
                    else {
                        ll.setVisibility(8);
                    }
                }
                final LinearLayout ll2 = (LinearLayout)view.findViewById(R.id.datablocks_linear_layout);
                int n3 = 0;
                for (final XmlElementInfo xmlElementInfo : (ArrayList<XmlElementInfo>) config.fields) {
                    final int n4 = n3 + 1;
                    // Child n3 belongs to the field at the same position; the cast requires each
                    // item root to be a LinearLayout tagged by bindView.
                    final View child = ll2.getChildAt(n3);
                    child.getClass();
                    final Object tag2 = ((LinearLayout)child).getTag();
                    tag2.getClass();
                    final PopupViewHolder popupViewHolder = (PopupViewHolder)tag2;
                    // Only a visible add icon gets a click listener for this field and record.
                    if (popupViewHolder.divider != null && popupViewHolder.divider.getVisibility() == 0) {
                        final View divider = popupViewHolder.divider;
                        if (divider != null) {
                            divider.setOnClickListener(new ClickActionListener4(summaryHelper, config, xmlElementInfo, fieldInfo, 12));
                        }
                    }
                    final CalendarReportDrawListener drawListener2 = pageHolder.drawListener;
                    drawListener2.getClass();
                    adapter.bindBlock(drawListener2, popupViewHolder, config, fieldInfo);
                    n3 = n4;
                }
            }
            // Runs in both modes, after the page content is bound.
            final ZCCustomTextView commentCount = pageHolder.commentCount;
            commentCount.getClass();
            summaryHelper.updateCommentCount(commentCount, fieldInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so thrown leaves as itself; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
