/*
 * A no-argument callback that reloads home patterns through the repository with the stored
 * SyncCompletion and false; it always returns Unit.
 */
package com.zoho.desk.asap.repositorys;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import unnamed.NoArgFunction;
import unnamed.SyncCompletion;

public final class SyncCompleteAction extends Lambda implements NoArgFunction {

    public final int kind;
    public final SyncCompletion syncCompletion;
    public final HomeWidgetRepository repository;

    public SyncCompleteAction(HomeWidgetRepository localRepo, SyncCompletion syncCompletion, int i) {
        super(0);
        this.kind = i;
        this.repository = localRepo;
        this.syncCompletion = syncCompletion;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.repository.loadHomePatterns(this.syncCompletion, false);
                return Unit.INSTANCE;
            // Any kind but 0 first sets pendingRefresh, so the next onASAPSyncSuccess in
            // WidgetCacheCallbacks fetches tickets instead of requesting the widget list.
            default:
                this.repository.pendingRefresh = true;
                this.repository.loadHomePatterns(this.syncCompletion, false);
                return Unit.INSTANCE;
        }
    }
}
