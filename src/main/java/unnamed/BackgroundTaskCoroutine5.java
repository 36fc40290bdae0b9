/*
 * Runs one of nine background jobs, chosen by stateId, on the object in target: a path-keyed
 * cached bitmap decode (0), a summary image preview load (1), saving a KeyStore to disk (2),
 * starting a capture session and its surfaces (3), clearing camera state (4), running a dispatched
 * action (5), sending crash and memory logs kept in preferences (6), asking a detail UI for a web
 * view offset (7), and clearing a contact list UI (8). create copies the task for a new
 * continuation, and invoke runs that copy's invokeSuspend with the unit value. Each branch there
 * first passes the incoming result to FormUtils.throwIfFailed before doing any work.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Trace;
import android.util.Log;
import android.util.LruCache;

import com.zoho.creator.app.CreatorAndroidApp;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.image.CommonImageInMemoryCacheUtil;
import com.zoho.desk.asap.asap_community.databinders.TopicDetailsBinder;
import com.zoho.desk.asap.asap_community.databinders.TopicDetailsHandler;
import com.zoho.desk.asap.asap_tickets.databinders.ContactSearchBinder;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BackgroundTaskCoroutine5 extends SuspendTask implements TwoArgFunction {
   /**
    * Chooses the branch in create, invoke and invokeSuspend; 8 and any id outside 0 to 7 take the
    * default branch.
    */
   public final int stateId;
   /**
    * The object the branch works on. Its runtime type must match stateId, for example a String
    * path for 0 or a KeyStore for 2, or the casts throw ClassCastException.
    */
   public final Object target;

    /**
     * Used for capture session work: the id is fixed at 3, so the caller passes only the holder.
     */
    public BackgroundTaskCoroutine5(TaskContinuation continuation, CaptureSessionHolder holder) {
       super(2, continuation);
       this.stateId = 3;
       this.target = holder;
    }

    /**
     * General constructor for every other id; nothing here checks that target fits stateId.
     */
    public BackgroundTaskCoroutine5(Object target, TaskContinuation continuation, int stateId) {
       super(2, continuation);
       this.stateId = stateId;
       this.target = target;
    }

    /**
     * Ignores value and returns a fresh task with this id and target, bound to the given
     * continuation. Any id above 7 becomes 8 through the default branch, and id 3 goes through the
     * two-argument constructor, which sets 3 again.
     */
    @Override
    public final TaskContinuation create(Object value, TaskContinuation continuation) {
        int id = this.stateId;
        Object target = this.target;
        switch (id) {
            case 0:
                return new BackgroundTaskCoroutine5((String) target, continuation, 0);
            case 1:
                return new BackgroundTaskCoroutine5((SummaryHolder) target, continuation, 1);
            case 2:
                return new BackgroundTaskCoroutine5((KeyStore) target, continuation, 2);
            case 3:
                return new BackgroundTaskCoroutine5(continuation, (CaptureSessionHolder) target);
            case 4:
                return new BackgroundTaskCoroutine5((CameraStateHolder) target, continuation, 4);
            case 5:
                return new BackgroundTaskCoroutine5((ActionDispatchHolder) target, continuation, 5);
            case 6:
                return new BackgroundTaskCoroutine5((CreatorAndroidApp) target, continuation, 6);
            case 7:
                return new BackgroundTaskCoroutine5((TopicDetailsBinder) target, continuation, 7);
            default:
                return new BackgroundTaskCoroutine5((ContactSearchBinder) target, continuation, 8);
        }
    }

    /**
     * Builds a fresh task for the continuation and runs its body at once with the unit value. Only
     * id 0 returns the body's result, a BitmapEntry. Every other id discards that result and
     * returns unit, so the null that id 3 can return is not seen here. Ids 7 and 8 build the copy
     * directly, giving the same task create would.
     */
    @Override
    public final Object invoke(Object scopeValue, Object continuationValue) {
        int id = this.stateId;
        Object target = this.target;
        UnitValue unit = UnitValue.INSTANCE;
        TaskScope scope = (TaskScope) scopeValue;
        TaskContinuation continuation = (TaskContinuation) continuationValue;

        switch (id) {
            case 0:
                return ((BackgroundTaskCoroutine5) this.create(scope, continuation)).invokeSuspend(unit);
            case 1:
                ((BackgroundTaskCoroutine5) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                ((BackgroundTaskCoroutine5) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 3:
                ((BackgroundTaskCoroutine5) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 4:
                ((BackgroundTaskCoroutine5) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 5:
                ((BackgroundTaskCoroutine5) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 6:
                ((BackgroundTaskCoroutine5) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 7:
                new BackgroundTaskCoroutine5((TopicDetailsBinder) target, continuation, 7).invokeSuspend(unit);
                return unit;
            default:
                new BackgroundTaskCoroutine5((ContactSearchBinder) target, continuation, 8).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int id = this.stateId;
        switch (id) {
            case 0: {
                FormUtils.throwIfFailed(result);
                String filePath = (String) this.target;
                // File.lastModified gives 0 for a missing file, so a missing path goes through the
                // same lookup with 0 as its time.
                long lastModified = (new File(filePath)).lastModified();
                LruCache cache = FormFieldRenderer.BitmapCache;
                BitmapEntry cached = (BitmapEntry) cache.get(filePath);
                // A cached entry is reused only while the file's modification time is unchanged.
                // Example: a first call with the file at time T decodes and stores (T, bitmap),
                // and a second call with the file untouched returns that entry. Once the file is
                // rewritten its time differs, so the bitmap is decoded again and the new entry
                // replaces the old one under the same path.
                if (cached != null && cached.lastModified == lastModified) {
                    return cached;
                }

                // Reached on a miss or a stale entry; whatever the decoder returns, even null, is
                // wrapped with the current time and cached.
                Bitmap bitmap = BaseAuthHandler.decodeOrientedBitmap(300, 300, filePath);
                BitmapEntry entry = new BitmapEntry(lastModified, bitmap);
                cache.put(filePath, entry);
                return entry;
            }

            case 1: {
                FormUtils.throwIfFailed(result);
                SummaryHolder holder = (SummaryHolder) this.target;
                String cacheKey = holder.cacheKey;
                ImageSource source = holder.imageSource;
                // A request exists only when the holder has an image source; it is built by
                // invoking source.extra with TRUE.
                HttpRequest request = source != null ? (HttpRequest) ((UnaryFunction) source.extra).invoke(Boolean.TRUE) : null;

                loadImage: {
                    // Nothing is loaded when there is no request or a preview is already set, so
                    // repeated runs keep the first bitmap.
                    if (request != null && holder.previewBitmap == null) {
                        try {
                            // In offline mode the image is first read as bytes from the app store
                            // by the owner's file path; a null or empty byte array leaves the
                            // preview null.
                            if (holder.useOfflineImage) {
                                try {
                                    OfflineDbHelper store = CreatorApiClient.appStore;
                                    String path = (String) ((FileLocation) source.owner).source.path;
                                    byte[] bytes = store.readBytes(path);
                                    if (bytes != null && bytes.length != 0) {
                                        holder.previewBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    }

                                    // A decoded offline bitmap skips both the download and the
                                    // cache step below.
                                    if (holder.previewBitmap != null) {
                                        break loadImage;
                                    }
                                } catch (Exception e) {
                                    // Any Exception from the offline read is logged and the code
                                    // falls through to the download. An OutOfMemoryError is not an
                                    // Exception, so it reaches the outer catch instead.
                                    String message = e.getMessage();
                                    Log.e("Summary Image Preview", message != null ? message : "");
                                }
                            }

                            // The last flag passed with the request is true only when the holder
                            // is not a preview.
                            holder.previewBitmap = ZCBaseUtil.downloadBitmap(
                                    request,
                                    true,
                                    true,
                                    !holder.isPreview);
                            String originalKey = cacheKey + "_original";
                            Bitmap bitmap = holder.previewBitmap;
                            // The downloaded bitmap is cached under the key plus "_original" only
                            // if that slot is empty and the download gave a bitmap, so the first
                            // bitmap stored for a key stays.
                            if ((Bitmap) CommonImageInMemoryCacheUtil.bitmapCache.get(originalKey) == null && bitmap != null) {
                                CommonImageInMemoryCacheUtil.bitmapCache.put(originalKey, bitmap);
                            }
                        } catch (OutOfMemoryError e) {
                            // On running out of memory, during either the offline decode or the
                            // download, the preview falls back to whatever bitmap is cached under
                            // the plain key, which may be null.
                            String message = e.getMessage();
                            Log.e("Summary Image Preview", message != null ? message : "");
                            holder.previewBitmap = (Bitmap) CommonImageInMemoryCacheUtil.bitmapCache.get(cacheKey);
                        }
                    }
                }

                return UnitValue.INSTANCE;
            }

            case 2: {
                FormUtils.throwIfFailed(result);

                try {
                    // userBaseDir must be set before this runs. If it is unset the branch throws
                    // instead of writing, and an Exception thrown there is logged by the catch
                    // below.
                    FilePath baseDir = AppConfig2.userBaseDir;
                    if (baseDir == null) {
                        MediaUtils2.throwUninitializedProperty("userBaseDir");
                        throw null;
                    }

                    // The store goes to a fixed file name under the user base directory.
                    // FileOutputStream truncates an existing file, so each run replaces the
                    // previous store.
                    FilePath keystorePath = baseDir.resolve("certificate_trust_store.keystore");
                    StorageSystem.SYSTEM.getClass();
                    File file = keystorePath.toFile();
                    FileOutputStream stream = new FileOutputStream(file);
                    // The KeyStore is saved with the password passed inline as a char array.
                    try {
                        ((KeyStore) this.target).store(
                                stream,
                                new char[]{'c', 'h', 'a', 'n', 'g', 'e', '_', 'm', 'e'}
                        );
                    } finally {
                        // close runs on every path.
                        stream.close();
                    }
                } catch (Exception e) {
                    // Failures are logged, not rethrown, so the task still completes with unit.
                    String message = e.getMessage();

                    // A null message is logged as an empty string.
                    if (message == null) {
                        message = "";
                    }
                    Logger9 logger = Logger9.DEFAULT;
                    LogLevel3 level = LogLevel3.Error;

                    // Logs only when the logger's minimum level is at or below Error.
                    if (logger.config.minLevel.compareTo(level) <= 0) {
                        logger.log(level, "Trust Manager Util", message, (Throwable) null);
                    }
                }

                return UnitValue.INSTANCE;
            }

            case 3: {
                FormUtils.throwIfFailed(result);
                CaptureSessionHolder sessionHolder = (CaptureSessionHolder) this.target;
                // A session holder already marked closed only runs the debug-level check and
                // returns unit without starting anything.
                if (sessionHolder.closed.isSet()) {
                    MediaUtils2.isDebugEnabled("CXCP");
                } else {
                    // currentProvider is read several times. The first read is the provider
                    // started below, and the later reads are stored on the controller state and on
                    // the host.
                    CaptureSessionProvider provider = sessionHolder.controller.currentProvider();
                    CaptureSessionController controller = sessionHolder.controller;
                    controller.state.provider = controller.currentProvider();
                    CameraHost host = controller.cameraHost;
                    CaptureSessionProvider closedProvider = controller.currentProvider();
                    // Under the host lock the host is moved to CLOSED, passing through CLOSING
                    // first unless it is already CLOSED, and is then bound to the current
                    // provider. Provider and state therefore change together for any code holding
                    // the same lock.
                    synchronized (host.lock) {
                        MediaUtils2.isDebugEnabled("CXCP");
                        SessionState currentState = host.state;
                        SessionState closedState = SessionState.CLOSED;
                        if (currentState != closedState) {
                            host.transition(SessionState.CLOSING, (String) null);
                            host.transition(closedState, (String) null);
                        }

                        host.provider = closedProvider;
                        host.state = closedState;
                    }

                    // A provider already closed is not started: a warning is logged and null is
                    // returned, skipping the pipeline, gate and surface setup.
                    if (provider.closed.isSet()) {
                        DiagnosticLogger.warn("Cannot start ", provider, " after calling close()");
                        return null;
                    }

                    // The trace section spans the start steps: the pipeline phase becomes START,
                    // each step's listener is told START in list order, and the gate is opened
                    // under its own lock.
                    Trace.beginSection(provider + "#start");
                    SessionPipeline pipeline = provider.pipeline;
                    pipeline.toString();
                    pipeline.phase.update(SessionPhase.START);

                    for (PipelineStep step : (List<PipelineStep>) pipeline.steps) {
                        step.listener.onPhase(step.key(), SessionPhase.START);
                    }

                    SessionGate gate = provider.gate;
                    synchronized (gate.lock) {
                        gate.open();
                    }

                    Trace.endSection();
                    // The stream map is read once here and later handed to the surface setup task.
                    Map streamMap = (Map) sessionHolder.controller.streams.getValue();
                    SelectionStateHolder selection = (SelectionStateHolder) sessionHolder.selection.getValue();
                    SelectionSnapshot snapshot;
                    // A snapshot is used only when the selection flags are valid; otherwise the
                    // config search below is skipped.
                    if (((SelectionFlags) selection.flags.getValue()).isValid()) {
                        snapshot = (SelectionSnapshot) selection.snapshot.getValue();
                    } else {
                        snapshot = null;
                    }

                    if (snapshot != null) {
                        List selectedConfigs = Collections.unmodifiableList(snapshot.config.items);
                        Iterable configs = snapshot.allConfigs();
                        Iterator iterator = configs.iterator();
                        Object candidate;

                        // Finds the first config that is not already selected.
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }

                            candidate = iterator.next();
                        } while (selectedConfigs.contains((ConfigBase2) candidate));

                        ConfigBase2 unselected = (ConfigBase2) candidate;
                        if (unselected != null) {
                            // For the first unselected config found, the matching streams are
                            // looked up and the first one is taken, or null if there is none.
                            StreamId streamId = (StreamId) CollectionHelpers.firstOrNull(
                                    sessionHolder.controller.findStreams(
                                            ListUtils.singletonList(unselected)
                                    )
                            );
                        }
                    }

                    MediaUtils2.isDebugEnabled("CXCP");
                    // The flags are read again here. Only valid flags lead to surface setup;
                    // otherwise an error is logged when error logging is on.
                    if (((SelectionFlags) ((SelectionStateHolder) sessionHolder.selection.getValue()).flags.getValue()).isValid()) {
                        SurfaceSessionController surfaces = (SurfaceSessionController) sessionHolder.surfaces.getValue();
                        SelectionStateHolder currentSelection = (SelectionStateHolder) sessionHolder.selection.getValue();
                        PendingResult pending;
                        // Under the surfaces lock, setup may happen only once. A second call, a
                        // call after stop, or a call while a setup is pending throws
                        // IllegalStateException.
                        synchronized (surfaces.lock) {
                            if (surfaces.setupJob != null) {
                                throw new IllegalStateException("Surfaces should only be set up once!");
                            }
                            if (surfaces.stopSignal != null) {
                                throw new IllegalStateException("Surfaces being setup after stopped!");
                            }
                            if (surfaces.pendingSetup != null) {
                                throw new IllegalStateException("Check failed.");
                            }

                            List surfaceList = (List) currentSelection.surfaceConfigs.getValue();
                            setup: {
                                try {
                                    if (false) {
                                        throw (CaptureConfigException) null;
                                    }
                                    // Surface configs that fail validation do not start setup: a
                                    // recovery task is launched with the error, and pending
                                    // becomes an already completed FALSE result.
                                    SurfaceChecks.validate(surfaceList);
                                } catch (CaptureConfigException e) {
                                    MediaUtils2.isWarnEnabled();
                                    CoroutineLauncher.launchTask(surfaces.scopeHolder.scope, null, null, new ErrorRecoveryCoroutine(currentSelection, e, null, 15), 3);
                                    pending = CursorUtil.completedOf(Boolean.FALSE);
                                    break setup;
                                }

                                // Valid configs start an async setup task with the selection,
                                // surface list, stream map and provider. A completion handler for
                                // the surface list is attached, and the job is stored as setupJob
                                // so any later call hits the once-only check.
                                Job2 job = CoroutineLauncher.asyncTask(surfaces.scopeHolder.scope, null, null,
                                        new ResumableTask(currentSelection, surfaces, surfaceList, streamMap, provider, null, 22), 3);
                                pending = job;
                                pending.onDone(new DispatchFunction(4, surfaceList));
                                surfaces.setupJob = job;
                            }
                        }

                        // The default completion handler is attached outside the lock, to
                        // whichever result was chosen above.
                        pending.onDone(CompletionHandlers.DEFAULT);
                    } else if (MediaUtils2.isErrorEnabled()) {
                        Log.e("CXCP", "Unable to create capture session due to conflicting configurations");
                    }
                }

                return UnitValue.INSTANCE;
            }

            case 4: {
                FormUtils.throwIfFailed(result);
                CameraStateHolder holder = (CameraStateHolder) this.target;
                CameraState state = holder.state;
                // When a state is present, its job is cancelled, and its animator (if any) and the
                // state itself are removed from the owner.
                if (state != null) {
                    LifecycleOwnerRef owner = state.owner;
                    state.job.cancel(null);
                    DrawableAnimationController animator = state.animator;
                    if (animator != null) {
                        owner.remove(animator);
                    }

                    owner.remove(state);
                }

                // Cleared in every case, so a second run finds null and does nothing more.
                holder.state = null;
                return UnitValue.INSTANCE;
            }

            case 5: {
                FormUtils.throwIfFailed(result);
                ActionDispatchHolder action = (ActionDispatchHolder) this.target;
                // The stored action must be a DispatchingLambda5; it runs synchronously inside
                // this task.
                DispatchingLambda5 lambda = (DispatchingLambda5) action.action;
                lambda.invoke();
                return UnitValue.INSTANCE;
            }

            case 6: {
                FormUtils.throwIfFailed(result);
                // Mode 0 is MODE_PRIVATE, so the preferences file is private to the app.
                SharedPreferences sp = ((CreatorAndroidApp) this.target).getSharedPreferences("CrashLogPreferences", 0);

                String crashLog = sp.getString("LOG_MESSAGE", null);
                // A saved, non-empty crash log is sent as event 12004 under the key LOG. A send
                // failure is printed and, when an analytics tracker exists, also reported.
                if (crashLog != null && crashLog.length() != 0) {
                    try {
                        HashMap<String, String> eventDetails = new HashMap<String, String>();
                        eventDetails.put("LOG", crashLog);

                        CreatorApiClient client = CreatorApiClient.instance;
                        CreatorApiClient.sendEventWithData(12004, eventDetails);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        CreatorApiClient client = CreatorApiClient.instance;
                        if (CreatorApiClient.analyticsTracker != null) {
                            CreatorOfflineManager.reportError("Reporting out of memory", e, null);
                        }
                    }

                    // The local write and key removal run even if sending failed. The key is
                    // removed only after writeCrashLog returns, and apply saves that removal in
                    // the background.
                    try {
                        DiagnosticLogs.writeCrashLog(crashLog);
                        sp.edit().remove("LOG_MESSAGE").apply();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Saved memory info is sent as event 12005. The key is not removed here, so
                    // the same value is sent each time this branch runs while it is stored.
                    String memoryInfo = sp.getString("MEMORY_INFO", null);
                    if (memoryInfo != null && memoryInfo.length() != 0) {
                        HashMap<String, String> eventData = new HashMap<>(1);
                        eventData.put("LOG", memoryInfo);
                        CreatorApiClient client = CreatorApiClient.instance;
                        CreatorApiClient.sendEventWithData(12005, eventData);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return UnitValue.INSTANCE;
            }

            case 7: {
                FormUtils.throwIfFailed(result);
                TopicDetailsBinder detailsBinder = (TopicDetailsBinder) this.target;
                ZPlatformOnDetailUIHandler uiHandler = detailsBinder.getUiHandler();
                // Asks the detail UI for the container segment's top offset of the web view, with
                // a TopicDetailsHandler built with 1 as the callback; nothing happens without a UI
                // handler.
                if (uiHandler != null) uiHandler.getViewOffsetTop(ZPlatformUIProtoConstants.ZPSegmentType.container, detailsBinder.getWebView(), new TopicDetailsHandler(detailsBinder, 1));
                return UnitValue.INSTANCE;
            }
            default: {
                FormUtils.throwIfFailed(result);
                ContactSearchBinder contactBinder = (ContactSearchBinder) this.target;
                ZPlatformOnListUIHandler listHandler = contactBinder.getUiHandler();
                // Clears the list UI's data only when a list handler is attached.
                if (listHandler != null) listHandler.clearData();
                return UnitValue.INSTANCE;
            }
        }
    }
}
