/*
 * Reads work specs from the WorkDatabase in one transaction and then hands them to a list of
 * schedulers. notifySchedulers loads one set of specs and a second, size-limited set, and stamps
 * each with the current time through updateScheduleTimes. It then loads a third set. The
 * transaction ends before any scheduler is called. Schedulers whose e() is true receive the first
 * two sets combined, and those whose e() is false receive the third set.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;

public abstract class Schedulers2 {

    public static final int DEFAULT_SCHEDULER_ID;

    static {
        DEFAULT_SCHEDULER_ID = 0;
        Logger3.createTag("Schedulers");
    }

    /**
     * Takes one timestamp before the loop and writes it against every spec's id through
     * updateLabel, so all specs in one call share the same time. An empty list writes nothing, and
     * fieldManager is only null-checked.
     */
    public static void updateScheduleTimes(Dao dao, FormFieldManager fieldManager, List workSpecs) {
        if (workSpecs.size() > 0) {
            fieldManager.getClass();
            long now = System.currentTimeMillis();
            Iterator it = workSpecs.iterator();
            while (it.hasNext()) {
                FormSpec spec = (FormSpec) it.next();
                dao.updateLabel(now, spec.id);
            }
        }
    }

    public static void notifySchedulers(ThreadPoolConfig info, WorkDatabase db, List schedulers) {
        // A null or empty scheduler list returns before the database is touched.
        if (schedulers == null || schedulers.size() == 0) return;
        Dao dao = db.g();
        db.beginTransaction();
        List eligibleWorkSpecs;
        List allEligibleWorkSpecs;
        List allWorkSpecs;
        try {
            CoroutineScope database = dao.database;
            CoroutineScope sameDatabase = dao.database;

            List runningWorkSpecs = (List) PermissionRequester.runInDatabase(database, true, false, new DaoQuery(28));
            updateScheduleTimes(dao, info.taskRegistry, runningWorkSpecs);

            // keepAliveSeconds is passed as the limit for the second query.
            int maxLimit = info.keepAliveSeconds;
            List recentlyCompletedWorkSpecs = (List) PermissionRequester.runInDatabase(sameDatabase, true, false, new BoundedDaoQuery(maxLimit, 17));
            updateScheduleTimes(dao, info.taskRegistry, recentlyCompletedWorkSpecs);

            // Appends the first set to the second list, which then holds both sets; that list must
            // therefore be mutable.
            recentlyCompletedWorkSpecs.addAll(runningWorkSpecs);
            eligibleWorkSpecs = (List) PermissionRequester.runInDatabase(sameDatabase, true, false, new CriteriaFormatter(1));

            // Marked successful only after all three reads and the timestamp writes. An exception
            // skips this line, and endTransaction in the finally block then rolls the writes back.
            db.setTransactionSuccessful();
            allWorkSpecs = recentlyCompletedWorkSpecs;
            allEligibleWorkSpecs = eligibleWorkSpecs;
        } finally {
            db.endTransaction();
        }
        // Runs after the transaction has ended, so no scheduler call holds the transaction open.
        if (allWorkSpecs.size() > 0) {
            FormSpec[] specs = (FormSpec[]) allWorkSpecs.toArray(new FormSpec[allWorkSpecs.size()]);
            for (Scheduler scheduler : (List<Scheduler>) schedulers) {
                // The e() result splits the schedulers into two groups. Each spec array goes only
                // to its own group, and every scheduler in that group receives the same array.
                if (scheduler.e()) {
                    scheduler.c(specs);
                }
            }
        }
        if (allEligibleWorkSpecs.size() > 0) {
            FormSpec[] specs = (FormSpec[]) allEligibleWorkSpecs.toArray(new FormSpec[allEligibleWorkSpecs.size()]);
            for (Scheduler scheduler : (List<Scheduler>) schedulers) {
                if (!scheduler.e()) {
                    scheduler.c(specs);
                }
            }
        }
    }
}
