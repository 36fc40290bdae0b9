/*
 * Cancels or resets scheduled WorkManager work, and both kinds end by calling
 * PermissionRequester.notifySchedulers. Kind 0 handles "Offline_Auto_Sync_Task" inside a database
 * transaction. Every other kind does a broad cleanup of scheduled work.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public final class CancelJobsTask implements NullaryFunction {
    public final int kind;
    public final WorkManagerProvider owner;

    public CancelJobsTask(WorkManagerProvider workManagerImpl, int kind) {
        this.kind = kind;
        this.owner = workManagerImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WorkManagerProvider workManagerImpl = this.owner;
                WorkDatabase database = workManagerImpl.database;
                database.getClass();
                // Runs SwitchTaskRunnable for the named task as one transaction, so its database
                // changes apply together or not at all.
                database.runInTransaction(new SwitchTaskRunnable(database, "Offline_Auto_Sync_Task", workManagerImpl, 11));
                PermissionRequester.notifySchedulers(workManagerImpl.configuration, database, workManagerImpl.schedulers);
                return UnitValue.INSTANCE;
            default:
                WorkManagerProvider workManagerImpl2 = this.owner;
                WorkDatabase workDatabase = workManagerImpl2.database;
                Context context = workManagerImpl2.context;
                String str = JobUtils.tag;
                // On API 34 and above, the work manager instance for the context also cancels all
                // work.
                if (Build.VERSION.SDK_INT >= 34) {
                    WorkManagerInstances.getInstance(context).cancelAll();
                }
                Object systemService = context.getSystemService("jobscheduler");
                JobScheduler jobScheduler = (JobScheduler) systemService;
                // Cancels every job that JobUtils.findJobs returns from the system JobScheduler; a
                // null or empty result cancels nothing.
                ArrayList findJobs = JobUtils.findJobs(context, jobScheduler);
                if (findJobs != null && !findJobs.isEmpty()) {
                    Iterator it = findJobs.iterator();
                    while (it.hasNext()) {
                        JobUtils.cancelJob(jobScheduler, ((JobInfo) it.next()).getId());
                    }
                }
                ((Number) QueryRunner.runQuery(workDatabase.g().a, false, true, new CriteriaFormatter(2))).intValue();
                // Schedulers are notified only after the database and the job scheduler have been
                // updated.
                PermissionRequester.notifySchedulers(workManagerImpl2.configuration, workDatabase, workManagerImpl2.schedulers);
                return UnitValue.INSTANCE;
        }
    }
}
