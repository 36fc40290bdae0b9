/*
 * Runs refresh and load work on IoScheduler through coroutine helpers, and merges new key/value
 * data into a stored JSON document. The constructor keeps the injected collaborators and creates a
 * lock, a request counter starting at -1 and an empty pending list. mergeData is static: it reads
 * the prior JSON from a user info token, folds in the values from the options, and returns the
 * merged JSON string. dataTypeOf supplies the type label saved beside each value.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class EventTracker {
    public final Context context;
    public final ApiService configStore;
    public final AppticsDbProvider networkClient;
    public final NetworkClient eventSink;
    public final DeviceInfoReporter storage;
    public final AppConfig scope;
    public final SyncLock mutex;
    public UpdatesRepository currentRequest;
    public final AtomicInteger requestCounter;
    public final ArrayList pendingItems;

    public EventTracker(Context context, ApiService appticsDB, AppticsDbProvider appticsDBUtil, NetworkClient httpRequestManager, DeviceInfoReporter deviceDetailsUtil, AppConfig appticsAppService) {
        // Each getClass call throws NullPointerException for a null argument, so a missing
        // collaborator fails at construction. The context argument is not checked.
        appticsDB.getClass();
        appticsDBUtil.getClass();
        httpRequestManager.getClass();
        deviceDetailsUtil.getClass();
        appticsAppService.getClass();
        this.context = context;
        this.configStore = appticsDB;
        this.networkClient = appticsDBUtil;
        this.eventSink = httpRequestManager;
        this.storage = deviceDetailsUtil;
        this.scope = appticsAppService;
        this.mutex = new SyncLock();
        this.requestCounter = new AtomicInteger(-1);
        this.pendingItems = new ArrayList();
    }

    public final Object refresh(int mode, boolean forceDownload, CoroutineFrame continuation) {
        TextType defaultDispatcher = Dispatchers2.DEFAULT;
        // The refresh body runs inside RefreshCoroutine on IoScheduler, with mode and
        // forceDownload passed through to it.
        return CoroutineLauncher.withContext(IoScheduler.INSTANCE, new RefreshCoroutine(mode, this, null, forceDownload), continuation);
    }

    public final Object load(CoroutineStep continuation) {
        TextType defaultDispatcher = Dispatchers2.DEFAULT;
        return CoroutineLauncher.withContext(IoScheduler.INSTANCE, new CoroutineTask2(this, null, 10), continuation);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Maps a value to the label stored in the datatype block: String, Number or Boolean. Any other
     * type logs a warning and returns null.
     */
    public static String dataTypeOf(Object obj) {
        if (obj instanceof String) {
            return "String";
        }
        if (obj instanceof Number) {
            return "Number";
        }
        if (obj instanceof Boolean) {
            return "Boolean";
        }
        Logger8.warn("Unsupported data type: " + obj.getClass().getSimpleName());
        return null;
    }

    public static final String mergeData(EventTracker applicationUserManager, AppticsUserInfo appticsUserInfo, SyncOptions appticsUserInfoModel) {
        try {
            String loadedJsonString;
            JSONObject json;
            // With no user info or no token, merging starts from an empty document. A token that
            // is not valid JSON throws and is rethrown unchanged.
            if (appticsUserInfo != null && (loadedJsonString = appticsUserInfo.token) != null) {
                json = new JSONObject(loadedJsonString);
            } else {
                json = new JSONObject();
            }
            // A missing or non-object data or datatype entry is replaced by an empty object, so
            // both blocks exist in the result.
            JSONObject existingDataBlock = json.optJSONObject("data");
            if (existingDataBlock == null) {
                existingDataBlock = new JSONObject();
            }

            JSONObject existingDatatypeBlock = json.optJSONObject("datatype");
            if (existingDatatypeBlock == null) {
                existingDatatypeBlock = new JSONObject();
            }
            // Set when any key is added or changed, and it decides whether updatedTime is stamped.
            boolean flag = false;

            Map newData = appticsUserInfoModel.values;

            for (Map.Entry key : (Set<Map.Entry>) newData.entrySet()) {

                String key1 = (String) key.getKey();
                Object value = key.getValue();
                // An existing key is rewritten only when MediaUtils2.areEqual reports a different
                // value; equal values leave both blocks and the flag untouched. Example: stored
                // {plan: "free"} merged with new {plan: "free", seats: 3} adds only seats, with
                // datatype Number, and sets the flag.
                if (existingDataBlock.has(key1)) {
                    if (!MediaUtils2.areEqual(existingDataBlock.get(key1), value)) {
                        existingDataBlock.put(key1, value);
                        existingDatatypeBlock.put(key1, dataTypeOf(value));
                        flag = true;
                    }
                } else {
                    existingDataBlock.put(key1, value);
                    // When dataTypeOf returns null, org.json's put removes that key from the
                    // datatype block.
                    existingDatatypeBlock.put(key1, dataTypeOf(value));
                    flag = true;
                }
            }
            json.remove("data");
            json.remove("datatype");
            json.put("data", existingDataBlock);
            json.put("datatype", existingDatatypeBlock);

            // The timestamp, in milliseconds since the epoch, changes only when the merge altered
            // data, so re-merging identical values keeps the old time.
            if (flag) {
                json.remove("updatedTime");
                json.put("updatedTime", System.currentTimeMillis());
            }

            String s = json.toString();
            s.getClass();
            return s;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
}
