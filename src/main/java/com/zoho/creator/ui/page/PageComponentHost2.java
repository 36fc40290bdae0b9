/*
 * Serves as the page host for an embedded page. It turns permalinks and page configs into
 * fragments for forms, reports, record summaries, pages and generic containers, and attaches them
 * into views. It also builds AR viewer views and a Compose filter button with a count badge, and
 * bridges web views: it handles zcprotocol request URLs, JSON navigation scripts and HTML whose
 * links are rerouted to a JavaScript interface. View ids come from a counter on the outermost
 * nested fragment, or from nextViewId when there is no page fragment. Each created view carries
 * its id under R.id.fragment_id, which removeFragmentForView later reads to find the fragment to
 * remove.
 */
package com.zoho.creator.ui.page;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.RequestManager;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.DefaultOpenUrlParser;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCComponentBaseFragment;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomWebViewClient;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.ar.ARUtil;
import com.zoho.creator.ui.base.ar.interfaces.ARModuleInterface;
import com.zoho.creator.ui.base.ar.model.ARViewerInputData;
import com.zoho.creator.ui.base.ar.model.ARViewerWidgetConfigData;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener;
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableComponent;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.zml.android.util.CustomWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountInfo2;
import unnamed.ActionCallback3;
import unnamed.ActionColorSet;
import unnamed.ActionHandler6;
import unnamed.ActionHost;
import unnamed.ActionType3;
import unnamed.ApiRequestHelper;
import unnamed.ApiResponseParser;
import unnamed.AppHelper;
import unnamed.ARViewerClient;
import unnamed.ArModel;
import unnamed.ArModelData;
import unnamed.ArPosition;
import unnamed.ArVector3;
import unnamed.BackgroundDispatchers;
import unnamed.Base64Decoder;
import unnamed.BoxAlignment;
import unnamed.BuilderMode;
import unnamed.CachedComponent;
import unnamed.Charsets;
import unnamed.Checks;
import unnamed.ClickActionListener;
import unnamed.ColorPalette2;
import unnamed.ColorScheme2;
import unnamed.ColorUtils;
import unnamed.ComponentArgs;
import unnamed.ComponentConfig;
import unnamed.ComponentMeta;
import unnamed.ComponentType;
import unnamed.ComposableLambda3;
import unnamed.ComposeConstants;
import unnamed.ComposeContentLambda14;
import unnamed.ComposeHelpers;
import unnamed.ComposeHostContent;
import unnamed.ComposeHostView;
import unnamed.ComposeLambda5;
import unnamed.ComposeUtils;
import unnamed.Composer;
import unnamed.ComposerEmpty;
import unnamed.ComposerImpl;
import unnamed.ComposerUpdate;
import unnamed.CompositionContext;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScope2;
import unnamed.CornerRadius;
import unnamed.CreationExtras;
import unnamed.CreatorApiClient;
import unnamed.CreatorUtils;
import unnamed.CustomAlertDialog;
import unnamed.CustomerPortalHelper;
import unnamed.DelayedActionRunnable;
import unnamed.DelegateHolder;
import unnamed.DisplayMode;
import unnamed.DpSizeBuilder;
import unnamed.DragCallback;
import unnamed.ElementSelection;
import unnamed.EmbedType;
import unnamed.Environment3;
import unnamed.ErrorDataHolder;
import unnamed.FeatureCoordinator;
import unnamed.FieldSetting;
import unnamed.FilterActionLambda;
import unnamed.FilterViewModel;
import unnamed.FontFamilySpec;
import unnamed.FontStyle;
import unnamed.Function0;
import unnamed.HeaderType;
import unnamed.HostActivity;
import unnamed.HtmlAttributeNode;
import unnamed.HtmlDocument;
import unnamed.HtmlElement;
import unnamed.HtmlParser;
import unnamed.HttpRequest;
import unnamed.IconComposable2;
import unnamed.ImplementationLoader;
import unnamed.InsertionAdapterBase;
import unnamed.LayoutPolicies;
import unnamed.LazyValue;
import unnamed.ListUtils;
import unnamed.Logger4;
import unnamed.MeasurePolicy;
import unnamed.MediaUtils2;
import unnamed.MiscHelpers;
import unnamed.Modifier2;
import unnamed.ModifierCompanion;
import unnamed.MutableState;
import unnamed.NestedComponentFragment;
import unnamed.NodeConstructor;
import unnamed.NodeSetter;
import unnamed.NodeSetters;
import unnamed.ObjectUtils;
import unnamed.OpenTarget;
import unnamed.PageConfig;
import unnamed.PageFragmentHolder;
import unnamed.PageHostApi;
import unnamed.PageLifecycleOwner;
import unnamed.PageOwner;
import unnamed.PageRequests;
import unnamed.PageViewModel;
import unnamed.Painter;
import unnamed.ParcelableInstruction;
import unnamed.PayloadEncryptionConfig;
import unnamed.PendingDialog;
import unnamed.PlainContainer;
import unnamed.RecomposeScope;
import unnamed.ReflectType;
import unnamed.ReloadCoroutine;
import unnamed.RenderConfig2;
import unnamed.RenderConfigs;
import unnamed.ReportRow;
import unnamed.ResourceResponse;
import unnamed.ResultChannel;
import unnamed.ResultHolder2;
import unnamed.RowScope;
import unnamed.SettingsState;
import unnamed.SharedHelpers;
import unnamed.StateFactory;
import unnamed.StringFormatter;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.StringUtilsKt;
import unnamed.TaskRunnable4;
import unnamed.TextStateHolder;
import unnamed.TextStyleProvider;
import unnamed.TextStyleSpec;
import unnamed.TextStyles;
import unnamed.ThemeHolder;
import unnamed.ToolbarButtonBuilder;
import unnamed.TransferType;
import unnamed.TypefaceLoadContinuation;
import unnamed.Utils;
import unnamed.ValueSupplier;
import unnamed.ViewComponent;
import unnamed.ViewModelFactory;
import unnamed.ViewModelScope;
import unnamed.ViewModelStore;
import unnamed.ViewModelUtils;
import unnamed.WebViewBridgeHolder;
import unnamed.WidgetRequest;

/**
 * The page fragment may be null, for example when the host serves an activity directly.
 * View-creating methods then draw ids from nextViewId and attach to the activity, while
 * loadHtmlContent and the filter Compose path need a fragment.
 */
public class PageComponentHost2 implements PageHostApi {
    /**
     * Fallback id counter, used only when pageFragment is null; each createArView or
     * createPageView call without a fragment takes the current value and advances it by one.
     */
    public int nextViewId;
    public final ZCBaseActivity activity;
    public final ViewComponent pageInfo;
    public final ZMLPageFragment pageFragment;
    /**
     * Built on first getValue by ValueSupplier index 0; handleNavigationScript and
     * handleZcProtocolUrl cast it to WebViewBridgeHolder and send their parsed requests to it.
     */
    public final LazyValue webViewBridge;
    /**
     * Built on first getValue by ValueSupplier index 1; openUrlFromJson and attachComposeView cast
     * it to PageFragmentHolder and use its activity or page fragment.
     */
    public final LazyValue fragmentHelper;
    /**
     * Built on first getValue by ValueSupplier index 2; its string is passed as the tag argument
     * to ComponentViewFactory.create in createComponentView.
     */
    public final LazyValue fragmentTag;

    /**
     * The getClass calls make a null activity or pageInfo fail at once with NullPointerException;
     * pageFragment is stored as given and may be null.
     */
    public PageComponentHost2(ZCBaseActivity activity, ViewComponent pageInfo, ZMLPageFragment pageFragment) {
        activity.getClass();
        pageInfo.getClass();
        this.activity = activity;
        this.pageInfo = pageInfo;
        this.pageFragment = pageFragment;
        this.webViewBridge = new LazyValue(new ValueSupplier(this, 0));
        this.fragmentHelper = new LazyValue(new ValueSupplier(this, 1));
        this.fragmentTag = new LazyValue(new ValueSupplier(this, 2));
    }

    @Override // unnamed.PageHostApi
    public final View createCustomView(int heightPx, String permalink) {
        // A null permalink throws NullPointerException here, before any parsing.
        permalink.getClass();
        PageConfig pageConfigParseComponentUrl = parseComponentUrl(permalink);
        // parseComponentUrl returns null for blank or unresolvable links, and so does this method,
        // so no view is built for them.
        if (pageConfigParseComponentUrl != null) {
            DisplayMode displayMode = DisplayMode.CUSTOM;
            pageConfigParseComponentUrl.heightMode = displayMode;
            // The pixel height is turned into density-independent units because createPageView
            // converts height back to pixels; for example 300 px at density 2.0 gives a stored
            // height of 150, which becomes 300 px again.
            pageConfigParseComponentUrl.height = (int) (heightPx / this.activity.getResources().getDisplayMetrics().density);
            return createPageView(pageConfigParseComponentUrl);
        }
        return null;
    }

    @Override // unnamed.PageHostApi
    public final PageOwner getPageOwner() {
        return this.pageFragment;
    }

    /**
     * Draws a 44 dp high, 16 dp rounded filter icon button and, when badgeCount is above zero, an
     * 18 dp round badge with the count in its top-end corner. A remembered boolean state and
     * coroutine scope are handed with onClick to the click action. When Compose decides nothing
     * changed, the body is skipped and the restart scope calls this method again with the same
     * arguments later.
     */
    public final void renderFilterIconWithBadge(ThemeHolder themeHolder, int badgeCount, Function0 onClick,
                                                Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1162601202);
        // Each argument adds two change bits, a higher one when changed and a lower one when not:
        // themeHolder adds 4 or 2, badgeCount 32 or 16, onClick 256 or 128.
        int dirty = changed | (composerImpl.changed(themeHolder) ? 4 : 2) |
                (composerImpl.changedInt(badgeCount) ? 32 : 16) |
                (composerImpl.changed(onClick) ? 256 : 128);
        // With the mask 0x93, a result of 146 (2 + 16 + 128) means all three arguments reported
        // unchanged and bit 0 is clear; shouldExecute decides from that whether the body runs or
        // the group is skipped.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Object obj = composerImpl.rememberedValue();
            AppHelper empty = ComposerEmpty.EMPTY;
            // The visibility flag is created once, starting at TRUE, and reused on every later
            // recomposition because the remembered slot is no longer empty.
            if (obj == empty) {
                obj = StateFactory.create(Boolean.TRUE);
                composerImpl.updateRememberedValue(obj);
            }
            MutableState visible = (MutableState) obj;

            Object obj2 = composerImpl.rememberedValue();
            // The coroutine scope is also remembered once, so the click action keeps the same
            // scope across recompositions.
            if (obj2 == empty) {
                obj2 = ErrorDataHolder.createCoroutineScope(composerImpl);
                composerImpl.updateRememberedValue(obj2);
            }
            CoroutineScope2 scope = (CoroutineScope2) obj2;

            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier2 rootModifier = DpSizeBuilder.height(modifier, 44.0F);
            ActionColorSet colors = themeHolder.colorSet;
            Modifier2 styledModifier = MiscHelpers.clip(rootModifier, CornerRadius.of(16.0F));

            boolean isVisible = (Boolean) visible.getValue();
            // Bits 0x380 equal 256 only when onClick reported changed, so the click action is
            // rebuilt when onClick changes, when the scope changes, or when no action was
            // remembered yet.
            boolean needsReset = (dirty & 0x380) == 256 | composerImpl.changed(scope);

            Object onClickAction = composerImpl.rememberedValue();
            if (needsReset || onClickAction == empty) {
                onClickAction = new FilterActionLambda(onClick, scope, visible, 1);
                composerImpl.updateRememberedValue(onClickAction);
            }

            // The remembered visible value is passed as the button's last flag, so whatever
            // FilterActionLambda writes to that state changes the button on the next
            // recomposition.
            Modifier2 actionModifier = InsertionAdapterBase.iconButton(14, (Function0) onClickAction, styledModifier, null,
                    isVisible);

            MeasurePolicy boxPolicy = LayoutPolicies.box(ComposeHelpers.TOP_START, false);
            // The current composition key hash is captured before the node starts and is stored on
            // the box node below together with its measure policy, local map and modifier.
            int baseKey = Long.hashCode(composerImpl.currentKey);
            CompositionContext ctx1 = composerImpl.getCompositionContext();

            Modifier2 finalModifier = ComposeUtils.applyComposer(composerImpl, actionModifier);
            ComposerUpdate.DEFAULT.getClass();
            composerImpl.startNode();

            boolean inserting = composerImpl.inserting;
            NodeConstructor nodeCreator = ComposeConstants.NODE_CREATOR;
            // A new layout node is created only while the composer is inserting; on recomposition
            // the existing node is reused and only its setters run.
            if (inserting) {
                composerImpl.createNode(nodeCreator);
            } else {
                composerImpl.useNode();
            }

            NodeSetter measurePolicySetter = NodeSetters.setMeasurePolicy;
            Utils.set(composerImpl, measurePolicySetter, boxPolicy);
            NodeSetter localMapSetter = NodeSetters.setLocalMap;
            Utils.set(composerImpl, localMapSetter, ctx1);
            Integer keyHash = baseKey;
            NodeSetter keyHashSetter = NodeSetters.setKeyHash;
            Utils.set(composerImpl, keyHashSetter, keyHash);
            Utils.emitUnit(composerImpl);
            NodeSetter modifierSetter = NodeSetters.setModifier;
            Utils.set(composerImpl, modifierSetter, finalModifier);

            Painter iconPainter = ListUtils.painterFor(R.drawable.filter_icon_new_theme, 0, composerImpl);
            // The icon tint signals an active filter: with a count above zero it uses the tertiary
            // tint, otherwise the neutral palette icon colour; for example badgeCount 3 gives the
            // tertiary tint.
            long iconTint = badgeCount > 0
                    ? ColorUtils.toColor(((ColorScheme2) colors.tertiary).tint)
                    : ColorUtils.toColor(((ColorPalette2) themeHolder.neutralColors.palette).iconColor);

            BoxAlignment center = ComposeHelpers.CENTER;
            RowScope boxScope = RowScope.INSTANCE;
            IconComposable2.icon(iconPainter, null, DpSizeBuilder.height(boxScope.align(modifier, center), 16.0F),
                    iconTint, composerImpl, 56);

            // The badge branch and the empty else branch each open their own replaceable group, so
            // the slot table stays consistent when the count moves between zero and above zero.
            if (badgeCount > 0) {
                composerImpl.startReplaceableGroup(-1004426426);

                // Read from the inside out: align to top end, pad 5 dp on two sides, size 18 by 18
                // dp, clip to a 100 dp radius (a full circle at that size), fill with the primary
                // colour, then pad the content by 4 dp.
                Modifier2 badgeModifier = DragCallback.padding(
                        ColorUtils.background(
                                MiscHelpers.clip(
                                        DpSizeBuilder.size(
                                                DragCallback.paddingValues(
                                                        boxScope.align(modifier, ComposeHelpers.TOP_END),
                                                        0.0F,
                                                        5.0F,
                                                        5.0F,
                                                        0.0F,
                                                        9
                                                ),
                                                18.0F,
                                                18.0F
                                        ),
                                        CornerRadius.of(100.0F)
                                ),
                                ColorUtils.toColor(((ColorScheme2) colors.primary).fill),
                                CreatorUtils.layoutCache
                        ),
                        4.0F,
                        0.0F,
                        2
                );

                MeasurePolicy centerPolicy = LayoutPolicies.box(center, false);
                int centeredKey = Long.hashCode(composerImpl.currentKey);
                CompositionContext ctx2 = composerImpl.getCompositionContext();

                Modifier2 badgeOuter = ComposeUtils.applyComposer(composerImpl, badgeModifier);
                composerImpl.startNode();

                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeCreator);
                } else {
                    composerImpl.useNode();
                }

                Utils.set(composerImpl, measurePolicySetter, centerPolicy);
                Utils.set(composerImpl, localMapSetter, ctx2);
                SharedHelpers.setKeyHash(centeredKey, composerImpl, keyHashSetter, composerImpl);
                Utils.set(composerImpl, modifierSetter, badgeOuter);

                // The count is shown as plain decimal text, for example 12 becomes "12", in the
                // caption style with the secondary tint.
                String badgeText = String.valueOf(badgeCount);
                long textColor = ColorUtils.toColor(((ColorScheme2) colors.secondary).tint);

                TextStyleSpec textStyle = ComposeExtensionsM3Kt.toTextStyle(
                        ((TextStyles) themeHolder.typography.styles).caption(),
                        composerImpl
                );

                ToolbarButtonBuilder.build(badgeText, null, textColor, 0L, null, null, 0L, null,
                        new TextStyleProvider(3), 0L, 0, false, 1, 0, null, textStyle, composerImpl, 0, 24576,
                        113658);

                // The first call closes the badge's layout node and the second closes the
                // replaceable group opened for the badge branch.
                composerImpl.endReplaceableGroup(true);
                composerImpl.endReplaceableGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-1003488490);
                composerImpl.endReplaceableGroup(false);
            }

            // Closes the outer box node that holds the icon and the optional badge.
            composerImpl.endReplaceableGroup(true);
        } else {
            // Nothing changed, so the stored output of the previous composition is kept as it is.
            composerImpl.skipCurrentGroup();
        }

        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The restart scope is null when nothing in the body read state; otherwise it is given
            // a lambda that recomposes with the same arguments.
            recomposeScope.updateBlock = new ComposeLambda5(this, themeHolder, badgeCount, onClick, changed);
        }
    }

    /**
     * Builds a fragment for the component described by pageConfig without attaching it. It returns
     * null when componentType is null or not one of "form", "record_summary", "report", "page" or
     * "unknown". createPageView follows the same choice of fragment but also attaches it to a
     * view.
     */
    public final Fragment createComponentFragment(PageConfig pageConfig, boolean defaultOptions) {
        String appOwner = pageConfig.appOwner;
        String appLinkName = pageConfig.appLinkName;
        String queryParams = pageConfig.queryParams;
        String componentLinkName = pageConfig.componentLinkName;
        // Empty owner or app link name fall back to the hosting page's own app, so a config that
        // only names a component links into the current app.
        boolean empty = TextUtils.isEmpty(appOwner);
        ViewComponent viewComponent = this.pageInfo;
        if (empty) {
            appOwner = viewComponent.getAppOwner();
        }
        if (TextUtils.isEmpty(appLinkName)) {
            appLinkName = viewComponent.getAppLinkName();
        }
        ActionHandler6 actionHandler6 = pageConfig.launchOptions;
        // Without explicit launch options, new ones are built from the query parameters;
        // defaultOptions is only used on this path.
        if (actionHandler6 == null) {
            actionHandler6 = EmbedPageHelper.createLaunchOptions(queryParams, defaultOptions);
        }
        String componentType = pageConfig.componentType;
        String environment = pageConfig.environment;
        // The app info combines owner, link name and the parsed environment string, and it is
        // shared by all component types below.
        AccountInfo2 appInfo = EmbedPageHelper.resolveAppInfo(viewComponent, appOwner, appLinkName,
                OpenUrlUtil.parseEnvironment(environment));
        ComponentMeta componentMeta = null;
        if (componentType != null) {
            switch (componentType) {
                case "report":
                    break;
                case "unknown":
                    break;
                case "form":
                    // Forms and record summaries are built directly from the link name, without
                    // consulting the cached component metadata.
                    return EmbedPageHelper.createFormFragment(
                            new ViewComponent(appInfo, ComponentType.FORM, componentLinkName, componentLinkName),
                            actionHandler6, getStateListener());
                case "page":
                    break;
                case "record_summary":
                    return EmbedPageHelper.createRecordSummaryFragment(
                            new ViewComponent(appInfo, ComponentType.REPORT, componentLinkName, componentLinkName),
                            actionHandler6, pageConfig.recordId, getStateListener());
                default:
                    return null;
            }
            // For "report", "page" and "unknown" the cached metadata, when present, decides the
            // real component type; for example "unknown" with a cached KANBAN component ends up as
            // a report fragment.
            CachedComponent cachedComponent = CreatorApiClient.getComponentStore().findComponent(appInfo, componentLinkName);
            if (cachedComponent != null) {
                componentMeta = cachedComponent.component;
            }
            ViewComponent component;
            if (componentMeta != null) {
                component = ZCBaseUtilKt.toViewComponent(appInfo, componentMeta);
            } else {
                // Without metadata the type comes from the string: "page" gives ZML_PAGE, "report"
                // gives REPORT and "unknown" gives UNKNOWN.
                ComponentType type = componentType.equals("page") ? ComponentType.ZML_PAGE
                        : componentType.equals("report") ? ComponentType.REPORT : ComponentType.UNKNOWN;
                component = new ViewComponent(appInfo, type, componentLinkName, componentLinkName);
            }
            // A "report" type string always yields a report fragment, whatever the cached metadata
            // says; other strings are routed by the resolved component type.
            if (!componentType.equals("report")) {
                ComponentType resolvedType = component.componentType;
                if (resolvedType != null) {
                    switch (resolvedType) {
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
                            // The report-family types all share the report fragment;
                            // openedFromBuilder is true only when the config's builder mode is
                            // BUILDER.
                            component.openedFromBuilder = pageConfig.builderMode == BuilderMode.BUILDER;
                            return EmbedPageHelper.createReportFragment(component, actionHandler6, getEmbedFlags(),
                                    getStateListener());
                        default:
                            break;
                    }
                }
                // A "page" type string always yields a page fragment; otherwise one is built only
                // when the resolved type is PAGE or ZML_PAGE.
                if (!componentType.equals("page")) {
                    ComponentType pageType = component.componentType;
                    // Any other resolved type, including null, is wrapped in a generic container
                    // fragment whose arguments carry the state listener and embed flags.
                    if (pageType == null || pageType != ComponentType.PAGE && pageType != ComponentType.ZML_PAGE) {
                        EmbeddableComponentStateListener listener = getStateListener();
                        FieldSetting embedFlags = getEmbedFlags();
                        ComponentContainerFragment containerFragment = new ComponentContainerFragment();
                        ComponentArgs componentArgs = new ComponentArgs(component, actionHandler6);
                        componentArgs.stateListener = listener;
                        componentArgs.embedFlags = embedFlags;
                        containerFragment.componentArgs = componentArgs;
                        return containerFragment;
                    }
                }
                return EmbedPageHelper.createPageFragment(component, actionHandler6, getStateListener());
            }
            component.openedFromBuilder = pageConfig.builderMode == BuilderMode.BUILDER;
            return EmbedPageHelper.createReportFragment(component, actionHandler6, getEmbedFlags(), getStateListener());
        }
        return null;
    }

    /**
     * Resolves a permalink into a PageConfig through DefaultOpenUrlParser, opened as a new window
     * in the context of the current app. It returns null when the link is blank, does not parse,
     * lacks a component link name, app link name or owner, or maps to no component type string.
     */
    public final PageConfig parseComponentUrl(String permalink) {
        permalink.getClass();
        boolean blank = StringUtils.isBlank(permalink);
        ActionHandler6 launchOptions = null;
        if (!blank) {
            OpenUrlUtil.OpenUrlInfo openUrlInfo = new DefaultOpenUrlParser(null).parseOpenUrl(permalink,
                    OpenTarget.NEW_WINDOW, this.pageInfo.appInfo);
            if (openUrlInfo != null) {
                String componentLinkName = openUrlInfo.componentLinkName;
                // All three of component link name, app link name and owner must be non-blank; a
                // link naming only the component is rejected here.
                if (componentLinkName != null && !StringUtils.isBlank(componentLinkName)
                        && !StringUtils.isBlank(openUrlInfo.appLinkName) && !StringUtils.isBlank(openUrlInfo.appOwner)) {
                    String queryString = openUrlInfo.queryString;
                    String componentType;
                    String recordId;
                    // For record summaries the parser's query string holds the record id, so it is
                    // moved into recordId and the query is cleared.
                    if (openUrlInfo.componentAction == OpenUrlUtil.ComponentAction.RECORD_SUMMARY) {
                        componentType = "record_summary";
                        recordId = queryString;
                        queryString = null;
                    } else if (openUrlInfo.openForm) {
                        recordId = null;
                        componentType = "form";
                    } else {
                        // Only url types 2 and 3 take the component type from the parser; every
                        // other type leaves componentType null, which makes the method return
                        // null.
                        int urlType = openUrlInfo.urlType;
                        if (urlType != 3 && urlType != 2) {
                            recordId = null;
                            componentType = null;
                        } else {
                            ComponentType type = openUrlInfo.componentType;
                            // PAGE and ZML_PAGE both map to "page"; types without a string form
                            // leave componentType null.
                            switch (type) {
                                case FORM:
                                    componentType = "form";
                                    break;
                                case ZML_PAGE:
                                case PAGE:
                                    componentType = "page";
                                    break;
                                case REPORT:
                                    componentType = "report";
                                    break;
                                case UNKNOWN:
                                    componentType = "unknown";
                                    break;
                                default:
                                    componentType = null;
                                    break;
                            }
                            recordId = null;
                        }
                    }
                    if (componentType != null && !StringUtils.isBlank(componentType)) {
                        // Null query strings and record ids are stored as empty strings, so later
                        // code reads strings without null checks.
                        PageConfig pageConfig = new PageConfig(openUrlInfo.appOwner, openUrlInfo.appLinkName,
                                componentLinkName, componentType, queryString == null ? "" : queryString,
                                recordId == null ? "" : recordId);
                        Environment3 environmentType = openUrlInfo.environment;
                        String environment;
                        // Any environment other than DEVELOPMENT or STAGE is stored as
                        // "production".
                        switch (environmentType) {
                            case DEVELOPMENT:
                                environment = "development";
                                break;
                            case STAGE:
                                environment = "stage";
                                break;
                            default:
                                environment = "production";
                                break;
                        }
                        pageConfig.environment = environment;
                        BuilderMode builderMode = BuilderMode.DEFAULT;
                        pageConfig.builderMode = builderMode;
                        ActionHandler6 options = openUrlInfo.launchOptions;
                        // The parser's launch options, when present, are given the query string as
                        // record path and stored; otherwise launchOptions stays null and callers
                        // build defaults.
                        if (options != null) {
                            options.recordPath = queryString == null ? "" : queryString;
                            launchOptions = options;
                        }
                        pageConfig.launchOptions = launchOptions;
                        return pageConfig;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds the embed flags passed to report and container fragments, with payload encryption
     * disabled. reportMode is decided from the page fragment's render configuration.
     */
    public final FieldSetting getEmbedFlags() {
        FieldSetting fieldSetting = new FieldSetting(10);
        boolean z = true;
        PayloadEncryptionConfig payloadEncryptionConfig = new PayloadEncryptionConfig(1);
        fieldSetting.options = payloadEncryptionConfig;
        payloadEncryptionConfig.enabled = false;
        ZMLPageFragment zMLPageFragment = this.pageFragment;
        if (zMLPageFragment != null) {
            PageViewModel pageViewModel = zMLPageFragment.viewModel;
            // A page fragment whose viewModel was never set makes this throw instead of returning
            // flags.
            if (pageViewModel == null) {
                Checks.throwUninitializedProperty("viewModel");
                throw null;
            }
            RenderConfig2 renderConfig2 = pageViewModel.getRenderConfig();
            if (renderConfig2 != null) {
                TextStateHolder component = RenderConfigs.getComponent(renderConfig2);
                // reportMode stays true only when the rendered component is a PageConfig of type
                // "report" or a ComponentConfig embedded as IFRAME_EMBED; any other component, or
                // a null render config, gives false.
                if (component instanceof PageConfig) {
                    z = Checks.areEqual(((PageConfig) component).componentType, "report");
                } else if (!(component instanceof ComponentConfig)
                        || ((ComponentConfig) component).embedType != EmbedType.IFRAME_EMBED) {
                    z = false;
                }
            } else {
                z = false;
            }
        } else {
            // Without a page fragment, reportMode keeps the value FieldSetting set when it was
            // built.
            z = fieldSetting.reportMode;
        }
        fieldSetting.reportMode = z;
        return fieldSetting;
    }

    /**
     * Each fragment this class creates receives this listener; it returns null here, and since
     * neither class nor method is final a subclass can supply one.
     */
    public EmbeddableComponentStateListener getStateListener() {
        return null;
    }

    /**
     * Parses JSON with "url" and an optional "windowType" and opens the URL on the UI thread
     * through the page fragment holder. Malformed JSON is ignored without any action.
     */
    @Override // unnamed.PageHostApi
    public final void openUrlFromJson(String json) {
        PageFragmentHolder holder = (PageFragmentHolder) this.fragmentHelper.getValue();
        holder.getClass();
        try {
            JSONObject jSONObject = new JSONObject(json);
            ResultHolder2 resultHolder = new ResultHolder2(0);
            resultHolder.value = "";
            ResultHolder2 resultHolder2 = new ResultHolder2(0);
            resultHolder2.value = OpenTarget.NEW_WINDOW;
            if (jSONObject.has("url")) {
                resultHolder.value = jSONObject.getString("url") + "&zc_MobileViewZiaSearch=false";
            }
            if (jSONObject.has("windowType")) {
                // Without "windowType" the target stays NEW_WINDOW.
                resultHolder2.value = ApiResponseParser.parseTarget(jSONObject.getString("windowType"));
            }
            // Nothing is posted when the JSON has no "url", because the value stays the empty
            // string.
            if (((CharSequence) resultHolder.value).length() > 0) {
                holder.activity.runOnUiThread(new TaskRunnable4(holder, resultHolder, resultHolder2, 4));
            }
        } catch (JSONException e) {
        }
    }

    @Override // unnamed.PageHostApi
    public final View createArView(ReportRow reportRow, PlainContainer parent) {
        HeaderType widgetType = reportRow.widgetType;
        HeaderType arType = HeaderType.AR;
        ARViewerInputData widgetsInputData = null;
        if (widgetType == arType) {
            NestedComponentFragment pageFragment = this.pageFragment;
            int index;
            // Ids are taken from the outermost nested fragment when there is one, so nested pages
            // do not hand out the same counter value twice; without a fragment the host's own
            // counter is used.
            if (pageFragment != null) {
                NestedComponentFragment parentFragment = NestedComponentFragment.findParent(pageFragment);
                if (parentFragment != null) {
                    index = parentFragment.pendingResultCode;
                    parentFragment.pendingResultCode = index + 1;
                } else {
                    index = pageFragment.pendingResultCode++;
                }
            } else {
                index = this.nextViewId;
                this.nextViewId = index + 1;
            }
            // The counter value is turned into a view id; a result of -1 is replaced below by
            // View.generateViewId.
            int iP2 = EmbedPageHelper.toViewId(index);
            ZCBaseActivity hostActivity = this.activity;
            ZMLPageFragment hostFragment = this.pageFragment;
            ViewComponent reportComponent = this.pageInfo;
            ARViewerClient arViewerClient = new ARViewerClient(hostActivity, hostFragment, iP2, parent, reportComponent,
                    reportRow);
            ArModelData arModelData = reportRow.arModel;
            String modelUrl;
            if (arModelData != null) {
                modelUrl = (String) arModelData.modelUrl;
            } else {
                modelUrl = null;
            }
            ARViewerInputData modelInputData;
            // A model is supplied only when the row's model URL is non-blank; its optional
            // position becomes an ArVector3.
            if (modelUrl != null && !StringUtils.isBlank(modelUrl)) {
                modelInputData = new ARViewerInputData(reportComponent);
                ArModelData arModelData2 = reportRow.arModel;
                String title = (String) arModelData2.title;
                String source = (String) arModelData2.source;
                String url = (String) arModelData2.modelUrl;
                String format = (String) arModelData2.format;
                String thumbnail = (String) arModelData2.thumbnail;
                ArModel arModel = new ArModel(title, source, url, format, false, thumbnail);
                ArPosition arPosition = (ArPosition) arModelData2.position;
                if (arPosition != null) {
                    float x = arPosition.x;
                    float y = arPosition.y;
                    float z = arPosition.z;
                    arModel.position = new ArVector3(x, y, z);
                }
                modelInputData.arModel = arModel;
            } else {
                modelInputData = null;
            }
            Collection arWidgets = reportRow.arWidgets;
            // Widgets are supplied only when the row has a non-empty widget collection.
            if (arWidgets != null && !arWidgets.isEmpty()) {
                widgetsInputData = new ARViewerInputData(reportComponent);
                widgetsInputData.widgets = reportRow.arWidgets;
            }
            int viewId = iP2 == -1 ? View.generateViewId() : iP2;
            int rowHeight = reportRow.height;
            Context context = arViewerClient.context;
            int heightPx;
            int viewHeight;
            // A positive row height is converted to pixels but never goes below 200 dp; without a
            // height the view is 450 dp. For example a row height of 100 gives 200 dp and 300
            // gives 300 dp.
            if (rowHeight > 0) {
                heightPx = ZCBaseUtil.dpToPxInt(context, rowHeight);
                viewHeight = ZCBaseUtil.dpToPxInt(context, 200);
                if (heightPx >= viewHeight) {
                    viewHeight = heightPx;
                }
            } else {
                heightPx = ZCBaseUtil.dpToPxInt(context, 450);
                viewHeight = heightPx;
            }
            ARViewerWidgetConfigData configData = new ARViewerWidgetConfigData(viewId, parent, viewHeight,
                    modelInputData, widgetsInputData);
            // The ARViewerClient is passed in two argument positions of createView.
            View arView = ((ARModuleInterface) ARUtil.moduleInterface.getValue()).createView(hostActivity, hostFragment,
                    configData, arViewerClient, arViewerClient);
            // The view is tagged with its id so removeFragmentForView can find the matching
            // fragment later.
            arView.setTag(R.id.fragment_id, Integer.valueOf(viewId));
            return arView;
        }
        return null;
    }

    @Override // unnamed.PageHostApi
    public final View createPageView(PageConfig pageConfig) {
        String strS = pageConfig.appOwner;
        int iLength = strS.length();
        ViewComponent viewComponent = this.pageInfo;
        if (iLength == 0) {
            strS = viewComponent.getAppOwner();
        }
        String strR = pageConfig.appLinkName;
        if (strR.length() == 0) {
            strR = viewComponent.getAppLinkName();
        }
        String str3 = pageConfig.queryParams;
        String str4 = pageConfig.componentLinkName;
        ActionHandler6 actionHandler6 = pageConfig.launchOptions;
        if (actionHandler6 == null) {
            actionHandler6 = EmbedPageHelper.createLaunchOptions(str3, false);
        }
        DisplayMode displayMode = pageConfig.heightMode;
        DisplayMode displayMode2 = DisplayMode.AUTO;
        // AUTO height mode gives -1 here, so layoutHeight becomes -2 (WRAP_CONTENT); otherwise the
        // stored dp height is converted to pixels, for example 150 at density 2.0 gives 300 px,
        // and a negative height also gives -2.
        int i3 = displayMode == displayMode2 ? -1 : pageConfig.height;
        ZCBaseActivity zCBaseActivity = this.activity;
        int layoutHeight = i3 >= 0
                ? ZCBaseUtil.dpToPxInt(zCBaseActivity, displayMode == displayMode2 ? -1 : pageConfig.height) : -2;
        String componentType = pageConfig.componentType;
        NestedComponentFragment parentFragment = this.pageFragment;
        int i6;
        // Same id allocation as createArView: outermost nested fragment first, then this fragment,
        // then nextViewId.
        if (parentFragment != null) {
            NestedComponentFragment rootFragment = NestedComponentFragment.findParent(parentFragment);
            if (rootFragment != null) {
                i6 = rootFragment.pendingResultCode;
                rootFragment.pendingResultCode = i6 + 1;
            } else {
                i6 = parentFragment.pendingResultCode;
                parentFragment.pendingResultCode = i6 + 1;
            }
        } else {
            i6 = this.nextViewId;
            this.nextViewId = i6 + 1;
        }
        int viewId = EmbedPageHelper.toViewId(i6);
        AccountInfo2 appInfo = EmbedPageHelper.resolveAppInfo(viewComponent, strS, strR,
                OpenUrlUtil.parseEnvironment(pageConfig.environment));
        View view = null;
        build: {
            // A null componentType or an unknown string leaves view null, and the method returns
            // null.
            if (componentType != null) {
                switch (componentType) {
                    case "report":
                        break;
                    case "unknown":
                        break;
                    case "form":
                        {
                            ViewComponent component = new ViewComponent(appInfo, ComponentType.FORM, str4, str4);
                            EmbeddableComponentStateListener listener = getStateListener();
                            String embedTag = pageConfig.embedTag;
                            // Form views pass the config's embedTag to attachFragmentView, while
                            // record summary and container views pass null.
                            view = EmbedPageHelper.attachFragmentView(
                                    EmbedPageHelper.createFormFragment(component, actionHandler6, listener),
                                    zCBaseActivity, viewId, embedTag, parentFragment);
                            break build;
                        }
                    case "page":
                        break;
                    case "record_summary":
                        {
                            ViewComponent component = new ViewComponent(appInfo, ComponentType.REPORT, str4, str4);
                            String recordId = pageConfig.recordId;
                            EmbeddableComponentStateListener listener = getStateListener();
                            view = EmbedPageHelper.attachFragmentView(
                                    EmbedPageHelper.createRecordSummaryFragment(component, actionHandler6, recordId,
                                            listener),
                                    zCBaseActivity, viewId, null, parentFragment);
                            break build;
                        }
                    default:
                        break build;
                }
                // Cached metadata, when present, decides the real component type, just as in
                // createComponentFragment.
                CachedComponent cachedComponent = CreatorApiClient.getComponentStore().findComponent(appInfo, str4);
                ComponentMeta componentMeta;
                if (cachedComponent != null) {
                    componentMeta = cachedComponent.component;
                } else {
                    componentMeta = null;
                }
                ViewComponent component;
                if (componentMeta != null) {
                    component = ZCBaseUtilKt.toViewComponent(appInfo, componentMeta);
                } else {
                    ComponentType type = componentType.equals("page") ? ComponentType.ZML_PAGE
                            : componentType.equals("report") ? ComponentType.REPORT : ComponentType.UNKNOWN;
                    component = new ViewComponent(appInfo, type, str4, str4);
                }
                // Leaving this labelled block falls through to the report path below; that happens
                // for a "report" type string or a resolved report-family type.
                report: {
                    if (!componentType.equals("report")) {
                        ComponentType resolvedType = component.componentType;
                        if (resolvedType != null) {
                            switch (resolvedType) {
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
                                    break report;
                                default:
                                    break;
                            }
                        }
                        if (!componentType.equals("page")) {
                            ComponentType pageType = component.componentType;
                            // Neither a page string nor a page type: a generic container fragment
                            // is built with the state listener and embed flags, then attached.
                            if (pageType == null || pageType != ComponentType.PAGE && pageType != ComponentType.ZML_PAGE) {
                                EmbeddableComponentStateListener listener = getStateListener();
                                FieldSetting embedFlags = getEmbedFlags();
                                ComponentContainerFragment containerFragment = new ComponentContainerFragment();
                                ComponentArgs componentArgs = new ComponentArgs(component, actionHandler6);
                                componentArgs.stateListener = listener;
                                componentArgs.embedFlags = embedFlags;
                                containerFragment.componentArgs = componentArgs;
                                view = EmbedPageHelper.attachFragmentView(containerFragment, zCBaseActivity, viewId, null,
                                        parentFragment);
                                break build;
                            }
                        }
                        EmbeddableComponentStateListener listener = getStateListener();
                        ZCComponentBaseFragment fragment = EmbedPageHelper.createPageFragment(component, actionHandler6,
                                listener);
                        // Only the page path records usage with its component type before the
                        // fragment is attached.
                        EmbedPageHelper.recordUsage(component.componentType, 10001);
                        view = EmbedPageHelper.attachFragmentView(fragment, zCBaseActivity, viewId, null, parentFragment);
                        break build;
                    }
                }
                // Report views get builder-mode state and embed flags, and pass the config's
                // embedTag on to attachFragmentView.
                component.openedFromBuilder = pageConfig.builderMode == BuilderMode.BUILDER;
                FieldSetting embedFlags = getEmbedFlags();
                EmbeddableComponentStateListener listener = getStateListener();
                String embedTag = pageConfig.embedTag;
                view = EmbedPageHelper.attachFragmentView(
                        EmbedPageHelper.createReportFragment(component, actionHandler6, embedFlags, listener),
                        zCBaseActivity, viewId, embedTag, parentFragment);
            }
        }
        if (view != null) {
            // Width -1 is MATCH_PARENT; the height comes from layoutHeight above.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, layoutHeight));
            // The view's own id is stored under R.id.fragment_id so removeFragmentForView can find
            // the fragment attached to it.
            view.setTag(R.id.fragment_id, Integer.valueOf(view.getId()));
        }
        return view;
    }

    @Override // unnamed.PageHostApi
    public final ResourceResponse getPageResource(String str) {
        // A null resource name throws NullPointerException; otherwise a request for the named
        // resource of the hosting page is wrapped as a source.
        str.getClass();
        return ZCBaseUtilKt.createRequestSource(PageRequests.forResource(this.pageInfo, str), null);
    }

    @Override // unnamed.PageHostApi
    public final void removeFragmentForView(View view) {
        ZMLPageFragment zMLPageFragment = this.pageFragment;
        FragmentManager mChildFragmentManager;
        if ((zMLPageFragment != null ? zMLPageFragment.getPageContext() : null) != null) {
            mChildFragmentManager = zMLPageFragment.getChildFragmentManager();
        } else {
            FragmentActivity hostActivity = this.activity;
            mChildFragmentManager = hostActivity.getSupportFragmentManager();
        }
        Object tag = view.getTag(R.id.fragment_id);
        // Views with no tag, or whose id matches no fragment, are left alone.
        if (tag != null) {
            Fragment fragment = mChildFragmentManager.findFragmentById((Integer) tag);
            if (fragment != null) {
                // The transaction is built on the same manager that found the fragment, and the
                // found fragment is handed to it.
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(
                        mChildFragmentManager);
                transaction.p(fragment);
                transaction.k(true, true);
            }
        }
    }

    @Override // unnamed.PageHostApi
    public final ResourceResponse createDefaultSource() {
        // The source points at the server URL from CreatorApiClient, with no request attached.
        return ZCBaseUtilKt.createUrlSource(CreatorApiClient.getServerUrl(), null, null);
    }

    @Override // unnamed.PageHostApi
    public final RequestManager getRequestManager() {
        // Images load through a Glide request manager tied to the host activity.
        return ZCBaseUtilKt.getGlide(this.activity);
    }

    @Override // unnamed.PageHostApi
    public final void releaseResources() {
        CreatorApiClient.cacheStore.getClass();
    }

    @Override // unnamed.PageHostApi
    public final void attachComposeView(SettingsState model) {
        model.getClass();
        PageFragmentHolder holder = (PageFragmentHolder) this.fragmentHelper.getValue();
        ViewComponent pageInfo = this.pageInfo;
        ZMLPageFragment pageFragment = holder.pageFragment;
        if (pageFragment != null) {
            ViewModelStore viewModelStore = pageFragment.getViewModelStore();
            ViewModelFactory factory = ViewModelUtils.defaultFactory(pageFragment);
            CreationExtras extras = ViewModelUtils.defaultExtras(pageFragment);
            FeatureCoordinator viewModelProvider = new FeatureCoordinator(viewModelStore, factory, extras);
            ReflectType cls = ImplementationLoader.INSTANCE.getKClass(FilterViewModel.class);
            String className = cls.getQualifiedName();
            if (className != null) {
                // The key follows the default key format of androidx ViewModelProvider, so this
                // gets the same FilterViewModel instance that a default provider on this fragment
                // would return.
                FilterViewModel filterViewModel = (FilterViewModel) viewModelProvider.get(cls,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
                // Initialization runs once per view model, so later calls keep the component set
                // the first time.
                if (!filterViewModel.initialized) {
                    filterViewModel.component = pageInfo;
                    filterViewModel.initialized = true;
                }

                PageViewModel pageViewModel = pageFragment.viewModel;
                if (pageViewModel == null) {
                    Checks.throwUninitializedProperty("viewModel");
                    throw null;
                }

                // Records stored under model.key replace the view model's list; with no entry for
                // the key the current list is kept.
                List filterRecords = (List) pageViewModel.recordsByKey.get(model.key);
                if (filterRecords == null) {
                    filterRecords = filterViewModel.records;
                }
                filterViewModel.records = filterRecords;
                // Each call installs a new ResultChannel, so listeners of an earlier channel
                // receive nothing more from this view model.
                filterViewModel.resultChannel = new ResultChannel();

                PageViewModel pageViewModel2 = pageFragment.viewModel;
                if (pageViewModel2 == null) {
                    Checks.throwUninitializedProperty("viewModel");
                    throw null;
                }
                AsyncProperties asyncProperties = new AsyncProperties(pageViewModel2);
                asyncProperties.loaderId = 998;
                // The reload runs in the view model's scope with loader id 998.
                CoroutineLauncher.launch(ViewModelScope.of(filterViewModel), null, null,
                        new ReloadCoroutine(filterViewModel, asyncProperties, model, null), 3);

                ComposeView composeView = new ComposeView(pageFragment.getPageContext(), null, 6);
                composeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

                // The page fragment's fragmentView must be set, otherwise this throws before any
                // view is added.
                ViewGroup viewGroup = pageFragment.fragmentView;
                if (viewGroup == null) {
                    Checks.throwUninitializedProperty("fragmentView");
                    throw null;
                }
                viewGroup.addView(composeView);

                ComposeHostContent content = new ComposeHostContent(pageFragment, filterViewModel, composeView, model);
                composeView.setContent(new ComposableLambda3(1438395857, true, content));
                return;
            }
            // Reached only when the view model class has no qualified name; the error is logged
            // and nothing is shown.
            Logger4.error("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override // unnamed.PageHostApi
    public final void dismissOtherComponent(Object obj, String str) {
        str.getClass();
        if (!TextUtils.isEmpty(str)) {
            Fragment fragment = this.pageFragment;
            if (fragment != null && fragment.isAdded()) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Fragment fragmentE = childFragmentManager.findFragmentByTag(str);
                if (fragmentE instanceof ZCEmbeddableComponent && obj instanceof ZCEmbeddableComponent
                        && !Checks.areEqual(fragmentE, obj)) {
                    ((ZCEmbeddableComponent) fragmentE).reload();
                }
            }
        }
    }

    @Override // unnamed.PageHostApi
    public final View createComponentView(ComponentConfig config, int widthPx) {
        String tag = (String) this.fragmentTag.getValue();
        ZMLPageFragment zMLPageFragment = this.pageFragment;
        EmbeddableComponentStateListener listener = getStateListener();
        return ComponentViewFactory.create(this.activity, tag, config, zMLPageFragment, listener);
    }

    @Override // unnamed.PageHostApi
    public final boolean handleBackPress() {
        PendingDialog pendingDialog = ZCBaseUtil.pendingCallback;
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        return false;
    }

    @Override // unnamed.PageHostApi
    public final void handleNavigationScript(CustomWebView webView, String json) {
        WebViewBridgeHolder holder = (WebViewBridgeHolder) this.webViewBridge.getValue();
        holder.getClass();
        DelegateHolder delegateHolder = null;
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (Checks.areEqual(jSONObject.optString("task"), "navigation")) {
                JSONObject jSONObject2 = jSONObject.optJSONObject("navigation_configuration");
                if (jSONObject2 != null) {
                    String strOptString = jSONObject2.optString("action");
                    ParcelableInstruction instruction;
                    if (strOptString != null) {
                        switch (strOptString) {
                            case "reload":
                                instruction = new ParcelableInstruction("#Script:page.reload", OpenTarget.SAME_WINDOW);
                                break;
                            case "back":
                                instruction = new ParcelableInstruction("#Script:page.back", OpenTarget.SAME_WINDOW);
                                break;
                            case "open":
                                {
                                    // The window name chooses the open target; names that are
                                    // missing or unmatched, including "new", keep NEW_WINDOW.
                                    String windowType = jSONObject2.optString("window");
                                    windowType.getClass();
                                    OpenTarget openTarget = OpenTarget.NEW_WINDOW;
                                    // The switch narrows by string hash and then confirms with
                                    // equals, so a different name with a colliding hash still
                                    // falls back to NEW_WINDOW.
                                    switch (windowType.hashCode()) {
                                        case -1191214428:
                                            if (!windowType.equals("iframe")) {
                                                break;
                                            }
                                            openTarget = OpenTarget.IFRAME;
                                            break;
                                        case -995424086:
                                            if (!windowType.equals("parent")) {
                                                break;
                                            }
                                            openTarget = OpenTarget.PARENT_WINDOW;
                                            break;
                                        case 108960:
                                            {
                                                windowType.equals("new");
                                                break;
                                            }
                                        case 3522662:
                                            if (!windowType.equals("same")) {
                                                break;
                                            }
                                            openTarget = OpenTarget.SAME_WINDOW;
                                            break;
                                        case 106852524:
                                            if (!windowType.equals("popup")) {
                                                break;
                                            }
                                            openTarget = OpenTarget.POPUP_WINDOW;
                                            break;
                                        default:
                                            break;
                                    }
                                    instruction = new ParcelableInstruction(
                                            Objects.requireNonNull(jSONObject2.optString("url")), openTarget);
                                    break;
                                }
                            case "close":
                                instruction = new ParcelableInstruction("#Script:dialog.close", OpenTarget.SAME_WINDOW);
                                break;
                            case "closeAll":
                                instruction = new ParcelableInstruction("#Script:dialog.closeAll", OpenTarget.SAME_WINDOW);
                                break;
                            default:
                                instruction = null;
                                break;
                        }
                    } else {
                        instruction = null;
                    }
                    if (instruction != null) {
                        // The instruction is wrapped with code 26 before being posted to the
                        // holder.
                        delegateHolder = new DelegateHolder(instruction, 26);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (delegateHolder != null) {
            holder.activity.runOnUiThread(new DelayedActionRunnable(1, holder, delegateHolder));
        }
    }

    @Override // unnamed.PageHostApi
    public final PageLifecycleOwner getPageHost() {
        return this.pageFragment;
    }

    @Override // unnamed.PageHostApi
    public final FragmentManager getChildFragmentManagerOrNull() {
        Fragment fragment = this.pageFragment;
        if (fragment != null) {
            return fragment.getChildFragmentManager();
        }
        return null;
    }

    @Override // unnamed.PageHostApi
    public final void setupWebView(CustomWebView webView) {
        EmbedPageHelper.configureWebView(this.pageInfo.appInfo, webView, this.activity);
    }

    @Override // unnamed.PageHostApi
    public final ResourceResponse createComponentSource(int widthPx, int heightPx, String str, String permaLink,
                                                       String imageName) {
        ObjectUtils.requireNonNulls(str, permaLink, imageName);
        String sizeParam = ZCBaseUtilKt.buildImageSizeParam(widthPx, heightPx, "710");
        HttpRequest httpRequest = PageRequests.forImage(this.pageInfo, permaLink, imageName, sizeParam);
        if (httpRequest == null) {
            return null;
        }
        return ZCBaseUtilKt.createRequestSource(httpRequest, null);
    }

    @Override // unnamed.PageHostApi
    public final boolean composeInto(ComposeHostView composeView, SettingsState component, Function0 onDismissRequest) {
        component.getClass();
        ThemeHolder theme = ContextExtensionsKt.getThemeHolder(this.activity);
        if (theme == null) {
            return false;
        }
        ComposeContentLambda14 content = new ComposeContentLambda14(this, theme, onDismissRequest, component);
        composeView.setContent(new ComposableLambda3(1518127312, true, content));
        return true;
    }

    @Override // unnamed.PageHostApi
    public final boolean handleZcProtocolUrl(CustomWebView webView, String url) {
        WebViewBridgeHolder bridgeHolder = (WebViewBridgeHolder) this.webViewBridge.getValue();
        bridgeHolder.getClass();
        int pieceIndex = 0;
        WidgetRequest request;
        if (StringUtilsKt.startsWith(url, "zcprotocol://", false) && 13 < url.length()) {
            List parts = StringUtils2.splitWithLimit(0, "--ZCSeparator--", url.substring(13));
            int size = parts.size();
            String url2 = "";
            String headerString = "";
            // Missing fields keep these defaults: timeout "-1", method "GET", and an empty url and
            // header string.
            String timeout = "-1";
            String method = "GET";
            Object queryPart = null;
            TransferType type = null;
            String data = null;
            HashMap headers = null;
            int i = 0;
            Object fileNamePart = "";
            while (i < size) {
                switch (i) {
                    case 0:
                        url2 = (String) parts.get(i);
                        // A trailing slash on the target URL is handled by
                        // MediaUtils2.substringFrom before the URL is stored.
                        if (url2.length() > 0 && StringUtilsKt.endsWith(url2, "/", false)) {
                            url2 = MediaUtils2.substringFrom(1, 0, url2);
                        }
                        break;
                    case 1:
                        timeout = (String) parts.get(i);
                        break;
                    case 2:
                        {
                            // The type is matched after lower-casing with Locale.ROOT, so "UPLOAD"
                            // and "Upload" both give UPLOAD; any other value leaves type null, and
                            // then no request is built.
                            String value = ((String) parts.get(i)).toLowerCase(Locale.ROOT);
                            int hashCode = value.hashCode();
                            if (hashCode != -838595071) {
                                if (hashCode != 3076010) {
                                    if (hashCode == 1427818632 && value.equals("download")) {
                                        type = TransferType.DOWNLOAD;
                                        break;
                                    }
                                } else if (value.equals("data")) {
                                    type = TransferType.DATA;
                                    break;
                                }
                            } else if (value.equals("upload")) {
                                type = TransferType.UPLOAD;
                                break;
                            }
                            type = null;
                            break;
                        }
                    case 3:
                        fileNamePart = parts.get(i);
                        break;
                    case 4:
                        method = (String) parts.get(i);
                        break;
                    case 5:
                        // The body is Base64-decoded into UTF-8 text; if decoding throws
                        // IllegalArgumentException, the encoded text is kept as the body.
                        if (((CharSequence) parts.get(i)).length() > 0) {
                            data = (String) parts.get(i);
                            try {
                                byte[] bytes = Base64Decoder.decode(MiscHelpers.base64Variant(0), data, 0, 6);
                                Charset charset = Charsets.UTF8;
                                data = new String(bytes, charset);
                            } catch (IllegalArgumentException e) {
                            }
                        }
                        break;
                    case 6:
                        queryPart = parts.get(i);
                        break;
                    case 7:
                        // Headers are Base64-decoded like the body, with the same fallback, and
                        // then split into entries and key/value pieces.
                        if (((CharSequence) parts.get(i)).length() > 0) {
                            String h = (String) parts.get(i);
                            try {
                                byte[] bytes = Base64Decoder.decode(MiscHelpers.base64Variant(0), h, 0, 6);
                                Charset charset2 = Charsets.UTF8;
                                h = new String(bytes, charset2);
                            } catch (IllegalArgumentException e2) {
                            }
                            List headerArray = StringUtils2.splitWithLimit(0, "--ZCHeaderSeparator--", h);
                            headers = new HashMap<>();
                            for (String string : (List<String>) headerArray) {
                                List headerPieces = StringUtils2.splitWithLimit(0, "--ZCHeaderPieceSeparator--", string);
                                int size2 = headerPieces.size();
                                String key = "";
                                String headerValue = "";
                                // Only the first two pieces of each entry are read, as key and
                                // value; further pieces are ignored.
                                for (; pieceIndex < size2; pieceIndex++) {
                                    if (pieceIndex != 0) {
                                        if (pieceIndex == 1) {
                                            headerValue = (String) headerPieces.get(pieceIndex);
                                        }
                                    } else {
                                        key = (String) headerPieces.get(pieceIndex);
                                    }
                                }
                                // Entries with an empty key or value are dropped, so
                                // "Accept--ZCHeaderPieceSeparator--" adds nothing.
                                if (key.length() > 0 && headerValue.length() > 0) {
                                    headers.put(key, headerValue);
                                }
                                pieceIndex = 0;
                            }
                        }
                        break;
                    case 8:
                        headerString = (String) parts.get(i);
                        break;
                    default:
                        break;
                }
                i++;
                pieceIndex = 0;
            }
            String fileName = (String) fileNamePart;
            String query = (String) queryPart;
            // The file name always starts with "/"; a missing file field gives "/".
            if (!StringUtilsKt.startsWith(fileName, "/", false)) {
                fileName = "/".concat(fileName);
            }
            // A query in the file name is split off and put before the separate query; for example
            // "files/a.txt?x=1" with query "y=2" gives file "/files/a.txt" and query "x=1&y=2".
            if (StringUtils.containsChar(fileName, '?')) {
                List queryComponents = StringUtils.splitChars(fileName, new char[]{'?'}, 2);
                fileName = (String) queryComponents.get(0);
                if (queryComponents.size() > 1 && ((CharSequence) queryComponents.get(1)).length() > 0) {
                    query = query != null && !StringUtils.isBlank(query) ? queryComponents.get(1) + "&" + query
                            : (String) queryComponents.get(1);
                }
            }
            // With fewer than three fields, or an unrecognised type, request stays null and the
            // URL is reported as not handled.
            if (type != null) {
                request = new WidgetRequest(timeout, type, method, url2, fileName, query, data, headers, headerString);
            } else {
                request = null;
            }
        } else {
            request = null;
        }
        boolean handled;
        if (request != null) {
            bridgeHolder.handleRequest(webView, request);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override // unnamed.PageHostApi
    public final Typeface resolveTypeface(Context context, FontFamilySpec fontFamilySpec) {
        context.getClass();
        FontStyle fontStyle = (FontStyle) fontFamilySpec.style;
        ZCCustomTextStyle zCCustomTextStyle;
        switch (fontStyle) {
            case REGULAR:
                zCCustomTextStyle = ZCCustomTextStyle.NORMAL;
                break;
            case BOLD:
                zCCustomTextStyle = ZCCustomTextStyle.BOLD;
                break;
            case ITALIC:
                zCCustomTextStyle = ZCCustomTextStyle.ITALIC;
                break;
            case BOLD_ITALIC:
                zCCustomTextStyle = ZCCustomTextStyle.BOLD_ITALIC;
                break;
            default:
                zCCustomTextStyle = ZCCustomTextStyle.NORMAL;
                break;
        }
        return TypefaceManager.instance.getTypeface(context, zCCustomTextStyle);
    }

    @Override // unnamed.PageHostApi
    public final void handleCustomEvent(ActionCallback3 actionCallback) {
        actionCallback.getClass();
        ActionType3 actionType = (ActionType3) actionCallback.actionType;
        if (actionType != ActionType3.UNKNOWN) {
            HashMap map = (HashMap) actionCallback.params;
            int ordinal = actionType.ordinal();
            ViewComponent viewComponent = this.pageInfo;
            String strSubstring = "";
            switch (ordinal) {
                case 4:
                    {
                        String str11 = (String) map.get("url");
                        if (str11 != null && !StringUtils.isBlank(str11)) {
                            try {
                                // The URL is percent-decoded as UTF-8; if decoding fails, the
                                // stack trace is printed and the encoded URL is opened.
                                str11 = URLDecoder.decode(str11, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            // Opens in a browser with the target from the "target" parameter; 2701
                            // is the same code used by every open call in this method.
                            OpenTarget openTargetN2 = CustomerPortalHelper.toOpenTarget((String) map.get("target"));
                            ZMLPageFragment zMLPageFragment3 = this.pageFragment;
                            ZCBaseUtil.openUrlInBrowser(str11, this.activity, openTargetN2, "", 2701, zMLPageFragment3);
                        }
                        break;
                    }
                case 2:
                case 3:
                case 5:
                    {
                        String str4 = (String) map.get("zc_url");
                        OpenTarget openTargetN = CustomerPortalHelper.toOpenTarget((String) map.get("target"));
                        // Without a ready zc_url, one is built only for compType "form", "report"
                        // or "page", compared case-insensitively, so other types open nothing.
                        if (TextUtils.isEmpty(str4)) {
                            String str5 = (String) map.get("compType");
                            String str6 = (String) map.get("environment");
                            if (str6 != null) {
                                strSubstring = str6;
                            }
                            if (StringUtilsKt.textEquals(str5, "form", true) || StringUtilsKt.textEquals(str5, "report", true)
                                    || StringUtilsKt.textEquals(str5, "page", true)) {
                                String strR = viewComponent.getAppLinkName();
                                String strS = viewComponent.getAppOwner();
                                String str7 = (String) map.get("parameters");
                                String str8 = (String) map.get("componentLinkName");
                                CharSequence appLinkName = (CharSequence) map.get("appLinkName");
                                if (appLinkName != null && !StringUtils.isBlank(appLinkName)) {
                                    String str10 = (String) map.get("appLinkName");
                                    if (str10 != null) {
                                        strR = str10;
                                    }
                                }
                                // The path is "/", owner, "/", the app path for the app link name
                                // and environment, then "/#type:linkName"; for example compType
                                // "form", link "Add_Lead" and parameters "a=1" end in
                                // "/#form:Add_Lead?a=1".
                                str4 = StringFormatter.appendAndBuild(ObjectUtils.buildStringQuint("/", strS, "/",
                                        EmbedPageHelper.buildAppPath(strR, OpenUrlUtil.parseEnvironment(strSubstring)), "/#"),
                                        str5, ":", str8);
                                if (!TextUtils.isEmpty(str7)) {
                                    str4 = SharedHelpers.concat(str4, "?", str7);
                                }
                                // The built URL is written back into the params map, so the
                                // caller's map holds the URL that was opened.
                                map.put("zc_url", str4);
                            }
                        }
                        if (str4 != null && !StringUtils.isBlank(str4)) {
                            ZMLPageFragment zMLPageFragment2 = this.pageFragment;
                            ZCBaseUtil.openUrlInBrowser(str4, this.activity, openTargetN, "", 2701, zMLPageFragment2);
                            return;
                        }
                        break;
                    }
                case 1:
                    {
                        // A widget is loaded only when there is a page fragment; otherwise this
                        // ordinal does nothing.
                        ZMLPageFragment zMLPageFragment = this.pageFragment;
                        if (zMLPageFragment != null) {
                            // With confirmation required, the message and the button labels each
                            // fall back to string resources when blank, and loading is left to the
                            // positive button's listener.
                            if (actionCallback.requiresConfirmation) {
                                String str = (String) actionCallback.confirmMessage;
                                HostActivity hostActivity = this.activity;
                                String string = str != null && !StringUtils.isBlank(str)
                                        ? (String) actionCallback.confirmMessage
                                        : hostActivity.getResources().getString(R.string.customfunction_defaultconfirmmsg);
                                String str2 = (String) actionCallback.positiveLabel;
                                String string2 = str2 != null && !StringUtils.isBlank(str2)
                                        ? (String) actionCallback.positiveLabel
                                        : hostActivity.getResources().getString(R.string.ui_label_yes);
                                String str3 = (String) actionCallback.negativeLabel;
                                CustomAlertDialog confirmDialog = ZCBaseUtil.showTwoButtonAlertWithTitle(hostActivity, "",
                                        string, string2,
                                        str3 != null && !StringUtils.isBlank(str3) ? (String) actionCallback.negativeLabel
                                        : hostActivity.getResources().getString(R.string.ui_label_no));
                                // The positive button, found with -1, gets a listener bound to the
                                // dialog, this host and the action, which replaces the button's
                                // default handling.
                                AlertDialogUtil.findButton(confirmDialog, -1)
                                        .setOnClickListener(new ClickActionListener(confirmDialog, this, actionCallback));
                                return;
                            }
                            zMLPageFragment.loadWidget(actionCallback);
                            return;
                        }
                        break;
                    }
                case 7:
                    {
                        // A blank app link name falls back to the hosting page's app, and the
                        // result component defaults to "report".
                        String str14 = (String) map.get("appLinkName");
                        if (str14 == null) {
                            str14 = "";
                        }
                        String str15 = (String) map.get("environment");
                        if (str15 == null) {
                            str15 = "";
                        }
                        if (TextUtils.isEmpty(str14)) {
                            str14 = viewComponent.getAppLinkName();
                        }
                        String str16 = (String) map.get("resultComponent");
                        if (TextUtils.isEmpty(str16)) {
                            str16 = "report";
                        }
                        String str17 = (String) map.get("linkName");
                        // For reports the query is the optional search string plus "&", followed
                        // by ZCPageSearchText; for example "status=open" and "abc" give
                        // "status=open&ZCPageSearchText=abc".
                        if (Checks.areEqual(str16, "report")) {
                            String str18 = (String) map.get("searchString");
                            if (!TextUtils.isEmpty(str18)) {
                                strSubstring = StringUtils2.concat(str18, "&");
                            }
                            strSubstring = strSubstring + "ZCPageSearchText=" + map.get("ZCPageSearchText");
                        } else if (Checks.areEqual(str16, "page")) {
                            String str19 = (String) map.get("parameters");
                            String str20 = (String) map.get("ZCPageSearchText");
                            if (str20 != null) {
                                strSubstring = str20;
                            }
                            strSubstring = str19 != null
                                    ? StringFormatter.replaceValue("input\\.search\\.value", str19, strSubstring) : null;
                        }
                        String strS2 = viewComponent.getAppOwner();
                        // The URL is "/owner/" plus the app path, then "/#", the result component,
                        // ":", the link name, "?" and the query built above.
                        StringBuilder sbBuildStringQuint2 = ObjectUtils.buildStringQuint("/", strS2, "/",
                                EmbedPageHelper.buildAppPath(str14, OpenUrlUtil.parseEnvironment(str15)), "/#");
                        SharedHelpers.appendAll(sbBuildStringQuint2, str16, ":", str17, "?");
                        String string3 = sbBuildStringQuint2.append(strSubstring).toString();
                        OpenTarget openTargetN4 = CustomerPortalHelper.toOpenTarget((String) map.get("target"));
                        ZMLPageFragment zMLPageFragment5 = this.pageFragment;
                        ZCBaseUtil.openUrlInBrowser(string3, this.activity, openTargetN4, "", 2701, zMLPageFragment5);
                        return;
                    }
                default:
                    break;
            }
        }
    }

    @Override // unnamed.PageHostApi
    public final boolean loadHtmlContent(CustomWebView webView, String html) {
        AccountInfo2 appInfo = this.pageInfo.appInfo;
        webView.setWebViewClient(new ZCCustomWebViewClient(appInfo));
        webView.getSettings().setJavaScriptEnabled(true);
        ZMLPageFragment zMLPageFragment = this.pageFragment;
        // A null page fragment throws NullPointerException here, before the JavaScript interface
        // is added.
        zMLPageFragment.getClass();
        webView.addJavascriptInterface(new ActionHost(this.activity, zMLPageFragment), "ZCAndroid");
        HtmlDocument htmlDocument = HtmlParser.parse(html);
        ElementSelection headSelection = htmlDocument.select("head");
        // Head content is injected only when the document has a head element; runBlocking keeps
        // the calling thread waiting until the background typeface loader returns that content.
        if (headSelection.size() > 0) {
            TypefaceLoadContinuation loader = new TypefaceLoadContinuation(this, null);
            String headContent = (String) CoroutineLauncher.runBlocking(BackgroundDispatchers.dispatcher, loader);
            HtmlElement headElement = (HtmlElement) headSelection.first();
            EmbedPageHelper.injectHeadContent(headElement, headContent);
        }
        // Every anchor and area link is rewritten so that a tap calls ZCAndroid.openURL with the
        // original href instead of navigating the web view.
        AbstractCollection links = htmlDocument.select("a,area");
        Iterator it = links.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            HtmlAttributeNode element = (HtmlElement) next;
            // An absent href must come back as a string, because the getClass check throws on
            // null.
            String href = element.attr("href");
            href.getClass();
            element.setAttr("href", "javascript:void();");
            // Quote the link so it stays a plain JS string literal inside the handler
            element.setAttr("onclick", "ZCAndroid.openURL(" + JSONObject.quote(href) + ")");
        }
        String content = htmlDocument.html();
        // The rewritten HTML is loaded as UTF-8 text/html against AppHelper's base URL, so
        // relative links and resources resolve against that base.
        webView.loadDataWithBaseURL(AppHelper.getBaseUrl(), content, "text/html", "utf-8", "");
        return true;
    }

    @Override // unnamed.PageHostApi
    public final ResourceResponse createSourceForUrl(String url) {
        url.getClass();
        HttpRequest request;
        if (!StringUtils.isBlank(url) && (!StringUtils.containsString(url, "/mobileapi/v2/", false)
                && !StringUtils.containsString(url, "/api/v2/", false)
                || !StringUtils.containsString(url, "/pageImage", false))) {
            request = ApiRequestHelper.createRequest(this.pageInfo.appInfo, url);
        } else {
            request = null;
        }
        if (request != null) {
            return ZCBaseUtilKt.createRequestSource(request, null);
        }
        return ZCBaseUtilKt.createUrlSource(url, null, null);
    }

    @Override // unnamed.PageHostApi
    public final void showConnectionError(Context context, String redirectUrl) {
        // Both arguments must be non-null; the integration activity opens with the app info, the
        // redirect URL and the page fragment, with the listed default flags.
        context.getClass();
        redirectUrl.getClass();
        ConnectionUtil.startIntegrationActivityWithDefaults(context, this.pageInfo.appInfo, redirectUrl, this.pageFragment,
                null, true, false, 448);
    }
}
