/*
 * Turns a tree of UI item descriptions into Android views, and later finds those views and
 * refreshes them. addItemView switches on each item's type and creates the matching widget. It
 * sizes the widget from the item's size attribute, binds actions and initial data fetched from
 * dataProvider by the item's key, registers an updater for later data changes and adds the widget
 * to the container; container kinds recurse through addChildItems. getItemPatternItems and
 * getSegmentPatternItems choose children from an included pattern or from the item's own list, and
 * the collect and find helpers walk those same lists to build flat data lists or to pick a child
 * by key. findViewByKey and bindViewData locate built views by a NavigationData tag and push new
 * data into their onDataChanged callbacks, while createCollectionView picks the host view for map
 * and list items.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.ui.classic.customviews.SavedScrollView;
import com.zoho.desk.platform.sdk.ui.classic.customviews.WeightedTextLinearLayout;
import com.zoho.desk.platform.sdk.ui.classic.listview.BaseListItemView;
import com.zoho.desk.platform.sdk.ui.classic.listview.ListCollectionView;
import com.zoho.desk.platform.sdk.ui.classic.listview.ListItemBinder;
import com.zoho.desk.platform.sdk.ui.classic.listview.ListViewHost;
import com.zoho.desk.platform.sdk.ui.classic.mapview.MapAccessoryWhenMappings;
import com.zoho.desk.platform.sdk.ui.classic.mapview.MapContainer;
import com.zoho.desk.platform.sdk.ui.classic.mapview.MapDataBinder;
import com.zoho.desk.platform.sdk.ui.classic.mapview.PlatformMapView;
import com.zoho.desk.platform.sdk.ui.classic.screens.ChildLayoutWaiter;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.PagerTabBinder;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.ViewPagerBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.AccessibilityCallback;
import com.zoho.desk.platform.sdk.ui.classic.views.ButtonDataCallback;
import com.zoho.desk.platform.sdk.ui.classic.views.ButtonTextSizeCallback;
import com.zoho.desk.platform.sdk.ui.classic.views.CheckBoxWhenMappings;
import com.zoho.desk.platform.sdk.ui.classic.views.CompoundButtonBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.CompoundButtonDataBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.ConstraintLayoutDataUpdater;
import com.zoho.desk.platform.sdk.ui.classic.views.ConstraintLayoutPositionUpdater;
import com.zoho.desk.platform.sdk.ui.classic.views.ContainerChildrenUpdater;
import com.zoho.desk.platform.sdk.ui.classic.views.CustomViewStyleApplier;
import com.zoho.desk.platform.sdk.ui.classic.views.EditTextBuilder;
import com.zoho.desk.platform.sdk.ui.classic.views.FabActionCallback;
import com.zoho.desk.platform.sdk.ui.classic.views.FabDataCallback;
import com.zoho.desk.platform.sdk.ui.classic.views.ImageDataUpdater;
import com.zoho.desk.platform.sdk.ui.classic.views.ImageViewBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.ImageViewCallback;
import com.zoho.desk.platform.sdk.ui.classic.views.InputViewBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.ItemViewHelper;
import com.zoho.desk.platform.sdk.ui.classic.views.LinearLayoutCallback;
import com.zoho.desk.platform.sdk.ui.classic.views.ListViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.views.ProgressBarBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.ProgressBarCallback;
import com.zoho.desk.platform.sdk.ui.classic.views.ProgressBarDataUpdater;
import com.zoho.desk.platform.sdk.ui.classic.views.SavedScrollViewCallback;
import com.zoho.desk.platform.sdk.ui.classic.views.TextInputFieldBuilder;
import com.zoho.desk.platform.sdk.ui.classic.views.TextSizeCallback;
import com.zoho.desk.platform.sdk.ui.classic.views.TextViewBinder;
import com.zoho.desk.platform.sdk.ui.classic.views.TextViewCallback;
import com.zoho.desk.platform.sdk.ui.classic.views.ViewDataApplier;
import com.zoho.desk.platform.sdk.ui.classic.views.ViewStyleCallback;
import com.zoho.desk.platform.sdk.ui.classic.views.WebViewBinder;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.ui.viewmodel.CollectionViewModel;
import com.zoho.desk.platform.sdk.util.CallbackUtil;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.MarkerOptions;
import unnamed.DashPattern;
import unnamed.ApiLock;
import unnamed.PatternItem;
import unnamed.GapPattern;
import unnamed.Polyline;
import unnamed.PolylineOptions;
import unnamed.BinderArgument;
import unnamed.Cap;
import kotlin.collections.CollectionsKt;
import unnamed.MapWrapper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only static members are declared, so every caller uses the class without creating an instance.
 */
public abstract class ItemViewFactory {

    /**
     * Builds one view for item, adds it to container and recurses for container kinds.
     * dataProvider maps an item key to its ZPlatformViewData, which may be null. Most branches
     * invoke it once for the initial bind. navKey and config are passed unchanged to every child
     * and updater, so later refreshes reach the same screen. Some branches return early without
     * adding a view, which ends this call for this item only; a parent looping over children still
     * goes on to the next child.
     */
    public static final void addItemView(ZPlatformUIProto.ZPItem item, ViewGroup container, String navKey, Function1 dataProvider, ClassicConfig config) {
        String key = item.getKey();
        ZPlatformUIProto.ZPItemType itemType = item.getItemType();
        // A null item type maps to -1 and, like any unmatched mapped value, falls to the default
        // branch, which adds a placeholder TextView instead of failing.
        switch (itemType == null ? -1 : WhenMappings.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPItemType[itemType.ordinal()]) {
            // Horizontal row: a LinearLayout with orientation 0, or a WeightedTextLinearLayout
            // when a child declares a hugging priority.
            case 1:
            
                Context context = container.getContext();
                List<ZPlatformUIProto.ZPItem> itemsList = item.getItemsList();
                // Children with a hugging priority need the weighted layout
                boolean hasHuggingPriority = false;
                if (!itemsList.isEmpty()) {
                    Iterator<ZPlatformUIProto.ZPItem> it = itemsList.iterator();
                    while (it.hasNext()) {
                        // Only the item's own items list is scanned here, not an included
                        // pattern's children. The first child whose priority equals "Low",
                        // "Medium" or "High" stops the scan, and any other value leaves the flag
                        // false.
                        if (CollectionsKt.listOf(new String[]{"Low", "Medium", "High"}).contains(it.next().getItemSizeAttribute().getHuggingPriority())) {
                            hasHuggingPriority = true;
                            break;
                        }
                    }
                }
                LinearLayout linearLayout;
                if (hasHuggingPriority) {
                    WeightedTextLinearLayout weightedLayout = new WeightedTextLinearLayout(context);
                    linearLayout = weightedLayout;
                    // Hugging priorities are applied from the parent item once, before any child
                    // is added to the layout.
                    ViewLayoutUtils.applyHuggingPriorities(weightedLayout, item);
                } else {
                    linearLayout = new LinearLayout(context);
                }
                // Orientation 0 is LinearLayout.HORIZONTAL.
                linearLayout.setOrientation(0);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
                // Layout params come from the item's size attribute together with the parent
                // container, and the same helper is used by most branches below.
                linearLayout.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(linearLayout, itemSizeAttribute, container));
                // Children come from getItemPatternItems, so an included pattern can replace the
                // item's own children. Passing null means no per-child positioning step runs after
                // each child is added.
                addChildItems(item, linearLayout, navKey, dataProvider, config, (Function1) null);
                // The vibration flag is read from the SDK configuration for this app id each time
                // a view is built, so bound actions follow the accessibility setting in force at
                // build time.
                ClassicActionBinder.bindActions(linearLayout, item.getActionsList(), ZPlatformSDK.Companion.getConfiguration(config.appDataProvider.appId).getAccessibility().getEnableVibration());
                ViewGestureBinder.bindGestures(linearLayout, item);
                // Initial data is applied after the children are added, so it lands on a row that
                // already holds them.
                ViewDataApplier.apply(linearLayout, (ZPlatformViewData) dataProvider.invoke(key), item, config);
                // The updater receives the same hugging flag, layout, item, navKey, provider and
                // config used in this build, so a later refresh has everything this build had. The
                // item is passed twice as the constructor expects.
                ClassicActionBinder.registerDataUpdater(linearLayout, key, config, navKey, new ContainerChildrenUpdater(hasHuggingPriority, linearLayout, item, navKey, dataProvider, config, item));
                // The row is added to the container last, after its children, actions, data and
                // updater are in place.
                container.addView(linearLayout);
                break;
                
            // Vertical column: the same steps as the row, but with orientation 1 (VERTICAL),
            // always a plain LinearLayout, and LinearLayoutCallback as the updater.
            case 2:
                Context context2 = container.getContext();
                LinearLayout linearLayout2 = new LinearLayout(context2);
                linearLayout2.setOrientation(1);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute2 = item.getItemSizeAttribute();
                linearLayout2.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(linearLayout2, itemSizeAttribute2, container));
                addChildItems(item, linearLayout2, navKey, dataProvider, config, (Function1) null);
                ClassicActionBinder.bindActions(linearLayout2, item.getActionsList(), ZPlatformSDK.Companion.getConfiguration(config.appDataProvider.appId).getAccessibility().getEnableVibration());
                ViewGestureBinder.bindGestures(linearLayout2, item);
                ViewDataApplier.apply(linearLayout2, (ZPlatformViewData) dataProvider.invoke(key), item, config);
                ClassicActionBinder.registerDataUpdater(linearLayout2, key, config, navKey, new LinearLayoutCallback(linearLayout2, item, config));
                container.addView(linearLayout2);
                break;
                
            // ConstraintLayout container. Unlike the linear kinds, each child is passed to
            // ConstraintLayoutPositionUpdater right after addItemView has added it, so the child's
            // position is set once it is inside the layout.
            case 3:
                Context context3 = container.getContext();
                androidx.constraintlayout.widget.ConstraintLayout constraintLayout = new androidx.constraintlayout.widget.ConstraintLayout(context3);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute3 = item.getItemSizeAttribute();
                constraintLayout.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(constraintLayout, itemSizeAttribute3, container));
                addChildItems(item, constraintLayout, navKey, dataProvider, config, (Function1) new ConstraintLayoutPositionUpdater(constraintLayout));
                ClassicActionBinder.bindActions(constraintLayout, item.getActionsList(), ZPlatformSDK.Companion.getConfiguration(config.appDataProvider.appId).getAccessibility().getEnableVibration());
                ViewGestureBinder.bindGestures(constraintLayout, item);
                ViewDataApplier.apply(constraintLayout, (ZPlatformViewData) dataProvider.invoke(key), item, config);
                ClassicActionBinder.registerDataUpdater(constraintLayout, key, config, navKey, new ConstraintLayoutDataUpdater(constraintLayout, item, config));
                container.addView(constraintLayout);
                break;
                
            // Text label whose raw key is set as its tag and whose overflowing text is cut at the
            // end with an ellipsis.
            case 4:
                Context context4 = container.getContext();
                TextView textView = new TextView(context4);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute4 = item.getItemSizeAttribute();
                textView.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(textView, itemSizeAttribute4, container));
                textView.setTag(key);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute5 = item.getItemSizeAttribute();
                // Text sizes from the size attribute are reported through a TextSizeCallback bound
                // to this label.
                ViewLayoutUtils.reportTextSizes(textView, itemSizeAttribute5, new TextSizeCallback(textView));
                ClassicActionBinder.bindActions(textView, item.getActionsList(), ZPlatformSDK.Companion.getConfiguration(config.appDataProvider.appId).getAccessibility().getEnableVibration());
                // Text is bound after actions are bound and before the updater is registered, so
                // the updater starts from the bound state.
                TextViewBinder.bind(textView, (ZPlatformViewData) dataProvider.invoke(key), item, config);
                ClassicActionBinder.registerDataUpdater(textView, key, config, navKey, new TextViewCallback(textView, item, config));
                container.addView(textView);
                break;
                
            case 5:
                Context context5 = container.getContext();
                ZPlatformUIProto.ZPItemStyle style = item.getStyle();
                // The floating button path is taken only when the style and its button style are
                // present and the button type is fab. A missing style or any other type builds a
                // plain Button.
                if ((style != null && style.getButtonStyle() != null ? style.getButtonStyle().getButtonType() : null) == ZPlatformUIProto.ZPButtonStyle.ZPButtonType.fab) {
                    Context context6 = container.getContext();
                    FloatingActionButton floatingActionButton = new FloatingActionButton(context6, null);
                    ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute6 = item.getItemSizeAttribute();
                    floatingActionButton.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(floatingActionButton, itemSizeAttribute6, container));
                    // The data is fetched once and reused for styling, for the style callback and
                    // for the placeholder icon.
                    ZPlatformViewData fabData = (ZPlatformViewData) dataProvider.invoke(key);
                    ViewStyleHelper.applyStyle(item, config, fabData, new FabDataCallback(floatingActionButton, fabData, item, config));
                    ZPlatformViewData.ImageValue fabImageValue = fabData != null ? fabData.getImageValue() : null;
                    // With no data or no image value the drawable is set to null, leaving the
                    // button without an icon.
                    floatingActionButton.setImageDrawable(fabImageValue != null ? fabImageValue.getPlaceHolderIcon() : null);
                    ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute7 = item.getItemSizeAttribute();
                    ViewLayoutUtils.applyMargins(floatingActionButton, itemSizeAttribute7);
                    ClassicActionBinder.registerDataUpdater(floatingActionButton, key, config, navKey, new FabActionCallback(floatingActionButton, item, config));
                    ClassicActionBinder.bindActions(floatingActionButton, item.getActionsList(), ZPlatformSDK.Companion.getConfiguration(config.appDataProvider.appId).getAccessibility().getEnableVibration());
                    container.addView(floatingActionButton);
                    // The stack position is applied only inside a ConstraintLayout, using the
                    // key's hashCode as the identifier, so equal keys yield equal values. In any
                    // other container the branch leaves through the break after the if-else.
                    if (container instanceof ConstraintLayout) {
                        ViewLayoutUtils.applyStackPosition((ConstraintLayout) container, item.getKey().hashCode(), item.getItemSizeAttribute().getPosition());
                        break;
                    }
                } else {
                    Button button = new Button(context5);
                    ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute8 = item.getItemSizeAttribute();
                    button.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(button, itemSizeAttribute8, container));
                    // Gravity 0 sets no gravity flags, which replaces the button's default
                    // alignment.
                    button.setGravity(0);
                    button.setTag(key);
                    button.setEllipsize(TextUtils.TruncateAt.END);
                    ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute9 = item.getItemSizeAttribute();
                    // Buttons report sizes through ButtonTextSizeCallback instead of the label's
                    // TextSizeCallback.
                    ViewLayoutUtils.reportTextSizes(button, itemSizeAttribute9, new ButtonTextSizeCallback(button));
                    ClassicActionBinder.bindActions(button, item.getActionsList(), ZPlatformSDK.Companion.getConfiguration(config.appDataProvider.appId).getAccessibility().getEnableVibration());
                    // TextViewBinder accepts the Button because Button extends TextView, so
                    // buttons share the label's binding logic.
                    TextViewBinder.bind(button, (ZPlatformViewData) dataProvider.invoke(key), item, config);
                    ClassicActionBinder.registerDataUpdater(button, key, config, navKey, new ButtonDataCallback(button, item, config));
                    container.addView(button);
                    break;
                }
                break;
                
            // A plain View wrapped in a vertical LinearLayout. Both get params from the same size
            // attribute, the inner one through createLinearLayoutParams because its parent is a
            // LinearLayout.
            case 6:
                Context context7 = container.getContext();
                LinearLayout linearLayout3 = new LinearLayout(context7);
                linearLayout3.setOrientation(1);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute10 = item.getItemSizeAttribute();
                linearLayout3.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(linearLayout3, itemSizeAttribute10, container));
                View view = new View(context7);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute11 = item.getItemSizeAttribute();
                view.setLayoutParams(ViewLayoutUtils.createLinearLayoutParams(view, itemSizeAttribute11));
                linearLayout3.addView(view);
                ZPlatformViewData dividerData = (ZPlatformViewData) dataProvider.invoke(key);
                // The style callback receives both the inner view and the wrapper, so styling can
                // reach either one.
                ViewStyleHelper.applyStyle(item, config, dividerData, new ViewStyleCallback(view, linearLayout3, dividerData, item, config));
                boolean hasTapAction = ViewLayoutUtils.hasTapAction(item);
                // Accessibility is set on the wrapper, with a null value when there is no data.
                // The boolean tells the helper whether the item carries a tap action.
                ViewLayoutUtils.applyAccessibility(linearLayout3, dividerData != null ? dividerData.getAccessibilityValue() : null, ZPlatformSDK.Companion.getConfiguration(config.appDataProvider.appId).getAccessibility(), hasTapAction);
                // The updater keeps both the wrapper and the inner view, so refreshes can reach
                // both.
                ClassicActionBinder.registerDataUpdater(linearLayout3, key, config, navKey, new AccessibilityCallback(linearLayout3, item, config, view));
                container.addView(linearLayout3);
                break;
                
            // Three mapped item kinds share this plain ImageView path, bound through
            // ItemViewHelper and refreshed by ImageDataUpdater.
            case 7:
            case 8:
            case 9:
                Context context8 = container.getContext();
                ImageView imageView = new ImageView(context8);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute12 = item.getItemSizeAttribute();
                imageView.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(imageView, itemSizeAttribute12, container));
                ClassicActionBinder.bindActions(imageView, item.getActionsList(), ZPlatformSDK.Companion.getConfiguration(config.appDataProvider.appId).getAccessibility().getEnableVibration());
                ItemViewHelper.bind(imageView, (ZPlatformViewData) dataProvider.invoke(key), item, config);
                ClassicActionBinder.registerDataUpdater(imageView, key, config, navKey, new ImageDataUpdater(imageView, item, config));
                container.addView(imageView);
                break;
                
            case 10:
                // requireNonNull throws NullPointerException if the container has no context,
                // before any view is created.
                Context requireNonNull = Objects.requireNonNull(container.getContext());
                PlatformImageView platformImageView2 = new PlatformImageView(requireNonNull, 0);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute13 = item.getItemSizeAttribute();
                platformImageView2.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(platformImageView2, itemSizeAttribute13, container));
                ClassicActionBinder.bindActions(platformImageView2, item.getActionsList(), ZPlatformSDK.Companion.getConfiguration(config.appDataProvider.appId).getAccessibility().getEnableVibration());
                ImageViewBinder.bind(platformImageView2, (ZPlatformViewData) dataProvider.invoke(key), item, config);
                // Unlike the plain image path, this updater also receives navKey.
                ClassicActionBinder.registerDataUpdater(platformImageView2, key, config, navKey, new ImageViewCallback(platformImageView2, item, navKey, config));
                container.addView(platformImageView2);
                break;
                
            case 11:
                // The delegated builders in this and the next cases create and add their own views
                // using the same arguments.
                WebViewBinder.createWebView(item, container, navKey, dataProvider, config);
                break;
                
            case 12:
                InputViewBinder.createInputView(item, container, navKey, dataProvider, config);
                break;
                
            case 13:
                EditTextBuilder.addEditTextField(item, container, navKey, dataProvider, config);
                break;
                
            case 14:
                Context context9 = container.getContext();
                ZPlatformUIProto.ZPCheckBoxStyle.ZPCheckBoxType checkBoxType = item.getStyle().getCheckBoxStyle().getCheckBoxType();
                int checkBoxKind = checkBoxType == null ? -1 : CheckBoxWhenMappings.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPCheckBoxStyle$ZPCheckBoxType[checkBoxType.ordinal()];
                // Mapped kind 1 builds a RadioButton and 2 builds a SwitchCompat. Anything else,
                // including -1 for a null type, builds a CheckBox. All three are CompoundButtons,
                // so the rest of the branch is shared.
                CompoundButton radioButton = checkBoxKind != 1 ? checkBoxKind != 2 ? new CheckBox(context9) : new SwitchCompat(context9, null) : new RadioButton(context9);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute14 = item.getItemSizeAttribute();
                radioButton.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(radioButton, itemSizeAttribute14, container));
                radioButton.setGravity(0);
                radioButton.setTag(key);
                // Here the updater is registered before the initial bind, the reverse of most
                // branches, and the binder also receives navKey and the key.
                ClassicActionBinder.registerDataUpdater(radioButton, key, config, navKey, new CompoundButtonDataBinder(radioButton, navKey, item, config));
                CompoundButtonBinder.bind(radioButton, (ZPlatformViewData) dataProvider.invoke(key), navKey, key, config, item);
                container.addView(radioButton);
                break;
                
            // Pager host: a vertical LinearLayout that fills its parent and holds any declared
            // children plus the pages that ViewPagerBinder adds.
            case 15:
                Context context10 = container.getContext();
                LinearLayout linearLayout4 = new LinearLayout(context10);
                // -1 by -1 is MATCH_PARENT in both directions, so the item's size attribute is not
                // used for this host.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
                layoutParams.gravity = 0;
                linearLayout4.setLayoutParams(layoutParams);
                linearLayout4.setOrientation(1);
                linearLayout4.setGravity(0);
                // The minimum height is 48 converted by UiUtils.toPx and truncated to an int.
                linearLayout4.setMinimumHeight(UiUtils.toPx(48, context10).intValue());
                Iterable<ZPlatformUIProto.ZPItem> itemsList2 = item.getItemsList();
                if (itemsList2 != null) {
                    // Children come straight from the item's own list through addItemView, not
                    // from getItemPatternItems, so an included pattern is not consulted. Each
                    // child is added before bindPages runs.
                    for (ZPlatformUIProto.ZPItem childItem : itemsList2) {
                        addItemView(childItem, linearLayout4, navKey, dataProvider, config);
                    }
                }
                ViewPagerBinder.bindPages(item, linearLayout4, navKey, dataProvider, config);
                container.addView(linearLayout4);
                break;
                
            case 16:
                PagerTabBinder.addTabLayout(item, container, navKey, dataProvider, config);
                break;
                
            case 17:
                Context context11 = container.getContext();
                // A horizontal progress style is paired with a true flag to the binder, while the
                // next case uses the default spinner style with false.
                ProgressBar progressBar = new ProgressBar(context11, null, android.R.attr.progressBarStyleHorizontal);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute15 = item.getItemSizeAttribute();
                progressBar.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(progressBar, itemSizeAttribute15, container));
                progressBar.setTag(key);
                ProgressBarBinder.bind(progressBar, (ZPlatformViewData) dataProvider.invoke(key), item, config, true);
                ClassicActionBinder.registerDataUpdater(progressBar, key, config, navKey, new ProgressBarDataUpdater(progressBar, item, config));
                container.addView(progressBar);
                break;
                
            case 18:
                Context context12 = container.getContext();
                ProgressBar progressBar2 = new ProgressBar(context12, null, android.R.attr.progressBarStyle);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute16 = item.getItemSizeAttribute();
                progressBar2.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(progressBar2, itemSizeAttribute16, container));
                progressBar2.setTag(key);
                ProgressBarBinder.bind(progressBar2, (ZPlatformViewData) dataProvider.invoke(key), item, config, false);
                ClassicActionBinder.registerDataUpdater(progressBar2, key, config, navKey, new ProgressBarCallback(progressBar2, item, config));
                container.addView(progressBar2);
                break;
                
            case 19:
                TextInputFieldBuilder.addTextInputField(item, container, navKey, dataProvider, config);
                break;
                
            // Scroll view whose offset is kept in the saved-state bundle under the key plus
            // "_SCROLL_STATE"; for example the key "details" gives "details_SCROLL_STATE".
            case 20:
                Context context13 = container.getContext();
                Bundle savedStateBundle = UiUtils.getSavedStateBundle(config);
                SavedScrollView savedScrollView = new SavedScrollView(
                        context13,
                        key + "_SCROLL_STATE",
                        savedStateBundle);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute17 = item.getItemSizeAttribute();
                // A null parent is passed here instead of the container, unlike the other
                // branches.
                savedScrollView.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(savedScrollView, itemSizeAttribute17, (ViewGroup) null));
                // fillViewport stretches the content to the viewport height when the content is
                // shorter than the viewport.
                savedScrollView.setFillViewport(true);
                LinearLayout linearLayout5 = new LinearLayout(context13);
                linearLayout5.setOrientation(1);
                // The inner column is MATCH_PARENT wide and WRAP_CONTENT tall, so it can grow past
                // the viewport and scroll.
                linearLayout5.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                addChildItems(item, linearLayout5, navKey, dataProvider, config, null);
                // A ScrollView accepts only one direct child, so all children go into this single
                // column.
                savedScrollView.addView(linearLayout5);
                // This registration passes null for config and navKey and the trailing 6 as they
                // stand.
                ClassicActionBinder.registerDataUpdater(savedScrollView, key, null, null, new SavedScrollViewCallback(savedScrollView, item, config), 6);
                ZPlatformViewData scrollData = (ZPlatformViewData) dataProvider.invoke(key);
                ViewStyleHelper.applyStyle(item, config, scrollData, new CustomViewStyleApplier(scrollData, item, config, savedScrollView));
                boolean scrollHasTapAction = ViewLayoutUtils.hasTapAction(item);
                ViewLayoutUtils.applyAccessibility(savedScrollView, scrollData != null ? scrollData.getAccessibilityValue() : null, ZPlatformSDK.Companion.getConfiguration(config.appDataProvider.appId).getAccessibility(), scrollHasTapAction);
                // The view is added before the saved offset is read, so it is already attached
                // when the layout listener is registered.
                container.addView(savedScrollView);
                BaseBundle savedInstanceBundle = savedScrollView.getSavedInstanceBundle$ui_builder_sdk_release();
                // A missing bundle gives null and a missing entry gives 0; in both cases the
                // branch ends without restoring an offset.
                Integer savedScrollY = savedInstanceBundle != null ? Integer.valueOf(savedInstanceBundle.getInt(savedScrollView.getKey$ui_builder_sdk_release(), 0)) : null;
                // Only a positive saved offset is restored
                if (savedScrollY != null && savedScrollY.intValue() > 0) {
                    int intValue = savedScrollY.intValue();
                    // 0 is VISIBLE and 4 is INVISIBLE. A visible view is hidden while it waits;
                    // for example a saved 320 hides the view and hands 320 to the waiter.
                    if (savedScrollView.getVisibility() == 0 && intValue != 0) {
                        savedScrollView.setVisibility(4);
                    }
                    ViewTreeObserver viewTreeObserver = savedScrollView.getViewTreeObserver();
                    // The waiter receives the view, the offset and the same observer it is
                    // registered on, and it runs on later global layout passes.
                    viewTreeObserver.addOnGlobalLayoutListener(new ChildLayoutWaiter(savedScrollView, intValue, viewTreeObserver));
                    break;
                } else {
                    // With no positive offset the method returns here. The scroll view has already
                    // been added, so nothing after the switch is skipped.
                    return;
                }
            case 21:
                // The view comes from config.viewProvider, called with the item and null. A
                // missing provider, or a view that is not a BaseListItemView, adds nothing and
                // returns.
                Function2 viewProvider = config.viewProvider;
                View listView = viewProvider != null ? (View) viewProvider.invoke(item, null) : null;
                BaseListItemView baseListItemView = (BaseListItemView) (listView instanceof BaseListItemView ? listView : null);
                if (baseListItemView != null) {
                    ZPlatformViewData listData = (ZPlatformViewData) dataProvider.invoke(key);
                    // The updater is registered before the first bindData call, and the view is
                    // added to the container only after binding.
                    ClassicActionBinder.registerDataUpdater(baseListItemView, key, config, navKey, new ListItemBinder(baseListItemView, navKey));
                    baseListItemView.bindData(navKey, listData);
                    container.addView(baseListItemView);
                    break;
                } else {
                    return;
                }
            case 22:
                // Same pattern as the list view, but the provided view must be a MapContainer and
                // binding goes through bindMapData.
                Function2 viewProvider2 = config.viewProvider;
                View mapView = viewProvider2 != null ? (View) viewProvider2.invoke(item, null) : null;
                MapContainer mapContainer = (MapContainer) (mapView instanceof MapContainer ? mapView : null);
                if (mapContainer != null) {
                    ZPlatformViewData mapData = (ZPlatformViewData) dataProvider.invoke(key);
                    ClassicActionBinder.registerDataUpdater(mapContainer, key, config, navKey, new MapDataBinder(mapContainer, navKey));
                    mapContainer.bindMapData(navKey, mapData);
                    container.addView(mapContainer);
                    break;
                } else {
                    return;
                }
            case 23:
                // Map accessories draw onto an enclosing PlatformMapView instead of adding views.
                // Any type other than the two mapped kinds, including a null type, returns without
                // effect.
                ZPlatformUIProto.ZPMapAccessoryStyle.ZPMapAccessoryType mapAccessoryType = item.getStyle().getMapAccessoryStyle().getMapAccessoryType();
                switch (mapAccessoryType == null ? -1 : MapAccessoryWhenMappings.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPMapAccessoryStyle$ZPMapAccessoryType[mapAccessoryType.ordinal()]) {
                    case 1:
                        ZPlatformViewData markerData = (ZPlatformViewData) dataProvider.invoke(key);
                        if (markerData != null) {
                            // A marker is built only when the container itself is a
                            // PlatformMapView; otherwise the fetched data is ignored.
                            PlatformMapView platformMapView = (PlatformMapView) (container instanceof PlatformMapView ? container : null);
                            if (platformMapView != null) {
                                MarkerOptions markerOptions = new MarkerOptions();
                                // The marker snippet carries navKey.
                                markerOptions.snippet = navKey;
                                ZPlatformViewData.ImageValue markerImageValue = markerData.getImageValue();
                                Drawable placeHolderIcon = markerImageValue != null ? markerImageValue.getPlaceHolderIcon() : null;
                                Bitmap bitmap;
                                if (placeHolderIcon != null) {
                                    // Render the placeholder drawable into a bitmap for the marker icon
                                    bitmap = Bitmap.createBitmap(Math.max(placeHolderIcon.getIntrinsicWidth(), 1), Math.max(placeHolderIcon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap);
                                    placeHolderIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                    placeHolderIcon.draw(canvas);
                                } else {
                                    // Without a placeholder, the raw image data is used only when
                                    // it is already a Bitmap. Any other type leaves the marker's
                                    // icon unset.
                                    ZPlatformViewData.ImageValue rawImageValue = markerData.getImageValue();
                                    Object rawData = rawImageValue != null ? rawImageValue.getRawData() : null;
                                    bitmap = rawData instanceof Bitmap ? (Bitmap) rawData : null;
                                }
                                if (bitmap != null) {
                                    markerOptions.icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                                }
                                ZPlatformViewData.MapComponentValue mapComponentValue = markerData.getMapComponentValue();
                                List<ZPlatformViewData.Coordinate> coordinates = mapComponentValue != null ? mapComponentValue.getCoordinates() : null;
                                // Only the first coordinate is used. An empty list or a missing
                                // latitude or longitude leaves position null, and no marker is
                                // added at all.
                                ZPlatformViewData.Coordinate coordinate = coordinates != null && !coordinates.isEmpty() ? coordinates.get(0) : null;
                                LatLng position = coordinate != null && coordinate.getLatitude() != null && coordinate.getLongitude() != null
                                        ? new LatLng(coordinate.getLatitude().doubleValue(), coordinate.getLongitude().doubleValue())
                                        : null;
                                if (position != null) {
                                    markerOptions.position = position;
                                    // The marker is draggable only when the item's animation type
                                    // is drag.
                                    if (item.getAnimation().getAnimationType() == ZPlatformUIProto.ZPAnimation.ZPAnimationType.drag) {
                                        markerOptions.draggable = true;
                                    }
                                    String key2 = item.getKey();
                                    // The marker is registered under the item key, which is
                                    // checked for null before adding.
                                    if (key2 != null) {
                                        platformMapView.addMarker(markerOptions, key2);
                                    }
                                }
                            }
                        }
                        break;
                        
                    case 2:
                        // Polyline accessory: collects the usable points, builds styled options
                        // and either draws them now or queues them until the map exists.
                        ZPlatformViewData polylineData = (ZPlatformViewData) dataProvider.invoke(key);
                        if (polylineData != null) {
                            PlatformMapView platformMapView2 = (PlatformMapView) (container instanceof PlatformMapView ? container : null);
                            if (platformMapView2 != null) {
                                ArrayList arrayList = new ArrayList();
                                ZPlatformViewData.MapComponentValue polylineValue = polylineData.getMapComponentValue();
                                if (polylineValue != null && polylineValue.getCoordinates() != null) {
                                    // Coordinates missing either value are skipped one by one. For
                                    // example, three points whose middle one lacks a longitude
                                    // give a two-point line.
                                    for (ZPlatformViewData.Coordinate coordinate : polylineValue.getCoordinates()) {
                                        if (coordinate.getLatitude() != null && coordinate.getLongitude() != null) {
                                            arrayList.add(new LatLng(coordinate.getLatitude().doubleValue(), coordinate.getLongitude().doubleValue()));
                                        }
                                    }
                                }
                                Polyline polyline = null;
                                // With no usable point, no options are created, so nothing is
                                // drawn or queued for this item.
                                PolylineOptions polylineOptions = !arrayList.isEmpty() ? new PolylineOptions() : null;
                                if (polylineOptions != null) {
                                    polylineOptions.points.addAll(arrayList);
                                    ZPlatformUIProto.ZPMapAccessoryStyle.ZPMapLineType mapLineType = item.getStyle().getMapAccessoryStyle().getMapLineType();
                                    PatternItem patternItem;
                                    // dash gives a DashPattern, dot gives GapPattern(1, null), and
                                    // any other line type leaves the pattern unset.
                                    switch (mapLineType) {
                                        case dash:
                                            patternItem = new DashPattern();
                                            break;
                                        case dot:
                                            patternItem = new GapPattern(1, null);
                                            break;
                                        default:
                                            patternItem = null;
                                            break;
                                    }
                                    if (patternItem != null) {
                                        polylineOptions.pattern = CollectionsKt.listOf(patternItem);
                                    }
                                    polylineOptions.startCap = new Cap(1);
                                    polylineOptions.endCap = new Cap(1);
                                    // A hidden item still gets a polyline, only with visible set
                                    // to false.
                                    polylineOptions.visible = !item.getStyle().getIsHide();
                                    com.zoho.desk.platform.sdk.provider.AppDataProvider configProvider = config.appDataProvider;
                                    Integer bgColor = ThemeColorResolver.resolveColor(item.getStyle().getBgColorId(), configProvider != null ? configProvider.theme : null, null);
                                    // resolveColor receives the background color id and the
                                    // provider's theme, or null when the provider is null. When it
                                    // returns null, a fixed fallback color constant is used.
                                    polylineOptions.color = bgColor != null ? bgColor.intValue() : -16776961;
                                    // The line width is the size attribute's width value, used as
                                    // it stands.
                                    polylineOptions.width = item.getItemSizeAttribute().getWidth().getValue();
                                }
                                if (polylineOptions != null) {
                                    // If the map is ready the line is added now; otherwise the
                                    // options are parked in pendingOverlays under navKey.
                                    MapWrapper googleMap = platformMapView2.googleMap;
                                    if (googleMap != null) {
                                        polyline = googleMap.addPolyline(polylineOptions);
                                        try {
                                            // The delegate call may throw RemoteException without declaring it
                                            if (false) {
                                                throw (RemoteException) null;
                                            }
                                            // A BinderArgument holding navKey is stored as the tag
                                            // on the polyline's delegate.
                                            polyline.delegate.setTag(new BinderArgument(navKey));
                                        } catch (RemoteException e) {
                                            // On RemoteException the helper handles the exception
                                            // and the method returns, so this polyline is not
                                            // recorded in overlays.
                                            ApiLock.handleRemoteException(e);
                                            return;
                                        }
                                    } else {
                                        platformMapView2.pendingOverlays.put(navKey, polylineOptions);
                                    }
                                }
                                // Only a polyline created on a live map enters overlays; queued
                                // options do not.
                                if (polyline != null) {
                                    platformMapView2.overlays.add(polyline);
                                }
                            }
                        }
                        break;
                    default:
                        return;
                }
                break;
            default:
                // Fallback for unmatched types: a TextView reading type, dash, key. For example,
                // type X with key "k" shows "X-k", and a null type shows "null-k".
                Context context14 = container.getContext();
                View textView2 = new TextView(context14);
                ((TextView) textView2).setText(item.getItemType() + "-" + key);
                container.addView(textView2);
                break;
        }
    }

    /**
     * Flattens an item subtree into ZPlatformViewData entries, one per item with its key and hide
     * flag, in depth-first pre-order. For example, A with children B and C, where B holds D, gives
     * A, B, D, C. requireNonNull throws if a key is null. Children come from getItemPatternItems.
     */
    public static final ArrayList collectItemData(ZPlatformUIProto.ZPItem data, com.zoho.desk.platform.sdk.provider.AppDataProvider appDataProvider) {
        ArrayList collectionData = new ArrayList();
        ZPlatformViewData zPlatformViewData = new ZPlatformViewData(Objects.requireNonNull(data.getKey()));
        zPlatformViewData.setHide(data.getStyle().getIsHide());
        collectionData.add(zPlatformViewData);
        // The subtree of list views, map views, and text inputs with suggestions enabled is not
        // walked; only their own entry is included.
        if (data.getItemType() != ZPlatformUIProto.ZPItemType.listView && data.getItemType() != ZPlatformUIProto.ZPItemType.mapView && (data.getItemType() != ZPlatformUIProto.ZPItemType.textInput || !data.getStyle().getTextStyle().getEnableSuggestions())) {
            List itemPatternItems = getItemPatternItems(data, appDataProvider);
            if (!itemPatternItems.isEmpty()) {
                Iterator it = itemPatternItems.iterator();
                while (it.hasNext()) {
                    collectionData.addAll(collectItemData((ZPlatformUIProto.ZPItem) it.next(), appDataProvider));
                }
            }
        }
        return collectionData;
    }

    /**
     * Picks one child of item by key and returns that child's flattened data. With no key, or no
     * match, the first child is used instead, and with no children the result is an empty list,
     * never null.
     */
    public static final ArrayList collectItemDataByKey(ZPlatformUIProto.ZPItem item, com.zoho.desk.platform.sdk.provider.AppDataProvider appDataProvider, String str) {
        List itemPatternItems = getItemPatternItems(item, appDataProvider);
        // A null key skips the search and goes straight to the first-child fallback.
        if (str != null && itemPatternItems != null) {
            Iterator it = itemPatternItems.iterator();
            Object obj;
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((ZPlatformUIProto.ZPItem) obj).getKey(), str)) {
                    break;
                }
            }
            ZPlatformUIProto.ZPItem matchedItem = (ZPlatformUIProto.ZPItem) obj;
            // collectItemData never returns null, so a matched child always returns its data here.
            ArrayList collectionData = matchedItem != null ? collectItemData(matchedItem, appDataProvider) : null;
            if (collectionData != null) {
                return collectionData;
            }
        }
        if (itemPatternItems != null) {
            ZPlatformUIProto.ZPItem firstOrNull = (ZPlatformUIProto.ZPItem) CollectionsKt.firstOrNull(itemPatternItems);
            if (firstOrNull != null) {
                return collectItemData(firstOrNull, appDataProvider);
            }
        }
        return new ArrayList();
    }

    /**
     * Chooses a segment's child items. When the include id passes nullIfEmpty and names an
     * existing pattern with a non-empty list, that pattern's list wins; otherwise the segment's
     * own list is returned.
     */
    public static final List getSegmentPatternItems(ZPlatformUIProto.ZPSegment segment, com.zoho.desk.platform.sdk.provider.AppDataProvider appDataProvider) {
        List list;
        String patternId = UiUtils.nullIfEmpty(segment.getIncludePatternId());
        if (patternId != null) {
            ZPlatformUIProto.ZPPattern pattern = appDataProvider.getPattern(patternId);
            if (pattern != null) {
                List<ZPlatformUIProto.ZPItem> patternsList = pattern.getPatternsList();
                // An empty pattern list counts as absent, so the segment's own list is used
                // instead.
                if (patternsList != null && patternsList.isEmpty()) {
                    patternsList = null;
                }
                list = segment.getPatternsList();
                if (patternsList != null) {
                    list = patternsList;
                }
            } else {
                list = segment.getPatternsList();
            }
            if (list != null) {
                return list;
            }
        }
        // Reached when nullIfEmpty yields null for the include id.
        List<ZPlatformUIProto.ZPItem> patternsList2 = segment.getPatternsList();
        return patternsList2;
    }

    /**
     * Segment version of collectItemDataByKey: the same match, then first-child, then empty-list
     * order, over getSegmentPatternItems.
     */
    public static final ArrayList collectSegmentDataByKey(ZPlatformUIProto.ZPSegment segment, com.zoho.desk.platform.sdk.provider.AppDataProvider appDataProvider, String str) {
        List segmentPatternItems = getSegmentPatternItems(segment, appDataProvider);
        if (str != null && segmentPatternItems != null) {
            Iterator it = segmentPatternItems.iterator();
            Object obj;
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((ZPlatformUIProto.ZPItem) obj).getKey(), str)) {
                    break;
                }
            }
            ZPlatformUIProto.ZPItem matchedItem = (ZPlatformUIProto.ZPItem) obj;
            ArrayList collectionData = matchedItem != null ? collectItemData(matchedItem, appDataProvider) : null;
            if (collectionData != null) {
                return collectionData;
            }
        }
        if (segmentPatternItems != null) {
            ZPlatformUIProto.ZPItem firstOrNull = (ZPlatformUIProto.ZPItem) CollectionsKt.firstOrNull(segmentPatternItems);
            if (firstOrNull != null) {
                return collectItemData(firstOrNull, appDataProvider);
            }
        }
        return new ArrayList();
    }

    /**
     * Searches the groups in argument order, skipping null ones, and the first group with a match
     * wins. Returns null when no group matches or none are given.
     */
    public static final View findViewInGroups(String key, ViewGroup... viewGroups) {
        for (ViewGroup viewGroup : viewGroups) {
            if (viewGroup != null) {
                View findViewByKey = findViewByKey(viewGroup, key);
                if (findViewByKey != null) {
                    return findViewByKey;
                }
            }
        }
        return null;
    }

    public static final View findViewByKey(View view, String str) {
        // findViewWithTag checks the view and its descendants by comparing this NavigationData
        // with each view's tag through equals, so matching depends on NavigationData equality.
        return view.findViewWithTag(new NavigationData(str, (String) null, (String) null, (String) null, 29));
    }

    /**
     * Resolves a child of item by key among its effective children, logging under the app id when
     * a given key is absent.
     */
    public static final ZPlatformUIProto.ZPItem findItemByKey(ZPlatformUIProto.ZPItem item, com.zoho.desk.platform.sdk.provider.AppDataProvider appDataProvider, String str) {
        return findItemInList(getItemPatternItems(item, appDataProvider), appDataProvider.appId, str);
    }

    /**
     * Segment version of findItemByKey over getSegmentPatternItems.
     */
    public static final ZPlatformUIProto.ZPItem findSegmentItemByKey(ZPlatformUIProto.ZPSegment segment, com.zoho.desk.platform.sdk.provider.AppDataProvider appDataProvider, String str) {
        return findItemInList(getSegmentPatternItems(segment, appDataProvider), appDataProvider.appId, str);
    }

    /**
     * A null key returns the first element, or null for an empty list. A given key returns the
     * first exact match; if none exists it logs an error under proj and returns null, with no
     * first-child fallback, unlike the collect helpers.
     */
    public static final ZPlatformUIProto.ZPItem findItemInList(List list, String proj, String str) {
        if (str != null) {
            Iterator it = list.iterator();
            Object obj;
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((ZPlatformUIProto.ZPItem) obj).getKey(), str)) {
                    break;
                }
            }
            ZPlatformUIProto.ZPItem matchedItem = (ZPlatformUIProto.ZPItem) obj;
            if (matchedItem == null) {
                CallbackUtil.logError(proj, "There is no pattern with key " + str + " found in patternsList");
                return null;
            }
            return matchedItem;
        }
        return (ZPlatformUIProto.ZPItem) CollectionsKt.firstOrNull(list);
    }

    /**
     * Builds each effective child in list order. The optional second function is called with each
     * child right after that child has been added. A null list adds nothing.
     */
    public static final void addChildItems(ZPlatformUIProto.ZPItem item, ViewGroup viewGroup, String str, Function1 unaryFunction, ClassicConfig classicConfig, Function1 unaryFunction2) {
        List itemPatternItems = getItemPatternItems(item, classicConfig.appDataProvider);
        if (itemPatternItems != null) {
            Iterator it = itemPatternItems.iterator();
            while (it.hasNext()) {
                ZPlatformUIProto.ZPItem childItem = (ZPlatformUIProto.ZPItem) it.next();
                addItemView(childItem, viewGroup, str, unaryFunction, classicConfig);
                if (unaryFunction2 != null) {
                    unaryFunction2.invoke(childItem);
                }
            }
        }
    }

    /**
     * Effective children of an item. The include pattern is used only for the three mapped kinds
     * that addItemView builds as a row, a column or a ConstraintLayout. An empty pattern list or a
     * missing pattern falls back to the item's own items.
     */
    public static final List getItemPatternItems(ZPlatformUIProto.ZPItem item, com.zoho.desk.platform.sdk.provider.AppDataProvider appDataProvider) {
        List<ZPlatformUIProto.ZPItem> patternsList;
        String patternId = UiUtils.nullIfEmpty(item.getIncludePatternId());
        if (patternId != null) {
            ZPlatformUIProto.ZPItemType itemType = item.getItemType();
            int itemKind = itemType == null ? -1 : WhenMappings.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPItemType[itemType.ordinal()];
            // Only container items take their children from an included pattern
            if (itemKind == 1 || itemKind == 2 || itemKind == 3) {
                ZPlatformUIProto.ZPPattern pattern = appDataProvider.getPattern(patternId);
                if (pattern != null) {
                    patternsList = pattern.getPatternsList();
                    if (patternsList != null && patternsList.isEmpty()) {
                        patternsList = null;
                    }
                    if (patternsList == null) {
                        patternsList = item.getItemsList();
                    }
                } else {
                    patternsList = item.getItemsList();
                }
            } else {
                patternsList = item.getItemsList();
            }
            if (patternsList != null) {
                return patternsList;
            }
        }
        List<ZPlatformUIProto.ZPItem> itemsList = item.getItemsList();
        return itemsList;
    }

    /**
     * A null view model returns null without reading the item. Mapped kind 22 gives a MapContainer
     * and kind 12 goes to ListViewFactory. Any other kind checks the list style: chip gives
     * ListViewHost, and anything else, including a null layout type, gives ListCollectionView.
     */
    public static final View createCollectionView(Context context, CollectionViewModel collectionViewModel, ZPlatformUIProto.ZPItem item, ClassicConfig config) {
        if (collectionViewModel == null) {
            return null;
        }
        ZPlatformUIProto.ZPItemType itemType = item.getItemType();
        switch (itemType == null ? -1 : WhenMappings.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPItemType[itemType.ordinal()]) {
            case 22:
                return new MapContainer(context, collectionViewModel, item, config);
            case 12:
                return ListViewFactory.create(context, collectionViewModel, item, config);
        }
        ZPlatformUIProto.ZPListStyle.ZPListLayoutType layoutType = item.getStyle().getListStyle().getLayoutType();
        if (layoutType != null) {
            switch (layoutType) {
                case chip:
                    return new ListViewHost(context, collectionViewModel, item, config);
                default:
                    break;
            }
        }
        return new ListCollectionView(context, collectionViewModel, item, config);
    }

    /**
     * Pushes new data into built views. The outer loop follows the list order and the inner loop
     * the groups, skipping null groups. A found view whose tag is NavigationData with a non-null
     * onDataChanged receives the entry. A key present in two groups is delivered once per group,
     * and entries without a matching view are skipped.
     */
    public static final void bindViewData(ViewGroup[] viewGroupArr, List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ZPlatformViewData zPlatformViewData = (ZPlatformViewData) it.next();
            for (ViewGroup viewGroup : viewGroupArr) {
                if (viewGroup != null) {
                    View findViewByKey = findViewByKey(viewGroup, zPlatformViewData.getKey());
                    NavigationData navigationData = null;
                    if ((findViewByKey != null ? findViewByKey.getTag() : null) instanceof NavigationData) {
                        Object tag = findViewByKey.getTag();
                        if (tag instanceof NavigationData) {
                            navigationData = (NavigationData) tag;
                        }
                        if (navigationData != null) {
                            Function1 unaryFunction = navigationData.onDataChanged;
                            if (unaryFunction != null) {
                                unaryFunction.invoke(zPlatformViewData);
                            }
                        }
                    }
                }
            }
        }
    }
}
