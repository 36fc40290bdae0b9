/*
 * Packs several unrelated callbacks into one UnaryFunction whose invoke body is picked by
 * caseIndex, using three untyped slots and a flag whose meaning each case fixes by casting. The
 * constructors only fill those slots, and invoke casts them to the types its branch expects, so a
 * slot holding the wrong type fails when invoked, not when built. Case 0 draws a shape over
 * content, case 1 sets up a drawing node's layers, case 2 completes a camera controller from a
 * frame result, case 3 rebuilds a list report screen, case 4 handles a favourites result, case 5
 * builds a FlowConfig, and the default records a cancellation code.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CaptureResult;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.LiveDataExtensionKt;
import com.zoho.creator.ui.base.common.PaddingValues;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.views.OverlayViewAnimationHelper;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.listreport.ListReportFragment;
import com.zoho.creator.ui.report.listreport.R;
import com.zoho.creator.ui.report.listreport.ReportReloadListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

// One function object whose body is chosen by caseIndex.
public final class LambdaSwitchCallback implements UnaryFunction {

    /**
     * Selects the branch of invoke: values 0 to 5 have their own case, and every other value takes
     * the default branch.
     */
    public final int caseIndex;
    /**
     * callback, set and inner hold values whose real types depend on caseIndex; in case 3 they are
     * the fragment, a View and the Resource, and in the default branch a DownloadRequest, a String
     * and a SaveContext.
     */
    public final Object callback;
    public final Object set;
    public final Object inner;
    /**
     * Per-case flag: it mirrors the drawing in case 0, marks an add rather than a remove in case
     * 4, gates the form state release in the default branch, and in case 3 allows the reload after
     * an add and sets the view model's suppressRefresh to its negation.
     */
    public final boolean enabled;

    /**
     * Builds the case 5 function, which wraps each FlowEntry it receives into a FlowConfig
     * together with these values.
     */
    public LambdaSwitchCallback(Set set, NullaryFunction callback, NullaryFunction otherCallback, UnaryFunction inner,
            boolean enabled) {
        this.caseIndex = 5;
        this.set = set;
        this.callback = callback;
        this.inner = inner;
        this.enabled = enabled;
    }

    /**
     * General constructor; it and the next one store the same fields and differ only in parameter
     * order.
     */
    public LambdaSwitchCallback(Object callback, boolean enabled, Object set, Object inner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.enabled = enabled;
        this.set = set;
        this.inner = inner;
    }

    public LambdaSwitchCallback(Object callback, Object set, Object inner, boolean enabled, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.set = set;
        this.inner = inner;
        this.enabled = enabled;
    }

    /**
     * Builds the case 1 function: the value holder goes in callback, the key store in set and the
     * theme holder in inner.
     */
    public LambdaSwitchCallback(boolean enabled, ValueHolder3 valueHolder, KeyStoreManager keyStore, ThemeHolder themeHolder) {
        this.caseIndex = 1;
        this.enabled = enabled;
        this.callback = valueHolder;
        this.set = keyStore;
        this.inner = themeHolder;
    }


    /**
     * Runs the branch chosen by caseIndex on input, whose type must match that branch. Case 5
     * returns a new FlowConfig, and every other branch returns the shared UnitValue.
     */
    @Override
    public final Object invoke(final Object input) {


        // Used by case 4 as the value taken when the result holds a failure.
        Object none = null;
        // Used by case 3 as the fallback refresh argument; it stays false, so loadReport is asked
        // to refresh only when neither reloadAfterAdd nor suppressRefresh holds.
        boolean forceReload = false;

        UnitValue unit = UnitValue.INSTANCE;


        switch (this.caseIndex) {
            case 0: {
                NullaryFunction visibility = (NullaryFunction) this.callback;
                DrawPath shape = (DrawPath) this.set;
                DrawBrush brush = (DrawBrush) this.inner;
                final ContentDrawingScope drawScope = (ContentDrawingScope) input;
                // Content is drawn first so the shape lands on top of it; nothing more is drawn
                // when the visibility function returns false.
                drawScope.drawContent();
                CanvasScope path = drawScope.canvasScope;
                if ((Boolean) visibility.invoke()) {
                    // When enabled, the shape is flipped horizontally: x is scaled by -1.0 and y
                    // by 1.0 around the canvas center, inside a canvas save.
                    if (this.enabled) {
                        long size = path.getCenter();
                        final ThemeWrapper wrapper = path.drawContext;
                        // The draw size is captured before the transform so the finally step can
                        // pass it back even if drawing throws.
                        long decl = wrapper.getSize();
                        wrapper.getCanvas().save();
                        try {
                            ((TypedHolder) wrapper.first).scaleAroundPivot(size, -1.0F, 1.0F);
                            DrawScope2.drawPointsDefaults(drawScope, shape, 0L, 0.0F, brush, 0, 46);
                        } finally {
                            ObjectUtils.resetAndSeek(wrapper, decl);
                        }
                    } else {
                        DrawScope2.drawPointsDefaults(drawScope, shape, 0L, 0.0F, brush, 0, 46);
                    }
                }

                return unit;
            }

            case 1: {
                KeyStoreManager keyStore = (KeyStoreManager) this.set;
                ThemeHolder themeHolder = (ThemeHolder) this.inner;
                DrawingNode node = (DrawingNode) input;

                // getClass() only forces a NullPointerException when the value is null; the same
                // idiom recurs throughout this class.
                node.getClass();
                // The toggle source, the three switch functions and every layer are replaced on
                // each call. The fifth and sixth layers come from shared presets on
                // ViewMetadataBuilder.
                node.toggleSource = new FlagLambda(this.enabled, (ValueHolder3) this.callback, 4);
                node.firstSwitch = new SwitchFunction(15);
                node.secondSwitch = new SwitchFunction(16);
                node.thirdSwitch = new SwitchFunction(17);
                // The key store feeds four of the layers, the theme holder feeds one, and the flag
                // also reaches the last layer.
                KeyStoreComposable firstContent = new KeyStoreComposable(keyStore, 0);
                node.firstLayer = new ComposableLambda3(1014742749, true, firstContent);
                node.secondLayer = new ComposableLambda3(2029325022, true, new CalendarReportComposable(themeHolder, 0));
                node.extraLayer = new ComposableLambda3(-897939591, true, new ReportCalendarFunction(keyStore, 1));
                node.thirdLayer = new ComposableLambda3(-572300189, true, new KeyStoreComposable(keyStore, 1));
                node.fourthLayer = new ComposableLambda3(-442065065, true, new CalendarReportComposable(keyStore, 1));
                node.fifthLayer = ViewMetadataBuilder.firstPreset;
                node.sixthLayer = ViewMetadataBuilder.secondPreset;
                node.seventhLayer = new ComposableLambda3(-607936285, true, new ThemedComposable(this.enabled, 0));

                return unit;
            }
            case 2: {
                CameraController controller = (CameraController) this.callback;
                DeferredValue deferred = (DeferredValue) this.set;
                FocusSettings focusSettings = (FocusSettings) this.inner;
                // A non-null throwable completes the controller exceptionally with it; otherwise
                // the deferred frame result is read with getCompleted.
                Throwable throwable = (Throwable) input;
                if (throwable != null) {
                    MediaUtils2.isWarnEnabled();
                    controller.completeExceptionally(throwable);
                } else {

                    FrameResult2 result = (FrameResult2) deferred.getCompleted();
                    // The result is formatted only when the log tag is loggable.
                    if (MediaUtils2.isLoggable("CXCP")) {
                        Objects.toString(result);
                    }

                    // Status 4 completes the controller with a "Camera is not active." error.
                    // Every other status completes it with a new DataSourceType(16), including
                    // status 0, where the metadata and focus modes are read first.
                    int status = result.status;
                    if (status == 4) {
                        ObjectUtils.completeWithError("Camera is not active.", controller);
                    } else if (status == 2) {
                        controller.complete(new DataSourceType(16));
                    } else {
                        focusSettings.getClass();
                        int resultStatus = result.status;
                        DataSourceType controllerType;
                        if (resultStatus == 0) {
                            CaptureResultWrapper resultMetadata = result.metadata;
                            if (resultMetadata != null) {
                                CaptureResult.Key<Integer> key = CaptureResult.CONTROL_AF_STATE;
                                key.getClass();
                                Integer afState = resultMetadata.result.get(key);
                            }

                            if (this.enabled) {
                                List defaultModes = FocusMode.defaults;
                                List modes = focusSettings.modes;
                                if (modes != null) {
                                    modes.contains(new FocusMode(1));
                                }
                            }

                            controllerType = new DataSourceType(16);
                        } else {
                            controllerType = new DataSourceType(16);
                        }
                        controller.complete(controllerType);
                    }
                }

                return unit;
            }

            case 3: {
                ListReportFragment fragment = (ListReportFragment) this.callback;
                View view = (View) this.set;
                Resource resource = (Resource) this.inner;
                ((RefreshSignal) input).getClass();
                // The shared resource state handler runs before any part of the screen is rebuilt.
                ZCBaseUtilKt.handleResourceState(fragment.getBaseActivity(), fragment, view, resource, null);
                Action resourceAction;
                Report loadedReport;
                boolean reloadAfterAdd;
                // reloadAfterAdd holds only when the flag is set and the resource carries a report
                // whose refreshOnLoad is true; a null anywhere along that chain makes it false.
                if (this.enabled && (resourceAction = (Action) resource.data) != null
                        && (loadedReport = (ReportRecordsLoader) resourceAction.value) != null && loadedReport.refreshOnLoad) {
                    reloadAfterAdd = true;
                } else {
                    reloadAfterAdd = false;
                }

                // Code 1002 stops the swipe refresh spinner and re-enables the list. Code 1003
                // with reloadAfterAdd observes the records LiveData again and asks the view model
                // to refresh.
                int resourceCode = resource.status.code;

                if (resourceCode == 1002) {
                    SwipeRefreshLayout refreshView = fragment.swiperefreshview;
                    // The helper is called for a view that was never set; if it returns, throw
                    // null raises a NullPointerException, so execution never continues with a null
                    // view. The same pattern guards each lateinit-style field below.
                    if (refreshView == null) {
                        MediaUtils2.throwUninitializedProperty("swiperefreshview");
                        throw null;
                    }

                    refreshView.setRefreshing(false);
                    fragment.getRecyclerView().setEnabled(true);
                } else if (resourceCode == 1003 && reloadAfterAdd) {
                    LiveDataExtensionKt.observeWith(fragment.getViewModel().recordsLiveData, fragment,
                            new ListReportObserver(fragment, 4));
                    fragment.getViewModel().refreshRecords();
                }

                // Any URL actions on the report component are opened in a new window before the
                // list is rebuilt.
                if (fragment.getViewModel().reportComponent != null) {

                    ViewComponent component = fragment.getViewModel().reportComponent;
                    component.getClass();
                    if (!component.urlActions.isEmpty()) {
                        ZCBaseActivity activity = fragment.getBaseActivity();
                        OpenTarget target = OpenTarget.NEW_WINDOW;
                        ViewComponent currentComponent = fragment.getViewModel().reportComponent;
                        currentComponent.getClass();
                        ArrayList urls = currentComponent.urlActions;
                        OpenUrlUtil.openUrl(activity, fragment, "", target, "", urls, 25, null, false, false);
                    }
                }

                // resourceReport is the report carried by this resource, or null. It goes to
                // loadReport and to the pending actions, while report below comes from the view
                // model's current resource.
                Action resourceData = (Action) resource.data;
                ReportRecordsLoader resourceReport;
                if (resourceData != null) {
                    resourceReport = (ReportRecordsLoader) resourceData.value;
                } else {
                    resourceReport = null;
                }

                Action currentAction = fragment.getViewModel().getReportResource();
                currentAction.getClass();
                ReportRecordsLoader report = (ReportRecordsLoader) currentAction.value;
                // The title falls back to the report name only when no display title is set and
                // screen callbacks are attached.
                if (report.displayTitle == null) {
                    ScreenCallbacks callbacks = fragment.screenCallbacks;
                    if (callbacks != null) {
                        callbacks.setTitle(report.name);
                    }
                }

                // A new footer adapter is built for the current report and set on both the
                // fragment and the list adapter, so the two share one instance. The list adapter
                // must already be a RecordListAdapter.
                RecyclerView.Adapter adapter = fragment.getRecyclerView().getAdapter();
                adapter.getClass();
                RecordListAdapter listAdapter = (RecordListAdapter) adapter;
                Context footerContext = fragment.fragmentContext;
                if (footerContext == null) {
                    MediaUtils2.throwUninitializedProperty("fragmentContext");
                    throw null;
                }

                RecordListingFooterAdapter navigationAdapter = new RecordListingFooterAdapter(footerContext, report, null);
                navigationAdapter.sizeHelper = new ReportReloadListener(fragment, navigationAdapter);
                navigationAdapter.animator = new MultiRoleHolder(5, fragment, navigationAdapter);
                fragment.footerAdapter = navigationAdapter;
                listAdapter.footerAdapter = navigationAdapter;
                listAdapter.selectionListener = new StateHolder5(5, listAdapter, fragment);
                listAdapter.blurSourceProvider = new ListReportItemListener(fragment);

                Context themeContext = fragment.fragmentContext;
                if (themeContext == null) {
                    MediaUtils2.throwUninitializedProperty("fragmentContext");
                    throw null;
                }

                // With an app theme, colors come from the theme and the no-records message goes in
                // the compose view; without one, colors come from resources and the text view
                // shows a localized message. Card layouts use the card palette surface, and other
                // layouts use the list palette background.
                ThemeHolder theme = ContextExtensionsKt.getAppTheme(themeContext);
                boolean cardLayout = report.isCardLayout;
                if (theme != null) {
                    ThemeColors colors = theme.colors;
                    ColorPalette2 cardColor = (ColorPalette2) colors.listPalette;
                    int backgroundColor;
                    if (cardLayout) {
                        backgroundColor = ((ColorPalette2) colors.cardPalette).surface;
                    } else {
                        backgroundColor = cardColor.background;
                    }
                    fragment.setBackgroundColors(backgroundColor, backgroundColor);

                    // The labeled block lets the search loop jump past the divider setup when the
                    // report has no FILTER action.
                    dividerCheck: {
                        if (((ListReportConfig) fragment.getListConfig()).showQuickFilter) {
                            View quickFilterView = fragment.quickFilterComposeView;
                            if (quickFilterView == null) {
                                MediaUtils2.throwUninitializedProperty("quickFilterComposeView");
                                throw null;
                            }

                            quickFilterView.setBackgroundColor(cardColor.background);
                            View titleBarDivider = fragment.titleBarDivider;
                            if (titleBarDivider == null) {
                                MediaUtils2.throwUninitializedProperty("titleBarDivider");
                                throw null;
                            }

                            // The divider is set up only when quick filter is shown, the divider
                            // is not already visible (0 is View.VISIBLE) and the report has at
                            // least one FILTER action. It then takes the theme divider color and
                            // becomes visible, and the quick filter view gets a 16 dp top padding.
                            if (titleBarDivider.getVisibility() != 0) {
                                ActionList actionList = report.actionList;
                                if (actionList != null) {
                                    ArrayList actions = actionList.actions;
                                    if (actions != null && !actions.isEmpty()) {
                                        Iterator iterator = actions.iterator();
                                        // Advances until a FILTER action is found; reaching the
                                        // end without one breaks out of dividerCheck.
                                        do {
                                            if (!iterator.hasNext()) {
                                                break dividerCheck;
                                            }
                                        } while (((ActionInfo) iterator.next()).type != ActionType.FILTER);

                                        View divider = fragment.titleBarDivider;
                                        if (divider == null) {
                                            MediaUtils2.throwUninitializedProperty("titleBarDivider");
                                            throw null;
                                        }

                                        divider.setBackgroundColor(
                                                ((BorderStyle) ((ThemeWrapper) colors.borderColors).second).dividerColor);
                                        divider.setVisibility(0);
                                        View composeView = fragment.quickFilterComposeView;
                                        if (composeView == null) {
                                            MediaUtils2.throwUninitializedProperty("quickFilterComposeView");
                                            throw null;
                                        }

                                        composeView.setPadding(
                                                composeView.getPaddingLeft(),
                                                ZCBaseUtil.dpToPxInt(fragment.getBaseActivity(), 16),
                                                composeView.getPaddingRight(),
                                                composeView.getPaddingBottom());
                                    }
                                }
                            }
                        }
                    }

                    View noRecordsText = fragment.noRecordsTextView;
                    if (noRecordsText == null) {
                        MediaUtils2.throwUninitializedProperty("noRecordsTextView");
                        throw null;
                    }

                    // 8 is View.GONE: the themed path hides the text view and shows the compose
                    // view with a NoRecordsComposable for this report.
                    noRecordsText.setVisibility(8);
                    View noRecordsView = fragment.noRecordsComposeView;
                    if (noRecordsView == null) {
                        MediaUtils2.throwUninitializedProperty("noRecordsComposeView");
                        throw null;
                    }

                    noRecordsView.setVisibility(0);
                    ComposeView noRecordsCompose = fragment.noRecordsComposeView;
                    if (noRecordsCompose == null) {
                        MediaUtils2.throwUninitializedProperty("noRecordsComposeView");
                        throw null;
                    }

                    NoRecordsComposable noRecordsContent = new NoRecordsComposable(report, fragment);
                    noRecordsCompose.setContent(new ComposableLambda3(-213006992, true, noRecordsContent));
                } else {
                    Context colorContext = fragment.fragmentContext;
                    if (cardLayout) {
                        if (colorContext == null) {
                            MediaUtils2.throwUninitializedProperty("fragmentContext");
                            throw null;
                        }

                        int cardBackground = colorContext.getColor(R.color.list_report_card_type_bg_color);
                        fragment.setBackgroundColors(cardBackground, cardBackground);
                    } else {
                        if (colorContext == null) {
                            MediaUtils2.throwUninitializedProperty("fragmentContext");
                            throw null;
                        }

                        // Layouts without cards use a drawable built from two color resources,
                        // plus a plain ColorDrawable of the normal background color.
                        ColorDrawable drawable = ZCBaseUtilKt.createColorDrawable(colorContext,
                                R.color.list_report_normal_type_bg_color, R.color.nine_percent_white);
                        Context drawableContext = fragment.fragmentContext;
                        if (drawableContext == null) {
                            MediaUtils2.throwUninitializedProperty("fragmentContext");
                            throw null;
                        }

                        int normalBackground = drawableContext.getColor(R.color.list_report_normal_type_bg_color);
                        fragment.applyBackgroundDrawables(drawable, new ColorDrawable(normalBackground));
                    }

                    TextView noRecordsText = fragment.noRecordsTextView;
                    if (noRecordsText == null) {
                        MediaUtils2.throwUninitializedProperty("noRecordsTextView");
                        throw null;
                    }

                    Context messageContext = fragment.fragmentContext;
                    if (messageContext == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }

                    // The message is formatted with no extra arguments.
                    Object[] formatArgs = new Object[0];
                    noRecordsText.setText(ReportUtils.getLocalizedMessage(messageContext, report,
                            R.string.commonerror_norecords, Boolean.TRUE, formatArgs));
                    View noRecordsLabel = fragment.noRecordsTextView;
                    if (noRecordsLabel == null) {
                        MediaUtils2.throwUninitializedProperty("noRecordsTextView");
                        throw null;
                    }

                    noRecordsLabel.setVisibility(0);
                    View noRecordsView = fragment.noRecordsComposeView;
                    if (noRecordsView == null) {
                        MediaUtils2.throwUninitializedProperty("noRecordsComposeView");
                        throw null;
                    }

                    noRecordsView.setVisibility(8);
                }

                Context context = fragment.requireContext();
                context.getClass();
                ThemeHolder filterTheme = ContextExtensionsKt.getAppTheme(context);
                ActionList reportActions = report.actionList;

                // With a theme, search and filter actions are left out of the footer menu.
                ArrayList options;
                if (filterTheme != null) {
                    if (reportActions != null) {
                        ArrayList actions = reportActions.actions;
                        if (actions != null) {
                            options = new ArrayList<>();
                            for (Object action : actions) {
                                ActionType type = ((ActionInfo) action).type;
                                if (type != ActionType.SEARCH && type != ActionType.FILTER) {
                                    options.add(action);
                                }
                            }
                        } else {
                            options = null;
                        }
                    } else {
                        options = null;
                    }
                } else if (reportActions != null) {
                    // Without a theme, the report's own action list object is passed on
                    // unfiltered.
                    options = reportActions.actions;
                } else {
                    options = null;
                }

                Context overlayContext = fragment.fragmentContext;
                if (overlayContext == null) {
                    MediaUtils2.throwUninitializedProperty("fragmentContext");
                    throw null;
                }

                Report overlayReport = report;
                CalendarDataGuard dataGuard = fragment.dataGuard;
                dataGuard.getClass();
                ComposeView filterView = fragment.quickFilterComposeView;
                if (filterView == null) {
                    MediaUtils2.throwUninitializedProperty("quickFilterComposeView");
                    throw null;
                }

                // When the config gives no quick filter style, a default is built from the theme's
                // first border style, with padding 20, 0, 20, 8 and the accent and secondary
                // colors repeated in the render config. With no theme the style stays null.
                QuickFilterStyle filterStyle = ((ListReportConfig) fragment.getListConfig()).quickFilterStyle;
                if (filterStyle == null) {
                    Context styleContext = fragment.requireContext();
                    styleContext.getClass();
                    ThemeHolder styleTheme = ContextExtensionsKt.getAppTheme(styleContext);
                    if (styleTheme == null) {
                        filterStyle = null;
                    } else {
                        ComposableLambda3 content = PreferenceUtils.defaultContent;
                        PaddingValues padding = new PaddingValues(20, 0, 20, 8);
                        BorderStyle borderStyle = (BorderStyle) ((ThemeWrapper) styleTheme.colors.borderColors).first;
                        int primaryColor = borderStyle.primaryColor;
                        int secondaryColor = borderStyle.secondaryColor;
                        int accentColor = borderStyle.accentColor;
                        RenderConfig renderConfig = new RenderConfig(primaryColor, secondaryColor, accentColor,
                                accentColor, secondaryColor, accentColor);
                        filterStyle = new QuickFilterStyle(content, padding, renderConfig);
                    }
                }

                ReportOverlayController overlayController = new ReportOverlayController(overlayContext, overlayReport,
                        dataGuard, filterView, filterStyle);
                OverlayViewAnimationHelper.TransitionViewSet transitionSet = fragment.transitionViewSet;
                // The overlay animator is attached only when the controller is enabled, has a
                // filter element and a style exists; a null style from the step above leaves it
                // without one.
                if (overlayController.isEnabled && overlayController.filterElement != null && filterStyle != null) {
                    overlayController.overlayAnimator = new OverlayViewAnimationHelper(overlayContext, filterView, true,
                            true, transitionSet);
                }

                fragment.overlayController = overlayController;
                Context menuContext = fragment.fragmentContext;
                if (menuContext == null) {
                    MediaUtils2.throwUninitializedProperty("fragmentContext");
                    throw null;
                }

                ViewComponent reportConfig = fragment.getReportConfig();
                reportConfig.getClass();
                CalendarDataGuard menuGuard = fragment.dataGuard;
                menuGuard.getClass();
                LinearLayout footerMenuLayout = fragment.footerMenuLayout;
                if (footerMenuLayout == null) {
                    MediaUtils2.throwUninitializedProperty("footerMenuLayout");
                    throw null;
                }

                DelegatingAdapter menuCallback = new DelegatingAdapter(fragment, 0);
                fragment.footerMenu = new FooterMenuBuilder(menuContext, reportConfig, overlayReport, options, menuGuard,
                        footerMenuLayout, menuCallback);
                // Views from any earlier build are cleared before the footer menu builds into the
                // same layout.
                footerMenuLayout.removeAllViews();
                FooterMenuBuilder footerMenu = fragment.footerMenu;
                footerMenu.getClass();
                footerMenu.build();
                fragment.updateBulkSelectionVisibility(false, false);
                // Records are shown only when the report has records and is not in offline mode;
                // otherwise the empty state is shown.
                if (!overlayReport.getRecords().isEmpty() && !overlayReport.offlineMode) {
                    ScreenCallbacks callbacks = fragment.screenCallbacks;
                    if (callbacks != null) {
                        callbacks.showRecords(overlayReport, new MultiplexListener(19, overlayReport, fragment));
                    }
                } else {
                    ScreenCallbacks callbacks = fragment.screenCallbacks;
                    if (callbacks != null) {
                        callbacks.showEmptyState(overlayReport);
                    }
                }

                ScreenCallbacks modeCallbacks = fragment.screenCallbacks;
                if (modeCallbacks != null) {
                    modeCallbacks.updateMode(overlayReport.offlineMode, ZCBaseUtil.isOnlineMode(fragment.getBaseActivity()));
                }

                // listenersNotified makes load listeners fire on the first call only. The flag is
                // set before the null check, so a first call with no loaded report also uses up
                // the notification.
                if (!fragment.listenersNotified) {
                    fragment.listenersNotified = true;
                    ReportRecordsLoader loadedRecords = (ReportRecordsLoader) fragment.getViewModel().getLoadedReport();
                    if (loadedRecords != null) {
                        Iterator listenerIterator = ((ArrayList) ReportListeners.listeners.getValue()).iterator();
                        listenerIterator.getClass();
                        while (listenerIterator.hasNext()) {
                            Object listener = listenerIterator.next();
                            listener.getClass();
                            ((ReportLoadListener) listener).onReportLoaded(fragment.getBaseActivity(), loadedRecords);
                        }
                    }
                }

                fragment.rebuildRecordList(false);
                Context loadContext = fragment.fragmentContext;
                if (loadContext == null) {
                    MediaUtils2.throwUninitializedProperty("fragmentContext");
                    throw null;
                }

                // The refresh argument is true only when neither reloadAfterAdd nor
                // suppressRefresh holds, and is otherwise forceReload, which is false. For
                // example, reloadAfterAdd true gives false.
                fragment.loadReport(loadContext, resourceReport, null,
                        !reloadAfterAdd && !fragment.getViewModel().suppressRefresh ? true : forceReload);
                // suppressRefresh is written after loadReport has read it, so the value set here
                // affects the next call: a call with the flag false makes the next one skip the
                // refresh.
                fragment.getViewModel().suppressRefresh = !this.enabled;
                // Pending actions run once against the resource's report and are then cleared, so
                // a later call with the same resource does not repeat them. The report is
                // null-checked first, so pending actions need a report.
                if (resourceData != null) {
                    ArrayList pendingActions = resourceData.pendingActions;
                    if (pendingActions != null) {
                        ZCBaseActivity activity = fragment.getBaseActivity();
                        resourceReport.getClass();
                        CalendarDataGuard actionGuard = fragment.dataGuard;
                        actionGuard.getClass();
                        ReportActions.executePendingActions(pendingActions, activity, fragment, resourceReport, actionGuard);
                        resourceData.pendingActions = null;
                    }
                }

                return unit;
            }


            case 4: {
                BaseRecyclerItemHandler handler = (BaseRecyclerItemHandler) this.callback;
                Context context = handler.activity;
                ChannelConfig channelConfig = (ChannelConfig) this.set;
                Integer position = (Integer) this.inner;
                ResultWrapper result = (ResultWrapper) input;
                result.getClass();
                // A ResultFailure value becomes null. A null success takes the error branch, which
                // shows an ApiException's message, or else a generic error string, in a short
                // Toast (0 is LENGTH_SHORT).
                Object obj = result.value;
                Boolean success = (Boolean) (!(obj instanceof ResultFailure) ? obj : none);

                if (success == null) {
                    Throwable throwable = ResultWrapper.exceptionOrNull(obj);
                    String message = throwable instanceof ApiException ? ((ApiException) throwable).getMessage()
                            : context.getString(com.zoho.creator.ui.report.listreport.R.string.commonerror_erroroccured);
                    Toast.makeText(context, message, 0).show();
                } else {
                    SwipeItemAdapter adapter2 = handler.adapter;
                    // Only a true result with an adapter present updates anything: the favourites
                    // headers are reloaded, and an added or removed toast is chosen by the flag.
                    if (adapter2 != null && success) {
                        AbstractConfig config = handler.presenter.favouritesConfig;
                        config.getClass();

                        handler.components = config.getHeaders();
                        if (this.enabled) {
                            Toast.makeText(context,
                                    context.getString(com.zoho.creator.ui.report.listreport.R.string.sectionlist_message_added_to_favourites),
                                    0).show();
                        } else {
                            Toast.makeText(context,
                                    context.getString(com.zoho.creator.ui.report.listreport.R.string.sectionlist_message_removed_from_favourites),
                                    0).show();
                        }

                        // List updates happen only once the handler is initialized. The section
                        // state is refreshed before an insertion but after a removal.
                        if (handler.initialized) {
                            Callback2 componentsCallback = handler.components;
                            componentsCallback.getClass();
                            if (this.enabled) {
                                channelConfig.getClass();
                                if (adapter2 instanceof ComponentsAdapter) {
                                    SectionState sectionState = ((ComponentsAdapter) adapter2).sectionState;
                                    sectionState.getClass();
                                    // The components callback is stored only if the section state
                                    // has none yet.
                                    if (sectionState.components == null) {
                                        sectionState.components = componentsCallback;
                                    }

                                    sectionState.refresh();
                                    if (sectionState.showFavourites) {
                                        sectionState.favouriteCount++;
                                        String key = channelConfig.key;
                                        key.getClass();
                                        // The inserted row sits one past the component's index in
                                        // the positions map, looked up by the channel key; for
                                        // index 2 the inserted row is 3. A missing key gives null
                                        // and fails the null check.
                                        Integer indexObj = (Integer) componentsCallback.positions.get(key);
                                        indexObj.getClass();
                                        int index = indexObj;
                                        AdapterNotifier group = sectionState.notifier;
                                        if (group != null) {
                                            int insertedPosition = index + 1;
                                            RecyclerView.Adapter savior = group.adapter;
                                            savior.notifyItemInserted(insertedPosition);
                                            // This fires only for index -1; the row after the new
                                            // first row is then notified with a fresh payload.
                                            if (insertedPosition == 0) {
                                                savior.notifyItemChanged(1, new Object());
                                            }
                                        }
                                    }
                                }
                            } else if (position != null) {
                                // Removal uses the position passed in inner, and nothing is
                                // removed without one. For position 4 the removed row is 5.
                                int index = position;
                                if (adapter2 instanceof ComponentsAdapter) {
                                    SectionState sectionState = ((ComponentsAdapter) adapter2).sectionState;
                                    sectionState.getClass();
                                    if (sectionState.showFavourites) {
                                        sectionState.favouriteCount--;
                                        AdapterNotifier group = sectionState.notifier;
                                        if (group != null) {
                                            int removedPosition = index + 1;
                                            RecyclerView.Adapter savior = group.adapter;
                                            savior.notifyItemRemoved(removedPosition);
                                            // A removal at row 0 also notifies row 0 with a fresh
                                            // payload.
                                            if (removedPosition == 0) {
                                                savior.notifyItemChanged(0, new Object());
                                            }
                                        }
                                    }

                                    // refresh runs after the removal, whether or not favourites
                                    // are shown.
                                    sectionState.refresh();
                                }
                            }
                        }
                    }
                }

                return unit;
            }
            case 5: {
                // Each call wraps the incoming FlowEntry together with the stored set, factory,
                // next function and flag into a new FlowConfig.
                Set graphArgs = (Set) this.set;
                final NullaryFunction factory = (NullaryFunction) this.callback;
                UnaryFunction next = (UnaryFunction) this.inner;
                FlowEntry entry = (FlowEntry) input;
                return new FlowConfig(graphArgs, factory, entry, next, this.enabled);
            }
            default: {
                DownloadRequest call = (DownloadRequest) this.callback;
                String str = (String) this.set;
                SaveContext ctx = (SaveContext) this.inner;
                Throwable ex = (Throwable) input;
                // compareAndSet stores the cancellation code only while statusCode still holds
                // -256, so the first code recorded wins over later ones.
                if (ex instanceof CodedCancellationException) {
                    int code = ((CodedCancellationException) ex).code;
                    call.statusCode.compareAndSet(-256, code);
                }

                // Form state is released only when the flag is set and a string is present. The
                // release is keyed by the hash code of the context key together with that string.
                if (this.enabled && str != null) {

                    CreatorFormHelper formHelper = ctx.owner.formHelper;

                    int saved = ctx.key.hashCode();

                    formHelper.getClass();
                    FormStateRegistry.release(saved, str);
                }

                return unit;
            }
        }
    }
}
