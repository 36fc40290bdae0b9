/*
 * Packs thirty separate coroutine bodies into one class, choosing among them by caseIndex and
 * acting on a single target whose type depends on the case. create ignores its first argument and
 * builds a fresh instance with the same target and case for a new continuation; invoke calls
 * create and immediately runs invokeSuspend with the unit value. Every body of invokeSuspend first
 * passes its incoming result to FormUtils.throwIfFailed, then does work such as clearing state,
 * trimming a disk cache, writing small files or loading data. Any throwable, checked ones
 * included, leaves through rethrow$ unchanged.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.util.Log;
import android.view.ActionMode;

import com.zoho.apptics.feedback.ui.AppticsFeedbackViewModel;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.a.offlinecomponents.OfflineComponentSyncingService;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScopedSuspendAction extends ArityContinuation implements TwoArgFunction {
    /**
     * Selects the body run by create, invoke and invokeSuspend; values 0 to 28 each have their own
     * case, and any other value falls to the default, which create maps to 29.
     */
    public final int caseIndex;
    /**
     * The object each body acts on; create and invokeSuspend cast it to the type tied to
     * caseIndex, so a mismatched pair fails with a ClassCastException.
     */
    public final Object target;

    /**
     * Shortcut for case 11, binding a ResourceHolder whose resource is closed when the body runs;
     * it passes 2 to the superclass, matching the two-argument invoke, where SuspendActionRunner
     * passes 1 for its one-argument form.
     */
    public ScopedSuspendAction(Continuation continuation, ResourceHolder holder) {
        caseIndex = 11;
        target = holder;
        super(2, continuation);
    }

    /**
     * Returns a new instance bound to the same target and caseIndex but to the given continuation;
     * the first argument is never read, and case 11 goes through the ResourceHolder constructor.
     */
    @Override
    public final Continuation create(Object o, Continuation continuation) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        switch (caseIndex) {
            case 0:
                return new ScopedSuspendAction((ChatAgentViewModel) target, continuation, 0);
            case 1:
                return new ScopedSuspendAction((AppListViewModel) target, continuation, 1);
            case 2:
                return new ScopedSuspendAction((SectionListViewModel) target, continuation, 2);
            case 3:
                return new ScopedSuspendAction((DcLogoutManager) target, continuation, 3);
            case 4:
                return new ScopedSuspendAction((AppticsFeedbackViewModel) target, continuation, 4);
            case 5:
                return new ScopedSuspendAction((CallbackDispatcher) target, continuation, 5);
            case 6:
                return new ScopedSuspendAction((LookUpChoiceBottomSheet) target, continuation, 6);
            case 7:
                return new ScopedSuspendAction((PendingAction) target, continuation, 7);
            case 8:
                return new ScopedSuspendAction((ProgressController) target, continuation, 8);
            case 9:
                return new ScopedSuspendAction((FormSpec) target, continuation, 9);
            case 10:
                return new ScopedSuspendAction((Callable) target, continuation, 10);
            case 11:
                return new ScopedSuspendAction(continuation, (ResourceHolder) target);
            case 12:
                return new ScopedSuspendAction((JournaledDiskCache) target, continuation, 12);
            case 13:
                return new ScopedSuspendAction((SyncedJournaledDiskCache) target, continuation, 13);
            case 14:
                return new ScopedSuspendAction((FeedbackBottomSheetFragment2) target, continuation, 14);
            case 15:
                return new ScopedSuspendAction((ClearableCache) target, continuation, 15);
            case 16:
                return new ScopedSuspendAction((VersionInfoTask) target, continuation, 16);
            case 17:
                return new ScopedSuspendAction((com.zoho.creator.ui.form.FormViewController) target, continuation, 17);
            case 18:
                return new ScopedSuspendAction((AuthToken) target, continuation, 18);
            case 19:
                return new ScopedSuspendAction((EditorJsBridge) target, continuation, 19);
            case 20:
                return new ScopedSuspendAction((Address2) target, continuation, 20);
            case 21:
                return new ScopedSuspendAction((OfflineComponentSyncingService) target, continuation, 21);
            case 22:
                return new ScopedSuspendAction((ImageDecodeState) target, continuation, 22);
            case 23:
                return new ScopedSuspendAction((ResultHolder2) target, continuation, 23);
            case 24:
                return new ScopedSuspendAction((FeedbackFormFragment) target, continuation, 24);
            case 25:
                return new ScopedSuspendAction((AppticsStorage) target, continuation, 25);
            case 26:
                return new ScopedSuspendAction((CompositeSearchResults) target, continuation, 26);
            case 27:
                return new ScopedSuspendAction((CaptureSessionConfig) target, continuation, 27);
            case 28:
                return new ScopedSuspendAction((SplashScreen) target, continuation, 28);
            default:
                return new ScopedSuspendAction((ScreenPresenter) target, continuation, 29);
        }
    }

    /**
     * Casts the arguments as a type check, then creates and runs a fresh instance. Cases 1, 2, 10,
     * 12, 13, 21, 22, 24 and 26 return what invokeSuspend returned, cases 28 and the default
     * return the string "true", and the others return the unit value whatever the body produced.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        int caseIndex = this.caseIndex;
        UnitValue unit = UnitValue.INSTANCE;
        switch (caseIndex) {
            case 0:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 1:
                return ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
            case 2:
                return ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
            case 3:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 4:
                // Case 4 runs only for a null first argument; any other value goes to
                // InsetsMarginHelper.throwClassCast, and null is returned if that call comes back.
                if (o == null) {
                    ((ScopedSuspendAction) create(null, (Continuation) o2)).invokeSuspend(unit);
                } else {
                    InsetsMarginHelper.throwClassCast();
                    unit = null;
                }
                return unit;
            case 5:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 6:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 7:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 8:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            // Cases 9 and 23 expect a ChannelScope and a UnitValue instead of a CoroutineScope2;
            // the cast only checks the type, since create never reads it.
            case 9:
                {
                    ((ScopedSuspendAction) create((ChannelScope) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 10:
                return ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
            case 11:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 12:
                return ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
            case 13:
                return ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
            case 14:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 15:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 16:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 17:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 18:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 19:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 20:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 21:
                return ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
            case 22:
                return ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
            case 23:
                {
                    ((ScopedSuspendAction) create((UnitValue) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 24:
                return ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
            case 25:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 26:
                return ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
            case 27:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return unit;
                }
            case 28:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return "true";
                }
            default:
                {
                    ((ScopedSuspendAction) create((CoroutineScope2) o, (Continuation) o2)).invokeSuspend(unit);
                    return "true";
                }
        }
    }

    /**
     * Runs the body selected by caseIndex on target, with o as the result the coroutine resumed
     * with; each case checks it with FormUtils.throwIfFailed before doing any work.
     */
    @Override
    public final Object invokeSuspend(Object o) {
        try {
            int caseIndex = this.caseIndex;
            // index starts at 0: cases 12 and 13 use it as the false value of the rebuild test,
            // and case 20 uses it as its output loop counter.
            int index = 0;
            JSONObject object = null;
            // Cases 2, 21 and 24 return result, which stays null when they find nothing, and case
            // 20 stores the parsed location in both object and result.
            Object result = null;
            switch (caseIndex) {
                case 0:
                    FormUtils.throwIfFailed(o);
                    ((ChatAgentViewModel) this.target).stopGeneration();
                    return UnitValue.INSTANCE;
                case 1:
                    FormUtils.throwIfFailed(o);
                    // Passes false as the second argument and returns the loader's result as the
                    // body's value.
                    return com.zoho.creator.app.AppListLoader.loadApplications(((AppListViewModel) this.target).getApplication(), false);
                case 2:
                    {
                        FormUtils.throwIfFailed(o);
                        ApplicationUtil app = ApplicationUtil.INSTANCE;
                        Application application = ((SectionListViewModel) this.target).getApplication();
                        application.getClass();
                        // Without a shared offline helper, or when the user is not viewing offline
                        // entries for this key, the body returns null.
                        OfflineDbHelper dbHelper = CreatorApiClient.offlineDbHelper;
                        if (dbHelper != null && dbHelper.isUserViewingOffline("offline_form_entries_details")) {
                            // Online, the count comes from online entries; offline, from pending
                            // ones. A SQLException is printed and treated as a count of 0.
                            boolean isOnline = ZCBaseUtil.isNetworkAvailable(application);
                            int count;
                            try {
                                if (isOnline) {
                                    count = dbHelper.getOnlineEntryCount();
                                } else {
                                    count = dbHelper.getPendingEntryCount();
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                                count = 0;
                            }
                            // The holder carries the count in code and the connectivity flag in
                            // done; body is filled only when the count is exactly 1.
                            StatusHolder holder = new StatusHolder();
                            result = holder;
                            holder.code = count;
                            holder.done = isOnline;
                            if (count == 1) {
                                HashMap map = dbHelper.loadOfflineEntries(isOnline);
                                HashMap map1 = new HashMap<>();
                                Set set = map.keySet();
                                set.getClass();
                                // Keeps only components with a positive count under each key and
                                // drops keys left with none. Example: {a: [count 0], b: [count 3,
                                // count 0]} becomes {b: [count 3]}.
                                for (String s : (Set<String>) set) {
                                    List list = (List) map.get(s);
                                    ArrayList list1 = new ArrayList<>();
                                    list.getClass();
                                    for (ViewComponent component : (List<ViewComponent>) list) {
                                        if (component.count > 0) {
                                            list1.add(component);
                                        }
                                    }
                                    if (list1.size() > 0) {
                                        map1.put(s, list1);
                                    }
                                }
                                // Takes the first component under the first key of the filtered
                                // HashMap, whose iteration order is unspecified, so with several
                                // keys the chosen one is not fixed; if no key survives, body stays
                                // unset.
                                Iterator iterator = map1.keySet().iterator();
                                if (iterator.hasNext()) {
                                    Object key = iterator.next();
                                    key.getClass();
                                    Object value = map1.get((String) key);
                                    value.getClass();
                                    holder.body = (ViewComponent) ((ArrayList) value).get(0);
                                }
                            }
                        }
                        return result;
                    }
                case 3:
                    {
                        FormUtils.throwIfFailed(o);
                        DcLogoutManager manager = (DcLogoutManager) this.target;
                        // Every analytics listener gets ON_STOP before the session is torn down.
                        for (RenderableListener listener : (ArrayList<RenderableListener>) AnalyticsModule.listeners) {
                            SessionEvent event = SessionEvent.ON_STOP;
                            ((AnalyticsLifecycleObserver) listener).handleEvent(event);
                        }
                        SessionManager sessionManager = (SessionManager) manager.session;
                        // The running job is cancelled under the session manager's lock; the
                        // reset, timestamp and running-flag updates that follow happen after the
                        // lock is released.
                        synchronized (sessionManager) {
                            SuspendJob job = sessionManager.job;
                            if (job != null) {
                                job.cancel(null);
                            }
                        }
                        sessionManager.reset();
                        sessionManager.lastTimestamp = 0L;
                        sessionManager.running = false;
                        return UnitValue.INSTANCE;
                    }
                case 4:
                    {
                        FormUtils.throwIfFailed(o);
                        AppticsFeedbackViewModel viewModel = (AppticsFeedbackViewModel) this.target;
                        // Records the submission first, then sets the view model to disabled.
                        viewModel.setFeedbackSubmitted();
                        viewModel.setEnabled(false);
                        return UnitValue.INSTANCE;
                    }
                case 5:
                    {
                        FormUtils.throwIfFailed(o);
                        ((CallbackDispatcher) this.target).invoke(null);
                        return UnitValue.INSTANCE;
                    }
                case 6:
                    FormUtils.throwIfFailed(o);
                    ((LookUpChoiceBottomSheet) this.target).dismiss();
                    return UnitValue.INSTANCE;
                case 7:
                    FormUtils.throwIfFailed(o);
                    ((PendingAction) this.target).execute();
                    return UnitValue.INSTANCE;
                case 8:
                    FormUtils.throwIfFailed(o);
                    ((ProgressController) this.target).setDone(true);
                    return UnitValue.INSTANCE;
                case 9:
                    {
                        FormUtils.throwIfFailed(o);
                        String tag = MarkerTag.value;
                        FormSpec spec = (FormSpec) this.target;
                        DebugLogger logger = DebugLogger.getInstance();
                        Objects.toString(spec);
                        logger.getClass();
                        return UnitValue.INSTANCE;
                    }
                case 10:
                    FormUtils.throwIfFailed(o);
                    // The callable's checked exceptions leave through the outer catch and rethrow$
                    // unchanged.
                    return ((Callable) this.target).call();
                case 11:
                    {
                        FormUtils.throwIfFailed(o);
                        // The resource is closed only when present, and the holder keeps its
                        // reference afterward.
                        CloseableResource closeable = ((ResourceHolder) this.target).resource;
                        if (closeable != null) {
                            closeable.close();
                        }
                        return UnitValue.INSTANCE;
                    }
                case 12:
                    {
                        FormUtils.throwIfFailed(o);
                        JournaledDiskCache cache = (JournaledDiskCache) this.target;
                        // All cache maintenance runs under cache.lock, and a cache that is not
                        // initialized or is already closed is left untouched.
                        synchronized (cache.lock) {
                            if (!cache.initialized || cache.closed) {
                                return UnitValue.INSTANCE;
                            }
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                // A failed trim only sets trimFailed; the journal step below still
                                // runs.
                                cache.trimToSize();
                            } catch (IOException e) {
                                cache.trimFailed = true;
                            }
                            // index is still 0 in this case, so the rebuild test reduces to
                            // operationCount >= 2000: 1999 operations skip the rebuild and 2000
                            // trigger it.
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                // Rebuild the journal once enough operations have piled up
                                if ((cache.operationCount >= 2000 ? 1 : index) != 0) {
                                    cache.rebuildJournal();
                                }
                            } catch (IOException e) {
                                // After a failed rebuild the flag is set and the journal writer is
                                // replaced by a buffered writer over a discarding sink, so later
                                // journal writes are dropped instead of going to the old writer.
                                cache.rebuildFailed = true;
                                DiscardingSink sink = new DiscardingSink();
                                cache.journalWriter = new BufferedSinkImpl(sink);
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                case 13:
                    {
                        FormUtils.throwIfFailed(o);
                        SyncedJournaledDiskCache cache = (SyncedJournaledDiskCache) this.target;
                        // Same maintenance as case 12, but synchronized on the cache object itself
                        // rather than on a separate lock field.
                        synchronized (cache) {
                            if (!cache.initialized || cache.closed) {
                                return UnitValue.INSTANCE;
                            }
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                cache.trimToSize();
                            } catch (IOException e) {
                                cache.trimFailed = true;
                            }
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                if ((cache.operationCount >= 2000 ? 1 : index) != 0) {
                                    cache.rebuildJournal();
                                }
                            } catch (IOException e) {
                                cache.rebuildFailed = true;
                                DiscardingSink sink = new DiscardingSink();
                                cache.journalWriter = new BufferedSinkImpl(sink);
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                case 14:
                    FormUtils.throwIfFailed(o);
                    ((FeedbackBottomSheetFragment2) this.target).dismissAllowingStateLoss();
                    return UnitValue.INSTANCE;
                case 15:
                    {
                        FormUtils.throwIfFailed(o);
                        // Clears the store only when one is attached.
                        ClearableStore store = ((ClearableCache) this.target).store;
                        if (store != null) {
                            store.clear();
                        }
                        MediaUtils2.isDebugEnabled("CXCP");
                        return UnitValue.INSTANCE;
                    }
                case 16:
                    {
                        UnitValue unit = UnitValue.INSTANCE;
                        FormUtils.throwIfFailed(o);
                        VersionInfoTask task = (VersionInfoTask) this.target;
                        // Nothing is written when the directory is missing, and the directory is
                        // not created here.
                        File dir = task.directory;
                        if (dir.exists()) {
                            ZCBaseUtilKt zcUtil = ZCBaseUtilKt.INSTANCE;
                            dir.getClass();
                            File file = new File(dir, "version.txt");
                            CreatorApiClient client = CreatorApiClient.instance;
                            String version = (String) task.source.version;
                            try {
                                // The file is created even when there is no version to write; a
                                // null or empty version leaves its contents unchanged.
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                if (version != null && version.length() != 0) {
                                    // PrintWriter truncates the file, so version.txt holds only
                                    // the latest version and a line separator; its
                                    // FileNotFoundException and UnsupportedEncodingException are
                                    // IOExceptions and are printed below.
                                    PrintWriter writer = new PrintWriter(file, "UTF-8");
                                    writer.println(version);
                                    writer.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return unit;
                    }
                case 17:
                    FormUtils.throwIfFailed(o);
                    ((com.zoho.creator.ui.form.FormViewController) this.target).refresh();
                    return UnitValue.INSTANCE;
                case 18:
                    {
                        FormUtils.throwIfFailed(o);
                        ApiHelper helper = SsoLoginManager.apiHelper;
                        return UnitValue.INSTANCE;
                    }
                case 19:
                    {
                        FormUtils.throwIfFailed(o);
                        ActivityHolder holder = ((EditorJsBridge) this.target).activityHolder;
                        // Finishes any open action mode and clears the reference so the same mode
                        // is not finished again.
                        ActionMode mode = holder.actionMode;
                        if (mode != null) {
                            mode.finish();
                        }
                        holder.actionMode = null;
                        return UnitValue.INSTANCE;
                    }
                case 20:
                    {
                        FormUtils.throwIfFailed(o);
                        // Builds the recent-searches list: the new location JSON goes first,
                        // followed by earlier entries from RecentSearchesFile.json whose
                        // coordinates differ, and the result replaces that file.
                        String value = (String) ((Address2) this.target).locationJson.getValue();
                        BaseUtilHelper helper = ZCBaseUtil.helper;
                        FilePath userBaseDir = AccountInfo2.userBaseDir;
                        // An unset userBaseDir goes to throwUninitializedProperty, and throw null
                        // raises a NullPointerException should that call return.
                        if (userBaseDir == null) {
                            MediaUtils2.throwUninitializedProperty("userBaseDir");
                            throw null;
                        }
                        FileSystem.SYSTEM.getClass();
                        File file = userBaseDir.toFile();
                        File file1 = new File(file, "RecentSearchesFile.json");
                        String s;
                        // A missing file leaves s null, which skips parsing and treats the history
                        // as empty.
                        if (file1.exists()) {
                            CreatorApiClient api = CreatorApiClient.instance;
                            s = CreatorApiClient.readFileToString(file1);
                        } else {
                            s = null;
                        }
                        new ArrayList<>();
                        ArrayList list = new ArrayList<>();
                        try {
                            // A malformed location is logged and leaves object and result null.
                            object = new JSONObject(value);
                            result = object;
                        } catch (JSONException e) {
                            Log.e("", e.toString());
                        }
                        ArrayList list1 = new ArrayList<>();
                        if (s != null && !s.isEmpty()) {
                            try {
                                // Each array element is parsed again as its own JSONObject; a
                                // parse error is logged and keeps the entries read so far.
                                JSONArray array = new JSONArray(s);
                                for (int i1 = 0; array.length() > i1; i1++) {
                                    String s1 = array.get(i1).toString();
                                    list1.add(new JSONObject(s1));
                                }
                            } catch (JSONException e) {
                                Log.e("", e.toString());
                            }
                        }
                        // Keep up to nine earlier searches whose coordinates differ from the new one
                        for (int i1 = 0; i1 < list1.size(); i1++) {
                            try {
                                // An earlier entry is kept when its lat or its lon differs
                                // from the new ones. Reading the coordinates throws a
                                // NullPointerException if the new location failed to parse.
                                if (Double.parseDouble(((JSONObject) list1.get(i1)).get("lat").toString())
                                        != Double.parseDouble(object.get("lat").toString())
                                        || Double.parseDouble(((JSONObject) list1.get(i1)).get("lon").toString())
                                        != Double.parseDouble(object.get("lon").toString())) {
                                    // The limit is checked against the position in the stored
                                    // list, not against how many entries were kept: with ten
                                    // stored entries where position 2 matches the new location,
                                    // positions 0, 1 and 3 to 8 are kept and the loop stops at
                                    // position 9.
                                    if (9 == i1) {
                                        break;
                                    }
                                    list.add((JSONObject) list1.get(i1));
                                }
                            } catch (JSONException e) {
                                Log.e("", e.toString());
                            }
                        }
                        // The new location goes to the front, so the file lists the most recent
                        // search first.
                        list.add(0, result);
                        JSONArray array = new JSONArray();
                        for (; list.size() > index; index++) {
                            array.put(list.get(index));
                        }
                        String s1 = array.toString();
                        try {
                            if (!file1.exists()) {
                                file1.createNewFile();
                            }
                            // The whole list replaces the file contents; write errors are logged
                            // and the body still returns unit.
                            PrintWriter writer = new PrintWriter(file1, "UTF-8");
                            writer.println(s1);
                            writer.close();
                        } catch (IOException e) {
                            Log.e("", e.toString());
                        }
                        return UnitValue.INSTANCE;
                    }
                case 21:
                    {
                        FormUtils.throwIfFailed(o);
                        // The filter is built from 10 and given status 1; without an offline
                        // helper the body returns null.
                        SetupFilter filter = new SetupFilter(10);
                        filter.status = 1;
                        OfflineDbHelper dbHelper = ((OfflineComponentSyncingService) this.target).offlineDbHelper;
                        return dbHelper != null ? dbHelper.getComponents(filter) : result;
                    }
                case 22:
                    {
                        FormUtils.throwIfFailed(o);
                        ImageDecodeState state = (ImageDecodeState) this.target;
                        // The decoded image is stored on the state and also returned as the body's
                        // value.
                        return state.result = ImageHelper.decode(state.source, state.options);
                    }
                case 23:
                    FormUtils.throwIfFailed(o);
                    ((ResultHolder2) this.target).value = null;
                    return UnitValue.INSTANCE;
                case 24:
                    {
                        FormUtils.throwIfFailed(o);
                        FeedbackFormFragment fragment = (FeedbackFormFragment) this.target;
                        BaseActivity activity = fragment.mActivity;
                        // Both mActivity and recordingResult must be set; otherwise
                        // throwUninitializedProperty is called, followed by throw null.
                        if (activity == null) {
                            MediaUtils2.throwUninitializedProperty("mActivity");
                            throw null;
                        }
                        RecordingResult recording = fragment.recordingResult;
                        if (recording == null) {
                            MediaUtils2.throwUninitializedProperty("recordingResult");
                            throw null;
                        }
                        String path = recording.filePath;
                        path.getClass();
                        try {
                            // Any failure while reading the frame at time 0 is printed, and the
                            // body then returns null.
                            result = ButtonContent.createRetriever(activity, path).getFrameAtTime(0L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                case 25:
                    {
                        FormUtils.throwIfFailed(o);
                        // Clears the storage preferences, then those of each analytics module;
                        // apply updates memory at once and writes to disk asynchronously.
                        SharedPreferences.Editor editor = ((AppticsStorage) this.target).preferences.edit();
                        editor.getClass();
                        editor.clear();
                        editor.apply();
                        Iterator iterator = AnalyticsModule.modules.iterator();
                        while (iterator.hasNext()) {
                            SharedPreferences.Editor editor2 = ((AnalyticsModule) iterator.next()).getPreferences().edit();
                            editor2.getClass();
                            editor2.clear();
                            editor2.apply();
                        }
                        return UnitValue.INSTANCE;
                    }
                case 26:
                    {
                        FormUtils.throwIfFailed(o);
                        CompositeSearchResults results = (CompositeSearchResults) this.target;
                        HasItems source = results.source;
                        String query = results.query;
                        // A non-empty query returns SectionFinder's matches, while a null or empty
                        // one returns every item as a list.
                        return query != null && query.length() != 0 ? SectionFinder.search(query, source.getItems()) : CollectionHelpers.toList(source.getItems());
                    }
                case 27:
                    {
                        FormUtils.throwIfFailed(o);
                        CaptureSessionConfig config = (CaptureSessionConfig) this.target;
                        // Reports the surface-reset error only when both the config and its
                        // listener are present.
                        if (config != null) {
                            SessionErrorListener callback = config.errorListener;
                            if (callback != null) {
                                callback.onError(config, SessionErrorType.SESSION_ERROR_SURFACE_NEEDS_RESET);
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                case 28:
                    FormUtils.throwIfFailed(o);
                    // Cases 28 and the default do no work beyond the failure check and return the
                    // string "true".
                    return "true";
                default:
                    FormUtils.throwIfFailed(o);
                    return "true";
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * General constructor that create uses for every case except 11.
     */
    public ScopedSuspendAction(Object target, Continuation continuation, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        super(2, continuation);
    }

    /**
     * Throws its argument unchanged: the cast to T is unchecked because of erasure, so checked
     * exceptions pass without being declared, and the RuntimeException return type lets callers
     * write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
