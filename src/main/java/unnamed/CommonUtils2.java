/*
 * Static helpers for several areas: blocking waits on Task objects, factories for settled or
 * executor-run Task4 instances, crash-report assembly, a cached vector icon, interpolation between
 * two SpanStyleData values, camera use-case updates and split-APK name mapping. Both await methods
 * follow one sequence. They refuse the main looper thread and a looper thread named
 * GoogleApiHandler, check that the task is non-null, and return at once when task.j() is true.
 * Otherwise they register a latch-backed DelegateHolder, block, and hand off to getTaskResult. Two
 * static fields hold shared state: cameraUseCaseProvider must be assigned before
 * updateCameraUseCases does any work, and videocamIcon caches what getVideocamIcon builds.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.util.Range;

import com.google.android.gms.tasks.Task;
import com.zoho.creator.app.CreatorAndroidApp;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class CommonUtils2 {
    public static final float DISABLED_ALPHA = 0.38f;
    /**
     * Must be set before updateCameraUseCases is called; while it is null that method only logs a
     * warning. Its primary, buffer, listener and cache fields supply the camera provider,
     * scheduler, extras and frame factory for each adapter built there.
     */
    public static EmojiCompatHelper cameraUseCaseProvider;
    /**
     * Filled on the first getVideocamIcon call and returned as is on later calls.
     */
    public static ParagraphInput videocamIcon;

    /**
     * Blocks the calling thread until the latch opens, then returns through getTaskResult, so
     * failures surface as ExecutionException or CancellationException. On the main looper thread
     * or a GoogleApiHandler looper thread it logs a warning and returns null, and callers cannot
     * tell that null from a null result. An InterruptedException from the latch wait propagates.
     */
    public static Object awaitTask(Task task) throws InterruptedException, ExecutionException {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Logger8.logWarning("Must not be called on the main application thread");
            return null;
        }
        Looper looper = Looper.myLooper();

        // A thread with no looper, such as a plain executor thread, passes this check.
        if (looper == null || !Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
            BaseAuthHandler.requireNonNullMessage(task, "Task must not be null");

            // When task.j() is true the result is read immediately and no listener is registered.
            if (task.j()) {
                return getTaskResult(task);
            }

            // Holds a CountDownLatch that is released when the task completes
            DelegateHolder listenerHolder = new DelegateHolder(29);
            // Listener callbacks run on this shared executor, not on the waiting thread.
            ExecutorFactory executor = TaskExecutorHolder.executor;

            // Attach the listener to the task so that we can get notified when the task completes
            task.d(executor, listenerHolder);
            task.c(executor, listenerHolder);

            // Also listen for cancellation, then deliver at once if the task is already finished
            ((Task4) task).listenerQueue.add(new ListenerEntry((Executor) executor, (TaskCompleteListener2) listenerHolder));
            ((Task4) task).flushListeners();

            // Wait for the task to finish until the latch is counted down
            ((CountDownLatch) listenerHolder.delegate).await();

            return getTaskResult(task);
        }

        // Only reached when the current looper's thread is named GoogleApiHandler, because the
        // main-thread case returned earlier.
        Logger8.logWarning("Must not be called on GoogleApiHandler thread.");
        return null;
    }

    /**
     * Same steps as awaitTask, but the wait is bounded. timeout is always read as seconds, so 5
     * waits up to five seconds. A timeout of 0 or less throws TimeoutException unless the latch is
     * already open. If the latch is not released within the timeout, TimeoutException is thrown.
     */
    public static Object awaitTaskWithTimeout(Task task, long timeout) throws
            InterruptedException, ExecutionException, TimeoutException {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Logger8.logWarning("Must not be called on the main application thread");
            return null;
        }
        Looper looper = Looper.myLooper();

        if (looper == null || !Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
            TimeUnit timeUnit = TimeUnit.SECONDS;

            BaseAuthHandler.requireNonNullMessage(task, "Task must not be null");
            BaseAuthHandler.requireNonNullMessage(timeUnit, "TimeUnit must not be null");

            if (task.j()) {
                return getTaskResult(task);
            }

            // Holds a CountDownLatch that is released when the task completes
            DelegateHolder listenerHolder = new DelegateHolder(29);
            ExecutorFactory executor = TaskExecutorHolder.executor;

            // Attach the listener to the task so that we can get notified when the task completes
            task.d(executor, listenerHolder);
            task.c(executor, listenerHolder);

            // Also listen for cancellation, then deliver at once if the task is already finished
            ((Task4) task).listenerQueue.add(new ListenerEntry((Executor) executor, (TaskCompleteListener2) listenerHolder));
            ((Task4) task).flushListeners();

            // Wait for the task to finish until the latch is counted down
            if (!((CountDownLatch) listenerHolder.delegate).await(timeout, timeUnit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }

            return getTaskResult(task);
        }

        Logger8.logWarning("Must not be called on GoogleApiHandler thread.");
        return null;
    }

    /**
     * Returns a new Task4 straight away after giving it, together with the callable, to an
     * AsyncCallableRunner on the executor. The executor is checked for null before the task is
     * created. An executor that runs work inline runs the runner before this method returns.
     */
    public static Task4 callAsync(Executor executor, Callable callable) {
        BaseAuthHandler.requireNonNullMessage(executor, "Executor must not be null");
        Task4 taskObj = new Task4();
        executor.execute(new AsyncCallableRunner(taskObj, callable, false, 12));
        return taskObj;
    }

    /**
     * Builds a text crash log, then sends, writes or stores it in SharedPreferences depending on
     * which steps run out of memory. An OutOfMemoryError from the send and write steps is caught
     * rather than rethrown.
     */
    public static void reportCrash(CreatorAndroidApp creatorAndroidApp, Throwable exc) {
        String time = new Date().toString();
        String header = ErrorMessages.concatQuad("CRASH:\nTime: ", time, "\tException: ", exc.getMessage());
        Runtime runtime = Runtime.getRuntime();
        // Heap figures in whole mebibytes by integer division, e.g. 268435456 bytes gives 256.
        long maxMemory = runtime.maxMemory() / 1048576;
        long freeMemory = runtime.freeMemory() / 1048576;
        long totalMemory = runtime.totalMemory() / 1048576;
        String memoryInfo = StringFormatter.builderWithLong("\nMaximumHeap:", maxMemory, "\tFreeHeap:").append(freeMemory)
                .append("\tTotalHeap:").append(totalMemory).toString();
        String crashLog = header.concat(memoryInfo);

        // The component name is appended only when a current activity exists and reports a
        // component.
        Activity activity = ZCBaseUtil.currentActivity;
        if (activity != null) {
            ComponentName componentName = activity.getComponentName();
            if (componentName != null) {
                crashLog =
                        ListUtil.concatThreeStrings(crashLog, "\nActivity: ", componentName.flattenToString());
            }
        }

        // An OutOfMemoryError sends the full log at once as event 12004, and a second
        // OutOfMemoryError while sending is only printed. Other throwables instead get the
        // always_finish_activities system setting added, read as -1 when the setting is absent.
        if (exc instanceof OutOfMemoryError) {
            try {
                HashMap logData = new HashMap();
                logData.put("LOG", crashLog);
                CreatorApiClient client = CreatorApiClient.instance;
                CreatorApiClient.sendEventWithData(12004, logData);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else {
            int value =
                    Settings.System.getInt(creatorAndroidApp.getContentResolver(), "always_finish_activities", -1);
            crashLog = ErrorMessages.concatIntString(value,
                    crashLog, "Dont Keep Activities: ");
        }

        try {
            // Three trailing newlines keep consecutive written entries apart.
            crashLog = crashLog.concat("\n\n\n");
            DiagnosticLogs.writeCrashLog(crashLog);

            // Only the heap figures go out as event 12005; if sending runs out of memory they are
            // saved under MEMORY_INFO in the private CrashLogPreferences store instead.
            try {
                HashMap memoryData = new HashMap(1);
                memoryData.put("LOG", memoryInfo);
                CreatorApiClient client = CreatorApiClient.instance;
                CreatorApiClient.sendEventWithData(12005, memoryData);
            } catch (OutOfMemoryError error) {
                SharedPreferences preferences = creatorAndroidApp.getSharedPreferences("CrashLogPreferences", 0);

                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("MEMORY_INFO", memoryInfo);
                editor.apply();
            }
        } catch (OutOfMemoryError error) {

            // If appending or writing runs out of memory, both the log and the heap figures go to
            // preferences; apply writes them to disk asynchronously.
            SharedPreferences preferences2 =
                    creatorAndroidApp.getSharedPreferences("CrashLogPreferences", 0);

            SharedPreferences.Editor editor2 = preferences2.edit();
            editor2.putString("LOG_MESSAGE", crashLog);
            editor2.putString("MEMORY_INFO", memoryInfo);
            editor2.apply();
        }
    }

    /**
     * Starts the suspend call for path with a new SwitchedFunction(12) and the given continuation.
     * COROUTINE_SUSPENDED is passed back so the caller suspends too. Any other result is replaced
     * by UnitValue.INSTANCE, so the callee's value is dropped.
     */
    public static final Object invokeAndAwait(SuspendInvoker suspendInvoker, String path, ContinuationImpl2 continuationImpl) {
        Object result = suspendInvoker.invokeWithContinuation(path, new SwitchedFunction(12), continuationImpl);
        if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Creates a Task4 and calls setException on it before returning it.
     */
    public static Task4 taskFromException(Exception exception) {
        Task4 taskImpl = new Task4();
        taskImpl.setException(exception);
        return taskImpl;
    }

    /**
     * Creates a Task4 and calls setResult with obj before returning it.
     */
    public static Task4 taskFromResult(Object obj) {
        Task4 taskObj = new Task4();
        taskObj.setResult(obj);
        return taskObj;
    }

    /**
     * Returns the cached icon when present. Otherwise it builds a vector named Outlined.Videocam
     * with all four size arguments set to 24 and one solid-filled path, stores it in videocamIcon
     * and returns it.
     */
    public static final ParagraphInput getVideocamIcon() {
        ParagraphInput icon = videocamIcon;
        if (icon != null) {
            return icon;
        }
        ImageVectorBuilder imageVectorBuilder =
                new ImageVectorBuilder("Outlined.Videocam", 24.0f, 24.0f, 24.0f, 24.0f,
                        0L, 0, false, 96);
        int defaultFillType = ColorDefaults.defaultFillType;
        SolidBrush solidBrush = new SolidBrush(Color2.defaultColor);
        PathBuilder2 pathBuilder = new PathBuilder2(1);
        pathBuilder.addLineTo(15.0f, 8.0f);
        pathBuilder.addRelativeVerticalTo(8.0f);
        pathBuilder.addHorizontalTo(5.0f);
        pathBuilder.addRelativeHorizontalTo(8.0f);
        pathBuilder.addVerticalTo(10.0f);
        // This is the builder's own point list, so the move command added directly lands in
        // sequence between the surrounding builder calls, and the whole list becomes the path
        // below.
        ArrayList arrayList = pathBuilder.points;
        arrayList.add(new RelativeMoveCommand(1.0f, -2.0f));
        pathBuilder.addHorizontalTo(4.0f);
        pathBuilder.addRelativeCubicTo(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
        pathBuilder.addRelativeVerticalTo(10.0f);
        pathBuilder.addRelativeCubicTo(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
        pathBuilder.addVerticalTo(12.0f);
        pathBuilder.addRelativeCubicTo(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
        pathBuilder.addRelativeVerticalTo(-3.5f);
        pathBuilder.addRelativeMoveTo(4.0f, 4.0f);
        pathBuilder.addRelativeVerticalTo(-11.0f);
        pathBuilder.addRelativeMoveTo(-4.0f, 4.0f);
        pathBuilder.addRelativeHorizontalTo(7.0f);
        pathBuilder.addRelativeCubicTo(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
        pathBuilder.addClosePath();
        ImageVectorBuilder.addPathWithBrush(imageVectorBuilder, arrayList, 0,
                solidBrush, 1.0f, 2, 1.0f);
        videocamIcon = imageVectorBuilder.build();
        return videocamIcon;
    }

    /**
     * Interpolates two SpanStyleData values at fraction f. Radius, spread, offset and alpha go
     * through StyleResolver.lerp and the color through ColorUtils.lerpColor. Discrete values
     * switch from the first style to the second once f reaches 0.5: f 0.49 keeps the first blend
     * mode and f 0.5 takes the second.
     */
    public static final SpanStyleData lerpSpanStyle(SpanStyleData spanStyleData, SpanStyleData spanStyleData2, float f) {
        float radius = StyleResolver.lerp(spanStyleData.radius, spanStyleData2.radius, f);
        float spread = StyleResolver.lerp(spanStyleData.spread, spanStyleData2.spread, f);
        long startOffset = spanStyleData.offset;
        long endOffset = spanStyleData2.offset;
        // The packed offset is split into x and y, each interpolated on its own, then repacked
        // below.
        float x = StyleResolver.lerp(PackedDpOffset.unpackX(startOffset), PackedDpOffset.unpackX(endOffset), f);
        float y = StyleResolver.lerp(PackedDpOffset.unpackY(startOffset), PackedDpOffset.unpackY(endOffset), f);
        // Packs the two coordinates into a single long, x in the high bits
        long offset = ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
        long color = ColorUtils.lerpColor(f, spanStyleData.color, spanStyleData2.color);
        Object obj = spanStyleData.brush;
        AbstractDrawOp draw = spanStyleData2.brush;
        // Equal brushes take the f < 0.5 pick, which gives the same value either way.
        if (MediaUtils2.areEqual(obj, draw)) {
            obj = f < 0.5f ? obj : draw;
        } else {
            Object blended;
            // Blending is tried from the first brush with f, then from the second with 1 - f. If
            // neither returns a value, the brush nearer to f is picked at the 0.5 threshold.
            if (obj instanceof BlendableValue) {
                blended = ((BlendableValue) obj).blendWith(draw, f);
            } else {
                blended = null;
            }
            if (blended == null && draw instanceof BlendableValue) {
                blended = ((BlendableValue) draw).blendWith(obj, 1.0f - f);
            }
            if (blended != null) {
                obj = blended;
            } else {
                obj = f < 0.5f ? obj : draw;
            }
        }
        // A result that is not an AbstractDrawOp, a null brush included, becomes null.
        if (!(obj instanceof AbstractDrawOp)) {
            obj = null;
        }
        float alpha = StyleResolver.lerp(spanStyleData.alpha, spanStyleData2.alpha, f);
        SpanStyleData nearest = f < 0.5f ? spanStyleData : spanStyleData2;
        return new SpanStyleData(radius, spread, offset, color, (AbstractDrawOp) obj, alpha, nearest.blendMode);
    }

    /**
     * Returns the same instance when both factors are exactly 1; otherwise returns a copy carrying
     * the two scales.
     */
    public static final Modifier2 scaleVector(Modifier2 vector, float scaleX, float scaleY) {
        return (scaleX == 1.0f && scaleY == 1.0f) ? vector :
                DiffCallbackBase.copy$default(vector, scaleX, scaleY, 0.0f, 0.0f, 0.0f, null, false, 1048572);
    }

    /**
     * Builds a new UseCaseAdapter for the camera named by calendarUtil.getName() and gives it the
     * update's use cases and fpsRange. It then recalculates use cases over the adapter's current
     * set plus extraUseCases. An IllegalArgumentException from that calculation is rethrown as
     * WrapperException.
     */
    public static final void updateCameraUseCases(ArcGaugeView2 calendarUtil, UseCaseUpdate useCaseUpdate, VariantHolder variantHolder) throws WrapperException {
        EmojiCompatHelper emojiCompatHelper =
                CommonUtils2.cameraUseCaseProvider;
        if (emojiCompatHelper != null) {
            CameraRecord cameraXCameraOrThrow = ((CameraProvider2) emojiCompatHelper.primary).getCamera(calendarUtil.getName());

            CameraUseCaseWrapper cameraXCompatibilityWrapperFor = new CameraUseCaseWrapper(cameraXCameraOrThrow.getCameraInfo(), DefaultConfig.DEFAULT);
            ServiceHelper lifecycleOwner = ServiceHelper.INSTANCE;
            UseCaseAdapter adapter = new UseCaseAdapter(cameraXCameraOrThrow, null, cameraXCompatibilityWrapperFor, null, lifecycleOwner, lifecycleOwner, (CameraScheduler) emojiCompatHelper.buffer, (ComponentExtras) emojiCompatHelper.listener, (FrameFactory) emojiCompatHelper.cache);

            synchronized (adapter.lock) {
            }
            List useCases = (List) useCaseUpdate.useCases;

            // Adapter fields are assigned while holding adapter.lock, the same lock the final
            // block takes.
            synchronized (adapter.lock) {
                adapter.useCases = useCases;
            }
            synchronized (adapter.lock) {

            }
            Range fpsRange = (Range) useCaseUpdate.fpsRange;

            synchronized (adapter.lock) {
                adapter.fpsRange = fpsRange;
            }
            List extraUseCases = (List) useCaseUpdate.extraUseCases;

            Objects.toString(extraUseCases);
            Objects.toString(variantHolder);
            MediaUtils2.truncateTag("CameraUseCaseAdapter");

            // Both session updates, the merge and the calculation happen within one hold of
            // adapter.lock.
            synchronized (adapter.lock) {
                adapter.primaryCamera.updateSession(adapter.sessionConfig);
                if (adapter.secondaryCamera != null) {
                    adapter.secondaryCamera.updateSession(adapter.sessionConfig);
                }
                // The LinkedHashSet keeps the adapter's use cases first, in their order, and drops
                // any extra use case already present.
                LinkedHashSet linkedHashSet = new LinkedHashSet(adapter.cameraUseCases);
                linkedHashSet.addAll(extraUseCases);
                // The metadata built here is cleared in the finally clause whether the calculation
                // succeeds or throws.
                HashMap mapBuildMetadata = UseCaseAdapter.buildMetadata(linkedHashSet, variantHolder);

                try {
                    CalculatedUseCaseInfo calculatedUseCaseInfo = adapter
                            .calculateUseCases(linkedHashSet, adapter.secondaryCamera != null);

                } catch (IllegalArgumentException e) {
                    throw new WrapperException(e);
                } finally {
                    UseCaseAdapter.clearMetadata(mapBuildMetadata);

                }
                // Returning here means the warning below is logged only when no provider is set.
                return;
            }
        }
        Logger8.logWarning("mCameraUseCaseAdapterProvider must be initialized first!");
    }

    /**
     * Turns the task's state into a value or an exception. It returns task.h() when task.k() is
     * true, throws CancellationException when the Task4 canceled flag is set, and otherwise throws
     * ExecutionException wrapping task.g(). A task reaching the canceled check must be a Task4 or
     * the cast throws ClassCastException.
     */
    public static Object getTaskResult(Task task) throws ExecutionException {
        if (task.k()) {
            return task.h();
        }

        if (((Task4) task).canceled) {
            throw new CancellationException("Task is already canceled");
        }

        throw new ExecutionException(task.g());
    }

    /**
     * Maps a split APK file name to a split name: base-xxhdpi.apk gives config.xxhdpi,
     * feature-xxhdpi.apk gives feature.config.xxhdpi, and feature-master_2.apk gives feature. A
     * name not ending in .apk gives null after an info log.
     */
    public static String getSplitName(File file) {
        if (!file.getName().endsWith(".apk")) {
            Logger8.logInfo("Non-apk found in splits directory.");
            return null;
        }

        // Strips .apk together with an optional underscore-and-digits part just before it.
        String splitName = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
        // Maps a split file name to its config split name; the base master split maps to the empty name.
        if (!splitName.equals("base-master") && !splitName.equals("base-main")) {
            if (splitName.startsWith("base-")) {
                return splitName.replace("base-", "config.");
            }

            // Each hyphen becomes .config., after which any .config.master or .config.main part is
            // removed.
            return splitName.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
        }
        return "";
    }

}
