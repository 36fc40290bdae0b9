/*
 * Packs several unrelated one-argument callbacks into a single UnaryFunction. Each constructor
 * fixes kind, two captured objects (receiver and second) and a boolean, and invoke casts those
 * captures, plus its argument, to the types that kind expects. Kind 0 applies a loading, error or
 * success Resource to a blueprint panel; 1 registers a listener; 2 and 4 fill a HandlerRegistry
 * with actions; 3 builds a WebView-based rich text editor inside a FrameLayout; 5 updates a
 * BooleanRef from GPS state; any other kind parses a JSON report string. Every throwable raised
 * inside invoke leaves through rethrow unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

// Shared lambda body; kind selects which behaviour runs.
public final class DispatchLambda6 implements UnaryFunction {
    /**
     * Selects the branch in invoke; the first two constructors fix it at 5 and 3, the other two
     * take it from the caller.
     */
    public final int kind;
    /**
     * First captured object, whose type depends on kind: BlueprintEventHost for 0, ListenerHost
     * for 1, SourceProvider for 2, RichTextEditor for 3, a JSON String for 4, BooleanRef for 5,
     * FieldFormatter otherwise; a mismatched pairing fails with ClassCastException inside invoke.
     */
    public final Object receiver;
    /**
     * Kind-specific switch: the list or inline blueprint layout in kind 0, forward or backward
     * actions in kind 2, the bridge option for mail editors in kind 3, whether role 0 is set in
     * kind 4, the dialog-shown check in kind 5, and the parse option in the default branch.
     */
    public final boolean flag;
    /**
     * Second captured object, again typed by kind, such as the CalendarReportDrawListener for kind
     * 0 or the LocationTracker for kind 5.
     */
    public final Object second;

    /**
     * Builds the kind-5 callback: the BooleanRef receives the outcome and the tracker supplies
     * provider and request state.
     */
    public DispatchLambda6(BooleanRef booleanRef, LocationTracker locationTracker, boolean z) {
        this.kind = 5;
        this.receiver = booleanRef;
        this.second = locationTracker;
        this.flag = z;
    }

    /**
     * Runs the branch chosen by kind on obj, whose type also depends on kind (Resource,
     * HandlerRegistry, Context, Boolean or String); kinds 0, 2, 4 and 5 return UnitValue.INSTANCE,
     * kind 1 a ContinuationResult, kind 3 the built FrameLayout and the default branch the parsed
     * report.
     */
    @Override
    public final Object invoke(Object obj) {
        // Wrapping every branch lets checked exceptions, such as JSONException from the default
        // branch, pass through rethrow without a throws clause on invoke.
        try {
            switch (this.kind) {
                case 0: {
                    BlueprintEventHost host = (BlueprintEventHost) this.receiver;
                    CalendarReportDrawListener drawListener = (CalendarReportDrawListener) this.second;
                    Resource resource = (Resource) obj;
                    View containerLayout = host.blueprintContainerLayout;
                    Context context = host.context;
                    // The throw null after throwUninitialized makes sure the branch never goes on
                    // with a null view, even if the helper were to return.
                    if (containerLayout == null) {
                        KotlinChecks.throwUninitialized("blueprintContainerLayout");
                        throw null;
                    }
                    // The container is made visible first for every status; the ERROR branch hides
                    // it again.
                    containerLayout.setVisibility(View.VISIBLE);
                    ResourceStatus status = resource.status;
                    switch (status) {
                        // Loading shows only the progress bar and hides the blueprint content and
                        // the error text.
                        case LOADING: {
                            View blueprintLayout = host.blueprintLayout;
                            if (blueprintLayout == null) {
                                KotlinChecks.throwUninitialized("blueprintLayout");
                                throw null;
                            }
                            blueprintLayout.setVisibility(View.GONE);
                            View progressBarLayout = host.progressBarLayout;
                            if (progressBarLayout == null) {
                                KotlinChecks.throwUninitialized("progressBarLayout");
                                throw null;
                            }
                            progressBarLayout.setVisibility(View.VISIBLE);
                            View errorTextView = host.errorTextView;
                            if (errorTextView == null) {
                                KotlinChecks.throwUninitialized("errorTextView");
                                throw null;
                            }
                            errorTextView.setVisibility(View.GONE);
                            break;
                        }
                        // Error hides the container, the blueprint and the progress bar, and makes
                        // the error text visible.
                        case ERROR: {
                            View blueprintContainer = host.blueprintContainerLayout;
                            if (blueprintContainer == null) {
                                KotlinChecks.throwUninitialized("blueprintContainerLayout");
                                throw null;
                            }
                            blueprintContainer.setVisibility(View.GONE);
                            View blueprintLayout = host.blueprintLayout;
                            if (blueprintLayout == null) {
                                KotlinChecks.throwUninitialized("blueprintLayout");
                                throw null;
                            }
                            blueprintLayout.setVisibility(View.GONE);
                            View progressBarLayout = host.progressBarLayout;
                            if (progressBarLayout == null) {
                                KotlinChecks.throwUninitialized("progressBarLayout");
                                throw null;
                            }
                            progressBarLayout.setVisibility(View.GONE);
                            View errorTextView = host.errorTextView;
                            if (errorTextView == null) {
                                KotlinChecks.throwUninitialized("errorTextView");
                                throw null;
                            }
                            errorTextView.setVisibility(View.VISIBLE);
                            break;
                        }
                        // Success shows the blueprint and fills it from resource.data; null data
                        // leaves the existing labels and transitions untouched.
                        case SUCCESS: {
                            View blueprintLayout = host.blueprintLayout;
                            if (blueprintLayout == null) {
                                KotlinChecks.throwUninitialized("blueprintLayout");
                                throw null;
                            }
                            blueprintLayout.setVisibility(View.VISIBLE);
                            View progressBarLayout = host.progressBarLayout;
                            if (progressBarLayout == null) {
                                KotlinChecks.throwUninitialized("progressBarLayout");
                                throw null;
                            }
                            progressBarLayout.setVisibility(View.GONE);
                            View errorTextView = host.errorTextView;
                            if (errorTextView == null) {
                                KotlinChecks.throwUninitialized("errorTextView");
                                throw null;
                            }
                            errorTextView.setVisibility(View.GONE);
                            BlueprintInfo info = (BlueprintInfo) resource.data;
                            if (info != null) {
                                String currentStage = info.currentStage;
                                String title = info.title;
                                ArrayList transitions = info.transitions;
                                TextView titleText = host.blueprintTitleText;
                                // flag false uses the RecyclerView list layout and leaves the
                                // status switch at its own break; flag true falls through to the
                                // inline layout below, which inflates one view per transition.
                                if (!this.flag) {
                                    if (titleText == null) {
                                        KotlinChecks.throwUninitialized("blueprintTitleText");
                                        throw null;
                                    }
                                    titleText.setText(title);
                                    TextView stageText = host.blueprintStageText;
                                    if (stageText == null) {
                                        KotlinChecks.throwUninitialized("blueprintStageText");
                                        throw null;
                                    }
                                    stageText.setText(currentStage);
                                    // With no transitions the arrow becomes INVISIBLE, so it keeps
                                    // its space, and the blueprint layout's click listener is
                                    // cleared; otherwise the arrow is shown and transitionTrigger
                                    // gets a ViewClickLambda of kind 16.
                                    boolean empty = transitions.isEmpty();
                                    View transitionArrow = host.transitionArrow;
                                    if (empty) {
                                        transitionArrow.setVisibility(View.INVISIBLE);
                                        View layout = host.blueprintLayout;
                                        if (layout == null) {
                                            KotlinChecks.throwUninitialized("blueprintLayout");
                                            throw null;
                                        }
                                        layout.setOnClickListener(null);
                                    } else {
                                        transitionArrow.setVisibility(View.VISIBLE);
                                        View transitionTrigger = host.transitionTrigger;
                                        transitionTrigger.setOnClickListener(new ViewClickLambda(host, 16));
                                    }
                                    // The draw listener's callback is cast to
                                    // BlueprintTransitionCallback so that taps on a transition can
                                    // be reported through it.
                                    BlueprintTransitionCallback callback = (BlueprintTransitionCallback) drawListener.callback;
                                    RecyclerView recyclerView = host.transitionRecyclerView;
                                    // The adapter is created only when the RecyclerView has none,
                                    // then reused, so later successes just swap its transitions
                                    // list and click handler before notifyDataSetChanged redraws
                                    // it.
                                    TransitionListAdapter adapter = (TransitionListAdapter) recyclerView.getAdapter();
                                    if (adapter == null) {
                                        adapter = new TransitionListAdapter(context, new ArrayList<>());
                                        RecyclerView targetRecyclerView = host.transitionRecyclerView;
                                        targetRecyclerView.setAdapter(adapter);
                                    }
                                    adapter.transitions = transitions;
                                    adapter.clickListener = new TransitionClickHandler(info, callback, host, 0);
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                                // Inline layout: title, a " - " separator and the stage are
                                // written, then the transition views are rebuilt from scratch.
                                if (titleText == null) {
                                    KotlinChecks.throwUninitialized("blueprintTitleText");
                                    throw null;
                                }
                                titleText.setText(title);
                                TextView separatorText = host.blueprintSeparatorText;
                                separatorText.setText(" - ");
                                TextView stageText = host.blueprintStageText;
                                if (stageText == null) {
                                    KotlinChecks.throwUninitialized("blueprintStageText");
                                    throw null;
                                }
                                stageText.setText(currentStage);
                                AppTheme theme = ContextExtensionsKt.getAppTheme(context);
                                ColorScheme colors = theme.colors;
                                // Spacings are converted from dp: 12 and 8 for the padding of
                                // transitions without an icon, 4 for the margins and for the
                                // tighter right padding beside an icon.
                                int largeSpacing = ZCBaseUtil.dpToPx(context, 12);
                                int mediumSpacing = ZCBaseUtil.dpToPx(context, 8);
                                int smallSpacing = ZCBaseUtil.dpToPx(context, 4);
                                BlueprintTransitionCallback callback = (BlueprintTransitionCallback) drawListener.callback;
                                ViewGroup transitionContainer = host.transitionContainer;
                                // Old views are removed first so that repeated SUCCESS updates do
                                // not stack duplicate transitions.
                                transitionContainer.removeAllViews();
                                int size = transitions.size();
                                for (int index = 0; index < size; index++) {
                                    BlueprintTransition transition = (BlueprintTransition) transitions.get(index);
                                    // Inflated with a null parent, so the layout params are set
                                    // explicitly further down.
                                    View itemView = LayoutInflater.from(context)
                                            .inflate(R.layout.new_theme_blueprint_transition_item, null);
                                    LinearLayout itemContainer = (LinearLayout) itemView.findViewById(R.id.new_theme_blueprint_container);
                                    ZCCustomTextView nameView = (ZCCustomTextView) itemView.findViewById(R.id.transition_name);
                                    LinearLayout iconContainer = (LinearLayout) itemView.findViewById(R.id.transition_icon_container);
                                    View iconDivider = itemView.findViewById(R.id.transition_icon_divider);
                                    ZCCustomImageView iconView = (ZCCustomImageView) itemView.findViewById(R.id.transition_icon);
                                    // Each item gets a 1dp stroke in the theme border colour and
                                    // 8dp corners, wrapped with touch feedback; the same border
                                    // colour later tints the divider and the icon.
                                    GradientDrawable border = new GradientDrawable();
                                    int strokeWidth = ZCBaseUtil.dpToPx(context, 1);
                                    int borderColor = ((ThemeColor) colors.borderColor).value;
                                    border.setStroke(strokeWidth, borderColor);
                                    border.setCornerRadius(ZCBaseUtil.dpToPx(context, 8));
                                    itemContainer.setBackground(ZCBaseUtil.withTouchFeedback(context, border));
                                    boolean completed = transition.isCompleted;
                                    String description = transition.description;
                                    // An item with no icon to show (not completed and empty
                                    // description) gets 8dp vertical and 12dp side padding; any
                                    // other item gets 0 vertical padding and only 4dp on the right
                                    // to sit next to the icon.
                                    if (!completed && description.length() == 0) {
                                        itemContainer.setPadding(largeSpacing, mediumSpacing, largeSpacing, mediumSpacing);
                                    } else {
                                        itemContainer.setPadding(largeSpacing, 0, smallSpacing, 0);
                                    }
                                    ViewGroup.MarginLayoutParams params = new com.google.android.flexbox.a(-2, -1);
                                    params.setMargins(smallSpacing, smallSpacing, smallSpacing, smallSpacing);
                                    itemContainer.setLayoutParams(params);
                                    // Name text takes the theme text colour and the body
                                    // typography so the items match the rest of the new theme.
                                    nameView.setText(transition.name);
                                    nameView.setTextColor(((ThemeColor) colors.textColor).value);
                                    nameView.setTextStyleForNewTheme(((TextStyleSpec) theme.typography.body).toTextStyle());
                                    GradientDrawable dividerBackground = new GradientDrawable();
                                    dividerBackground.setColor(borderColor);
                                    iconDivider.setBackground(dividerBackground);
                                    iconView.setColorFilter(borderColor);
                                    // Completed transitions show the complete icon and all others
                                    // the info circle.
                                    if (completed) {
                                        iconView.setImageResource(R.drawable.new_theme_blueprint_complete_icon);
                                    } else {
                                        iconView.setImageResource(R.drawable.new_theme_info_circle);
                                    }
                                    // Empty description and not completed hides the icon
                                    // container; empty description and completed shows it with no
                                    // click handler; a non-empty description leaves visibility as
                                    // inflated and makes the icon open an InfoIconClickLambda for
                                    // this transition.
                                    if (description.length() == 0) {
                                        if (!completed) {
                                            iconContainer.setVisibility(View.GONE);
                                        } else {
                                            iconContainer.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        iconView.setOnClickListener(new InfoIconClickLambda(host, iconView, transition, 6));
                                    }
                                    // Tapping the item itself goes to TransitionItemClickLambda
                                    // with the transition, the blueprint info and the callback.
                                    itemContainer.setOnClickListener(new TransitionItemClickLambda(transition, host, info, callback, 3));
                                    ViewGroup targetContainer = host.transitionContainer;
                                    targetContainer.addView(itemView);
                                }
                            }
                            break;
                        }
                        // Reached only for a status outside LOADING, ERROR and SUCCESS; null is
                        // returned if noWhenBranchMatched does not throw.
                        default:
                            KotlinErrors.noWhenBranchMatched();
                            return null;
                    }
                    return UnitValue.INSTANCE;
                }
                // Kind 1 wraps flag and the captured list in a RegisteredListener, registers it
                // with the host controller's listener registry and returns a ContinuationResult
                // built from 2, the host and that listener.
                case 1:
                    ListenerHost listenerHost = (ListenerHost) this.receiver;
                    List list = (List) this.second;
                    RegisteredListener registeredListener = new RegisteredListener(this.flag, list, listenerHost);
                    listenerHost.controller.listenerRegistry.register(registeredListener);
                    return new ContinuationResult(2, listenerHost, registeredListener);
                // Kind 2 with flag true installs the two forward actions (SourceProvider2 variants
                // 2 and 3); with flag false it installs the two backward actions (variants 4 and
                // 5); each is stored as a Pair2 whose first element is null.
                case 2:
                    final SourceProvider sourceProvider = (SourceProvider) this.receiver;
                    final CoroutineScope2 coroutineScope2 = (CoroutineScope2) this.second;
                    HandlerRegistry handlerRegistry = (HandlerRegistry) obj;
                    if (this.flag) {
                        SourceProvider2 sourceProvider2 = new SourceProvider2(sourceProvider, coroutineScope2, 2);
                        SourceProvider3[] sourceProvider3Arr = RegistryExtensions.propertyRefs;
                        handlerRegistry.set(CallbackKey.FORWARD_ACTION, new Pair2(null, sourceProvider2));
                        SourceProvider2 sourceProvider22 = new SourceProvider2(sourceProvider, coroutineScope2, 3);
                        handlerRegistry.set(CallbackKey.FORWARD_ALT_ACTION, new Pair2(null, sourceProvider22));
                    } else {
                        SourceProvider2 sourceProvider23 = new SourceProvider2(sourceProvider, coroutineScope2, 4);
                        SourceProvider3[] sourceProvider3Arr2 = RegistryExtensions.propertyRefs;
                        handlerRegistry.set(CallbackKey.BACKWARD_ACTION, new Pair2(null, sourceProvider23));
                        SourceProvider2 sourceProvider24 = new SourceProvider2(sourceProvider, coroutineScope2, 5);
                        handlerRegistry.set(CallbackKey.BACKWARD_ALT_ACTION, new Pair2(null, sourceProvider24));
                    }
                    return UnitValue.INSTANCE;
                // Kind 3 builds the editor for the given Context: a FrameLayout hosting an
                // EditorWebView, which is stored on editor.webView before any client or interface
                // is attached.
                case 3: {
                    RichTextEditor editor = (RichTextEditor) this.receiver;
                    UnaryFunction callback = (UnaryFunction) this.second;
                    Context context = (Context) obj;
                    FrameLayout frame = new FrameLayout(context);
                    frame.setBackgroundColor(ColorConversions.toArgbInt(ColorConversions.fromArgb(1, 0, 0, 0)));
                    EditorCallbackLambda bridgeCallback = new EditorCallbackLambda(29, callback);
                    int defaultMode = EditorWebViewDefaults.defaultMode;
                    EditorWebView webView = new EditorWebView(context, editor);
                    webView.setBackgroundColor(ColorConversions.toArgbInt(ColorConversions.fromArgb(1, 0, 0, 0)));
                    editor.webView = webView;
                    EditorConfig config = editor.config;
                    webView.setOnLongClickListener(new EditorLongClickListener(0, editor, config));
                    // The prefixes /assets/ and /res/ map to AssetPathHandler variants 0 and 1;
                    // the pairs are copied into PathHandlerEntry objects for the AssetLoader that
                    // EditorWebViewClient receives.
                    ArrayList pathHandlers = new ArrayList<>();
                    AssetPathHandler assetsHandler = new AssetPathHandler(context, 0);
                    pathHandlers.add(new PathPair("/assets/", assetsHandler));
                    AssetPathHandler resHandler = new AssetPathHandler(context, 1);
                    pathHandlers.add(new PathPair("/res/", resHandler));
                    ArrayList handlerEntries = new ArrayList<>();
                    for (PathPair pair : (ArrayList<PathPair>) pathHandlers) {
                        String path = (String) pair.first;
                        AssetPathHandler handler = (AssetPathHandler) pair.second;
                        handlerEntries.add(new PathHandlerEntry(path, handler));
                    }
                    AssetLoader assetLoader = new AssetLoader(handlerEntries);
                    webView.setWebViewClient(new EditorWebViewClient(webView, editor, assetLoader));
                    webView.setWebChromeClient(new EditorChromeClient());
                    webView.setFocusableInTouchMode(true);
                    // JavaScript and DOM storage are turned on for the editor page, while content
                    // access, file access and both file-URL access options are turned off.
                    webView.getSettings().setUseWideViewPort(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setAllowContentAccess(false);
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    // Page scripts get an object named RTEJSDataInterface, backed by
                    // EditorDataCallback variants 0 and 1 on this editor.
                    webView.addJavascriptInterface(new EditorDataInterface(new EditorDataCallback(editor, 0), new EditorDataCallback(editor, 1)), "RTEJSDataInterface");
                    // Any entry in config.extensions makes this branch throw a cast failure, so
                    // the extensions list has to be empty when the editor is built.
                    Iterator iterator = config.extensions.iterator();
                    if (iterator.hasNext()) {
                        throw CollectionErrors.castFailure(iterator);
                    }
                    String url;
                    // Mail editors also get an RTEAndroidInterface bridge built from flag and the
                    // wrapped callback, and load the mail page; every other editor loads the index
                    // page.
                    if (editor instanceof MailRichTextEditor) {
                        MailRichTextEditor mailEditor = (MailRichTextEditor) editor;
                        webView.addJavascriptInterface(new AndroidBridgeInterface(webView, mailEditor, this.flag, new BridgeCallbackLambda(11, bridgeCallback, editor)),
                                "RTEAndroidInterface");
                        url = "https://appassets.richtext.example/assets/mail.html";
                    } else {
                        url = "https://appassets.richtext.example/assets/index.html";
                    }
                    webView.loadUrl(url);
                    // Further set-up runs as an EditorInitTask launched on editor.scope, after the
                    // page load has started.
                    CoroutineLauncher.launch(editor.scope, null, null, new EditorInitTask(editor, context, config, null), 3);
                    webView.setBackgroundColor(ColorConversions.toArgbInt(ColorConversions.fromArgb(1, 0, 0, 0)));
                    frame.addView(webView);
                    frame.invalidate();
                    return frame;
                }
                // Kind 4 uses the captured string as the registry description and sets the primary
                // action to an ActionRunner3 over the captured continuation; flag true also sets
                // role 0 first.
                case 4:
                    String jsonString = (String) this.receiver;
                    ContinuationHandle cancellableContinuation = (ContinuationHandle) this.second;
                    HandlerRegistry handlerRegistry2 = (HandlerRegistry) obj;
                    if (this.flag) {
                        RegistryExtensions.setRole(handlerRegistry2, 0);
                    }
                    ActionRunner3 actionRunner3 = new ActionRunner3(cancellableContinuation, 0);
                    SourceProvider3[] sourceProvider3Arr3 = RegistryExtensions.propertyRefs;
                    handlerRegistry2.set(CallbackKey.PRIMARY_ACTION, new Pair2(null, actionRunner3));
                    RegistryExtensions.setDescription(handlerRegistry2, jsonString);
                    return UnitValue.INSTANCE;
                // Kind 5 leaves booleanRef.element true only when obj is true and the gps provider
                // is already enabled; every other path sets it false.
                case 5:
                    Boolean bool = (Boolean) obj;
                    BooleanRef booleanRef = (BooleanRef) this.receiver;
                    LocationTracker locationTracker = (LocationTracker) this.second;
                    if (bool.booleanValue()) {
                        Activity activity = locationTracker.context;
                        if (locationTracker.locationManager.isProviderEnabled("gps")) {
                            booleanRef.element = true;
                        } else if (!locationTracker.isRequesting && !locationTracker.hasFix) {
                            if (!this.flag || !activity.getIntent().getBooleanExtra("isGPSEnableDialogShownToUser", false)) {
                                // isRequesting is set before the asynchronous check, so a repeat
                                // call while it runs takes the outer else and only writes false.
                                locationTracker.isRequesting = true;
                                ArrayList arrayList = new ArrayList();
                                LocationRequest locationRequest = locationTracker.locationRequest;
                                // A null tracker request leaves the list empty, and the settings
                                // request is built from that empty list.
                                if (locationRequest != null) {
                                    arrayList.add(locationRequest);
                                }
                                int apiId = LocationApi.apiId;
                                LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest(arrayList, true, false);
                                // The settings task result is handled by LocationSettingsCallback
                                // variant 1, wrapped in TaskListenerLambda 15 on the main
                                // executor, and by a TaskListenerLambda 16 over the tracker; the
                                // reference is set false meanwhile because gps is not yet enabled.
                                Task taskLocationSettingsRequest = new zzdb(activity).checkLocationSettings(locationSettingsRequest);
                                taskLocationSettingsRequest.getClass();
                                LocationSettingsCallback settingsCallback = new LocationSettingsCallback(locationTracker, 1);
                                TaskListenerLambda successListener = new TaskListenerLambda(settingsCallback, 15);
                                ((Task4) taskLocationSettingsRequest).d(TaskExecutors.MAIN, successListener);
                                taskLocationSettingsRequest.b(new TaskListenerLambda(locationTracker, 16));
                                booleanRef.element = false;
                            } else {
                                new Handler(Looper.getMainLooper()).post(new LocationTimeoutTask(locationTracker, 0));
                                booleanRef.element = false;
                                return UnitValue.INSTANCE;
                            }
                        } else {
                            booleanRef.element = false;
                        }
                    } else {
                        booleanRef.element = false;
                    }
                    return UnitValue.INSTANCE;
                // Any other kind parses obj as a JSON report with the formatter, flag and a
                // SpecCallback over the captured IntPairSpec; a null string fails at getClass and
                // malformed JSON throws JSONException through rethrow.
                default:
                    FieldFormatter fieldFormatter = (FieldFormatter) this.receiver;
                    IntPairSpec intPairSpec = (IntPairSpec) this.second;
                    String str = (String) obj;
                    str.getClass();
                    SpecCallback specCallback = new SpecCallback(intPairSpec);
                    fieldFormatter.getClass();
                    return CreatorUtils.parseReportResponse(new JSONObject(str), fieldFormatter, this.flag, specCallback);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Builds the kind-3 editor factory: flag later reaches AndroidBridgeInterface for mail
     * editors, and callback is wrapped in an EditorCallbackLambda.
     */
    public DispatchLambda6(RichTextEditor editor, boolean flag, boolean unusedFlag, UnaryFunction callback) {
        this.kind = 3;
        this.receiver = editor;
        this.flag = flag;
        this.second = callback;
    }

    /**
     * General constructor; the caller supplies a kind whose expected receiver and second types in
     * invoke must match what is passed.
     */
    public DispatchLambda6(Object receiver, boolean flag, Object second, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Same as the previous constructor but with flag as the first argument.
     */
    public DispatchLambda6(boolean flag, Object receiver, Object second, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.receiver = receiver;
        this.second = second;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter makes the compiler treat the throwable as unchecked, so
        // checked exceptions leave invoke undeclared; this line always throws, so no value is ever
        // returned.
        throw (T) thrown;
    }
}
