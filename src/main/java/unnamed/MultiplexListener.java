/*
 * One class implements many single-method callback interfaces: each instance carries an integer
 * kind and two captured objects, and each callback casts first and second to the types it expects.
 * For interfaces with several uses (insets, value events, component creation, task completion,
 * task continuation) the kind picks the branch; the other callbacks ignore kind. The code that
 * registers an instance must pair the right kind and objects with the interface, or the casts
 * throw ClassCastException. The then continuation builds a new kind-16 instance to chain its
 * second step.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.os.Trace;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.google.android.gms.internal.cloudmessaging.zzm;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.zoho.creator.app.NotificationDetailsLoadingScreen;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.MultiSearchInputEditText;
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.form.AdvancedLookUpSearchConditionSelectActivity;
import com.zoho.creator.ui.form.FormActivity;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.location.LocationProviderImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiplexListener implements SoftKeyboardHandledLinearLayout.OnBackPressedListener, ComponentCreator, WindowInsetsListener, ValueListener, Validatable, Callback3, Consumer2, MenuItemClickListener, ProgressVisibilityListener, ObjectConsumer, TaskContinuation, Transformer2, TaskFailureListener, TaskCompleteListener, ImageEventListener, ConfigurationListener, ClientCall, CodecScoreProvider {
    /**
     * Selects the branch in multi-use callbacks; the dialog constructor sets it to 0, the general
     * constructor to its first argument.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The dialog argument is not stored; this builds kind 0 with the edit text and the activity,
     * the pair onBackPressed casts to.
     */
    public MultiplexListener(CustomAlertDialog dialog, MultiSearchInputEditText editText, AdvancedLookUpSearchConditionSelectActivity activity) {
        this.kind = 0;
        this.first = editText;
        this.second = activity;
    }

    @Override // unnamed.WindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat wic) {
        // Kind 3 pads a lookup choice bottom sheet, kind 14 a form container, and every other kind
        // a map fragment's dialog layout.
        switch (this.kind) {
            case 3:
                View dialogLayout = (View) this.first;
                LookUpChoiceBottomSheet lookUpChoiceBottomSheet = (LookUpChoiceBottomSheet) this.second;
                v.getClass();
                InsetsView type = wic.impl;
                // Mask 519 insets give the left, top and right padding of the layout; their bottom
                // goes to the two footer frames instead.
                Insets2 barsInsets = type.getInsets(519);
                barsInsets.getClass();
                int bottomInset = barsInsets.bottom;
                // Bottom padding stays 0 here because the footer frames below take the bottom
                // inset.
                dialogLayout.setPadding(barsInsets.left, barsInsets.top, barsInsets.right, 0);
                FrameLayout frameLayout = (FrameLayout) lookUpChoiceBottomSheet.getFragmentView().findViewById(R.id.selected_choices_count_layout);
                if (frameLayout != null) {
                    frameLayout.setPadding(0, 0, 0, bottomInset);
                }
                FrameLayout frameLayout2 = (FrameLayout) lookUpChoiceBottomSheet.getFragmentView().findViewById(R.id.select_all_choices_frameLayout);
                if (frameLayout2 != null) {
                    frameLayout2.setPadding(0, 0, 0, bottomInset);
                }
                // When the type-8 insets are visible and the search field has focus, the keyboard
                // placeholder gets their bottom as its height and visibility 0.
                boolean imeVisible = type.isVisible(8);
                Insets2 imeInsets = type.getInsets(8);
                imeInsets.getClass();
                if (imeVisible) {
                    View editText = lookUpChoiceBottomSheet.searchEditText;
                    editText.getClass();
                    if (editText.hasFocus()) {
                        View view = lookUpChoiceBottomSheet.keyboardView;
                        view.getClass();
                        view.getLayoutParams().height = imeInsets.bottom;
                        View view2 = lookUpChoiceBottomSheet.keyboardView;
                        view2.getClass();
                        view2.setVisibility(0);
                    }
                } else {
                    // When type 8 is not visible, focus moves to the choice list, the selection
                    // callback runs, the search field loses focus and the placeholder gets
                    // visibility 8.
                    View view3 = lookUpChoiceBottomSheet.choiceListView;
                    view3.getClass();
                    view3.requestFocus();
                    lookUpChoiceBottomSheet.onChoiceSelected();
                    View editText2 = lookUpChoiceBottomSheet.searchEditText;
                    editText2.getClass();
                    if (editText2.hasFocus()) {
                        View editText3 = lookUpChoiceBottomSheet.searchEditText;
                        editText3.getClass();
                        editText3.clearFocus();
                    }
                    View view4 = lookUpChoiceBottomSheet.keyboardView;
                    view4.getClass();
                    view4.setVisibility(8);
                }
                // Reports as consumed the same left, top and right used for padding and the bottom
                // given to the footers.
                return type.inset(barsInsets.left, barsInsets.top, barsInsets.right, bottomInset);
            case 14:
                ViewGroup viewGroup = (ViewGroup) this.second;
                FormActivity formActivity = (FormActivity) this.first;
                int i = FormActivity.DEFAULT_STATE;
                v.getClass();
                InsetsView insets = wic.impl;
                Insets2 navBars = insets.getInsets(519);
                navBars.getClass();
                Insets2 ime = insets.getInsets(8);
                ime.getClass();
                // Stays true when softInputMode is 48 or the SDK is 29 or lower; only another mode
                // on an SDK above 29 clears it.
                boolean hasAdjustResize = true;
                if (formActivity.getWindow().getAttributes().softInputMode != 48) {
                    if (Build.VERSION.SDK_INT > 29) {
                        hasAdjustResize = false;
                    }
                }
                // With no type-8 inset the mask-519 bottom is used; with a positive one the result
                // is 0 when hasAdjustResize holds, else that bottom. Example: type-8 bottom 600,
                // mode not 48, SDK 33 gives 600; the same on SDK 29 gives 0.
                int imeHeightToApply = ime.bottom;
                if (imeHeightToApply <= 0) {
                    imeHeightToApply = navBars.bottom;
                } else if (hasAdjustResize) {
                    imeHeightToApply = 0;
                }
                // Start, top and end padding are kept; only the bottom changes.
                viewGroup.setPadding(viewGroup.getPaddingStart(), viewGroup.getPaddingTop(), viewGroup.getPaddingEnd(), imeHeightToApply);
                // Only the bottom is consumed, by the same amount that was padded, so nothing else
                // is taken from children.
                return insets.inset(0, 0, 0, imeHeightToApply);
            default:
                View dialogLayout2 = (View) this.first;
                com.zoho.creator.ui.report.map.MapViewFragment mapViewFragment = (com.zoho.creator.ui.report.map.MapViewFragment) this.second;
                v.getClass();
                InsetsView insets2 = wic.impl;
                Insets2 navBars2 = insets2.getInsets(519);
                navBars2.getClass();
                int bottomInset2 = navBars2.bottom;
                dialogLayout2.setPadding(navBars2.left, navBars2.top, navBars2.right, 0);
                Context context = mapViewFragment.mContext;
                // A null context is reported through throwUninitializedProperty before any padding
                // is computed.
                if (context == null) {
                    RuntimeChecks.throwUninitializedProperty("mContext");
                    throw null;
                }
                // A 16 dp margin on every side, with the bar inset added at the bottom; e.g. a 48
                // px margin and a 63 px inset give 111 px of bottom padding.
                int marginPix = ZCBaseUtil.dpToPixels(context, 16);
                View view5 = mapViewFragment.directionsLayout;
                if (view5 != null) {
                    view5.setPadding(marginPix, marginPix, marginPix, marginPix + bottomInset2);
                } else {
                    // Without a directions layout, every child fragment that is a
                    // RefreshableFragment receives the bottom inset instead.
                    Iterable iterable = mapViewFragment.getChildFragmentManager().c.f();
                    iterable.getClass();
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        Object trackable = it.next();
                        if (trackable instanceof RefreshableFragment) {
                            ((RefreshableFragment) trackable).setBottomInset(bottomInset2);
                        }
                    }
                }
                return insets2.inset(navBars2.left, navBars2.top, navBars2.right, bottomInset2);
        }
    }

    @Override // unnamed.ProgressVisibilityListener
    public void setProgressVisible(boolean z) {
        // Showing creates a loading dialog only when none is held, so repeated true calls do not
        // stack dialogs. Hiding dismisses the held dialog only if it is an AlertDialog or a
        // CustomAlertDialog and is showing; any other held object is left as it is.
        ProgressHolder progressDialog = (ProgressHolder) this.first;
        HostActivity activity = ((com.zoho.creator.ui.report.base.OfflineDownloadHelper) this.second).activity;
        Object obj = progressDialog.dialog;
        if (z) {
            if (obj == null) {
                progressDialog.dialog = com.zoho.creator.ui.report.base.ReportUtils.showLoadingDialog(activity, activity.getResources().getString(com.zoho.creator.ui.report.base.R.string.downloadsoffline_label_preparing) + "...");
            }
        } else if (obj instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog) obj;
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } else if (obj instanceof CustomAlertDialog) {
            CustomAlertDialog customAlertDialog = (CustomAlertDialog) obj;
            boolean z2 = com.zoho.creator.ui.report.base.ReportUtils.dialogShowing;
            if (customAlertDialog.isShowing()) {
                customAlertDialog.dismiss();
            }
        }
    }

    @Override // unnamed.ObjectConsumer
    public void accept(Object obj) {
        // Binds both values of the captured pair, plus the slot, onto the incoming object, which
        // must be a SessionTarget.
        ArgumentPair pair = (ArgumentPair) this.first;
        SessionSlot slot = (SessionSlot) this.second;
        ((SessionTarget) obj).bind(pair.first, pair.second, slot);
    }

    @Override // unnamed.ValueListener
    public final void onEvent(TimestampedValue eventHost) {
        // Each kind stores the event on its state holder before reloading, so the reload sees the
        // new value: 4 refetches a calendar, 17 reloads kanban data, 19 restarts a list report,
        // any other kind refreshes a map report.
        switch (this.kind) {
            case 4:
                CalendarSelectionState calendarSelectionState = (CalendarSelectionState) this.first;
                com.zoho.creator.ui.report.calendarreport.CalendarReportFragment calendarFragment = (com.zoho.creator.ui.report.calendarreport.CalendarReportFragment) this.second;
                calendarSelectionState.timestampedValue = eventHost;
                calendarFragment.fetchData();
                return;
            case 17:
                CategorizedView categorizedView = (CategorizedView) this.first;
                com.zoho.creator.ui.report.kanban.KanbanReportFragment kanbanFragment = (com.zoho.creator.ui.report.kanban.KanbanReportFragment) this.second;
                categorizedView.timestampedValue = eventHost;
                DataRepository kanbanViewModel = kanbanFragment.getKanbanViewModel();
                // The kanban reload names its own progress and error layouts, with action type 10
                // and request code 999.
                AsyncProperties asyncPropertiesBuilder = new AsyncProperties(kanbanViewModel);
                asyncPropertiesBuilder.progressLayoutId = com.zoho.creator.ui.report.kanban.R.id.relativelayout_progressbar;
                asyncPropertiesBuilder.errorLayoutId = com.zoho.creator.ui.report.kanban.R.id.networkerrorlayout;
                asyncPropertiesBuilder.actionType = 10;
                asyncPropertiesBuilder.requestCode = 999;
                kanbanFragment.loadKanbanData(asyncPropertiesBuilder);
                return;
            case 19:
                ReportRecordsLoader reportRecordsLoader = (ReportRecordsLoader) this.first;
                com.zoho.creator.ui.report.listreport.ListReportFragment listFragment = (com.zoho.creator.ui.report.listreport.ListReportFragment) this.second;
                reportRecordsLoader.timestampedValue = eventHost;
                listFragment.restartReport();
                return;
            default:
                MapReportData mapReportData = (MapReportData) this.first;
                com.zoho.creator.ui.report.map.MapReportFragment mapFragment = (com.zoho.creator.ui.report.map.MapReportFragment) this.second;
                mapReportData.timestampedValue = eventHost;
                AsyncProperties createRefreshProperties = mapFragment.createRefreshProperties();
                mapFragment.getViewModel().loadData(createRefreshProperties);
                return;
        }
    }

    @Override // unnamed.CodecScoreProvider
    public int getScore(MediaCodecInfo info) {
        // A codec that supports the named format scores 0; any other codec scores
        // Integer.MAX_VALUE.
        String name = (String) this.first;
        MediaFormatInfo format = (MediaFormatInfo) this.second;
        format.getClass();
        if (CodecUtil.isCodecSupported(info, name, format)) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @Override // unnamed.ComponentCreator
    public Object create(ComponentLookup lookup) {
        String name = (String) this.first;
        // Kind 6 runs the component's factory inside a trace section named after it; the finally
        // ends the section even when the factory throws. Other kinds return a LibraryVersion with
        // this name and a value read from the application context.
        switch (this.kind) {
            case 6:
                ComponentDefinition component = (ComponentDefinition) this.second;
                try {
                    Trace.beginSection(name);
                    return component.factory.create(lookup);
                } finally {
                    Trace.endSection();
                }
            default:
                LibraryVersionExtractor extractor = (LibraryVersionExtractor) this.second;
                // The lookup must be a RestrictedComponentLookup that can supply a Context.
                Context context = (Context) ((RestrictedComponentLookup) lookup).get(Context.class);
                // Stays the empty string whenever a lookup finds nothing, such as a null
                // ApplicationInfo, no matching feature or no installer.
                String version = "";
                // The extractor kind selects which application property is reported
                switch (extractor.kind) {
                    case 16: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            version = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 17: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            version = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    // Features are checked in order: television, watch, automotive, then embedded
                    // only on SDK 26 and up; the first match wins.
                    case 18:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            version = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            version = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                            break;
                        }
                        if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            version = "embedded";
                        }
                        break;
                    default: {
                        // Any other extractor kind reports the installer package name passed
                        // through FirebaseCommonRegistrar.a, or the empty string when no installer
                        // is recorded.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            version = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                return new LibraryVersion(name, version);
        }
    }

    @Override // unnamed.Validatable
    public final boolean isReady() {
        // Once exhausted, the reader is not advanced again and true comes back at once. Otherwise
        // the reader updates, the tracker position is recomputed from the reader origin and
        // stored, and the reader becomes exhausted when advancing to that position plus the
        // tracker offset fails.
        StreamReader reader = (StreamReader) this.first;
        PositionTracker tracker = (PositionTracker) this.second;
        if (!reader.exhausted) {
            reader.update();
            long position = tracker.position = PositionTracker.computePosition(reader.origin, tracker.position);
            reader.exhausted = !reader.advance(reader.target, position + tracker.offset);
        }
        return reader.exhausted;
    }

    @Override // unnamed.ConfigurationListener
    public void onConfigured(CameraInfo info) {
        // YUV is chosen only when the settings option is enabled and the camera reports YUV
        // support; otherwise the default format stays.
        AnalyzerHolder holder = (AnalyzerHolder) this.first;
        CaptureSettings settings = (CaptureSettings) this.second;
        FrameFormat format = FrameFormat.DEFAULT;
        if (settings.yuvOption.isEnabled() && info.supportsYuv) {
            format = FrameFormat.YUV;
        }
        FrameAnalyzer analyzer = holder.analyzer;
        // The running analysis is stopped and restarted only when the chosen frame format
        // differs.
        if ((FrameFormat) analyzer.format != format) {
            // The stop flag is set and the worker interrupted before the format changes; analysis
            // then restarts with its existing config.
            ThreadUtils.setFlag((AtomicBoolean) analyzer.stopRequested, true);
            ThreadUtils.interruptThread((Thread) analyzer.worker);
            analyzer.format = format;
            analyzer.restart(analyzer.config);
        }
    }

    @Override // com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout.OnBackPressedListener
    public void onBackPressed() {
        // Back acts only while the search field has focus: it clears focus and hides the soft
        // keyboard for the field's window; without focus it does nothing.
        MultiSearchInputEditText multiSearchActionEditText = (MultiSearchInputEditText) this.first;
        AdvancedLookUpSearchConditionSelectActivity advancedLookUpSearchConditionSelectActivity = (AdvancedLookUpSearchConditionSelectActivity) this.second;
        int i = AdvancedLookUpSearchConditionSelectActivity.DEFAULT_VALUE;
        if (multiSearchActionEditText.hasFocus()) {
            multiSearchActionEditText.clearFocus();
            InputMethodManager inputMethodManager = advancedLookUpSearchConditionSelectActivity.inputMethodManager;
            inputMethodManager.getClass();
            inputMethodManager.hideSoftInputFromWindow(multiSearchActionEditText.getWindowToken(), 0);
        }
    }

    @Override // unnamed.Callback3
    public final void onLoaded(LoadResult result) {
        NotificationTarget notificationTarget = (NotificationTarget) this.first;
        NotificationDetailsLoadingScreen notificationDetailsLoadingScreen = (NotificationDetailsLoadingScreen) this.second;
        int i = NotificationDetailsLoadingScreen.DEFAULT_STATE;
        // getClass throws on a null target before the cast, which requires a
        // NotificationTargetImpl.
        notificationTarget.getClass();
        ((NotificationTargetImpl) notificationTarget).payload = result.value;
        // The loaded value is stored first so the navigator opens the target with it; the loading
        // screen is finished afterwards.
        NotificationNavigator.open(notificationDetailsLoadingScreen, notificationTarget, null);
        notificationDetailsLoadingScreen.finish();
    }

    @Override // unnamed.ClientCall
    public final void execute(Object obj, CompletionSource source) {
        // The completion source is wrapped in a ResultForwarder that uses the config's callback
        // handler, and the launch request starts on the client, which must be a SessionClient.
        ClientConfig clientConfig = (ClientConfig) this.first;
        LaunchRequest launchRequest = (LaunchRequest) this.second;
        ClientHandle handle = (ClientHandle) obj;
        ResultForwarder forwarder = new ResultForwarder(source, clientConfig.callbackHandler);
        ((SessionClient) handle).start(launchRequest, forwarder);
    }

    @Override // unnamed.Consumer2
    public final void invoke(Object obj) {
        SessionConfig sessionConfig = (SessionConfig) this.first;
        SessionSlot slot = (SessionSlot) this.second;
        SessionClient client = (SessionClient) ((ClientHandle) obj);
        client.getClass();
        // Nothing happens without a descriptor. Otherwise a SessionTask is built from 7, the slot
        // metadata and a key from the client's key provider, and stored in one handler by slot
        // type: 0 and 2 go to default, 1 to alternate, 3 to fallback; any other type drops it.
        SessionDescriptor descriptor = sessionConfig.descriptor;
        if (descriptor != null) {
            SessionMetadata metadata = slot.metadata;
            metadata.getClass();
            KeyProvider keyProvider = client.keyProvider;
            SessionScope scope = sessionConfig.scope;
            descriptor.getClass();
            String sessionId = keyProvider.createKey(scope, descriptor);
            SessionTask sessionTask = new SessionTask(7, metadata, sessionId);
            switch (slot.slotType) {
                case 0:
                case 2:
                    client.defaultHandler = sessionTask;
                    break;
                case 1:
                    client.alternateHandler = sessionTask;
                    break;
                case 3:
                    client.fallbackHandler = sessionTask;
                    break;
            }
        }
    }

    @Override // unnamed.ImageEventListener
    public void onNext(ImageEvent imageEvent) {
        // The wrapped listener receives the captured extras rather than the incoming event.
        ComponentExtras componentExtras = (ComponentExtras) this.first;
        ImageEventListener listener = (ImageEventListener) this.second;
        listener.onNext(componentExtras);
    }

    @Override // unnamed.TaskCompleteListener
    public final void onComplete(Task result) {
        // Kind 2 shows the update alert only when the task succeeded with a non-null result whose
        // request code is 2 and whose content intent is set. A failed task or any other code or
        // intent dismisses the alert, and a successful null result does neither. Other kinds pass
        // the captured intent to the messaging service.
        switch (this.kind) {
            case 2:
                AppUpdateBaseActivity currentActivity = (AppUpdateBaseActivity) this.first;
                AppUpdateAlertData alertData = (AppUpdateAlertData) this.second;
                result.getClass();
                if (result.k()) {
                    NotificationActions notificationActions = (NotificationActions) result.h();
                    if (notificationActions != null) {
                        int i = notificationActions.requestCode;
                        PendingIntent pendingIntent = notificationActions.contentIntent;
                        Object obj = pendingIntent == null ? null : pendingIntent;
                        if (i != 2 || obj == null) {
                            AppUpdateUtils.dismissAlert();
                            break;
                        } else {
                            AppUpdateUtils.showUpdateAlert(currentActivity, alertData);
                            break;
                        }
                    }
                } else {
                    AppUpdateUtils.dismissAlert();
                    break;
                }
                break;
            default:
                ((FirebaseMessagingService) this.first).a((Intent) this.second);
                break;
        }
    }

    @Override // unnamed.TaskFailureListener
    public final void onFailure(Exception exc) {
        // Passes the captured provider and callback, with the exception, to the provider's static
        // handler for accuracy resolution failures.
        LocationProviderImpl.handleAccuracyResolutionFailure((LocationProviderImpl) this.first, (LocationRequestCallback) this.second, exc);
    }

    @Override // unnamed.MenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Order 0 sends a null value; order n sends list element n - 1, so order 3 sends index 2,
        // and an order past the list size makes ArrayList.get throw. The click is always reported
        // as handled.
        ValueListener valueListener = (ValueListener) this.first;
        ArrayList arrayList = (ArrayList) this.second;
        if (menuItem.getOrder() == 0) {
            valueListener.onEvent(null);
        } else {
            valueListener.onEvent((TimestampedValue) arrayList.get(menuItem.getOrder() - 1));
        }
        return true;
    }

    @Override // unnamed.TaskContinuation
    public final Object then(Task task) {
        // Kind 15 is the first step and kind 16 the second. Both turn a failed task into a failed
        // task carrying its exception, or an ExecutionException around a RuntimeException when the
        // task holds none.
        MessagingRpc rpc = (MessagingRpc) this.first;
        switch (this.kind) {
            case 15:
                ExecutorService executor = (ExecutorService) this.second;
                rpc.getClass();
                if (!task.k()) {
                    Exception e = task.g();
                    if (e == null) {
                        e = new ExecutionException(new RuntimeException("Unexpected Error"));
                    }
                    return TaskFactory.forException(e);
                }
                // On success the string result is captured, an installation token is fetched, and
                // a kind-16 instance holding the string continues on a new single-thread executor;
                // RegistrationContinuation then maps that outcome on the given executor.
                String str = (String) task.h();
                Task tokenTask = ((InstallationsService) ((InstallationsApi) rpc.installations)).getToken();
                NamedThreadFactory threadFactory = new NamedThreadFactory("Firebase-Messaging-Network-Io");
                // A new single-thread executor with named threads is created on each call for the
                // network step.
                Executor executorNewSingleThreadExecutor = Executors.newSingleThreadExecutor(threadFactory);
                Task taskF = tokenTask.f(executorNewSingleThreadExecutor, new MultiplexListener(16, rpc, str));
                RegistrationContinuation registrationContinuation = new RegistrationContinuation(str);
                return taskF.e(executor, registrationContinuation);
            default:
                String str2 = (String) this.second;
                AppInstance app = rpc.app;
                if (task.k()) {
                    // The registration request combines the app's persistence key, API key and
                    // application id with the captured string and the installation token, and is
                    // submitted through the client; ensureActive runs before the options are read.
                    String token = ((InstallationTokenResult) task.h()).token;
                    app.ensureActive();
                    AppOptions options = app.options;
                    String applicationId = options.applicationId;
                    app.ensureActive();
                    String apiKey = options.apiKey;
                    String persistenceKey = AppIdentity.getPersistenceKey(app);
                    RegistrationRequest request = new RegistrationRequest(persistenceKey, apiKey, applicationId, str2, token);
                    return ((zzm) rpc.client).register(request);
                }
                Exception exceptionG = task.g();
                if (exceptionG == null) {
                    Exception cause = new RuntimeException("Unexpected Error");
                    exceptionG = new ExecutionException(cause);
                }
                return TaskFactory.forException(exceptionG);
        }
    }

    @Override // unnamed.Transformer2
    public Object transform(FutureCompleterHolder futureCompleterHolder) {
        // One flag is shared by a FlagRunnable registered on the holder, run directly when the
        // holder completes, and a TaskRunnable4 submitted to the executor. A fixed label string is
        // returned as the result.
        Executor executor = (Executor) this.first;
        TaskLambda taskLambda = (TaskLambda) this.second;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        futureCompleterHolder.addListener(new FlagRunnable(atomicBoolean, 0), DirectExecutor.INSTANCE);
        executor.execute(new TaskRunnable4(atomicBoolean, futureCompleterHolder, taskLambda, 8));
        return "setForegroundAsync";
    }

    /**
     * General constructor; the kind must match the branch expected by the interface the instance
     * is registered under.
     */
    public MultiplexListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
