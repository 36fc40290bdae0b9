/*
 * Runs one of two jobs chosen by the type code. Type 0 submits a DelayedDismissRunnable to the
 * held executor and returns what submit gives back. Any other type appends rows for an id from a
 * WorkDatabase DAO to the caller's list and returns a second DAO's result for that id.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WorkerCallable implements Callable {

    public final int type;

    public final Object first;

    public final Object second;

    public final Object third;

    public WorkerCallable(Object obj, Object obj2, Object obj3, int i) {

        this.type = i;

        this.first = obj;

        this.second = obj2;

        this.third = obj3;

    }

    @Override // java.util.concurrent.Callable

    public final Object call() {

        int i = this.type;

        Object obj = this.third;

        Object obj2 = this.second;

        Object obj3 = this.first;

        switch (i) {

            case 0:

                // first is the executor holder, second a Callable and third a listener; the last
                // two go into the runnable with code 21.
                return ((ScheduledExecutorHolder) obj3).executor.submit(new DelayedDismissRunnable(21, (Callable) obj2, (CalendarReportDrawListener) obj));

            default:

                ArrayList arrayList = (ArrayList) obj2;

                WorkDatabase workDatabase = ((tlc) obj3).e;

                whh dao = workDatabase.h();

                String id = (String) obj;

                dao.getClass();

                id.getClass();

                // The List that zt5.A returns for the bkf query is appended to the passed
                // ArrayList, so the caller sees the rows after call returns.
                arrayList.addAll((List) zt5.A(dao.a, true, false, new bkf(id, 27)));

                return workDatabase.g().b(id);

        }

    }

}
