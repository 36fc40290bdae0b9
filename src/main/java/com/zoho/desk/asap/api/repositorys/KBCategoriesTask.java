/*
 * Fetches the root categories through getKRootCategories as a queued call with the params and the
 * inherited orgId. The reply goes to a KBCategoriesAdapter built from this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

public final class KBCategoriesTask extends RepositoryTask {
    /**
     * Separate from the callback of the same type handed to the base constructor.
     */
    public final ZDPortalCallback.KBCategoriesCallback categoriesCallback;

    public KBCategoriesTask(final TertiaryAPIRepository repository,
                            final HashMap<String, String> params,
                            final ZDPortalCallback.KBCategoriesCallback callback,
                            final ZDPortalCallback.KBCategoriesCallback categoriesCallback) {
        super(repository, params, callback);
        this.categoriesCallback = categoriesCallback;
    }

    @Override
    public final void run() {
        // A non-null error after the base run ends the task, so no request is queued.
        super.run();
        if (error != null) {
            return;
        }

        KBCategoriesAdapter categoriesAdapter = new KBCategoriesAdapter(this);
        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        zohoDeskNetworkInterface.getKRootCategories(params, orgId).enqueue(categoriesAdapter);
    }
}
