/*
 * Packs many unrelated one-argument functions into one class. The id fixed at construction picks
 * the branch that invoke runs, and each branch casts obj to the type it expects. A wrong type
 * fails with ClassCastException. Branches range from constants and simple arithmetic to queries on
 * an msd connection that map app_sessions and zc_app_sequence rows into lists, or that delete
 * rows. Other branches change views, receivers or builders. Any Throwable, checked or not, leaves
 * through sneakyThrow unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

public final class IndexedFunction implements c27 {
    /**
     * Selects the branch that invoke runs. Ids 0 to 28 have their own cases, and any other value,
     * such as 29 or -1, takes the default branch.
     */
    public final int id;

    public IndexedFunction(int paramInt) {
        this.id = paramInt;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.id) {
                case 0:
                    return Boolean.FALSE;
                case 1:
                    // Halves the value, so 3.0 gives 1.5. A null argument fails on unboxing.
                    Float value = (Float) obj;
                    return value.floatValue() / 2.0F;
                case 2:
                    return true;
                case 3:
                    return true;
                case 4:
                    // The Integer cast only checks the argument's type; this branch always returns
                    // NaN.
                    Integer param = (Integer) obj;
                    return Float.NaN;
                case 5:
                    Class hostClass = n30.T1;
                    return true;
                case 6:
                    return ibe.j((ebe) obj);
                case 7:
                    PipelineSnapshot snapshot = (PipelineSnapshot) obj;
                    return snapshot;
                case 8:
                    kl3 scope = (kl3) obj;
                    // Reads f40.a from the scope and discards it, then returns the Resources of
                    // the Context stored under f40.b.
                    scope.v0(f40.a);
                    return ((Context) scope.v0(f40.b)).getResources();
                case 9:
                    return ibe.j((ebe) obj);
                case 10:
                    obe receiver = (obe) obj;
                    yt8[] properties = lbe.a;
                    // Calls e on the receiver with kbe.y and vlg.a; case 13 does the same with
                    // kbe.x.
                    receiver.e(kbe.y, vlg.a);
                    return vlg.a;
                case 11:
                    HttpsURLConnection connection = (HttpsURLConnection) obj;
                    // Cases 11, 12 and 16 only check the argument's type by casting, then return
                    // vlg.a.
                    return vlg.a;
                case 12:
                    HttpURLConnection connection2 = (HttpURLConnection) obj;
                    return vlg.a;
                case 13:
                    obe receiver2 = (obe) obj;
                    yt8[] properties2 = lbe.a;
                    receiver2.e(kbe.x, vlg.a);
                    return vlg.a;
                case 14:
                    u90 group = (u90) obj;
                    p90 pager = group.r;
                    // Posts a ViewRunnable for the group's pager to the view's Handler, so it runs
                    // in a later message, not during this call.
                    group.getHandler().post(new ViewRunnable(4, pager));
                    return vlg.a;
                case 15:
                    obe receiver3 = (obe) obj;
                    IndexedFunction onCommit = u90.A;
                    return vlg.a;
                case 16:
                    View view = (View) obj;
                    return vlg.a;
                case 17:
                    dd0 param3 = (dd0) obj;
                    // Gives false for a ryb and true for any other dd0, including null, because
                    // instanceof is false for null.
                    boolean bl = !(param3 instanceof ryb);
                    return bl;
                case 18:
                    return true;
                case 19:
                    msd connection3 = (msd) obj;
                    // Reads every zc_app_sequence row into an AppSequence list; an empty table
                    // gives an empty list.
                    ssd statement = connection3.G0("SELECT * FROM zc_app_sequence");
                    try {
                        // Column positions are looked up by name once, before rows are stepped, so
                        // the column order in the table does not matter.
                        int nameIndex = pii.y(statement, "name");
                        int seqPrefixIndex = pii.y(statement, "seq_prefix");
                        int seqIndex = pii.y(statement, "seq");
                        ArrayList arrayList = new ArrayList();
                        while (statement.E0()) {
                            String name = statement.m0(nameIndex);
                            String seqPrefix = statement.m0(seqPrefixIndex);
                            long seq = statement.getLong(seqIndex);
                            // The long seq is narrowed to int, which keeps only its low 32 bits.
                            AppSequence appSequence = new AppSequence(name, seqPrefix, (int) seq);
                            arrayList.add(appSequence);
                        }
                        return arrayList;
                    } finally {
                        // Closes the statement both on return and when the loop throws.
                        statement.close();
                    }
                case 20:
                    msd connection4 = (msd) obj;
                    ssd statement2 = connection4.G0("DELETE FROM app_sessions");
                    try {
                        // Stepping the statement once runs the DELETE, which yields no rows.
                        // TaskRunner3 uses id 20 to clear app_sessions.
                        statement2.E0();
                        return vlg.a;
                    } finally {
                        statement2.close();
                    }
                case 21:
                    msd connection5 = (msd) obj;
                    ssd statement3 = connection5.G0("SELECT * FROM app_sessions");
                    try {
                        int idIndex = pii.y(statement3, "id");
                        int androidTaskIdIndex = pii.y(statement3, "android_task_id");
                        int isSessionFrozenIndex = pii.y(statement3, "is_activity_stack_freezed");
                        int lastIntentIdIndex = pii.y(statement3, "last_intent_id_on_freeze");
                        int freezeTypeIndex = pii.y(statement3, "freeze_type");
                        ArrayList arrayList2 = new ArrayList();
                        while (statement3.E0()) {
                            String id = statement3.m0(idIndex);
                            String androidTaskId = statement3.m0(androidTaskIdIndex);
                            long isSessionFrozenLong = statement3.getLong(isSessionFrozenIndex);
                            // A stored flag whose low 32 bits are nonzero counts as frozen: 0
                            // gives false and 1 gives true.
                            boolean isSessionFrozen = ((int) isSessionFrozenLong != 0);
                            String lastIntentId;
                            // last_intent_id_on_freeze can be NULL, so it is checked before it is
                            // read and then stays null.
                            if (statement3.isNull(lastIntentIdIndex)) {
                                lastIntentId = null;
                            } else {
                                lastIntentId = statement3.m0(lastIntentIdIndex);
                            }
                            long freezeType = statement3.getLong(freezeTypeIndex);
                            int freezeTypeInt = (int) freezeType;
                            // The constructor takes freeze type, id, task id, last intent id and
                            // frozen flag, which is not the column order.
                            AppSession2 appSession = new AppSession2(freezeTypeInt, id, androidTaskId, lastIntentId, isSessionFrozen);
                            arrayList2.add(appSession);
                        }
                        return arrayList2;
                    } finally {
                        statement3.close();
                    }
                case 22:
                    msd connection6 = (msd) obj;
                    // The query gives one row holding 0 or 1. If no row comes back, the result is
                    // false.
                    ssd statement4 = connection6.G0("SELECT count(*) > 0 FROM app_sessions LIMIT 1");
                    try {
                        boolean hasSessionsLong;
                        boolean z;
                        boolean E0 = statement4.E0();
                        if (!E0) {
                            z = false;
                        } else {
                            long hasSession = statement4.getLong(0);
                            hasSessionsLong = ((int) hasSession != 0);
                            z = hasSessionsLong;
                        }
                        return z;
                    } finally {
                        statement4.close();
                    }
                case 23:
                    CharSequence value3 = (CharSequence) obj;
                    // Returns the character count, so "abc" gives 3.
                    return value3.length();
                case 24:
                    SourceProvider2 paramProvider = (SourceProvider2) obj;
                    return paramProvider;
                case 25:
                    ProducerFactory factory = (ProducerFactory) obj;
                    return factory;
                case 26:
                    // Unboxing throws NullPointerException for null; otherwise the same Long is
                    // returned.
                    Long callback2 = (Long) obj;
                    callback2.longValue();
                    return callback2;
                case 27:
                    ResultHandle result = (ResultHandle) obj;
                    // Cases 27 and 28 each release the handle, through different calls, and return
                    // vlg.a.
                    CursorUtils.dispose(result);
                    return vlg.a;
                case 28:
                    ResultHandle result2 = (ResultHandle) obj;
                    result2.release();
                    return vlg.a;
                case 29:
                default:
                    AnchorConfig param4 = (AnchorConfig) obj;
                    // The packed size keeps one value in its upper 32 bits, and shifting by 32
                    // extracts it: 0x0000006400000032 gives 100 for end, while start is set to 0.
                    long size = param4.getBounds().getPackedSize();
                    int right = (int) (size >> 32L);
                    param4.put(DragCallback.end, right);
                    float bottom = 0.0F;
                    param4.put(DragCallback.start, bottom);
                    return vlg.a;
            }
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler, since sneakyThrow itself throws the
            // original Throwable and never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any checked exception from the statements without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
