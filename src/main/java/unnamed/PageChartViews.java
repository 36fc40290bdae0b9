/*
 * Builds the pieces of a page chart: a filter button with a count badge, and a WebView that loads
 * a generated HTML page running the chart scripts. createFilterButton first lets the host
 * customize a compose view, then falls back to compose content, and otherwise builds plain Android
 * views. renderFilterIcon is a composable version of the same icon and badge.
 * buildChartHtmlForLoad produces the JavaScript load call that buildChartHtml embeds into the
 * page, and createChartWebView loads such an HTML string. The class holds no mutable state, and
 * INSTANCE is the receiver for renderFilterIcon, the only instance method.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.zml.android.R;
import com.zoho.creator.zml.android.util.CustomWebView;

public final class PageChartViews {

    public static final PageChartViews INSTANCE = new PageChartViews();

    public static ViewGroup createFilterButton(
            SettingsState settingsState,
            Context context,
            RenderSettings renderSettings,
            PageHostApi pageHostApi,
            NoArgFunction getFilterCount
    ) {
        // The compose host view is built first because both compose paths return it; the
        // plain-view path discards it.
        ComposeHostView composeHostView = new ComposeHostView(context);
        composeHostView.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ZmlViewUtils zmlViewUtils = ZmlViewUtils.INSTANCE;
        layoutParams.setMarginEnd(zmlViewUtils.dpToPxInt(2));
        layoutParams.topMargin = zmlViewUtils.dpToPxInt(2);
        layoutParams.gravity = Gravity.END;
        composeHostView.setLayoutParams(layoutParams);

        // A null pageHostApi counts as no customization. A true result means the host has filled
        // the view, so it is returned as is.
        boolean composeTheme = pageHostApi != null ? pageHostApi.customizeFilterButton(composeHostView, settingsState, getFilterCount) : false;

        if (composeTheme) {
            return composeHostView;
        }
        // With compose enabled the count is not read here; the content lambda receives
        // getFilterCount itself.
        if (renderSettings.composeEnabled) {
            composeHostView.setContent(new ComposableLambdaHolder(-170482382, true, new ComposeContentLambda(getFilterCount, renderSettings, pageHostApi, settingsState, 14)));
            return composeHostView;
        }

        // The views path reads the count only once, so the badge shows the value at creation time.
        int filterCount = ((Number) getFilterCount.invoke()).intValue();

        // Views-based filter icon with a count badge
        RelativeLayout root = new RelativeLayout(context);
        // The root is 48 by 44 dp with the same 2 dp end and top margins and end gravity as the
        // compose host, so both paths sit the same way in the parent.
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(zmlViewUtils.dpToPxInt(48), zmlViewUtils.dpToPxInt(44));
        rootParams.setMarginEnd(zmlViewUtils.dpToPxInt(2));
        rootParams.topMargin = zmlViewUtils.dpToPxInt(2);
        rootParams.gravity = Gravity.END;
        root.setLayoutParams(rootParams);

        ImageView iconView = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(zmlViewUtils.dpToPxInt(48), zmlViewUtils.dpToPxInt(48));
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        iconView.setLayoutParams(iconParams);
        iconView.setImageDrawable(context.getDrawable(R.drawable.filter_icon));
        iconView.getDrawable().setTint(context.getResources().getColor(R.color.filterIcon));
        // CENTER keeps the drawable at its own size, centered inside the 48 dp square instead of
        // being scaled.
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        root.addView(iconView);

        FilterCountTextView cntTv = new FilterCountTextView(context);
        // A fixed id lets the badge be found in the view hierarchy after creation.
        cntTv.setId(R.id.pageChartFilterCount);
        // Zero or negative counts hide the badge entirely, and GONE takes no space. A count of 3
        // shows "3".
        if (filterCount <= 0) {
            cntTv.setVisibility(View.GONE);
        } else {
            cntTv.setVisibility(View.VISIBLE);
            cntTv.setText(String.valueOf(filterCount));
        }
        cntTv.setTextColor(Color.WHITE);
        cntTv.setTextSize(11f);
        cntTv.setGravity(Gravity.CENTER);
        cntTv.setBackgroundResource(R.drawable.bg_filter_icon);

        // The cast requires bg_filter_icon to inflate as a GradientDrawable. Its fill is replaced
        // with the accent color so the badge follows renderSettings.
        Drawable badgeDrawable = cntTv.getBackground();
        ((GradientDrawable) badgeDrawable).setColor(renderSettings.accentColor);

        cntTv.setSingleLine(true);
        cntTv.setPadding(zmlViewUtils.dpToPxInt(4), zmlViewUtils.dpToPxInt(4), zmlViewUtils.dpToPxInt(4), zmlViewUtils.dpToPxInt(4));

        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Top and end alignment with a 3 dp top and 7 dp end margin places the badge on the icon's
        // upper corner. The same 3 and 7 values appear in the compose badge's padding.
        tvParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tvParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        tvParams.topMargin = zmlViewUtils.dpToPxInt(3);
        tvParams.setMarginEnd(zmlViewUtils.dpToPxInt(7));
        cntTv.setLayoutParams(tvParams);

        // The whole root receives clicks, not only the icon.
        root.setOnClickListener(new DispatchClickListener(root, pageHostApi, settingsState, 7));
        root.addView(cntTv);
        return root;
    }

    public static CustomWebView createChartWebView(
            boolean touchIntercepting,
            String html,
            Context context,
            PageHostApi pageHostApi,
            boolean addJsInterface,
            int viewId
    ) {
        CustomWebView webView = ZmlViewUtils.INSTANCE.createWebView(-1, context, pageHostApi);
        // setWebContentsDebuggingEnabled is static, so it applies to every WebView in the app
        // process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false);
        // Passing false clears only the in-memory cache and leaves disk files in place.
        webView.clearCache(false);

        webView.setTouchEnabled(touchIntercepting);
        // A background color of 0 is fully transparent, so the host layout shows through the page.
        webView.setBackgroundColor(0);
        // The bridge is added before loadDataWithBaseURL because objects added with
        // addJavascriptInterface become visible to scripts only after the next page load.
        if (addJsInterface) {
            webView.addJavascriptInterface(new JsChartBridge(pageHostApi), "zcMobileChart");
        }
        // The asset base URL gives the page the asset folder as its origin, which matches the file
        // URLs its script tags point to.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        webView.setId(viewId);
        return webView;
    }

    /**
     * Composable twin of the views badge. It draws a 48 by 44 clickable box holding a 24 dp tinted
     * icon and, when filterCount is positive, a count badge with a 16 by 16 minimum size in the
     * top-end corner. The changed argument and this call's own change checks decide whether the
     * body runs; when it is skipped, the previous output stays in place.
     */
    public final void renderFilterIcon(
            final int filterCount,
            final int backgroundColor,
            final UiModifier modifier,
            final NoArgFunction getFilterCount,
            ComposerApi composer,
            final int changed
    ) {
        ComposerImplementation composerImpl = (ComposerImplementation) composer;
        composerImpl.startRestartGroup(-1351033436);
        // Combines the caller's bits with this call's change checks for filterCount,
        // backgroundColor and getFilterCount. shouldExecute uses the result to choose between
        // running the body and skipToGroupEnd.
        int changedFlags = changed | (composerImpl.changed(filterCount) ? 4 : 2) | (composerImpl.changed(backgroundColor) ? 32 : 16) | 0x180 | (composerImpl.changedInstance(getFilterCount) ? 2048 : 1024);
        UiModifier restartModifier;
        if (composerImpl.shouldExecute(changedFlags & 1, (changedFlags & 0x493) != 1170)) {
            // Remembered slots are read in order, so the enabled state, the scope and the click
            // action must keep this sequence on every pass. Each one is created only when its slot
            // is still empty.
            Object rememberedState = composerImpl.rememberedValue();
            EmptySlot empty = ComposerDefaults.EMPTY;
            if (rememberedState == empty) {
                // Clicks start enabled, and the clickable modifier reads this state each time the
                // body runs.
                rememberedState = StateFactory.mutableStateOf(Boolean.TRUE);
                composerImpl.updateRememberedValue(rememberedState);
            }
            MutableValueState enabledState = (MutableValueState) rememberedState;
            Object rememberedScope = composerImpl.rememberedValue();
            if (rememberedScope == empty) {
                rememberedScope = CoroutineScopes.createCompositionScope(composerImpl);
                composerImpl.updateRememberedValue(rememberedScope);
            }
            CoroutineScopeHandle scope = (CoroutineScopeHandle) rememberedScope;
            EmptyUiModifier emptyModifier = EmptyUiModifier.INSTANCE;
            UiModifier sizedModifier = SizeModifiers.size(emptyModifier, 48.0F, 44.0F);
            boolean enabled = (Boolean) enabledState.getValue();
            // The click action is rebuilt when getFilterCount changed or the scope differs, so a
            // new callback replaces the remembered one.
            boolean actionInvalid = (changedFlags & 0x1c00) == 2048 | composerImpl.changedInstance(scope);
            Object rememberedAction = composerImpl.rememberedValue();
            if (actionInvalid || rememberedAction == empty) {
                rememberedAction = new FilterActionLambda(getFilterCount, scope, enabledState, 0);
                composerImpl.updateRememberedValue(rememberedAction);
            }
            UiModifier clickableModifier = ClickableModifiers.clickable(14, (NoArgFunction) rememberedAction, sizedModifier, null, enabled);

            // Outer box holding the filter icon
            LayoutMeasurePolicy boxPolicy = BoxLayouts.measurePolicy(ComposeHelpers.TOP_START, false);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValueMap localMap = composerImpl.currentLocalMap();
            UiModifier materializedModifier = ModifierMaterializer.materialize(composerImpl, clickableModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor nodeConstructor = LayoutNodes.CONSTRUCTOR;
            // On insert a new layout node is created; otherwise the existing node is reused.
            // Either way the setters below then apply the measure policy, locals, key hash and
            // materialized modifier.
            if (inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
            NodeUpdater.set(composerImpl, setLocalMap, localMap);
            Integer boxedKeyHash = keyHash;
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            NodeUpdater.set(composerImpl, setKeyHash, boxedKeyHash);
            NodeUpdater.syncKeyHash(composerImpl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdater.set(composerImpl, setModifier, materializedModifier);
            PainterHandle filterPainter = ComposeFunctions.painterFromResource(R.drawable.filter_icon, 0, composerImpl);
            long iconColor = ModifierUtils.colorFromResource(R.color.filterIcon, composerImpl);
            AlignmentValue center = ComposeHelpers.CENTER_ALIGN;
            BoxScopeHolder boxScope = BoxScopeHolder.INSTANCE;
            // The icon is a 24 dp square centered in the box, tinted with the filterIcon color
            // resource, and has no content description.
            IconComposables.icon(filterPainter, null, SizeModifiers.squareSize(boxScope.align(emptyModifier, center), 24.0F), iconColor, composerImpl, 56);
            // The two branches open replace groups with different keys, so adding or removing the
            // badge swaps that group instead of matching it against the old structure.
            if (filterCount > 0) {
                // Count badge in the top-end corner
                composerImpl.startReplaceGroup(-343882378);
                // Built inside out: top-end alignment, edge padding 0, 3, 7, 0, a minimum size of
                // 16 by 16, a clip to the badge shape, a backgroundColor fill, then symmetric
                // padding of 4 and 1 around the text.
                UiModifier badgeModifier = ModifierUtils.paddingSymmetric(ColorModifiers.background(ClipModifiers.clip(SizeModifiers.minSize(ModifierUtils.paddingEdges(boxScope.align(emptyModifier, ComposeHelpers.TOP_END), 0.0F, 3.0F, 7.0F, 0.0F, 9), 16.0F, 16.0F),
                        ShapeDefaults.BADGE_SHAPE), ColorModifiers.colorOf(backgroundColor), ShapePresets.BACKGROUND_SHAPE), 4.0F, 1.0F);
                LayoutMeasurePolicy badgePolicy = BoxLayouts.measurePolicy(center, false);
                int badgeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                LocalValueMap badgeLocalMap = composerImpl.currentLocalMap();
                UiModifier badgeMaterialized = ModifierMaterializer.materialize(composerImpl, badgeModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, badgePolicy);
                NodeUpdater.set(composerImpl, setLocalMap, badgeLocalMap);
                NodeKeyHashes.applyKeyHash(badgeKeyHash, composerImpl, setKeyHash, composerImpl);
                NodeUpdater.set(composerImpl, setModifier, badgeMaterialized);
                // White 11 sp text shows the count, so 12 appears as "12".
                TextComposables.text(String.valueOf(filterCount), null, ColorPalette.WHITE, TextUnits.sp(11), null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 1, 0,
                        null, null, composerImpl, 24960, 24576, 244714);
                // The first end closes the badge node and the second closes its replace group. The
                // end(true) further down closes the outer box node.
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-343111656);
                composerImpl.end(false);
            }
            composerImpl.end(true);
            // After a full run the restart lambda gets the empty modifier; after a skip it gets
            // the caller's modifier unchanged.
            restartModifier = emptyModifier;
        } else {
            composerImpl.skipToGroupEnd();
            restartModifier = modifier;
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        // When a restart scope exists, it gets a lambda that calls this method again with the same
        // arguments.
        if (restartScope != null) {
            restartScope.updateBlock = new ScopeUpdateLambda(this, filterCount, backgroundColor, restartModifier, getFilterCount, changed);
        }
    }

    public static String buildChartHtmlForLoad(
            String chartData,
            String chartConfig,
            boolean isInitialLoad
    ) {
        String loadCall;
        // The third argument is the negation of isInitialLoad, so an initial load passes false.
        // chartConfig is inserted as raw JavaScript, and holder and config are names defined by
        // the page script this call is embedded in. For example, isInitialLoad false with config
        // {} makes the third argument true and the last one {}.
        loadCall = "ZCPageChart.loadZCChart(holder[0],config," + (!isInitialLoad) + ',' + chartConfig + ");";
        return buildChartHtml(chartData, loadCall);
    }

    public static String buildChartHtml(
            String chartData,
            String jsInitializer
    ) {
        // chartData is placed inside JSON.stringify(...), so it must be a JavaScript expression
        // such as a JSON literal, and config becomes its string form. Every / is first escaped as
        // \/, so a closing script tag inside the data cannot end the script element, while inside
        // JS strings \/ still reads as /. initChart retries every 50 ms until the holder has a
        // positive width, fixes that width, and then runs jsInitializer with holder and config in
        // scope.
        return StringFormatter.concat("<html>\n<head>\n    <meta name=\"viewport\" content=\"initial-scale=1.0\"/>\n    <title>Chart</title>\n    <script src=\"file:///android_asset/jquery.js\"></script>\n    <script src=\"file:///android_asset/d3.min.js\"></script>\n    <script src=\"file:///android_asset/zc.min.js\"></script>\n    <script src=\"file:///android_asset/pagechart.js\"></script>\n    <style>\n         body{ margin:0px; padding:0px; } .zcMobileUI .canvas-property { border: 0!important; box-shadow: none!important; }\n    </style>\n</head>\n<body>\n<div class='zpAlignPos zcMobileUI' style=''></div>\n<div class='zc-pb-elem-hdr-container'>\n    <div class='zc-pb-elem-title-container' style='display:none'><span class='zc-pb-elem-title-val'\n                                                                       style='' selectable='title'\n                                                                       fsize='4'> Title </span>\n    </div>\n</div>\n<script>\n     (function initChart() {       var holder = $(\".zpAlignPos\"); holder.css(\"height\",\"100%\");       var width = holder.css(\"width\");       if (!width || width === \"0px\" || parseFloat(width) <= 0) { setTimeout(initChart, 50); return; }       holder.css(\"width\", width);       var config = JSON.stringify(",
                StringReplacer.replace(chartData, "/", "\\/"), ");       ", jsInitializer, "     })();\n</script>\n</body>\n</html>");
    }

}
