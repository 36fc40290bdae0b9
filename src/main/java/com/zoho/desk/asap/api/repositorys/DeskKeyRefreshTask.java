/*
 * Setup callback that resumes a pending repository task once the key setup finishes. On success it
 * re-dispatches the task with the desk key just read from the repository's preferences. On failure
 * it stores the error on the task and runs it.
 */
package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.AbstractSetupCallback;

public final class DeskKeyRefreshTask extends AbstractSetupCallback {

    public final DeskBaseAPIRepository repository;
    public final RepositoryTask task;
    public final boolean useCache;
    public final boolean forceRefresh;

    public DeskKeyRefreshTask(DeskBaseAPIRepository repository, Context context, RepositoryTask task, boolean useCache, boolean forceRefresh) {
        super(context);
        this.repository = repository;
        this.task = task;
        this.useCache = useCache;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void continueSetup() {
        // The key is read at call time, so the dispatch uses whatever value setup has just stored.
        // The cache and refresh flags captured at construction are passed on unchanged.
        repository.dispatchRequest(task, repository.prefUtil.getDeskKey(), useCache, forceRefresh);
    }

    @Override
    public void failSetup(ZDPortalException error) {
        // The error must be set before run, because each task's run returns early when error is
        // non-null and so sends no request.
        task.error = error;
        task.run();
    }
}
