/*
 * Builds and refreshes a screen's navigation chrome from segment protos and view data. bindToolbar
 * finds the toolbar's left-button, label and right-button patterns and asks the fragment's view
 * model for their data. It then sets the navigation icon, title and a right-side container of item
 * views. Last, it tags the toolbar with NavigationData holding a ToolbarDataBinder.
 * updateToolbarData later reads that tag to push new title and left-button data, and also rebinds
 * child views whose own NavigationData tag matches a data key. bindTopNavigation,
 * bindBottomNavigation and bindSegment all go through bindSegmentItems, which clears a host group
 * and rebuilds one container of item views.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.ActionClickListener;
import com.zoho.desk.platform.sdk.ui.fragments.ScreenFragment;
import com.zoho.desk.platform.sdk.ui.theme.ThemeUtil;
import com.zoho.desk.platform.sdk.ui.util.ColorUtil;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.GravityLayoutParams;
import unnamed.HostActivity;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SizedLayoutParams;
import unnamed.ViewChildErrors;

public abstract class ToolbarHelper {

    /**
     * Does nothing unless the toolbar and the fragment's segment are both non-null. It returns
     * early, leaving the toolbar unbound, when a non-native segment hides it, when there is no
     * view model, or when the view model yields no data. Otherwise the steps run in order: action
     * bar setup, style, left button, title, right buttons, layout setup, then the NavigationData
     * tag. A null child met while scanning children returns mid-way and skips every later step,
     * including the tag.
     */
    public static final void bindToolbar(@NonNull ScreenFragment screenFragment, @Nullable Toolbar toolbar, @Nullable ViewGroup viewGroup) {
        Object found;
        Unit titleBound;
        if (toolbar != null) {
            final ZPlatformUIProto.ZPSegment segment = screenFragment.segment;
            if (segment != null) {
                FragmentActivity requireActivity = screenFragment.requireActivity();
                // A host that is not a HostActivity skips the native check entirely. The toolbar
                // is then shown and bound whatever the segment's isNative flag says.
                HostActivity hostActivity = requireActivity instanceof HostActivity ? (HostActivity) requireActivity : null;
                if (hostActivity != null) {
                    // Native segments get the toolbar as the support action bar with an up button;
                    // others hide it and skip binding.
                    Boolean isNative = segment.getConfiguration().getIsNative();
                    ActionBar supportActionBar = hostActivity.getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setDisplayShowTitleEnabled(false);
                    }
                    // Any exception thrown while installing the support action bar is swallowed,
                    // and binding continues.
                    try {
                        if (isNative.equals(Boolean.TRUE)) {
                            hostActivity.setSupportActionBar(toolbar);
                            ActionBar supportActionBar2 = hostActivity.getSupportActionBar();
                            if (supportActionBar2 != null) {
                                supportActionBar2.setDisplayHomeAsUpEnabled(true);
                            }
                            ActionBar supportActionBar3 = hostActivity.getSupportActionBar();
                            if (supportActionBar3 != null) {
                                supportActionBar3.show();
                            }
                        } else {
                            toolbar.setVisibility(8);
                            return;
                        }
                    } catch (Exception unused) {
                    }
                }
                // Hidden non-native toolbars return above, so the toolbar is made visible
                // here.
                toolbar.setVisibility(0);
                // Without a view model, the toolbar stays visible but gets no title, icon or
                // buttons.
                BaseViewModel2 baseViewModel2 = screenFragment.viewModel;
                if (baseViewModel2 != null) {
                    AppDataProvider appDataProvider = (AppDataProvider) screenFragment.dataProvider.getValue();
                    appDataProvider.getClass();
                    // Collects item data from every pattern item of the segment into one list. The
                    // view model then turns this list into top-navigation view data.
                    ArrayList arrayList = new ArrayList();
                    for (ZPlatformUIProto.ZPItem zPItem : (Iterable<ZPlatformUIProto.ZPItem>) ItemViewFactory.getSegmentPatternItems(segment, appDataProvider)) {
                        zPItem.getClass();
                        arrayList.addAll(ItemViewFactory.collectItemData(zPItem, appDataProvider));
                    }
                    ArrayList viewDataList = baseViewModel2.bindTopNavigation(arrayList);
                    if (viewDataList != null) {
                        // An empty result is treated like null, so binding stops before any style
                        // is applied.
                        if (viewDataList.isEmpty()) {
                            viewDataList = null;
                        }
                        if (viewDataList != null) {
                            ClassicConfig classicConfig = screenFragment.getClassicConfig();
                            ZPlatformUIProto.ZPItemStyle style = segment.getStyle();
                            style.getClass();
                            // The segment style is applied to the toolbar only once non-empty view
                            // data exists.
                            ViewStyleHelper.applyStyle(toolbar, classicConfig, style, null, 12);
                            Iterable<ZPlatformUIProto.ZPItem> patternsList = segment.getPatternsList();
                            patternsList.getClass();
                            // Only the segment's top-level patterns are scanned. Each of the three
                            // scans keeps the first item of its type and ignores later duplicates.
                            Iterator iterator = patternsList.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                                if (((ZPlatformUIProto.ZPItem) found).getItemType() == ZPlatformUIProto.ZPItemType.leftBarButton) {
                                    break;
                                }
                            }
                            final ZPlatformUIProto.ZPItem leftBarButtonItem = (ZPlatformUIProto.ZPItem) found;
                            Iterable<ZPlatformUIProto.ZPItem> patternsList2 = segment.getPatternsList();
                            patternsList2.getClass();
                            Iterator iterator2 = patternsList2.iterator();
                            while (true) {
                                if (!iterator2.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator2.next();
                                if (((ZPlatformUIProto.ZPItem) found).getItemType() == ZPlatformUIProto.ZPItemType.label) {
                                    break;
                                }
                            }
                            final ZPlatformUIProto.ZPItem titleItem = (ZPlatformUIProto.ZPItem) found;
                            Iterable<ZPlatformUIProto.ZPItem> patternsList3 = segment.getPatternsList();
                            patternsList3.getClass();
                            Iterator iterator3 = patternsList3.iterator();
                            while (true) {
                                if (!iterator3.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator3.next();
                                if (((ZPlatformUIProto.ZPItem) found).getItemType() == ZPlatformUIProto.ZPItemType.rightBarButton) {
                                    break;
                                }
                            }
                            ZPlatformUIProto.ZPItem rightBarButtonItem = (ZPlatformUIProto.ZPItem) found;
                            if (leftBarButtonItem != null) {
                                // The left button binds only when view data with the same key
                                // exists. Otherwise its icon, style and click handling are
                                // skipped, while the rest of the toolbar still binds.
                                Iterator dataIterator = viewDataList.iterator();
                                while (true) {
                                    if (!dataIterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = dataIterator.next();
                                    if (Intrinsics.areEqual(((ZPlatformViewData) found).getKey(), leftBarButtonItem.getKey())) {
                                        break;
                                    }
                                }
                                final ZPlatformViewData leftBarButtonData = (ZPlatformViewData) found;
                                if (leftBarButtonData != null) {
                                    // The toolbar's navigation button is its first ImageButton child.
                                    int index = 0;
                                    View navigationButton;
                                    while (true) {
                                        if (index >= toolbar.getChildCount()) {
                                            navigationButton = null;
                                            break;
                                        }
                                        int nextIndex = index + 1;
                                        navigationButton = toolbar.getChildAt(index);
                                        // A null child reports the error and ends the whole
                                        // bindToolbar call. The title, right buttons,
                                        // setupToolbarLayout and the tag are all skipped.
                                        if (navigationButton == null) {
                                            ViewChildErrors.reportMissingChild();
                                            return;
                                        }
                                        if (navigationButton instanceof ImageButton) {
                                            break;
                                        }
                                        index = nextIndex;
                                    }
                                    // Tagging the button with the item key lets key-based lookups
                                    // find it later. With no ImageButton child, only this tagging
                                    // is skipped; the icon and listener are still set.
                                    if (navigationButton != null) {
                                        navigationButton.setTag(leftBarButtonItem.getKey());
                                    }
                                    ZPlatformViewData.ImageValue imageValue = leftBarButtonData.getImageValue();
                                    if (imageValue != null) {
                                        Drawable placeHolderIcon = imageValue.getPlaceHolderIcon();
                                        if (placeHolderIcon != null) {
                                            // The tint comes from the item style's tint colour id,
                                            // resolved against the app colour provider with the
                                            // data colour as input. A null result leaves the icon
                                            // untinted.
                                            Number tintColor = ThemeUtil.resolveTintColor(leftBarButtonItem.getStyle().getTintColorId(), ((AppDataProvider) screenFragment.dataProvider.getValue()).colorProvider, ColorUtil.fromDataColor(Integer.valueOf(leftBarButtonData.getDataColor())));
                                            if (tintColor != null) {
                                                placeHolderIcon.setTint(tintColor.intValue());
                                            }
                                            // The navigation icon is replaced only when the data
                                            // carries a placeholder icon.
                                            toolbar.setNavigationIcon(placeHolderIcon);
                                        }
                                    }
                                    // Conditional styling gets a LeftBarButtonStyleListener that
                                    // holds the toolbar, the item, the fragment and the data.
                                    ViewStyleHelper.applyConditionalItemStyle(leftBarButtonItem, screenFragment.getClassicConfig(), leftBarButtonData, new LeftBarButtonStyleListener(toolbar, leftBarButtonItem, screenFragment, leftBarButtonData));
                                    Iterable<ZPlatformUIProto.ZPAction> actionsList = leftBarButtonItem.getActionsList();
                                    actionsList.getClass();
                                    // Each tap action installs a new navigation click listener
                                    // that replaces the previous one. With several tap actions,
                                    // only the last takes effect; other action types are ignored.
                                    for (final ZPlatformUIProto.ZPAction action : actionsList) {
                                        if (action.getUiActionType() == ZPlatformUIProto.ZPAction.ZPActionType.tap) {
                                            toolbar.setNavigationOnClickListener(new ActionClickListener(screenFragment, action, 1));
                                        }
                                    }
                                }
                            }
                            if (titleItem != null) {
                                Iterator dataIterator = viewDataList.iterator();
                                while (true) {
                                    if (!dataIterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = dataIterator.next();
                                    if (Intrinsics.areEqual(((ZPlatformViewData) found).getKey(), titleItem.getKey())) {
                                        break;
                                    }
                                }
                                ZPlatformViewData titleData = (ZPlatformViewData) found;
                                if (titleData != null) {
                                    ZPlatformViewData.DataValue dataValue = titleData.getDataValue();
                                    CharSequence title;
                                    // A missing data value or null text becomes an empty title.
                                    if (dataValue == null || (title = dataValue.getData()) == null) {
                                        title = "";
                                    }
                                    toolbar.setTitle(title);
                                    ViewStyleHelper.applyConditionalItemStyle(titleItem, screenFragment.getClassicConfig(), titleData, new TitleStyleListener(toolbar, titleItem, screenFragment, titleData));
                                    titleBound = Unit.INSTANCE;
                                } else {
                                    titleBound = null;
                                }
                            } else {
                                titleBound = null;
                            }
                            // titleBound is null when there is no label pattern or no data for it.
                            // The title is then cleared so an earlier title does not linger.
                            if (titleBound == null) {
                                toolbar.setTitle("");
                            }
                            if (rightBarButtonItem != null) {
                                // Removing any earlier container tagged with the same key keeps
                                // repeated binds from stacking duplicate button rows.
                                View findViewWithTag = toolbar.findViewWithTag(rightBarButtonItem.getKey());
                                if (findViewWithTag != null) {
                                    toolbar.removeView(findViewWithTag);
                                }
                                LinearLayout linearLayout = new LinearLayout(toolbar.getContext());
                                // The container's size and gravity are set before it is added. It
                                // is tagged with the item key so the next bind can find and
                                // replace it.
                                GravityLayoutParams sizedLayoutParams = new SizedLayoutParams(-2, -1);
                                sizedLayoutParams.gravity = 8388613;
                                linearLayout.setLayoutParams(sizedLayoutParams);
                                linearLayout.setTag(rightBarButtonItem.getKey());
                                toolbar.addView(linearLayout);
                                Iterable<ZPlatformUIProto.ZPItem> itemsList = rightBarButtonItem.getItemsList();
                                itemsList.getClass();
                                for (ZPlatformUIProto.ZPItem barItem : itemsList) {
                                    if (barItem != null) {
                                        // Each non-null child item is built into the container.
                                        // ViewDataByKeyFinderThree looks up its data by key in the
                                        // same view-data list.
                                        ItemViewFactory.buildItemView(barItem, linearLayout, "topNavigation", new ViewDataByKeyFinderThree(viewDataList), screenFragment.getClassicConfig());
                                    }
                                }
                                int nextIndex;
                                // Gives every built child that has LinearLayout params the same
                                // gravity, and leaves other children as they are. A null child
                                // reports and returns before layout setup and tagging.
                                for (int index = 0; index < linearLayout.getChildCount(); index = nextIndex) {
                                    nextIndex = index + 1;
                                    View childAt = linearLayout.getChildAt(index);
                                    if (childAt == null) {
                                        ViewChildErrors.reportMissingChild();
                                        return;
                                    }
                                    ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                                    LinearLayout.LayoutParams layoutParams2 = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
                                    if (layoutParams2 != null) {
                                        layoutParams2.gravity = 17;
                                    }
                                }
                            }
                            // Hands the finished toolbar and the optional view group to the
                            // fragment for layout.
                            screenFragment.setupToolbarLayout(toolbar, viewGroup);
                            // The tag, keyed "ZPlatformToolbarLiveData", carries a
                            // ToolbarDataBinder built from the left-button item, fragment, toolbar
                            // and title item. updateToolbarData depends on this tag, so a toolbar
                            // whose bind returned early is not refreshed through it.
                            toolbar.setTag(new NavigationData("ZPlatformToolbarLiveData", null, null, new ToolbarDataBinder(leftBarButtonItem, screenFragment, toolbar, titleItem), 13));
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the enum name of the segment type as the segment name and passes no item key.
     */
    public static final void bindSegment(@NonNull FrameLayout frameLayout, @NonNull ZPlatformUIProto.ZPSegment segment, @NonNull Function1 viewDataProvider, @NonNull ClassicConfig classicConfig) {
        bindSegmentItems(frameLayout, segment.getSegmentType().name(), segment, viewDataProvider, classicConfig, null);
    }

    /**
     * Depth-first search in child order. It returns the view itself if it is an EditText,
     * otherwise the first EditText among its descendants, or null if there is none.
     */
    @Nullable
    public static final EditText findEditText(@NonNull View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = group.getChildAt(index);
                // A null child throws NullPointerException here instead of being skipped.
                childAt.getClass();
                EditText editText = findEditText(childAt);
                if (editText != null) {
                    return editText;
                }
            }
        }
        return null;
    }

    public static final void bindBottomNavigation(@NonNull FrameLayout frameLayout, @NonNull ZPlatformUIProto.ZPSegment segment, @NonNull Function1 viewDataProvider, @NonNull ClassicConfig classicConfig) {
        bindSegmentItems(frameLayout, "bottomNavigation", segment, viewDataProvider, classicConfig, null);
    }

    /**
     * Clears the host group first, then builds one LinearLayout sized from the segment's size
     * attribute and fills it from the item matched by itemKey. The new container is added only at
     * the end, so null or empty view data returns and leaves the group empty. When no item
     * matches, the container is still styled and added but holds no item views. Every shown caller
     * passes a null itemKey.
     */
    public static final void bindSegmentItems(ViewGroup viewGroup, String segmentName, ZPlatformUIProto.ZPSegment segment, Function1 viewDataProvider, ClassicConfig classicConfig, String itemKey) {
        viewGroup.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
        linearLayout.setOrientation(1);
        ZPlatformUIProto.ZPSizeAttribute segmentSizeAttribute = segment.getSegmentSizeAttribute();
        segmentSizeAttribute.getClass();
        linearLayout.setLayoutParams(ViewLayoutUtils.createLayoutParams(linearLayout, segmentSizeAttribute, null));
        ZPlatformUIProto.ZPItem item = ItemViewFactory.findSegmentItemByKey(segment, classicConfig.dataProvider, itemKey);
        if (item != null) {
            // The item's collected data goes through viewDataProvider, whose result must be an
            // ArrayList or the cast fails.
            ArrayList viewDataList = (ArrayList) viewDataProvider.invoke(ItemViewFactory.collectItemData(item, classicConfig.dataProvider));
            if (viewDataList == null) {
                return;
            }
            if (viewDataList.isEmpty()) {
                viewDataList = null;
            }
            if (viewDataList == null) {
                return;
            }
            // SegmentViewDataFinder resolves each built view's data from this list.
            ItemViewFactory.buildItemView(item, linearLayout, segmentName, new SegmentViewDataFinder(viewDataList), classicConfig);
        }
        ZPlatformUIProto.ZPItemStyle style = segment.getStyle();
        style.getClass();
        ViewStyleHelper.applyStyle(linearLayout, classicConfig, style, null, 12);
        viewGroup.addView(linearLayout);
    }

    /**
     * Applies only the segment style to an existing group, without clearing or building children.
     */
    public static final void applySegmentStyle(@NonNull ViewGroup viewGroup, @NonNull ZPlatformUIProto.ZPSegment segment, @NonNull ClassicConfig classicConfig) {
        ZPlatformUIProto.ZPItemStyle style = segment.getStyle();
        style.getClass();
        ViewStyleHelper.applyStyle(viewGroup, classicConfig, style, null, 12);
    }

    /**
     * Forwards the action to the config's onAction with a null second argument. The clicked view
     * is not used, and nothing happens when onAction is null.
     */
    public static final void onNavigationActionClick(@NonNull ScreenFragment screenFragment, ZPlatformUIProto.ZPAction action, View view) {
        Function2 onAction = screenFragment.getClassicConfig().onAction;
        if (onAction != null) {
            onAction.invoke(action, null);
        }
    }

    /**
     * "topNavigation" names the segment for item building, just as bindBottomNavigation passes
     * "bottomNavigation".
     */
    public static final void bindTopNavigation(@NonNull ViewGroup viewGroup, @NonNull ZPlatformUIProto.ZPSegment segment, @NonNull Function1 viewDataProvider, @NonNull ClassicConfig classicConfig) {
        bindSegmentItems(viewGroup, "topNavigation", segment, viewDataProvider, classicConfig, null);
    }

    /**
     * Acts only for a non-null toolbar on a native segment. The segment item found with a null key
     * is searched for a label item and a left-bar-button item. For each item present, the tag's
     * onBind receives the view data with that item's key. When the list has no such entry, it
     * receives an empty ZPlatformViewData("") instead, so a missing entry rebinds as blank rather
     * than being skipped.
     */
    public static final void updateToolbarData(@NonNull ScreenFragment screenFragment, @Nullable Toolbar toolbar, @NonNull List<ZPlatformViewData> list) {
        Object found;
        ZPlatformUIProto.ZPSegment segment = screenFragment.segment;
        if (toolbar != null && segment != null && segment.getConfiguration().getIsNative()) {
            Object tag = toolbar.getTag();
            // A tag that is not NavigationData counts as absent, which turns off both onBind calls
            // below.
            if (!(tag instanceof NavigationData)) {
                tag = null;
            }
            NavigationData navigationData = (NavigationData) tag;
            ZPlatformUIProto.ZPItem findSegmentItemByKey = ItemViewFactory.findSegmentItemByKey(segment, (AppDataProvider) screenFragment.dataProvider.getValue(), null);
            if (findSegmentItemByKey != null) {
                ZPlatformUIProto.ZPItem findItemByType = ViewLayoutUtils.findItemByType(findSegmentItemByKey, ZPlatformUIProto.ZPItemType.label);
                if (!(findItemByType == null || navigationData == null || navigationData.onBind == null)) {
                    Iterator iterator = list.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        if (Intrinsics.areEqual(((ZPlatformViewData) found).getKey(), findItemByType.getKey())) {
                            break;
                        }
                    }
                    ZPlatformViewData titleData = (ZPlatformViewData) found;
                    if (titleData == null) {
                        titleData = new ZPlatformViewData("");
                    }
                    navigationData.onBind.invoke(titleData);
                }
                ZPlatformUIProto.ZPItem findItemByType2 = ViewLayoutUtils.findItemByType(findSegmentItemByKey, ZPlatformUIProto.ZPItemType.leftBarButton);
                if (!(findItemByType2 == null || navigationData == null || navigationData.onBind == null)) {
                    Iterator iterator2 = list.iterator();
                    while (true) {
                        if (!iterator2.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator2.next();
                        if (Intrinsics.areEqual(((ZPlatformViewData) found).getKey(), findItemByType2.getKey())) {
                            break;
                        }
                    }
                    ZPlatformViewData leftBarButtonData = (ZPlatformViewData) found;
                    if (leftBarButtonData == null) {
                        leftBarButtonData = new ZPlatformViewData("");
                    }
                    navigationData.onBind.invoke(leftBarButtonData);
                }
                // Each entry is then matched against every direct toolbar child with
                // findViewByKey. Each hit whose tag is NavigationData with an onBind receives the
                // entry, so one entry can reach several views. The loop runs only when there are
                // children, since childCount must be above 0.
                for (ZPlatformViewData viewData : list) {
                    int childCount = toolbar.getChildCount();
                    if (childCount > 0) {
                        int index = 0;
                        while (true) {
                            int nextIndex = index + 1;
                            View childAt = toolbar.getChildAt(index);
                            // Throws NullPointerException on a null child.
                            childAt.getClass();
                            View findViewByKey = ItemViewFactory.findViewByKey(childAt, viewData.getKey());
                            if (findViewByKey != null) {
                                Object tag2 = findViewByKey.getTag();
                                if (!(tag2 instanceof NavigationData)) {
                                    tag2 = null;
                                }
                                NavigationData navigationData2 = (NavigationData) tag2;
                                if (!(navigationData2 == null || navigationData2.onBind == null)) {
                                    navigationData2.onBind.invoke(viewData);
                                }
                            }
                            if (nextIndex >= childCount) {
                                break;
                            }
                            index = nextIndex;
                        }
                    }
                }
            }
        }
    }
}
