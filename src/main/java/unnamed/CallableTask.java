/*
 * Picks one of two jobs by kind when called. Kind 0 treats the payload as a CallbackAdapter that
 * wraps a WorkDatabase. It hands out the next job scheduler id from the preference table and
 * writes the advanced counter back through a database transaction. Any other kind treats the
 * payload as a LottieAnimationView and synchronously loads a composition from a raw resource. The
 * limit field is the inclusive id bound in kind 0 and the raw resource id in the other kind.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {

    /**
     * Chooses the branch in call: 0 allocates an id, and any other value loads a composition.
     */
    public final int kind;
    public final Object payload;
    /**
     * Inclusive upper bound for ids in kind 0, and the raw resource id otherwise.
     */
    public final int limit;

    public CallableTask(Object payload, int limit, int kind) {
        super();
        this.kind = kind;
        this.payload = payload;
        this.limit = limit;
    }

    @Override()
    public final Object call() {
        int kind = this.kind;
        int limit = this.limit;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                // hands out the stored id and advances it; an id outside 0..limit resets the counter
                WorkDatabase workDatabase = (WorkDatabase) ((CallbackAdapter) payload).delegate;
                Long nextJobSchedulerIdLong = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
                int result = 0;
                // A missing preference counts as 0. The long is narrowed to int, so a stored value
                // beyond int range wraps.
                int nextJobSchedulerId = nextJobSchedulerIdLong != null ? (int)nextJobSchedulerIdLong.longValue()
                    : 0;
                // Wraps to 0 at Integer.MAX_VALUE so that the increment cannot overflow.
                int following = nextJobSchedulerId == Integer.MAX_VALUE ? 0 : nextJobSchedulerId + 1;
                PreferenceStore preferenceStore2 = workDatabase.preferenceDao();
                PreferenceEntry preference2 = new PreferenceEntry(
                    "next_job_scheduler_id",
                    (long) following
                );
                // The advanced value is stored before the range check; the else branch below
                // overwrites it with 1 when the current id is out of range.
                DatabaseTransactions.performTransaction(preferenceStore2.database, false, true, new LambdaFunction00(7, preferenceStore2, preference2));
                // Example: stored 5 with limit 10 returns 5 and leaves 6 stored. Stored 11 with
                // limit 10 returns 0 and leaves 1 stored, so the next call gets 1.
                if (nextJobSchedulerId >= 0 && nextJobSchedulerId <= limit) {
                    result = nextJobSchedulerId;
                } else {
                    PreferenceStore preferenceStore = workDatabase.preferenceDao();
                    PreferenceEntry preference = new PreferenceEntry("next_job_scheduler_id", 1L);
                    DatabaseTransactions.performTransaction(preferenceStore.database, false, true, new LambdaFunction00(7, preferenceStore, preference));
                }
                return result;
            }
            default: {
                // loads a composition from the raw resource, with a cache key only when caching is enabled
                LottieAnimationView view = (LottieAnimationView) payload;
                CompositionResult compositionResult;
                if (view.cacheComposition) {
                    Context context = view.getContext();
                    compositionResult = CompositionLoader.fromRawResSync(context, limit, CompositionLoader.rawResCacheKey(context, limit));
                } else {
                    compositionResult = CompositionLoader.fromRawResSync(view.getContext(), limit, null);
                }
                // The CompositionResult is returned as is, without being unwrapped.
                return compositionResult;
            }
        }
    }
}
