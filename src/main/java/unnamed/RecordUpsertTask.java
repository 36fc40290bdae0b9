/*
 * Writes one app's locale record to local storage. It looks up the app's record id, builds a new
 * TaskRequest from the result's locale tag and timestamp, and runs it through the DAO's task
 * adapter, reusing the id of any stored request for the same record and language. Returns false
 * when the app has no record, otherwise true.
 */
package unnamed;

import com.zoho.creator.a.localstorage.impl.db.ZCDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class RecordUpsertTask implements Callable {
    public final ServiceResult entry;
    public final ServiceHelper holder;
    public final AppDetails key;
    public final boolean notifyChange;

    public RecordUpsertTask(ServiceHelper serviceHelper, AppDetails appDetails, ServiceResult serviceResult, boolean notifyChange) {
        this.holder = serviceHelper;
        this.key = appDetails;
        this.entry = serviceResult;
        this.notifyChange = notifyChange;
    }

    @Override
    public final Object call() {
        SpaceDao spaceDao = (SpaceDao) this.holder.delegateB;
        spaceDao.getClass();
        AppDetails appDetails = this.key;
        appDetails.getClass();
        String recordId = ComposeUtils.findAppRecordId((ZCDatabase) spaceDao.database, appDetails);
        // No stored record for the app means nothing is written.
        if (recordId == null) {
            return false;
        }
        ServiceResult serviceResult = this.entry;
        Object value = serviceResult.value;
        value.getClass();
        LocaleTag localeTag = (LocaleTag) value;
        String language = localeTag.language;
        long timestamp = serviceResult.timestamp;
        SuspendingTaskAdapter suspendingTaskAdapter = (SuspendingTaskAdapter) spaceDao.taskAdapter;
        suspendingTaskAdapter.getClass();
        TaskRequest existing = (TaskRequest) FileOutputs.processTransactors(suspendingTaskAdapter.scope, true, false, new DaoQuery(recordId, language, 10));
        // -1 is used when no existing request matches.
        int id = existing != null ? existing.id : -1;
        TaskRequest taskRequest = new TaskRequest(id, recordId, localeTag.language, localeTag.script, localeTag.country, localeTag.variant);
        taskRequest.timestamp = timestamp;
        suspendingTaskAdapter.run(taskRequest);
        // The extra query runs only when the caller asked for change notification.
        if (this.notifyChange) {
            BlockSizer blockSizer = (BlockSizer) spaceDao.blockSizer;
            blockSizer.getClass();
            FileOutputs.processTransactors(blockSizer.source, false, true, new DaoQuery(language, recordId, 0));
        }
        List list = localeTag.extensions;
        // Extension entries are written only when the tag has a list; the result is true either
        // way.
        if (list != null) {
            spaceDao.insertEntries(recordId, localeTag, list, timestamp);
            return true;
        }
        return true;
    }
}
