/*
 * Bundles many unrelated UI and framework actions into one no-argument function. kind picks a
 * branch in invoke, and the four Object slots carry that branch's inputs, cast back to the types
 * it expects. Branches cover loading and error states, bottom sheet flows, recorder and date
 * picker results, camera component and pipeline creation, chat prompt sending, range reloads,
 * promoting work to the foreground, and error handling. The typed constructors fix kind and place
 * each argument in a set slot. The generic constructor relies on the caller to match slots to
 * kind, and a mismatch fails with ClassCastException when invoke runs. Most branches return the
 * unit value, but the camera branches return what they build, and kind 15 returns null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;

import androidx.work.impl.foreground.SystemForegroundService;

import com.zoho.creator.chatagent.SendPromptBlock;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.DateTimePickerFormatConfig;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.compose.common.ui.ErrorHandlingActions;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimePickerViewModel;
import com.zoho.creator.ui.base.storage.ExternalPublicStorageHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class TaskLambda implements NoArgFunction {
    // Selects which of the merged actions invoke() runs.
    public final int kind;
    /**
     * What each slot means is set only by the matching case in invoke. The typed constructors fill
     * third and fourth in different orders, so check that case before moving an argument.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;

    /**
     * Kind 9: busyState goes into second and is read as the busy flag, screenState goes into
     * third, and input goes into fourth.
     */
    public TaskLambda(ChatActions actions, ChatScreenState screenState, PromptInput input, MutableValueState busyState) {
        kind = 9;
        first = actions;
        this.third = screenState;
        this.fourth = input;
        this.second = busyState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // -1 stands for no status, which falls through to the error branch of case 0.
        int statusIndex = -1;
        ResourceStatus status = null;
        ZCBaseActivity activity = null;
        switch (kind) {
            case 0: {
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel) first;
                MutableValueState showLoading = (MutableValueState) this.second;
                ScreenHost host = (ScreenHost) this.fourth;
                MutableValueState showError = (MutableValueState) this.third;
                CreationResult result = (CreationResult) viewModel.creationResult.getValue();
                if (result != null) {
                    status = result.status;
                }
                if (status != null) {
                    statusIndex = ResourceStatusMappings.$SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus[status.ordinal()];
                }
                // Mapped index 1 turns loading on, and index 2 finishes the host's activity, which
                // needs host to be an ActivityScreenHost. Any other index, including the -1 from a
                // null result or status, shows the error state.
                if (statusIndex != 1) {
                    if (statusIndex != 2) {
                        showError.setValue(Boolean.TRUE);
                    } else {
                        ((ActivityScreenHost) host).activity.finish();
                    }
                } else {
                    showLoading.setValue(Boolean.TRUE);
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                BidiCacheHolder store = (BidiCacheHolder) first;
                LaunchScope coroutineScope = (LaunchScope) this.second;
                SheetHost sheet = (SheetHost) this.third;
                OneArgFunction listener = (OneArgFunction) this.fourth;
                // The store is cleared before the sheet coroutine starts. When that coroutine
                // completes, SheetDismissHandler runs with the sheet and the listener.
                store.clear();
                Launcher.launch(coroutineScope, null, null, new SheetStateBlock(sheet, null, 0), 3)
                        .invokeOnCompletion(new SheetDismissHandler(sheet, listener, 1));
                return UnitValue.INSTANCE;
            }
            case 2:
                ((ActionDialog) first).perform((NoArgFunction) this.second, (ActionLog) this.third, (ErrorLog) this.fourth);
                return UnitValue.INSTANCE;
            case 3: {
                SqlQueryTask recorder = (SqlQueryTask) first;
                AudioRecordBottomSheetFragment fragment = (AudioRecordBottomSheetFragment) this.third;
                ValueState recorderState = (MutableValueState) this.second;
                ResourceStatusHolder output = (ResourceStatusHolder) this.fourth;
                // A recording in progress is finished first. The state is then read again, because
                // finish may have changed it.
                if ((RecorderState) recorderState.getValue() == RecorderState.Recording) {
                    recorder.finish(false);
                }
                // Any non-idle state passes output's result to the optional callback before
                // dismissing. An idle recorder just dismisses, so no result is delivered.
                if ((RecorderState) recorderState.getValue() != RecorderState.Idle) {
                    OneArgFunction onRecordingDone = fragment.onRecordingDone;
                    if (onRecordingDone != null) {
                        onRecordingDone.invoke(output.getResult());
                    }
                    fragment.dismiss();
                } else {
                    fragment.dismiss();
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                SheetHost transition = (SheetHost) first;
                LaunchScope coroutineScope = (LaunchScope) this.second;
                AnimatedValue animatedValue = (AnimatedValue) this.third;
                NoArgFunction onAnimationComplete = (NoArgFunction) this.fourth;
                // An expanded sheet that also has a partially expanded anchor is stepped down
                // while the animated value runs alongside, with no completion callback. Otherwise
                // the sheet block runs with mode 4, and onAnimationComplete is reached through
                // SheetHiddenHandler when that block finishes.
                if (transition.getCurrentValue() == SheetPosition.Expanded
                        && transition.anchoredState.getAnchors().hasAnchorFor(SheetPosition.PartiallyExpanded)) {
                    Launcher.launch(coroutineScope, null, null, new SheetStateBlock(transition, null, 3), 3);
                    Launcher.launch(coroutineScope, null, null, new AnimatedValueBlock(animatedValue, null, 0), 3);
                } else {
                    Launcher.launch(coroutineScope, null, null, new SheetStateBlock(transition, null, 4), 3)
                            .invokeOnCompletion(new SheetHiddenHandler(transition, onAnimationComplete, 0));
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                TriArgCallback onSelected = (TriArgCallback) first;
                Date date = (Date) this.second;
                DragBoundsController bounds = (DragBoundsController) this.third;
                Holder holder = (Holder) this.fourth;
                // The callback reads the selected hour and minute, so it must stay ahead of the
                // resets below.
                onSelected.invoke(date, bounds.selectedHour, bounds.selectedMinute);
                holder.delay(200L);
                // After the 200 ms delay, -1 marks that there is no drag range and no selection.
                bounds.dragStart = -1;
                bounds.dragEnd = -1;
                bounds.selectedHour = -1;
                bounds.selectedMinute = -1;
                return UnitValue.INSTANCE;
            }
            case 6: {
                OneArgFunction callback = (OneArgFunction) first;
                MutableValueState showYearDialog = (MutableValueState) this.second;
                MutableValueState showMonthDialog = (MutableValueState) this.third;
                ValueState displayedMonth = (MutableValueState) this.fourth;
                Boolean hidden = Boolean.FALSE;
                // Both pickers close before the callback runs. The callback gets day 1 of the
                // shown month, so a shown year Y and month M become the date (Y, M, 1).
                showYearDialog.setValue(hidden);
                showMonthDialog.setValue(hidden);
                callback.invoke(new CalendarDate(((CalendarDate) displayedMonth.getValue()).date.getYear(),
                        ((CalendarDate) displayedMonth.getValue()).getMonth(), 1));
                return UnitValue.INSTANCE;
            }
            case 7: {
                Context context = (Context) first;
                CameraExecutors cameraExternals = (CameraExecutors) this.second;
                CameraSetup cameraConfig = (CameraSetup) this.third;
                CameraModuleConfig chain = (CameraModuleConfig) this.fourth;
                // The trace section brackets the component build. The elapsed time is formatted in
                // milliseconds with three decimals only when the CXCP tag is loggable.
                Trace.beginSection("CameraFactoryAdapter#appComponent");
                long startTime = SystemClock.elapsedRealtimeNanos();
                CameraPipeline pipeline = (CameraPipeline) ((LazyValue) cameraConfig.pipelineProvider).getValue();
                CameraConfigProvider configProvider = (CameraConfigProvider) cameraConfig.configProvider;
                CameraInteropConfig interopConfig = (CameraInteropConfig) cameraConfig.interopConfig;
                // The builder collects the context, the executors, the pipeline resolved from
                // cameraConfig's lazy value, the module config, the config provider and the
                // interop config. The component built from it is the return value.
                CameraComponentBuilder builder = new CameraComponentBuilder();
                builder.context = context;
                builder.executors = cameraExternals;
                builder.pipeline = pipeline;
                builder.moduleConfig = chain;
                builder.configProvider = configProvider;
                builder.interopConfig = interopConfig;
                CameraAppComponent component = new CameraAppComponent(builder);
                if (StringUtils3.isLoggable("CXCP")) {
                    String.format((Locale) null, "%.3f ms",
                            Arrays.copyOf(new Object[]{Double.valueOf((SystemClock.elapsedRealtimeNanos()
                            - startTime) / 1E06)}, 1));
                }
                Trace.endSection();
                return component;
            }
            case 8: {
                CameraPipeFactory capture = (CameraPipeFactory) first;
                Context context = (Context) this.second;
                CameraExecutors cameraExternals = (CameraExecutors) this.third;
                CameraEventSink eventSink = (CameraEventSink) this.fourth;
                CameraPipeline pipeline;
                // The finally block ends the trace section even when pipeline creation throws, and
                // the exception still reaches the caller.
                try {
                    Trace.beginSection("Create CameraPipe");
                    long startTime = SystemClock.elapsedRealtimeNanos();
                    // The pipeline config combines the cached application context, the executor
                    // wrapped into a thread config, and interop settings.
                    Context appContext = AppContextCache.get(context);
                    Executor executor = cameraExternals.executor;
                    CameraExecutorWrapper executorWrapper = new CameraExecutorWrapper(executor);
                    CameraThreadConfig threadConfig = new CameraThreadConfig(executorWrapper, 119);
                    CameraModuleConfig moduleConfig = capture.moduleConfig;
                    CameraDeviceSetup deviceSetup = (CameraDeviceSetup) moduleConfig.deviceSetup;
                    ServiceHelper serviceHelper = (ServiceHelper) moduleConfig.serviceHelper;
                    // The device setup and service helper come from the factory's module config,
                    // and the event sink is added beside them.
                    CameraInteropSettings interopSettings = new CameraInteropSettings(deviceSetup, serviceHelper, eventSink);
                    pipeline = CameraPipelines.create(new CameraPipelineConfig(appContext, threadConfig, interopSettings));
                    if (StringUtils3.isLoggable("CXCP")) {
                        String.format((Locale) null, "%.3f ms",
                                Arrays.copyOf(new Object[]{Double.valueOf((SystemClock.elapsedRealtimeNanos()
                                - startTime) / 1E06)}, 1));
                    }
                } finally {
                    Trace.endSection();
                }
                return pipeline;
            }
            case 9: {
                ChatActions actions = (ChatActions) first;
                ChatScreenState screenState = (ChatScreenState) this.third;
                PromptInput input = (PromptInput) this.fourth;
                // Nothing is sent while the busy flag is true, nor when the session has no id.
                if (!(Boolean) ((MutableValueState) this.second).getValue()) {
                    String prompt = (String) input.prompt;
                    String promptContext = (String) input.promptContext;
                    ChatViewModel viewModel = actions.viewModel;
                    String sessionId = viewModel.getSession().id;
                    if (sessionId != null) {
                        MutableFlow sendingFlow = screenState.sendingFlow;
                        Boolean sending = Boolean.TRUE;
                        // Marks sending whether the state was false or not yet set.
                        if (!sendingFlow.compareAndSet(Boolean.FALSE, sending)) {
                            sendingFlow.compareAndSet(null, sending);
                        }
                        // The send is launched in the view model's scope, so it is bound to the
                        // view model and not to the caller.
                        Launcher.launch(ViewModelScopes.of(viewModel), null, null,
                                new SendPromptBlock(screenState, viewModel, null, sessionId, prompt, promptContext), 3);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 10: {
                RecordScreenController controller = (RecordScreenController) first;
                RecordInfo recordInfo = (RecordInfo) this.second;
                XmlElementInfo elementInfo = (XmlElementInfo) this.third;
                FieldFormatter formatter = (FieldFormatter) this.fourth;
                controller.host.renderer.render(elementInfo, recordInfo, formatter);
                return UnitValue.INSTANCE;
            }
            case 11: {
                String pattern = (String) first;
                String str = (String) this.second;
                DateTimePickerViewModel viewModel = (DateTimePickerViewModel) this.third;
                DateTimeBottomSheetFragment fragment = (DateTimeBottomSheetFragment) this.fourth;
                // Example: pattern "dd/MM/yyyy" and str "HH:mm" join into "dd/MM/yyyy HH:mm",
                // which formats the selected date in the configured locale.
                String fullPattern = ListUtil.concat(pattern, " ", str);
                Locale locale = DateTimePickerFormatConfig.locale;
                String result = new SimpleDateFormat(fullPattern, locale).format((Date) viewModel.pickerState.selectedDate.getValue());
                OneArgFunction onSelected = fragment.onDateTimeSelected;
                if (onSelected != null) {
                    onSelected.invoke(result);
                }
                // The sheet is dismissed even when no callback is set.
                fragment.dismiss();
                return UnitValue.INSTANCE;
            }
            case 12:
                ExternalPublicStorageHelper.saveFile((ZCBaseActivity) first, (ZCFragment) this.second, (String) this.third, (File) this.fourth);
                return UnitValue.INSTANCE;
            case 13: {
                Number number = (Number) first;
                FlowConfig config = (FlowConfig) this.second;
                Number number2 = (Number) this.third;
                RangeLoader cacheKey = (RangeLoader) this.fourth;
                // Reloads only when either bound differs. Number.equals also compares the boxed
                // type, so Integer 5 and Long 5 count as different. Repeating the same start and
                // end does nothing, while a new end builds a new request, turns loading on, clears
                // loaded and sets refreshPending.
                if (!number.equals(config.rangeStart) || !number2.equals(config.rangeEnd)) {
                    config.rangeStart = number;
                    config.rangeEnd = number2;
                    RangeCache collectFlow = config.cache;
                    config.request = new RangeRequest(cacheKey, collectFlow, number, number2, null);
                    config.uiState.loading.setValue(Boolean.TRUE);
                    config.loaded = false;
                    config.refreshPending = true;
                }
                return UnitValue.INSTANCE;
            }
            case 14: {
                LaunchScope coroutineScope = (LaunchScope) first;
                MutableValueState state = (MutableValueState) this.second;
                ShareParams shareParams = (ShareParams) this.third;
                AnimatedValue animatedValue = (AnimatedValue) this.fourth;
                Launcher.launch(coroutineScope, null, null, new ShareLaunchBlock(state, shareParams, animatedValue, null, 22), 3);
                return UnitValue.INSTANCE;
            }
            case 15: {
                ForegroundUpdater updater = (ForegroundUpdater) first;
                UUID id = (UUID) this.second;
                ForegroundNotificationInfo foregroundInfo = (ForegroundNotificationInfo) this.third;
                Context context = (Context) this.fourth;
                String workSpecId = id.toString();
                // A missing or finished work spec goes to the illegal-state branch, and no service
                // is started.
                WorkSpecRecord workSpec = updater.workSpecs.getWorkSpec(workSpecId);
                if (workSpec != null && !workSpec.state.isFinished()) {
                    WorkProcessor processor = updater.processor;
                    // Under the processor lock, a worker that is still pending moves to the
                    // foreground map. The wake lock is created and acquired only if none is held
                    // yet.
                    synchronized (processor.lock) {
                        WorkLogger.get();
                        WorkRunner runner = (WorkRunner) processor.pendingWorkers.remove(workSpecId);
                        if (runner != null) {
                            if (processor.wakeLock == null) {
                                (processor.wakeLock = WakeLocks.create(processor.context)).acquire();
                            }
                            processor.foregroundWorkers.put(workSpecId, runner);
                            Intent startIntent = ForegroundIntents.createStartIntent(processor.context,
                                    WorkIds.generationalId(runner.workSpec), foregroundInfo);
                            Context processorContext = processor.context;
                            // From API 26 the service starts through startForegroundService, and
                            // earlier versions use plain startService.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ContextStarter.startForegroundService(processorContext, startIntent);
                            } else {
                                processorContext.startService(startIntent);
                            }
                        }
                    }
                    GenerationalWorkId workId = WorkIds.generationalId(workSpec);
                    String tag = ForegroundIntents.TAG;
                    // The notify intent is sent whether or not a pending worker was found. It
                    // carries the notification, its id and service type, and the work spec id and
                    // generation to SystemForegroundService.
                    Intent intent = new Intent(context, SystemForegroundService.class);
                    intent.setAction("ACTION_NOTIFY");
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId);
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.serviceType);
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification);
                    intent.putExtra("KEY_WORKSPEC_ID", workId.workSpecId);
                    intent.putExtra("KEY_GENERATION", workId.generation);
                    context.startService(intent);
                } else {
                    Errors.illegalState("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                return null;
            }
            case 16:
                ((UIProjectHelper) this.second).handleError((Context) this.third, null, (RequestError) this.fourth);
                return UnitValue.INSTANCE;
            case 17: {
                NoArgFunction onDismiss = (NoArgFunction) first;
                AsyncProperties properties = (AsyncProperties) this.second;
                ErrorHandlingActions errorHandlingActions = (ErrorHandlingActions) this.third;
                Context targetContext = (Context) this.fourth;
                onDismiss.invoke();
                // onDismiss always runs first. With finishOnError set, the onClose action is
                // preferred, and without it the context is finished only if it is a
                // ZCBaseActivity; any other context is left open.
                if (properties.finishOnError) {
                    NoArgFunction closeAction;
                    if (errorHandlingActions != null && (closeAction = errorHandlingActions.getOnClose()) != null) {
                        closeAction.invoke();
                    } else {
                        if (targetContext instanceof ZCBaseActivity) {
                            activity = (ZCBaseActivity) targetContext;
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            default: {
                ConnectionError exception = (ConnectionError) this.second;
                Context context = (Context) this.third;
                AsyncProperties result = (AsyncProperties) this.fourth;
                // The handler gets the error's message, the error itself and the retry action
                // taken from the async properties.
                ConnectionUtil.handleConnectionError(context, exception.message, null, null, exception, false, result.retryAction, 384);
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Kind 0: showLoading goes into second, showError into third and host into fourth.
     */
    public TaskLambda(AiAppCreationViewModel viewModel, MutableValueState showLoading, ScreenHost host, MutableValueState showError) {
        kind = 0;
        first = viewModel;
        this.second = showLoading;
        this.fourth = host;
        this.third = showError;
    }

    /**
     * Kind 3: recorderState goes into second and fragment into third.
     */
    public TaskLambda(SqlQueryTask recorder, AudioRecordBottomSheetFragment fragment, MutableValueState recorderState, ResourceStatusHolder output) {
        kind = 3;
        first = recorder;
        this.third = fragment;
        this.second = recorderState;
        this.fourth = output;
    }

    /**
     * The slots are stored in the order given, and their types must match the casts in the case
     * chosen by kind.
     */
    public TaskLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
