/*
 * Builds and wires a tab strip for a paged view. addTabLayout creates the TabLayout, fills it
 * through bindTabData, registers TabDataBinder so later data updates rebind it, stores the item in
 * the layout's NavigationData tag, and then calls bindTabLayout. bindTabLayout reads that tag
 * back, attaches the tabs to a ViewPager2 with populatePage naming each tab, and installs
 * TabSelectionHandler to restyle tabs and color the indicator. The item must be in the tag before
 * bindTabLayout runs, or every styling step is skipped.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.provider.ThemeProvider;
import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.PageTabSelectedListener;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.classic.views.ViewDataApplier;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringFormatter;
import unnamed.TabItem;
import unnamed.TabPagerMediator;

/**
 * Holds only static helpers and no state.
 */
public abstract class PagerTabBinder {

    /**
     * Fills in defaults by bit mask: bit 4 nulls initialPosition, 8 the tab layout, 0x10 the pager
     * and 0x20 the title provider. A null tab layout or pager is then searched for under
     * viewGroup. addTabLayout passes 52, which is 4 + 16 + 32, so only its tab layout is kept and
     * the pager is found by search.
     */
    public static void bindTabLayout$default(ViewGroup viewGroup, ClassicConfig classicConfig, Integer initialPosition, TabLayout tabLayout, ViewPager2 viewPager2, PageTitleProvider titleProvider, int mask) {
        bindTabLayout(viewGroup, classicConfig, (mask & 4) != 0 ? null : initialPosition,
                (mask & 8) != 0 ? null : tabLayout, (mask & 0x10) != 0 ? null : viewPager2,
                (mask & 0x20) != 0 ? null : titleProvider);
    }

    /**
     * Applies view data to the tab layout and appends one tab per entry of the list data, each
     * with a custom view rendered from the matching pattern item. It then registers a selection
     * listener and applies accessibility settings. It runs once at creation and again through
     * TabDataBinder on each data update.
     */
    public static final void bindTabData(TabLayout tabLayout, ZPlatformViewData viewData, String itemKey, ZPItem item, ClassicConfig classicConfig) {
        if (tabLayout != null) {
            ViewDataApplier.applyViewData(tabLayout, viewData, item, classicConfig);
        }
        if (viewData != null) {
            ZPlatformViewData.ListDataValue listDataValue = viewData.getListDataValue();
            if (listDataValue != null) {
                Iterable data = listDataValue.getData();
                if (data != null) {
                    for (ZPlatformContentPatternData patternData : (Iterable<ZPlatformContentPatternData>) data) {
                        TabItem tab = tabLayout.j();
                        LinearLayout container = new LinearLayout(tabLayout.getContext());
                        Object title = patternData.getData();
                        // Tab text comes from the entry's data only when that data is a String;
                        // any other value leaves the text null.
                        tab.setText(title instanceof String ? (String) title : null);
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT in both directions, so the
                        // container sizes itself to the rendered pattern.
                        container.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                        ZPItem patternItem = ItemViewFactory.findPatternItem(item, classicConfig.appDataProvider,
                                patternData.getPatternKey());
                        // When no pattern item matches the entry's pattern key, the tab still gets
                        // an empty container and its tag.
                        if (patternItem != null) {
                            ZPlatformUtilityBridge utilityBridge = classicConfig.utilityBridge;
                            // Nested data for the pattern comes from the utility bridge. Without a
                            // bridge the list is null, and every key lookup in the rendered
                            // pattern returns null.
                            ArrayList nestedData = utilityBridge != null
                                    ? utilityBridge.bindNestedListItem(patternData,
                                    ItemViewFactory.getNestedItems(item, classicConfig.appDataProvider)) : null;
                            String uniqueId = patternData.getUniqueId();
                            NestedDataFinder dataFinder = new NestedDataFinder(nestedData);
                            NestedActionHandler actionHandler = new NestedActionHandler(patternData, classicConfig);
                            // The pattern renders with a copy of the config whose only change is
                            // the action handler. Actions from inside this tab therefore reach the
                            // host paired with this entry's pattern data.
                            ItemViewFactory.renderPattern(patternItem, container, uniqueId, dataFinder,
                                    ClassicConfig.copy$default(classicConfig, null, actionHandler, null, null, null, null, null,
                                    null, null, null, null, null, null, null, 32765));
                        }
                        tab.setCustomView(container);
                        tab.tag = patternData.getUniqueId();
                        ArrayList tabs = tabLayout.b;
                        boolean empty = tabs.isEmpty();
                        // Each tab is added at the current end index, so tabs follow the order of
                        // the list data.
                        tabLayout.b(tab, tabs.size(), empty);
                    }
                }
            }
        }
        // Page selections from this layout are reported to the input action bridge under itemKey.
        PageSelectedHandler pageSelectedHandler = new PageSelectedHandler(classicConfig, itemKey);
        tabLayout.a(new PageTabSelectedListener(pageSelectedHandler));
        // Accessibility values come from the view data when present. They are combined with the
        // app-wide accessibility setting for this app id and with whether the item itself declares
        // accessibility.
        boolean hasAccessibility = ViewLayoutUtils.hasAccessibility(item);
        ViewLayoutUtils.applyAccessibility(tabLayout, viewData != null ? viewData.getAccessibilityValue() : null,
                ZPlatformSDK.Companion.getConfiguration(classicConfig.appDataProvider.appId).getAccessibility(),
                hasAccessibility);
    }

    /**
     * Links the tab layout to the pager and styles it from the item found in the layout's
     * NavigationData tag. If the pager or the tab layout is not given and cannot be found under
     * viewGroup, the call returns with nothing bound.
     */
    public static final void bindTabLayout(ViewGroup viewGroup, ClassicConfig classicConfig, Integer initialPosition, TabLayout tabLayout, ViewPager2 viewPager2, Function1 titleProvider) {
        if (viewPager2 == null) {
            viewPager2 = ViewPagerBinder.findViewPager(viewGroup);
            if (viewPager2 == null) {
                return;
            }
        }
        if (tabLayout == null) {
            tabLayout = findTabLayout(viewGroup);
            if (tabLayout == null) {
                return;
            }
        }
        Object tag = tabLayout.getTag();
        NavigationData navigationData = tag instanceof NavigationData ? (NavigationData) tag : null;
        Object value = navigationData != null ? navigationData.value : null;
        // item is null unless the tag is a NavigationData holding a ZPItem. In that case only the
        // mediator is attached, and no selection styling or indicator color is applied.
        ZPItem item = value instanceof ZPItem ? (ZPItem) value : null;
        // The mediator names and styles each tab through populatePage for that tab's position.
        new TabPagerMediator(tabLayout, viewPager2,
                (tab, position) -> populatePage(item, viewGroup, classicConfig, titleProvider, tab, position)).attach();
        if (item != null) {
            List<ZPItem> itemsList = item.getItemsList();
            // The first child serves both as the unselected style here and as the initial style in
            // populatePage.
            ZPItem unselectedItem = (ZPItem) CollectionsKt.firstOrNull(itemsList);
            ZPItem selectedItem = null;
            // The selected style is the child whose key equals the tab view style's selected
            // pattern id. With children keyed "a" and "b" and an id of "b", selection uses "b" and
            // unselection "a". With no match, selected tabs keep their current look.
            for (ZPItem candidate : item.getItemsList()) {
                if (Intrinsics.areEqual(candidate.getKey(),
                        item.getStyle().getTabViewStyle().getSelectedPatternId())) {
                    selectedItem = candidate;
                    break;
                }
            }
            TabSelectionHandler selectionHandler = new TabSelectionHandler(selectedItem, classicConfig, unselectedItem);
            tabLayout.a(selectionHandler);
            // The tab at initialPosition, or at 0 when none is given, is styled here by a direct
            // onTabSelected call.
            selectionHandler.onTabSelected(tabLayout.i(initialPosition != null ? initialPosition.intValue() : 0));
            ZPItem indicatorItem = null;
            for (ZPItem candidate : item.getItemsList()) {
                if (candidate.getItemType() == ZPlatformUIProto.ZPItemType.tabViewIndicator) {
                    indicatorItem = candidate;
                    break;
                }
            }
            // themeProvider stays null when there is no config or no app data provider, and color
            // resolution then receives null.
            AppDataProvider appDataProvider;
            ThemeProvider themeProvider;
            if (classicConfig != null && (appDataProvider = classicConfig.appDataProvider) != null) {
                themeProvider = appDataProvider.themeProvider;
            } else {
                themeProvider = null;
            }
            // The indicator child supplies both the indicator drawable and, from its background
            // color id, the indicator color. The method returns early only when that color
            // resolves.
            if (indicatorItem != null) {
                Context context = tabLayout.getContext();
                tabLayout.setSelectedTabIndicator(ViewStyleHelper.createBackgroundDrawable(indicatorItem, context, classicConfig));
                ZPlatformUIProto.ZPItemStyle style = indicatorItem.getStyle();
                String bgColorId = style != null ? style.getBgColorId() : null;
                Number indicatorColor = ThemeColorResolver.resolveColor(bgColorId, themeProvider, null);
                if (indicatorColor != null) {
                    tabLayout.setSelectedTabIndicatorColor(indicatorColor.intValue());
                    return;
                }
            }
            // Fall back to the selected pattern's text color for the indicator
            ZPlatformUIProto.ZPItemStyle style;
            ZPlatformUIProto.ZPTextStyle textStyle;
            String textColorId;
            if (selectedItem != null && (style = selectedItem.getStyle()) != null
                    && (textStyle = style.getTextStyle()) != null) {
                textColorId = textStyle.getTextColorId();
            } else {
                textColorId = null;
            }
            // Reached when there is no indicator child or its color did not resolve. The selected
            // pattern's text color is used instead; if that is also unresolved, the indicator
            // keeps the color it already had.
            Number textColor = ThemeColorResolver.resolveColor(textColorId, themeProvider, null);
            if (textColor != null) {
                tabLayout.setSelectedTabIndicatorColor(textColor.intValue());
            }
        }
    }

    /**
     * Names a tab for a position. When the item has a first child pattern, a styled TextView
     * becomes the tab's custom view; otherwise plain tab text is used. The title comes from
     * titleProvider, falling back to the index formatted with "Page- " when there is no provider
     * or it returns null.
     */
    public static final void populatePage(ZPItem item, ViewGroup viewGroup, ClassicConfig classicConfig, Function1 titleProvider, TabItem tab, int position) {
        List<ZPItem> itemsList;
        ZPItem patternItem;
        if (item != null && (itemsList = item.getItemsList()) != null
                && (patternItem = (ZPItem) CollectionsKt.firstOrNull(itemsList)) != null) {
            TextView textView = new TextView(viewGroup.getContext());
            CharSequence title;
            if (titleProvider == null || (title = (CharSequence) titleProvider.invoke(position)) == null) {
                title = StringFormatter.format(position, "Page- ");
            }
            textView.setText(title);
            ViewLayoutUtils.applySizeAttribute(textView, patternItem.getItemSizeAttribute());
            tab.setCustomView(textView);
            // Styling must follow setCustomView, because applyTabTextStyle reads the tab's custom
            // view and does nothing without a TextView.
            applyTabTextStyle(patternItem, tab, classicConfig);
        } else {
            CharSequence title;
            if (titleProvider == null || (title = (CharSequence) titleProvider.invoke(position)) == null) {
                title = StringFormatter.format(position, "Page- ");
            }
            tab.setText(title);
        }
    }

    /**
     * Depth-first, pre-order search. It returns root itself when root is a TabLayout, otherwise
     * the first TabLayout among the descendants in child order, or null.
     */
    public static final TabLayout findTabLayout(View root) {
        if (root instanceof TabLayout) {
            return (TabLayout) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup layout = (ViewGroup) root;
            int count = layout.getChildCount();
            for (int i = 0; i < count; i++) {
                TabLayout result = findTabLayout(layout.getChildAt(i));
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Restyles a tab only when the tab is non-null and its custom view is a TextView, applying the
     * item's general style and then its text style. Tabs carrying the LinearLayout containers from
     * bindTabData are left unchanged.
     */
    public static final void applyTabTextStyle(ZPItem item, TabItem tab, ClassicConfig classicConfig) {
        View customView = tab != null ? tab.customView : null;
        TextView textView = customView instanceof TextView ? (TextView) customView : null;
        if (textView != null) {
            ViewStyleHelper.applyItemStyle$default(textView, classicConfig, item.getStyle(), null, 12);
            ViewStyleHelper.applyTextStyle(textView, classicConfig, item.getStyle().getTextStyle(), null);
        }
    }

    /**
     * Creates a TabLayout for item, adds it to viewGroup, binds its data and update callback, and
     * then connects it to a pager found under viewGroup.
     */
    public static final void addTabLayout(ZPItem item, ViewGroup viewGroup, String parentKey, Function1 dataProvider, ClassicConfig classicConfig) {
        Context context = viewGroup.getContext();
        NavigationData navigationData = null;
        TabLayout tabLayout = new TabLayout(context, null);
        tabLayout.setLayoutParams(ViewLayoutUtils.createLayoutParams(tabLayout, item.getItemSizeAttribute(), viewGroup));
        // Expandable tab views change the layout's tab mode and gravity; other tab view types keep
        // the layout's own settings.
        if (item.getStyle().getTabViewStyle().getTabViewType()
                == ZPlatformUIProto.ZPTabViewStyle.ZPTabViewType.expandableTab) {
            tabLayout.setTabMode(2);
            tabLayout.setTabGravity(2);
        }
        // The view id is the hash of the item key, so the same key always yields the same id.
        tabLayout.setId(item.getKey().hashCode());
        viewGroup.addView(tabLayout);
        ViewStyleHelper.applyViewStyle(tabLayout, item, classicConfig, item.getStyle(), null);
        // dataProvider maps the item key to its current view data, which may be null; bindTabData
        // then adds no tabs.
        ZPlatformViewData viewData = (ZPlatformViewData) dataProvider.invoke(item.getKey());
        bindTabData(tabLayout, viewData, item.getKey(), item, classicConfig);
        // TabDataBinder is registered so that later data for this key rebinds the layout through
        // bindTabData.
        ClassicActionBinder.bindDataUpdates$default(tabLayout, item.getKey(), null, null,
                new TabDataBinder(tabLayout, parentKey, item, classicConfig), 6);
        Object tag = tabLayout.getTag();
        if (tag instanceof NavigationData) {
            navigationData = (NavigationData) tag;
        }
        if (navigationData != null) {
            // This must be set before bindTabLayout, which reads the item back from this tag to
            // style the tabs and the indicator.
            navigationData.value = item;
        }
        bindTabLayout$default(viewGroup, classicConfig, null, tabLayout, null, null, 52);
    }
}
