/*
 * Turns a tree of platform UI item descriptions into Android views and adds each built view to the
 * parent carried in an ItemBuildContext. buildItemView chooses a view kind from the item's type,
 * then creates the view, sizes it and attaches it. It wires the view's ComponentData to a set of
 * per-component helper objects and passes that data to the context's onViewDataCreated callback.
 * Container kinds call buildChildren, which gets child items from getItemChildren and calls
 * buildItemView again for each one, so call depth follows the nesting depth of the item tree.
 * getSegmentPatterns and findPattern resolve a pattern list and pick one entry from it.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.util.CallbackUtil;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonAccessibilityHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonDataBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonEnabledSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonItemUpdater;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonMaxWidthSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonTagSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonTextSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonVisibilitySetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ConstraintLayoutBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ConstraintLayoutPositioner;
import com.zoho.desk.platform.sdk.v2.ui.component.EditTextItemViewBuilder;
import com.zoho.desk.platform.sdk.v2.ui.component.FabAccessibilityHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.FabDataBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.FabEnabledSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.FabImageSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.FabTagSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.FabVisibilitySetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageAccessibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageClickBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageEnabledSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageLoader;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageRenderer;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageTagSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageTextBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageViewAccessibilityHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageViewBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageViewEnabledSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageViewItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageViewTagSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageViewVisibilitySetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.InputComponentFactory;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutAccessibilityHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutEnabledSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutItemBuilder;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutItemUpdater;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutTagSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutVisibilitySetter;
import com.zoho.desk.platform.sdk.v2.ui.component.LinearLayoutAccessibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.LinearLayoutBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.LinearLayoutEnabledBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.LinearLayoutItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.LinearLayoutItemIntegerBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.LinearLayoutTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.LinearLayoutVisibilitySetter;
import com.zoho.desk.platform.sdk.v2.ui.component.LinearContainerVisibilitySetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ListViewAccessibilityHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.ListViewBinderAttacher;
import com.zoho.desk.platform.sdk.v2.ui.component.ListViewEnabledSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ListViewItemUpdater;
import com.zoho.desk.platform.sdk.v2.ui.component.ListViewItemUpdater2;
import com.zoho.desk.platform.sdk.v2.ui.component.ListViewTagSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ListViewVisibilitySetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarAccessibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarAccessibilityBinder2;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarEnabledBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarItemBinder2;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarProgressBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressEnabledBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ScrollItemConditionAction;
import com.zoho.desk.platform.sdk.v2.ui.component.ScrollViewAccessibilityHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.ScrollViewEnabledSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ScrollViewItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ScrollViewTagSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ScrollViewVisibilitySetter;
import com.zoho.desk.platform.sdk.v2.ui.component.TabViewAccessibilityHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.TabViewAttachListener;
import com.zoho.desk.platform.sdk.v2.ui.component.TabViewEnabledSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.TabViewItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.TabViewTagSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.TabViewTextUpdater;
import com.zoho.desk.platform.sdk.v2.ui.component.TabViewVisibilitySetter;
import com.zoho.desk.platform.sdk.v2.ui.component.TextEnabledBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.TextItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.TextMaxLinesSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.TextSizeReporter;
import com.zoho.desk.platform.sdk.v2.ui.component.TextViewAccessibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.TextViewItemBinder2;
import com.zoho.desk.platform.sdk.v2.ui.component.TextViewTagBinder2;
import com.zoho.desk.platform.sdk.v2.ui.component.TextVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ViewAccessibilityHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.ViewConditionalUpdater;
import com.zoho.desk.platform.sdk.v2.ui.component.ViewEnabledSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ViewPagerAccessibilityHandler;
import com.zoho.desk.platform.sdk.v2.ui.component.ViewPagerBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ViewPagerEnabledBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ViewPagerItemUpdater;
import com.zoho.desk.platform.sdk.v2.ui.component.ViewPagerPageBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ViewPagerTagSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.ViewPagerVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ViewTagSetter;
import com.zoho.desk.platform.sdk.v2.ui.component.WebViewItemFactory;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.ColorImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListComponentView;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewConditionAction;
import com.zoho.desk.platform.sdk.v2.ui.component.scrollview.ScrollPositionRestorer;
import com.zoho.desk.platform.sdk.v2.ui.component.scrollview.StatefulScrollView;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabComponentView;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabViewConditionAction;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.ViewPagerComponentView;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.ViewPagerConditionAction;
import com.zoho.desk.platform.sdk.view.R;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only static helpers and keeps no state between calls; everything a build needs travels in
 * the ItemBuildContext argument.
 */
public abstract class ItemViewBuilder {
    /**
     * Builds one view for the context's item, plus the whole subtree for container kinds. Most
     * inline branches follow the same order: create the view, set its id from the item key's
     * hashCode, set layout params from the item's size attribute, attach it, bind view data and
     * listeners, and finally invoke onViewDataCreated. Because ids come from key hashes, two items
     * with the same key get the same view id.
     */
    public static final void buildItemView(ItemBuildContext buildContext) {
        ZPlatformUIProto.ZPItemType itemType = buildContext.item.getItemType();
        // A null item type becomes -1. That value, like any mapped index outside 1 to 19, reaches
        // the default branch, so nothing is built and onViewDataCreated is never called for that
        // item.
        int typeIndex = itemType == null ? -1
                : ItemTypeSwitchMap.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPItemType[itemType.ordinal()];
        switch (typeIndex) {
            case 1: {
                ViewGroup parent = buildContext.parent;
                ZPlatformUIProto.ZPItem item = buildContext.item;
                Function1 onViewData = buildContext.onViewDataCreated;
                ComponentListener listener = buildContext.componentListener;
                // A text item becomes a plain TextView whose overflowing text is cut with a
                // trailing ellipsis.
                TextView view = new TextView(parent.getContext());
                view.setId(item.getKey().hashCode());
                view.setLayoutParams(ViewLayoutUtils.createLayoutParams(view, item.getItemSizeAttribute(), parent));
                view.setEllipsize(TextUtils.TruncateAt.END);
                // Size limits from the item's size attribute are applied through a
                // TextSizeReporter that wraps this same view.
                ViewLayoutUtils.applySizeLimits(view, item.getItemSizeAttribute(), new TextSizeReporter(view));
                // The component listener is stored as the view's tag, where getTag can read it
                // back from the view alone.
                view.setTag(listener);
                InjectViewUtils.bindActions(view, item.getActionsList());
                // View data is created by the listener's factory for this exact item, after
                // actions are bound and before the view is attached.
                ComponentData viewData = (ComponentData) listener.viewDataFactory.invoke(item);
                // The view is attached before bindComponent runs, so binding works on a view that
                // already has a parent.
                parent.addView(view);
                InjectComponentData.bindComponent(view, item, viewData, listener);
                // Each argument position takes one helper object, and null is passed for positions
                // this component does not use. The text case leaves the sixth position empty,
                // while the image case fills it with a click binder.
                ComponentData.bindListeners(viewData, view, listener.actionHandler, new TextVisibilityBinder(view),
                        new TextEnabledBinder(view), new TextItemBinder(view, item, viewData, listener),
                        new TextViewTagBinder2(view), new TextViewAccessibilityBinder(view, listener), null,
                        new TextViewItemBinder2(view, item, viewData, listener), new TextMaxLinesSetter(view), null,
                        null, null, null, 64640);
                // The callback runs last, so whoever receives the view data gets it with every
                // listener already bound.
                onViewData.invoke(viewData);
                return;
            }
            case 2: {
                ViewGroup parent = buildContext.parent;
                ZPlatformUIProto.ZPItem item = buildContext.item;
                Function1 onViewData = buildContext.onViewDataCreated;
                ComponentListener listener = buildContext.componentListener;
                ZPlatformUIProto.ZPItemStyle style = item.getStyle();
                ZPlatformUIProto.ZPButtonStyle buttonStyle;
                ZPlatformUIProto.ZPButtonStyle.ZPButtonType buttonType;
                // A missing item style or a missing button style leaves buttonType null, which
                // sends the item down the regular Button path below.
                if (style != null && (buttonStyle = style.getButtonStyle()) != null) {
                    buttonType = buttonStyle.getButtonType();
                } else {
                    buttonType = null;
                }
                // Only a button style of type fab builds a FloatingActionButton. That path calls
                // applySize instead of applySizeLimits, skips bindComponent, and fills the image
                // position with FabImageSetter where the regular button uses a text setter.
                if (buttonType == ZPlatformUIProto.ZPButtonStyle.ZPButtonType.fab) {
                    ViewGroup fabParent = buildContext.parent;
                    ZPlatformUIProto.ZPItem fabItem = buildContext.item;
                    Function1 fabOnViewData = buildContext.onViewDataCreated;
                    ComponentListener fabListener = buildContext.componentListener;
                    // The null AttributeSet means the button is created without any XML
                    // attributes.
                    FloatingActionButton button = new FloatingActionButton(fabParent.getContext(), null);
                    button.setId(fabItem.getKey().hashCode());
                    button.setLayoutParams(ViewLayoutUtils.createLayoutParams(button, fabItem.getItemSizeAttribute(), fabParent));
                    ViewLayoutUtils.applySize(button, fabItem.getItemSizeAttribute());
                    button.setTag(fabListener);
                    InjectViewUtils.bindActions(button, fabItem.getActionsList());
                    ComponentData viewData = (ComponentData) fabListener.viewDataFactory.invoke(fabItem);
                    fabParent.addView(button);
                    ComponentData.bindListeners(viewData, button, fabListener.actionHandler,
                            new FabVisibilitySetter(button), new FabEnabledSetter(button),
                            new FabDataBinder(button, fabItem, fabListener, viewData), new FabTagSetter(button),
                            new FabAccessibilityHandler(button, fabListener), null, null, null, null,
                            new FabImageSetter(button), null, null, 61312);
                    fabOnViewData.invoke(viewData);
                    return;
                }
                // A regular button uses gravity 0 (Gravity.NO_GRAVITY) and an end ellipsis, and
                // its size limits go through ButtonMaxWidthSetter.
                Button button = new Button(parent.getContext());
                button.setId(item.getKey().hashCode());
                button.setLayoutParams(ViewLayoutUtils.createLayoutParams(button, item.getItemSizeAttribute(), parent));
                button.setGravity(0);
                button.setEllipsize(TextUtils.TruncateAt.END);
                ViewLayoutUtils.applySizeLimits(button, item.getItemSizeAttribute(), new ButtonMaxWidthSetter(button));
                button.setTag(listener);
                InjectViewUtils.bindActions(button, item.getActionsList());
                ComponentData viewData = (ComponentData) listener.viewDataFactory.invoke(item);
                parent.addView(button);
                InjectComponentData.bindComponent(button, item, viewData, listener);
                ComponentData.bindListeners(viewData, button, listener.actionHandler, new ButtonVisibilitySetter(button),
                        new ButtonEnabledSetter(button), new ButtonDataBinder(button, item, listener, viewData),
                        new ButtonTagSetter(button), new ButtonAccessibilityHandler(button, listener), null,
                        new ButtonItemUpdater(button, item, listener, viewData), new ButtonTextSetter(button), null,
                        null, null, null, 64640);
                onViewData.invoke(viewData);
                return;
            }
            // Three item types share this ImageView path, so they differ only in the view data
            // their items produce.
            case 3:
            case 4:
            case 5: {
                Context context = buildContext.parent.getContext();
                ZPlatformUIProto.ZPItem item = buildContext.item;
                ComponentListener listener = buildContext.componentListener;
                ImageView view = new ImageView(context);
                view.setId(item.getKey().hashCode());
                ViewGroup parent = buildContext.parent;
                view.setLayoutParams(ViewLayoutUtils.createLayoutParams(view, item.getItemSizeAttribute(), parent));
                view.setTag(listener);
                InjectViewUtils.bindActions(view, item.getActionsList());
                ComponentData viewData = (ComponentData) listener.viewDataFactory.invoke(item);
                // Unlike the text and button cases, the component is bound here before the view is
                // added to its parent.
                InjectComponentData.bindComponent(view, item, viewData, listener);
                buildContext.parent.addView(view);
                // The image case fills the slot left null by text and button with
                // ImageClickBinder, which receives the whole build context. It also adds
                // ImageLoader and ImageTextBinder.
                ComponentData.bindListeners(viewData, view, listener.actionHandler, new ImageVisibilityBinder(view),
                        new ImageEnabledSetter(view), new ImageItemBinder(view, item, viewData, listener),
                        new ImageTagSetter(view), new ImageAccessibilityBinder(view, listener),
                        new ImageClickBinder(view, item, buildContext),
                        new ImageLoader(view, item, viewData, listener), null, null,
                        new ImageTextBinder(view, item), null, null, 60928);
                buildContext.onViewDataCreated.invoke(viewData);
                return;
            }
            case 6:
                // The whole build is handed to LayoutItemBuilder with the unchanged context,
                // including creating the view and invoking the callback.
                LayoutItemBuilder.build(buildContext);
                return;
            case 7: {
                ViewGroup parent = buildContext.parent;
                ZPlatformUIProto.ZPItem item = buildContext.item;
                Function1 onViewData = buildContext.onViewDataCreated;
                ComponentListener listener = buildContext.componentListener;
                // The vertical container uses orientation 1 (LinearLayout.VERTICAL), so children
                // stack top to bottom in build order.
                LinearLayout layout = new LinearLayout(parent.getContext());
                layout.setId(item.getKey().hashCode());
                layout.setOrientation(1);
                layout.setLayoutParams(ViewLayoutUtils.createLayoutParams(layout, item.getItemSizeAttribute(), parent));
                // The container is attached before its children are built. Its view data is
                // created only after buildChildren returns, so every child's onViewDataCreated
                // call happens before this container's own.
                parent.addView(layout);
                // No per-child hook is passed, because the LinearLayout places children by add
                // order alone.
                buildChildren(layout, buildContext, null);
                layout.setTag(listener);
                InjectViewUtils.bindActions(layout, item.getActionsList());
                ComponentData viewData = (ComponentData) listener.viewDataFactory.invoke(item);
                // Containers use bindContainer with the shared LayoutConditionAction instance,
                // while leaf views use bindComponent.
                InjectComponentData.bindContainer(layout, item, viewData, listener, LayoutConditionAction.INSTANCE);
                ComponentData.bindListeners(viewData, layout, listener.actionHandler,
                        new LinearContainerVisibilitySetter(layout), new LinearLayoutEnabledBinder(layout),
                        new LinearLayoutItemBinder(layout, item, listener, viewData), new LinearLayoutTagBinder(layout),
                        new LinearLayoutAccessibilityBinder(layout, listener), null,
                        new LinearLayoutItemIntegerBinder(layout, item, listener, viewData), null, null, null, null,
                        null, 65152);
                onViewData.invoke(viewData);
                return;
            }
            case 8: {
                ViewGroup parent = buildContext.parent;
                ZPlatformUIProto.ZPItem item = buildContext.item;
                Function1 onViewData = buildContext.onViewDataCreated;
                ComponentListener listener = buildContext.componentListener;
                ConstraintLayout layout = new ConstraintLayout(parent.getContext());
                layout.setId(item.getKey().hashCode());
                layout.setLayoutParams(ViewLayoutUtils.createLayoutParams(layout, item.getItemSizeAttribute(), parent));
                parent.addView(layout);
                // ConstraintLayoutPositioner is invoked with each child item right after that
                // child is built. At that point, earlier siblings are already in the layout and
                // later siblings are not yet added.
                buildChildren(layout, buildContext, new ConstraintLayoutPositioner(layout));
                layout.setTag(listener);
                InjectViewUtils.bindActions(layout, item.getActionsList());
                ComponentData viewData = (ComponentData) listener.viewDataFactory.invoke(item);
                InjectComponentData.bindContainer(layout, item, viewData, listener, LayoutConditionAction.INSTANCE);
                ComponentData.bindListeners(viewData, layout, listener.actionHandler, new LayoutVisibilitySetter(layout),
                        new LayoutEnabledSetter(layout), new LayoutItemUpdater(layout, item, listener, viewData),
                        new LayoutTagSetter(layout), new LayoutAccessibilityHandler(layout, listener), null,
                        new ConstraintLayoutBinder(layout, item, listener, viewData), null, null, null, null, null,
                        65152);
                onViewData.invoke(viewData);
                return;
            }
            case 9: {
                ViewGroup parent = buildContext.parent;
                ZPlatformUIProto.ZPItem item = buildContext.item;
                Function1 onViewData = buildContext.onViewDataCreated;
                ComponentListener listener = buildContext.componentListener;
                // progressBarStyle gives the circular indeterminate bar, and bindProgressBar
                // receives false here. The horizontal variant below passes true.
                ProgressBar bar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyle);
                bar.setId(item.getKey().hashCode());
                bar.setLayoutParams(ViewLayoutUtils.createLayoutParams(bar, item.getItemSizeAttribute(), parent));
                // Neither progress bar kind gets bound actions, unlike the text, button and image
                // cases.
                parent.addView(bar);
                bar.setTag(listener);
                ComponentData viewData = (ComponentData) listener.viewDataFactory.invoke(item);
                InjectComponentData.bindProgressBar(bar, item, listener, viewData, false);
                ComponentData.bindListeners(viewData, bar, listener.actionHandler, new ProgressBarVisibilityBinder(bar),
                        new ProgressBarEnabledBinder(bar), new ProgressBarItemBinder(bar, item, listener, viewData),
                        new ProgressBarTagBinder(bar), new ProgressBarAccessibilityBinder(bar, listener), null,
                        new ProgressBarBinder(bar, item, listener, viewData), null, null, null, null, null, 65152);
                onViewData.invoke(viewData);
                return;
            }
            case 10: {
                ViewGroup parent = buildContext.parent;
                ZPlatformUIProto.ZPItem item = buildContext.item;
                Function1 onViewData = buildContext.onViewDataCreated;
                ComponentListener listener = buildContext.componentListener;
                // Only this horizontal variant fills the extra final position with
                // ProgressBarProgressBinder, so progress updates apply to it alone.
                ProgressBar bar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                bar.setId(item.getKey().hashCode());
                bar.setLayoutParams(ViewLayoutUtils.createLayoutParams(bar, item.getItemSizeAttribute(), parent));
                parent.addView(bar);
                bar.setTag(listener);
                ComponentData viewData = (ComponentData) listener.viewDataFactory.invoke(item);
                InjectComponentData.bindProgressBar(bar, item, listener, viewData, true);
                ComponentData.bindListeners(viewData, bar, listener.actionHandler, new ProgressVisibilityBinder(bar),
                        new ProgressEnabledBinder(bar), new ProgressBinder(bar, item, listener, viewData),
                        new ProgressTagBinder(bar), new ProgressBarAccessibilityBinder2(bar, listener), null,
                        new ProgressBarItemBinder2(bar, item, listener, viewData), null, null, null, null,
                        new ProgressBarProgressBinder(bar), 32384);
                onViewData.invoke(viewData);
                return;
            }
            case 11: {
                ViewGroup parent = buildContext.parent;
                ZPlatformUIProto.ZPItem item = buildContext.item;
                Function1 onViewData = buildContext.onViewDataCreated;
                ComponentListener listener = buildContext.componentListener;
                Context context = parent.getContext();
                Bundle savedState = listener.savedState;
                // The state key is the item key plus a fixed suffix; for example, key "details"
                // gives "detailsZ_PLATFORM_SCROLL_STATE". The restore step at the end of this case
                // reads that same key from the saved bundle.
                String stateKey = item.getKey() + "Z_PLATFORM_SCROLL_STATE";
                // The saved-state bundle comes from the listener and may be null, in which case
                // the restore step below is skipped.
                StatefulScrollView scrollView = new StatefulScrollView(context, stateKey, savedState);
                scrollView.setId(item.getKey().hashCode());
                // Scroll, list and pager cases pass null instead of the parent when building
                // layout params.
                scrollView.setLayoutParams(ViewLayoutUtils.createLayoutParams(scrollView, item.getItemSizeAttribute(), null));
                // fillViewport makes shorter content stretch to the scroll view's full height.
                scrollView.setFillViewport(true);
                // A ScrollView takes one direct child, so items go into an inner vertical
                // LinearLayout. It has a fixed resource id, full width (-1, MATCH_PARENT) and
                // content height (-2, WRAP_CONTENT).
                LinearLayout layout = new LinearLayout(context);
                layout.setId(R.id.z_platform_scroll_view_container);
                layout.setOrientation(1);
                layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                scrollView.addView(layout);
                parent.addView(scrollView);
                // Children are built into the inner layout, not into the scroll view, so their
                // parent is that LinearLayout.
                buildChildren(layout, buildContext, null);
                ComponentData viewData = (ComponentData) listener.viewDataFactory.invoke(item);
                // The scroll view sets no tag and binds no actions. Its condition is wired through
                // bindCondition with the data's conditional value rather than through
                // bindContainer.
                InjectComponentData.bindCondition(item, listener, viewData.getConditionalValue(),
                        new ScrollViewConditionAction(scrollView, item, listener, viewData));
                ComponentData.bindListeners(viewData, scrollView, listener.actionHandler,
                        new ScrollViewVisibilitySetter(scrollView), new ScrollViewEnabledSetter(scrollView),
                        new ScrollViewItemBinder(scrollView, item, listener, viewData), new ScrollViewTagSetter(scrollView),
                        new ScrollViewAccessibilityHandler(scrollView, listener), null,
                        new ScrollItemConditionAction(scrollView, item, listener, viewData), null, null, null, null,
                        null, 65152);
                // The callback runs before any scroll restore is scheduled, so receivers see the
                // view still at its top position.
                onViewData.invoke(viewData);
                // Restore a previously saved scroll position once the view is laid out
                BaseBundle scrollState = scrollView.savedState;
                if (scrollState != null) {
                    // A missing key reads as 0, which means no restore.
                    int scrollPosition = scrollState.getInt(scrollView.stateKey, 0);
                    // Only a positive offset is restored: a saved 0 leaves the view alone, while a
                    // saved 480 hides the view and registers a layout listener.
                    if (scrollPosition > 0) {
                        // A visible view (0, VISIBLE) is switched to INVISIBLE (4), which still
                        // takes part in layout so the global layout pass still occurs. Views that
                        // are already invisible or gone keep their visibility.
                        if (scrollView.getVisibility() == 0) {
                            scrollView.setVisibility(4);
                        }
                        ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
                        // The restorer receives the scroll view, the offset and this same observer
                        // instance.
                        viewTreeObserver.addOnGlobalLayoutListener(
                                new ScrollPositionRestorer(scrollView, scrollPosition, viewTreeObserver));
                    }
                }
                // break has the same effect as the return used by the other cases, since nothing
                // follows the switch.
                break;
            }
            case 12: {
                // ListComponentView is built from the whole context. Its item, listener and view
                // data are then read back from the view instead of from the context.
                ListComponentView listView = new ListComponentView(buildContext);
                listView.setId(listView.getItem().getKey().hashCode());
                listView.setLayoutParams(ViewLayoutUtils.createLayoutParams(listView, listView.getItem().getItemSizeAttribute(), null));
                listView.setOrientation(1);
                listView.setTag(listView.getComponentListener());
                InjectViewUtils.bindActions(listView, listView.getItem().getActionsList());
                buildContext.parent.addView(listView);
                ZPlatformUIProto.ZPItem item = listView.getItem();
                ComponentListener componentListener = listView.getComponentListener();
                // The list view's own view data is bound here, and viewDataFactory is not called
                // in this case.
                InjectComponentData.bindContainer(listView, item, listView.getZpViewData(), componentListener,
                        new ListViewConditionAction(listView));
                ComponentData.bindListeners(listView.getZpViewData(), listView,
                        listView.getComponentListener().actionHandler, new ListViewVisibilitySetter(listView),
                        new ListViewEnabledSetter(listView), new ListViewItemUpdater(listView),
                        new ListViewTagSetter(listView), new ListViewAccessibilityHandler(listView), null,
                        new ListViewItemUpdater2(listView), null, null, null, new ListViewBinderAttacher(listView),
                        null, 56960);
                // The callback receives the list view's own data object, the same one its
                // listeners were bound to.
                buildContext.onViewDataCreated.invoke(listView.getZpViewData());
                return;
            }
            case 13: {
                Context context = buildContext.parent.getContext();
                ZPlatformUIProto.ZPItem item = buildContext.item;
                ViewGroup parent = buildContext.parent;
                ComponentListener listener = buildContext.componentListener;
                LinearLayout layout = new LinearLayout(context);
                layout.setId(item.getKey().hashCode());
                layout.setOrientation(1);
                layout.setLayoutParams(ViewLayoutUtils.createLayoutParams(layout, item.getItemSizeAttribute(), parent));
                // A spacer is an empty View inside a vertical LinearLayout wrapper. The wrapper
                // takes the item's layout params, while the inner view gets spacer params from the
                // same size attribute.
                View view = new View(context);
                view.setLayoutParams(ViewLayoutUtils.createSpacerLayoutParams(view, item.getItemSizeAttribute()));
                layout.addView(view);
                ComponentData viewData = (ComponentData) listener.viewDataFactory.invoke(item);
                String conditionalValue = viewData.getConditionalValue();
                // The condition action receives both the inner view and the wrapper, so condition
                // changes can act on either one.
                SpacerConditionAction conditionAction = new SpacerConditionAction(view, layout, item, viewData, listener);
                InjectComponentData.bindCondition(item, listener, conditionalValue, conditionAction);
                // Here the wrapper joins the parent only after the condition is bound, the reverse
                // of the earlier container cases. It gets no tag and no actions.
                buildContext.parent.addView(layout);
                // The visibility setter and the last binder act on the wrapper layout, while the
                // enabled, tag and accessibility helpers act on the inner spacer view.
                ComponentData.bindListeners(viewData, view, listener.actionHandler, new LinearLayoutVisibilitySetter(layout),
                        new ViewEnabledSetter(view), new ViewConditionalUpdater(view, layout, item, listener, viewData),
                        new ViewTagSetter(view), new ViewAccessibilityHandler(view, listener), null,
                        new LinearLayoutBinder(view, layout, item, listener, viewData), null, null, null, null, null,
                        65152);
                buildContext.onViewDataCreated.invoke(viewData);
                return;
            }
            case 14:
                // Web view items are built entirely by WebViewItemFactory from the unchanged
                // context.
                WebViewItemFactory.build(buildContext);
                return;
            case 15: {
                ViewGroup parent = buildContext.parent;
                ZPlatformUIProto.ZPItem item = buildContext.item;
                Function1 onViewData = buildContext.onViewDataCreated;
                ComponentListener listener = buildContext.componentListener;
                // requireNonNull throws NullPointerException before anything is built if the
                // parent has no context.
                ColorImageView imageView = new ColorImageView(Objects.requireNonNull(parent.getContext()), 0);
                imageView.setId(item.getKey().hashCode());
                ViewGroup layoutParent = buildContext.parent;
                imageView.setLayoutParams(ViewLayoutUtils.createLayoutParams(imageView, item.getItemSizeAttribute(), layoutParent));
                imageView.setTag(listener);
                InjectViewUtils.bindActions(imageView, item.getActionsList());
                parent.addView(imageView);
                ComponentData viewData = (ComponentData) listener.viewDataFactory.invoke(item);
                // The initial color is applied from the view data's data color before any
                // listeners are bound, with null for the fourth argument.
                InjectComponentData.bindImageColor(imageView, item, listener, null, viewData.getDataColor());
                ComponentData.bindListeners(viewData, imageView, listener.actionHandler,
                        new ImageViewVisibilitySetter(imageView), new ImageViewEnabledSetter(imageView),
                        new ImageViewItemBinder(imageView, item, listener, viewData), new ImageViewTagSetter(imageView),
                        new ImageViewAccessibilityHandler(imageView, listener), null,
                        new ImageViewBinder(imageView, item, listener, viewData), null, null,
                        new ImageRenderer(imageView, item, listener, viewData), null, null, 61056);
                onViewData.invoke(viewData);
                return;
            }
            case 16: {
                ViewGroup parent = buildContext.parent;
                ZPlatformUIProto.ZPItem item = buildContext.item;
                Function1 onViewData = buildContext.onViewDataCreated;
                ComponentListener listener = buildContext.componentListener;
                // The pager view is built from the whole context and exposes its own item,
                // listener and view data.
                ViewPagerComponentView pagerView = new ViewPagerComponentView(buildContext);
                pagerView.setId(item.getKey().hashCode());
                pagerView.setGravity(0);
                pagerView.setLayoutParams(ViewLayoutUtils.createLayoutParams(pagerView, item.getItemSizeAttribute(), null));
                pagerView.setOrientation(1);
                pagerView.setTag(listener);
                InjectViewUtils.bindActions(pagerView, item.getActionsList());
                parent.addView(pagerView);
                ZPlatformUIProto.ZPItem pagerItem = pagerView.getItem();
                ComponentListener componentListener = pagerView.getComponentListener();
                // bindContainer uses the pager's own listener and data, while bindListeners below
                // takes its action handler from the context's listener.
                InjectComponentData.bindContainer(pagerView, pagerItem, pagerView.getZpViewData(), componentListener,
                        new ViewPagerConditionAction(pagerView));
                ComponentData.bindListeners(pagerView.getZpViewData(), pagerView, listener.actionHandler,
                        new ViewPagerVisibilityBinder(pagerView), new ViewPagerEnabledBinder(pagerView),
                        new ViewPagerBinder(pagerView), new ViewPagerTagSetter(pagerView),
                        new ViewPagerAccessibilityHandler(pagerView, listener), null, new ViewPagerItemUpdater(pagerView),
                        null, null, null, new ViewPagerPageBinder(pagerView), null, 56960);
                // The callback receives the pager's own view data, not data from viewDataFactory.
                onViewData.invoke(pagerView.getZpViewData());
                return;
            }
            case 17: {
                ViewGroup parent = buildContext.parent;
                ZPlatformUIProto.ZPItem item = buildContext.item;
                Function1 onViewData = buildContext.onViewDataCreated;
                ComponentListener listener = buildContext.componentListener;
                TabComponentView tabView = new TabComponentView(buildContext);
                tabView.setId(item.getKey().hashCode());
                // Unlike the list and pager cases, the tab view's layout params are built against
                // the actual parent.
                tabView.setLayoutParams(ViewLayoutUtils.createLayoutParams(tabView, item.getItemSizeAttribute(), parent));
                tabView.setOrientation(1);
                tabView.setTag(listener);
                InjectViewUtils.bindActions(tabView, item.getActionsList());
                parent.addView(tabView);
                ZPlatformUIProto.ZPItem tabItem = tabView.getItem();
                ComponentListener componentListener = tabView.getComponentListener();
                InjectComponentData.bindContainer(tabView, tabItem, tabView.getZpViewData(), componentListener,
                        new TabViewConditionAction(tabView));
                ComponentData.bindListeners(tabView.getZpViewData(), tabView, listener.actionHandler,
                        new TabViewVisibilitySetter(tabView), new TabViewEnabledSetter(tabView),
                        new TabViewTextUpdater(tabView), new TabViewTagSetter(tabView),
                        new TabViewAccessibilityHandler(tabView, listener), null, new TabViewItemBinder(tabView), null,
                        null, null, new TabViewAttachListener(tabView), null, 56960);
                onViewData.invoke(tabView.getZpViewData());
                return;
            }
            case 18:
                // Input items are built entirely by InputComponentFactory from the unchanged
                // context.
                InputComponentFactory.build(buildContext);
                return;
            case 19:
                // Edit-text items are built entirely by EditTextItemViewBuilder from the unchanged
                // context.
                EditTextItemViewBuilder.build(buildContext);
                return;
            // Unmatched types build no view and fire no callback, so the item is simply absent
            // from the tree.
            default:
                break;
        }
    }

    /**
     * Returns the pattern list for a segment, preferring the included pattern's list when one can
     * be found.
     */
    public static final List<ZPlatformUIProto.ZPItem> getSegmentPatterns(ZPlatformUIProto.ZPSegment zPSegment, AppDataProvider appDataProvider) {
        // When no include id resolves, the segment's own patterns are returned.
        String patternId = UiUtils.resolvePatternId(zPSegment.getIncludePatternId());
        if (patternId != null) {
            ZPlatformUIProto.ZPPattern pattern = appDataProvider.getPattern(patternId);
            List<ZPlatformUIProto.ZPItem> list;
            // An included pattern wins only if it exists and has a non-empty list. For example, if
            // an include id resolves to a pattern with zero patterns, the code falls back to the
            // segment's own list.
            if (pattern != null && (list = pattern.getPatternsList()) != null && !list.isEmpty()) {
                return list;
            }
        }
        return zPSegment.getPatternsList();
    }

    /**
     * Picks one pattern from the list by key, or takes the first pattern when no key is given;
     * screenData is used only as the log tag.
     */
    public static final ZPlatformUIProto.ZPItem findPattern(List list, String screenData, String str) {
        // With a null key, the result is the first element, or null for an empty list.
        if (str != null) {
            Iterator iterator = list.iterator();
            Object found;
            // The scan is linear and the first item whose key equals str wins. With keys ["a",
            // "b", "b"] and str "b", the second element is returned.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(((ZPlatformUIProto.ZPItem) found).getKey(), str));
            ZPlatformUIProto.ZPItem zPItem = (ZPlatformUIProto.ZPItem) found;
            // When nothing matches, a message naming the key is logged under screenData and null
            // is returned. Callers must handle that null.
            if (zPItem == null) {
                CallbackUtil.log(screenData, "There is no pattern with key " + str + " found in patternsList");
                return null;
            }
            return zPItem;
        }
        return (ZPlatformUIProto.ZPItem) CollectionsKt.firstOrNull(list);
    }

    /**
     * Builds every child of the context's item into group, in list order, and optionally runs
     * onChildBuilt with each child item after its view is built.
     */
    public static final void buildChildren(ViewGroup group, ItemBuildContext buildContext, Function1 onChildBuilt) {
        // The child list depends on the data provider, because an included pattern can replace the
        // item's own children.
        Iterable children = getItemChildren(buildContext.item, buildContext.componentListener.dataProvider);
        if (children != null) {
            for (ZPlatformUIProto.ZPItem item : (Iterable<ZPlatformUIProto.ZPItem>) children) {
                // Each child is built through a copy of the context that points at group and the
                // child item. This recurses through buildItemView, so nested containers build
                // depth-first.
                buildItemView(ItemBuildContext.copy$default(buildContext, group, item, null, null, 12));
                // The hook runs only after the child's view exists in group. Passing null, as the
                // vertical container does, skips it.
                if (onChildBuilt != null) {
                    onChildBuilt.invoke(item);
                }
            }
        }
    }

    /**
     * Returns the child items for a container. An included pattern's items replace the item's own
     * children only for certain item types.
     */
    public static final List<ZPlatformUIProto.ZPItem> getItemChildren(ZPlatformUIProto.ZPItem zPItem, AppDataProvider appDataProvider) {
        String patternId = UiUtils.resolvePatternId(zPItem.getIncludePatternId());
        if (patternId != null) {
            ZPlatformUIProto.ZPItemType itemType = zPItem.getItemType();
            int typeIndex;
            if (itemType == null) {
                typeIndex = -1;
            } else {
                typeIndex = ItemTypeSwitchMap.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPItemType[itemType.ordinal()];
            }
            // Only container types take their children from an included pattern
            if (typeIndex == 11 || typeIndex == 12 || typeIndex == 17 || typeIndex == 6 || typeIndex == 7 || typeIndex == 8) {
                ZPlatformUIProto.ZPPattern pattern = appDataProvider.getPattern(patternId);
                List<ZPlatformUIProto.ZPItem> patternsList;
                if (pattern != null && (patternsList = pattern.getPatternsList()) != null && !patternsList.isEmpty()) {
                    return patternsList;
                }
            }
        }
        // Every other case falls back to the item's own child list. That includes a missing or
        // unresolved include id, a non-container type, or a pattern that is missing or empty.
        return zPItem.getItemsList();
    }
}
