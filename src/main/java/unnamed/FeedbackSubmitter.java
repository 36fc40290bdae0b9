/*
 * Stores and sends promotion feedback for a signed-in user. cacheFeedback writes a CachedFeedback
 * row (user id, promotion id, timestamp) through the feedback DAO inside one database transaction.
 * submitFeedback builds an accounts URL carrying the feedback source and promotion id, then
 * launches an AuthHeaderRefresh request on the app-wide coroutine scope. The class also provides a
 * coroutine context, and which context it returns depends on the constructor used.
 */
package unnamed;

import android.content.Context;

import com.zoho.accounts.zohoaccounts.AuthUrls;
import com.zoho.accounts.zohoaccounts.UserProfile;

public final class FeedbackSubmitter implements CoroutineScopeProvider {
    public static FeedbackSubmitter instance;
    public static FeedbackDatabase database;
    /**
     * This is 1 for the no-argument constructor and 0 for the holder constructor.
     * getCurrentContext switches on it to decide how to read contextSource.
     */
    public final int variant;
    public final Object contextSource;

    public FeedbackSubmitter() {
        variant = 1;
        contextSource = JobFactory.supervisorJob();
    }

    public static void cacheFeedback(String promotionId, long timestamp, UserProfile profile) {
        CachedFeedback entry = new CachedFeedback();
        entry.userId = profile.userId;
        entry.promotionId = promotionId;
        entry.timestamp = timestamp;
        FeedbackDao dao = FeedbackDatabase.instance.feedbackDao();
        BaseDatabase db = (BaseDatabase) dao.database;
        // Checked before the transaction starts because the insert below runs synchronously.
        // endTransaction in finally commits only if setTransactionSuccessful was reached, so an
        // insert that throws leaves nothing written.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((InsertAdapter) dao.insertAdapter).insert(entry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void submitFeedback(Context context, String source, String entityId, UserProfile profile) {
        SsoLoginManager loginManager = SsoLoginManager.sessionHelper.getInstance(context);
        String url = AuthUrls.buildAccountsUrl(context, profile, ParamMaps.buildParams("feedback", source, "promotionid", entityId));
        AuthHeaderRefresh request = new AuthHeaderRefresh(loginManager, profile, context, url, this, null, 1);
        // The request is the coroutine body and also receives this instance. It runs in
        // AppCoroutineScope, not in this provider's own context.
        CoroutineBuilders.launch(AppCoroutineScope.INSTANCE, null, null, request, 3);
    }

    @Override
    public final CoroutineContext getCurrentContext() {
        switch (variant) {
            case 0:
                return ((ScopeContextHolder) contextSource).coroutineContext;
            default:
                // Returns the supervisor job from the no-argument constructor combined with the
                // main dispatcher.
                JobHandle job = (JobHandle) contextSource;
                DispatcherHandle defaultDispatcher = DispatcherRegistry.DEFAULT;
                MainDispatcher mainDispatcher = MainDispatcher.INSTANCE;
                return CoroutineContexts.combine(job, mainDispatcher);
        }
    }

    /**
     * Selects variant 0, so getCurrentContext returns the holder's coroutineContext unchanged.
     */
    public FeedbackSubmitter(ScopeOwner owner, ScopeContextHolder holder) {
        variant = 0;
        this.contextSource = holder;
    }
}
