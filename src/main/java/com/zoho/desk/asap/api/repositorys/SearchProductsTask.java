/*
 * Runs searchProducts as a queued call with the params and the inherited orgId; the reply goes to
 * a ProductsHandler built from this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

public final class SearchProductsTask extends RepositoryTask {
    /**
     * Separate from the callback of the same type handed to the base constructor.
     */
    public final ZDPortalCallback.ProductsCallback productsCallback;

    public SearchProductsTask(final SecondaryAPIRepository repository,
                              final HashMap<String, String> params,
                              final ZDPortalCallback.ProductsCallback callback,
                              final ZDPortalCallback.ProductsCallback productsCallback) {
        super(repository, params, callback);
        this.productsCallback = productsCallback;
    }

    @Override
    public final void run() {
        // A non-null error after the base run ends the task before the search is queued.
        super.run();
        if (error != null) {
            return;
        }

        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        zohoDeskNetworkInterface.searchProducts(params, orgId).enqueue(new ProductsHandler(this));
    }
}
