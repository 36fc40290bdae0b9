/*
 * Builds a list component whose children go into one of three containers, chosen from the style's
 * list layout type: an a13 chip group, a vertical LinearLayout inside a PersistentScrollView, or a
 * RecyclerView driven by PatternListAdapter. The constructor reads the data source from the
 * listener's action handler and keeps the item style. applyStyle, which refreshStyle also calls,
 * clears every container field, builds the new container, styles it with setListStyle and adds an
 * adapter when a binder exists. If a data source is present, it then swaps in a fresh
 * ViewAttachListener, so data binding follows the view's window attachment.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ListViewBridge;
import com.zoho.desk.platform.sdk.data.ListViewData;
import com.zoho.desk.platform.sdk.ui.classic.LayoutKindResolver;
import com.zoho.desk.platform.sdk.ui.classic.listview.ListViewClickListener;
import com.zoho.desk.platform.sdk.ui.classic.screens.ToolbarHelper;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.PatternListAdapter;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ItemViewBuilder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;
import com.zoho.desk.platform.sdk.view.R;

import java.util.Objects;

import unnamed.ErrorLogger;
import unnamed.ResultHolder2;
import unnamed.ViewStateStore;
import unnamed.a13;

public final class ListViewComponent extends ListViewController {
    
    /**
     * Set only on the branch that resolves to neither kind 1 nor kind 2, and nulled at the start
     * of each applyStyle.
     */
    public RecyclerView recyclerView;

    /**
     * Holds the chip group's children for kind 1; stays null when there is no binder.
     */
    public com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.ViewListManager chipAdapter;

    public PatternListAdapter recyclerAdapter;

    public com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.ViewListManager scrollAdapter;

    /**
     * Set by the constructor and replaced by each applyStyle call.
     */
    public ZPlatformUIProto.ZPItemStyle itemStyle;
    
    public a13 chipGroup;

    /**
     * Kind 2 container; scrollContainer is added to it as a child before the style is applied.
     */
    public com.zoho.desk.platform.sdk.v2.ui.component.scrollview.PersistentScrollView scrollView;
    
    public LinearLayout scrollContainer;
    
    /**
     * Read once in the constructor and null when the listener has no action handler; when null,
     * applyStyle skips the attach listener and attachListHandler does nothing.
     */
    public final com.zoho.desk.platform.sdk.data.ListViewData dataSource;
    
    /**
     * Styles whichever container the resolved kind selects, reading the matching field. Each
     * branch skips silently when its field is null, so the container must be assigned before this
     * runs, as applyStyle does.
     */
    private void setListStyle(ZPlatformUIProto.ZPItemStyle zpItemStyle) {
        int min;
        
        ZPlatformUIProto.ZPListStyle.ZPListLayoutType layoutType = zpItemStyle.getListStyle().getLayoutType();
        layoutType.getClass();
        
        // The mapped ordinal gives 2 for case 3, 3 for case 6 and 1 for the other listed cases;
        // any other value logs an illegal state and returns without styling.
        switch (ListLayoutTypeMappings.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPListStyle$ZPListLayoutType[layoutType.ordinal()]) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
            case 8:
                min = 1;
                break;
            case 3:
                min = 2;
                break;
            case 6:
                min = 3;
                break;
            default:
                ErrorLogger.logIllegalState();
                return;
        }
        
        int kind = LayoutKindResolver.resolveKind(min);
        
        if (kind == 1) {
            // Both calls read the same editable flag: when it is false, the listener is cleared
            // and the view is made non-clickable.
            setOnClickListener(zpItemStyle.getTextStyle().getIsEditable() ? new ListViewClickListener(this, 2) : null);
            setClickable(zpItemStyle.getTextStyle().getIsEditable());
            return;
        }
        if (kind == 2) {
            com.zoho.desk.platform.sdk.v2.ui.component.scrollview.PersistentScrollView persistentScrollView = scrollView;
            if (persistentScrollView != null) {
                persistentScrollView.setNestedScrollingEnabled(com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil.isScrollable(zpItemStyle));
            }
            String tintColorId = zpItemStyle.getTintColorId();
            tintColorId.getClass();
            // The colour lookup may return null, and then no tint is applied to the scroll view.
            Number number = getComponentListener().provider.fontProvider.getColor(tintColorId, getZpViewData().getDataColor());
            
            if (number != null) {
                int tintColor = number.intValue();
                
                com.zoho.desk.platform.sdk.v2.ui.component.scrollview.PersistentScrollView persistentScrollView2 = scrollView;
                if (persistentScrollView2 != null) {
                    ComponentUtils.applyTint(persistentScrollView2, tintColor);
                    return;
                }
                return;
            }
            return;
        }
        // Every kind other than 1 and 2 lands here and configures the RecyclerView.
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            ListViewConfigurator.configure(recyclerView, zpItemStyle);
            return;
        }
    }

    /**
     * Static entry point for the private setListStyle, so code outside this class can restyle a
     * component.
     */
    public static final void applyListStyle(ListViewComponent listViewComponent, ZPlatformUIProto.ZPItemStyle zpItemStyle) {
        listViewComponent.setListStyle(zpItemStyle);
    }
    
    /**
     * Hides the keyboard only if ToolbarHelper finds an EditText under this component; otherwise
     * nothing happens.
     */
    public static final void hideKeyboardOnClick(ListViewComponent listViewComponent, View view) {
        EditText findEditText;
        listViewComponent.getClass();
        findEditText = ToolbarHelper.findEditText((android.view.ViewGroup)listViewComponent);
        if (findEditText != null) {
            UiUtils.hideKeyboard(findEditText);
        }
    }
    
    /**
     * Removing the views and nulling every container and adapter first means a restyle to another
     * layout type keeps no field from the previous one.
     */
    public final void applyStyle(ZPlatformUIProto.ZPItemStyle zpItemStyle) {
        removeAllViews();
        chipGroup = null;
        chipAdapter = null;
        recyclerView = null;
        recyclerAdapter = null;
        scrollView = null;
        scrollContainer = null;
        scrollAdapter = null;
        itemStyle = zpItemStyle;

        ZPlatformUIProto.ZPListStyle.ZPListLayoutType layoutType =
                zpItemStyle.getListStyle().getLayoutType();
        int min;
        // Must map exactly as setListStyle does; if the two switches differ, the container built
        // here and the branch styled there would not match.
        switch (ListLayoutTypeMappings.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPListStyle$ZPListLayoutType[layoutType.ordinal()]) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
            case 8:
                min = 1;
                break;
            case 3:
                min = 2;
                break;
            case 6:
                min = 3;
                break;
            default:
                ErrorLogger.logIllegalState();
                return;
        }
        int kind = LayoutKindResolver.resolveKind(min);
        if (kind == 1) {
            a13 autocompleteContainer = new a13(getContext());
            // The id comes from the item key's hash plus a fixed suffix, so the same item gets the
            // same id on every rebuild.
            autocompleteContainer.setId((getItem().getKey() + "Z_PLATFORM_CHIP_GROUP").
                    hashCode());
            autocompleteContainer.setChipSpacing(0);
            chipGroup = autocompleteContainer;
            // Called after chipGroup is assigned, because setListStyle reads that field, and
            // before the adapter is created.
            setListStyle(zpItemStyle);
            addView(chipGroup);
            ZPListView binder = (ZPListView) getBinder();
            // A null binder leaves chipAdapter null and the chip group without an adapter; the
            // same rule holds on the other two branches.
            if (binder != null) {
                chipAdapter = new com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.ViewListManager(
                        Objects.requireNonNull(chipGroup), binder,
                        Objects.requireNonNull(ItemViewBuilder.getItemChildren(getItem(),
                                getComponentListener().provider)),
                        com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData.copy(
                                getComponentListener(), new ChipItemListener(binder, this),
                                null, 8175),
                        null);
            }
        } else if (kind == 2) {
            // Passed with the listener's savedState to PersistentScrollView; building it from the
            // item key gives each list item its own key.
            String str = getItem().getKey() + "Z_PLATFORM_SCROLL_STATE";
            Context context = getContext();
            context.getClass();

            com.zoho.desk.platform.sdk.v2.ui.component.scrollview.PersistentScrollView
                    persistentScrollView = new com.zoho.desk.platform.sdk.v2.ui.component.scrollview.PersistentScrollView(
                    context, str, getComponentListener().savedState);
            persistentScrollView.setId((getItem().getKey() + "_Z_PLATFORM_SCROLLVIEW").hashCode());
            // Fill-viewport stretches the child container to at least the scroll view's height
            // when its content is shorter.
            persistentScrollView.setFillViewport(true);
            scrollView = persistentScrollView;

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setId(R.id.z_platform_scroll_view_container);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(-1, -2));
            scrollContainer = linearLayout;

            com.zoho.desk.platform.sdk.v2.ui.component.scrollview.PersistentScrollView
                    persistentScrollView2 = scrollView;
            if (persistentScrollView2 != null) {
                persistentScrollView2.addView(linearLayout);
            }
            
            setListStyle(zpItemStyle);
            addView(scrollView);
            
            ZPListView binder = (ZPListView) getBinder();
            if (binder != null) {
                scrollAdapter = new com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.ViewListManager(
                        Objects.requireNonNull(scrollContainer), binder,
                        Objects.requireNonNull(ItemViewBuilder.getItemChildren(getItem(),
                                getComponentListener().provider)),
                        com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData.copy(
                                getComponentListener(), new ScrollItemListener(binder, this),
                                null, 8175),
                        scrollView);
            }
        } else {
            RecyclerView recyclerViewWrapper = new RecyclerView(getContext(), null);
            recyclerViewWrapper.setId((getItem().getKey() + "Z_PLATFORM_RECYCLER_VIEW").
                    hashCode());
            recyclerView = recyclerViewWrapper;
            setListStyle(zpItemStyle);
            addView(recyclerView);
            ZPListView binder = (ZPListView) getBinder();
            if (binder != null) {
                recyclerAdapter = new PatternListAdapter(
                        Objects.requireNonNull(getItem().getKey()),
                        binder,
                        Objects.requireNonNull(ItemViewBuilder.getItemChildren(getItem(),
                                getComponentListener().provider)),
                        com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData.copy(
                                getComponentListener(), new RecyclerItemListener(binder, this),
                                null, 8175),
                        true,
                        new PatternItemListener(binder, this));
            }
            // With no binder recyclerAdapter is null, so setAdapter receives null.
            RecyclerView recyclerViewWrapper2 = recyclerView;
            if (recyclerViewWrapper2 != null) {
                recyclerViewWrapper2.setAdapter(recyclerAdapter);
            }
        }
        
        // Any previous attach listener first gets a detach call and is removed, so it is notified
        // before the new one takes over. The new ViewAttachListener is then invoked once by hand,
        // whether or not the view is attached, and registered for later events.
        final ListViewData listViewData = dataSource;
        if (listViewData != null) {
            View.OnAttachStateChangeListener onAttachStateChangeListener = this.getOnAttachStateChangeListener();
            if (onAttachStateChangeListener != null) {
                onAttachStateChangeListener.onViewDetachedFromWindow(this);
                this.removeOnAttachStateChangeListener(onAttachStateChangeListener);
            }

            ViewStateStore viewStateStore = this.getComponentListener().dataSource;
            ListAttachCallback listAttachCallback = new ListAttachCallback(this);
            if (viewStateStore == null) {
                // Throws a NullPointerException when the listener has no ViewStateStore, after the
                // old attach listener has already been removed.
                throw null;
            } else {
                ResultHolder2 resultHolder = new ResultHolder2(0);
                com.zoho.desk.platform.sdk.v2.ui.component.util.ViewAttachListener attachListener =
                        new com.zoho.desk.platform.sdk.v2.ui.component.util.ViewAttachListener(resultHolder, listViewData, viewStateStore, listAttachCallback);
                attachListener.onViewAttachedToWindow(this);
                this.addOnAttachStateChangeListener((View.OnAttachStateChangeListener)attachListener);
                this.setOnAttachStateChangeListener((View.OnAttachStateChangeListener)attachListener);
            }
        }
    }

    /**
     * Gives the data source's handler to the binder; it does nothing if the data source, its
     * handler or the binder is null.
     */
    @Override
    public final void attachListHandler() {
        ListViewData listViewData = this.dataSource;
        if (listViewData != null) {
            ListViewBridge listViewBridge = listViewData.handler;
            if (listViewBridge != null) {
                ZPListView zpListView = (ZPListView) this.getBinder();
                if (zpListView != null) {
                    zpListView.onListViewHandler(listViewBridge);
                }
            }
        }
    }

    /**
     * Rebuilds from the item's current style, which tears down and recreates the container and
     * adapter.
     */
    @Override
    public final void refreshStyle() {
        ZPlatformUIProto.ZPItemStyle zpItemStyle = this.getItem().getStyle();
        zpItemStyle.getClass();
        this.applyStyle(zpItemStyle);
    }

    /**
     * The constructor only records dataSource and itemStyle; nothing is built until applyStyle
     * runs. The action handler's result is cast to ListViewData, so any other non-null type throws
     * ClassCastException.
     */
    public ListViewComponent(ViewGenerationData viewGenerationData) {
        super(viewGenerationData);
        viewGenerationData.getClass();
        Function0 actionHandler = this.getComponentListener().getActionHandler();
        this.dataSource = actionHandler != null ? (ListViewData) actionHandler.invoke() : null;
        ZPlatformUIProto.ZPItemStyle zpItemStyle = this.getItem().getStyle();
        zpItemStyle.getClass();
        this.itemStyle = zpItemStyle;
    }
}
