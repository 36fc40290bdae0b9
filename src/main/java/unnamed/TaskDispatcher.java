/*
 * One class serving many unrelated callbacks. Each instance carries a kind code plus an owner and
 * a payload, whose real types depend on the callback it was built for, and each method casts them
 * to those types. execute and transform switch on kind, while the other methods assume one fixed
 * pair of types. An instance therefore works only with the callbacks that match how it was built,
 * and a mismatch ends in a ClassCastException. The callbacks cover inset padding, table
 * invalidation subscriptions, event store reads and deletes, download failures, result forwarding
 * and future-producing work.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Surface;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.report.listreport.ListReportFragment2;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase_Impl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskDispatcher implements TaskContinuation, DatabaseFunction, ResultListener3, ViewInsetsListener, Transformer2, ValueListener, Consumer2, GuardedAction, AsyncTransform {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Builds the download-failure callback used by invoke, with the downloader as owner and the
     * error as payload; kind is fixed at 9.
     */
    public TaskDispatcher(FileDownloader owner, DownloadSpec request, VideoException error) {
        this.kind = 9;
        this.owner = owner;
        this.payload = error;
    }

    /**
     * Pads the list and footer with the left, right and bottom insets; the top is never applied.
     * When the footer is visible, it takes the bottom inset and the list gets only the sides.
     * Otherwise the list takes all three. The return value comes from impl.inset with the same
     * left, right and bottom.
     */
    @Override
    public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets) {
        SpaceListBottomSheetFragment fragment = (SpaceListBottomSheetFragment) this.owner;
        View list = (CustomRecyclerView) this.payload;
        view.getClass();
        WindowInsetsCompat2 impl = insets.impl;
        // 519 selects the inset types that are padded away here
        Insets2 systemInsets = impl.getInsets(519);
        systemInsets.getClass();
        int left = systemInsets.left;
        int bottom = systemInsets.bottom;
        int right = systemInsets.right;
        View footer = fragment.footerLayout;
        if (footer == null) {
            MediaUtils2.throwUninitializedProperty("footerLayout");
            throw null;
        } else {
            // Visibility 0 is View.VISIBLE.
            if (footer.getVisibility() == 0) {
                list.setPadding(left, 0, right, 0);
                footer = fragment.footerLayout;
                if (footer == null) {
                    MediaUtils2.throwUninitializedProperty("footerLayout");
                    throw null;
                }

                footer.setPadding(left, 0, right, bottom);
            } else {
                list.setPadding(left, 0, right, bottom);
            }

            return impl.inset(left, 0, right, bottom);
        }
    }

    /**
     * Registers an InvalidationObserver for the given tables and ties its removal to the emitter's
     * disposable slot, then emits one initial signal. When addObserver reports a new registration,
     * a TrackerSyncTask is run on the default dispatcher.
     */
    public void subscribeToInvalidation(InvalidationEmitter emitter) {
        DeskCommunityDatabase_Impl db = (DeskCommunityDatabase_Impl) this.owner;
        String[] tableNames = (String[]) this.payload;
        InvalidationObserver observer = new InvalidationObserver(tableNames, emitter);
        DisposableSlot slot = emitter.serial;
        // If the slot is already disposed, nothing is registered.
        if (!slot.isDisposed()) {
            TableInvalidationTracker tracker = db.getInvalidationTracker();
            tracker.getClass();
            if (tracker.addObserver(observer)) {
                ComposeHelpers2.runOnDefaultDispatcher(new TrackerSyncTask(tracker, null, 0));
            }

            ObserverRemovalAction removal = new ObserverRemovalAction(db, observer);
            RunnableDisposable disposable = new RunnableDisposable(removal, 0);

            // Installs the removal disposable with compare-and-set. If the slot already holds
            // DISPOSED, the new disposable is disposed at once, so the observer is removed.
            // Otherwise it replaces the current value, which is then disposed. The inner loop
            // retries while the slot still holds the value read; once that changes, the outer loop
            // reads it again.
            outer:
            while (true) {
                DisposableResource current = (DisposableResource) slot.get();
                if (current == DisposableState.DISPOSED) {
                    disposable.dispose();
                    break;
                }

                do {
                    if (slot.compareAndSet(current, disposable)) {
                        if (current != null) {
                            current.dispose();
                        }
                        break outer;
                    }
                } while (slot.get() == current);
            }
        }

        // Emits only if disposal did not happen during registration.
        if (!slot.isDisposed()) {
            emitter.emit(AnimationSpecFactory.SIGNAL);
        }
    }

    @Override
    public Object applyWithDatabase(Object database) {
        EventDatabaseStore store = (EventDatabaseStore) this.owner;
        BackendContext transportContext = (BackendContext) this.payload;
        SQLiteDatabase db = (SQLiteDatabase) database;
        EventStoreLimits limits = store.config;
        ArrayList events = store.loadEvents(db, transportContext, limits.loadBatchSize);

        for (TransportPriority priority : TransportPriority.values()) {
            if (priority != transportContext.priority) {
                // Example: a batch of 100 with 70 already loaded leaves 30 for this priority; once
                // the list reaches 100, the loop stops.
                int remaining = limits.loadBatchSize - events.size();
                if (remaining <= 0) {
                    break;
                }

                ContextLauncherHolder builder = BackendContext.builder();
                builder.setBackendName(transportContext.backendName);
                if (priority == null) {
                    NullChecks.reportNull("Null priority");
                    return null;
                }
                builder.priority = priority;
                builder.extras = transportContext.extras;
                events.addAll(store.loadEvents(db, builder.buildBackendInfo(), remaining));
            }
        }

        HashMap metadataByEvent = new HashMap<>();
        // Builds a selection such as event_id IN (4,7,9), with commas only between ids.
        StringBuilder ids = new StringBuilder("event_id IN (");

        for (int i = 0; i < events.size(); i++) {
            ids.append(((StoredEvent) events.get(i)).id);
            if (i < events.size() - 1) {
                ids.append(',');
            }
        }

        StringBuilder selection = ids.append(')');
        Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);

        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // Ids are boxed to Long both here and at the containsKey lookup below, so the keys
                // match.
                Set entries = (Set) metadataByEvent.get(id);
                if (entries == null) {
                    entries = new HashSet<>();
                    metadataByEvent.put(id, entries);
                }

                entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed in finally, so a failing read does not leave it open.
            cursor.close();
        }

        ListIterator iterator = events.listIterator();

        while (iterator.hasNext()) {
            StoredEvent event = (StoredEvent) iterator.next();
            long id = event.id;
            if (!metadataByEvent.containsKey(id)) {
                continue;
            }
            ListState eventBuilder = event.internalEvent.toBuilder();
            for (MetadataEntry entry : (Set<MetadataEntry>) metadataByEvent.get(id)) {
                eventBuilder.addMetadata(entry.name, entry.value);
            }

            BackendContext context = event.context;
            InternalEvent rebuilt = eventBuilder.build();
            // set replaces the event in place, keeping the list order, id and context.
            iterator.set(new StoredEvent(id, context, rebuilt));
        }

        return events;
    }

    /**
     * The value is stored first, so it is in place when refreshReport runs.
     */
    @Override
    public void onEvent(TimestampedValue value) {
        RecordsLoaderBase loader = (ReportRecordsLoader) this.owner;
        ListReportFragment2 fragment = (ListReportFragment2) this.payload;
        loader.latestValue = value;
        fragment.refreshReport();
    }

    /**
     * Kind 10 deletes the given events by id and skips the statement when there are none. Any
     * other kind treats the payload as a map and records each entry as a dropped event with reason
     * INVALID_PAYLOD, passing its Integer value and String key.
     */
    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader) this.owner;
        switch (this.kind) {
            case 10: {
                Iterable events = (Iterable) this.payload;
                EventDatabaseStore store = (EventDatabaseStore) uploader.eventStore;
                store.getClass();
                if (events.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in ".concat(EventDatabaseStore.toIdList(events));
                    store.getDatabase().compileStatement(statement).execute();
                }

                return null;
            }
            default:
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                    ((EventDatabaseStore) uploader.metricsCounter).recordDroppedEvent(((Integer) entry.getValue()).intValue(), DropReason.INVALID_PAYLOD, (String) entry.getKey());
                }

                return null;
        }
    }

    /**
     * Handles a failed download: deletes the entry's file, clears the status's in-progress flag,
     * and reports the item and status to the callback's onFailure.
     */
    @Override
    public void invoke(Object value) {
        FileDownloader downloader = (FileDownloader) this.owner;
        Throwable error = (VideoException) this.payload;
        ContentHolder holder = (ContentHolder) value;
        downloader.downloadScope.getClass();
        holder.getClass();
        DownloadEntry entry = holder.entry;
        ((File) entry.file).delete();
        error.getMessage();
        CallbackBinding binding = (CallbackBinding) entry.callbacks;
        DownloadItem item = (DownloadItem) entry.item;
        binding.getClass();
        item.getClass();
        DownloadStatus status = (DownloadStatus) binding.status;
        status.inProgress = false;
        FileDownloadCallback callback = (FileDownloadCallback) binding.callback;
        callback.onFailure(item, status);
    }

    /**
     * Forwards the stored owner, not the incoming result, to the payload listener.
     */
    @Override
    public void onResult(ResultEvent result) {
        PendingResult pending = (PendingResult) this.owner;
        ResultListener3 listener = (ResultListener3) this.payload;
        listener.onResult(pending);
    }

    /**
     * Removes the key from the holder's store while holding the holder's lock, and returns the
     * task unchanged as the continuation's result.
     */
    @Override
    public Object then(Task task) {
        MultiRoleHolder holder = (MultiRoleHolder) this.owner;
        String key = (String) this.payload;
        synchronized (holder) {
            ((HashStore) holder.payload).remove(key);
            return task;
        }
    }

    /**
     * Kind 5 stores the completer in the payload AtomicReference and returns a label with the
     * request's hash. Kind 8 hands the surface to the view's surface request, with a Consumer4
     * wrapping the completer. Any other kind runs the payload action on the owner executor.
     */
    @Override
    public Object transform(FutureCompleter completer) {
        switch (this.kind) {
            case 5: {
                MediaSessionTrack request = (MediaSessionTrack) this.owner;
                ((AtomicReference) this.payload).set(completer);
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
            }
            case 8: {
                TextureSurfaceView surfaceView = (TextureSurfaceView) this.owner;
                Surface surface = (Surface) this.payload;
                MediaUtils2.logDebug("TextureViewImpl");
                surfaceView.surfaceRequest.provideSurface(surface, ErrorDataHolder.getDefaultHolder(), new Consumer4(completer, 3));
                return "provideSurface[request=" + surfaceView.surfaceRequest + " surface=" + surface + "]";
            }
            default: {
                Executor executor = (Executor) this.owner;
                NoArgFunction action = (NoArgFunction) this.payload;
                AtomicBoolean cancelled = new AtomicBoolean(false);
                // The cancelled flag is shared by the cancellation listener, which runs inline
                // through ImmediateExecutor, and by the runnable queued on the executor.
                completer.addCancellationListener(new FlagRunnable(cancelled, 1), ImmediateExecutor.INSTANCE);
                executor.execute(new MultiTaskRunnable(cancelled, completer, action, 0));
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * General constructor; kind picks the branch in execute and transform, and owner and payload
     * must match the types that branch casts to.
     */
    public TaskDispatcher(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Takes a snapshot through the pipeline's surface processor, using the JPEG quality (default
     * 100) and rotation (default 0) from the first request's options; requests must not be empty.
     * Without a processor it returns a failed future. Otherwise it returns a wrapped future tied
     * to the completer passed to the snapshot.
     */
    @Override
    public AsyncResult apply(Object input) {
        CapturePipeline pipeline = (CapturePipeline) this.owner;
        ArrayList requests = (ArrayList) this.payload;
        Void ignored = (Void) input;
        TaggedListenerAdapter adapter = (TaggedListenerAdapter) pipeline.adapter;
        Integer quality = (Integer) ((CaptureRequestEntry) requests.get(0)).options.retrieveOption(CaptureRequestEntry.JPEG_QUALITY, 100);
        Objects.requireNonNull(quality);
        int jpegQuality = quality;
        Integer rotation = (Integer) ((CaptureRequestEntry) requests.get(0)).options.retrieveOption(CaptureRequestEntry.ROTATION_DEGREES, 0);
        Objects.requireNonNull(rotation);
        int rotationDegrees = rotation;
        SeiReader processorHolder = ((CameraPipeline) adapter.target).surfaceProcessor;
        if (processorHolder != null) {
            SurfaceProcessorImpl processor = (SurfaceProcessorImpl) processorHolder.processor;
            FutureCompleter completer = new FutureCompleter();
            completer.cancellationFuture = new CancellationFuture();
            CompleterFuture future = new CompleterFuture(completer);
            completer.future = future;
            completer.tag = ToastUtil.class;

            try {
                PendingSnapshot snapshot = new PendingSnapshot(jpegQuality, rotationDegrees, completer);
                // If scheduling throws, the exception goes to the future, and the tag stays
                // ToastUtil.class because the next line is skipped.
                processor.executeSafely(new DelayedDismissRunnable(15, processor, snapshot), new SwitchRunnable(completer, 12));
                completer.tag = "DefaultSurfaceProcessor#snapshot";
            } catch (Exception e) {
                future.setException(e);
            }

            return MediaUtils2.wrapFuture(future);
        }
        Exception e = new Exception("Failed to take picture: pipeline is not ready.");
        return new FailedFuture(e, 1);
    }
}
