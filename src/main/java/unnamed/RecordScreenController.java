/*
 * Stores the context and collaborators it is given and builds a RecordEngine from the first four
 * of them. It exposes two late-assigned properties through getters that fail when read before
 * assignment. composeState and recordContextHolder are public and have no setter here, so callers
 * assign them directly before calling the getters.
 */
package unnamed;

import android.content.Context;

/**
 * Controller for the record screen; holds the compose state and the record context holder.
 */
public final class RecordScreenController {

    public final Context context;
    public final FieldFormatter settingsStore;
    public final CalendarDataGuard uploadClient;
    public final ActivityFragmentHolder screenRecorder;
    public final ViewFlags captureCallbacks;
    public final CallbackWrapper permissionHelper;
    public final CrmAccessCallbackWrapper storageHelper;
    public final RecordEngine recordEngine;
    public CommentSummaryViewModel composeState;
    public ClickAction recordContextHolder;
    public final boolean hasSettings;

    /**
     * The parameter names do not match the fields: the callback argument goes to permissionHelper
     * and the permissionHelper argument goes to storageHelper.
     */
    public RecordScreenController(Context context, FieldFormatter settingsStore, CalendarDataGuard uploadClient, ActivityFragmentHolder screenRecorder, ViewFlags captureCallbacks, CallbackWrapper callback, CrmAccessCallbackWrapper permissionHelper) {
        super();
        this.context = context;
        this.settingsStore = settingsStore;
        this.uploadClient = uploadClient;
        this.screenRecorder = screenRecorder;
        this.captureCallbacks = captureCallbacks;
        this.permissionHelper = callback;
        this.storageHelper = permissionHelper;
        String.valueOf(System.currentTimeMillis());
        this.recordEngine = new RecordEngine(
            context,
            settingsStore,
            uploadClient,
            screenRecorder
        );
        // True exactly when settingsStore.marginConfig is null.
        this.hasSettings = settingsStore.marginConfig == null;
    }

    /**
     * Returns the assigned state. If none was assigned, MediaUtils2.throwUninitializedProperty is
     * called and a throw null follows, so this getter never returns null.
     */
    public final CommentSummaryViewModel getComposeState() {
        final CommentSummaryViewModel composeState = this.composeState;
        if (composeState != null) {
            return composeState;
        }
        MediaUtils2.throwUninitializedProperty("composeState");
        throw null;
    }

    /**
     * Follows the same rule as getComposeState, for the record context holder.
     */
    public final ClickAction getRecordContextHolder() {
        final ClickAction recordContextHolder = this.recordContextHolder;
        if (recordContextHolder != null) {
            return recordContextHolder;
        }
        MediaUtils2.throwUninitializedProperty("recordContextHolder");
        throw null;
    }
}
