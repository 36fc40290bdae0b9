/*
 * Fetches the products list through the shared network interface after the base task's run step,
 * and routes the response through a ProductsCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class GetProductsTask extends RepositoryTask {

    public final ZDPortalCallback.ProductsCallback productsCallback;

    public GetProductsTask(SecondaryAPIRepository repository, HashMap<String, Object> params, ZDPortalCallback.ProductsCallback callback, ZDPortalCallback.ProductsCallback secondaryCallback) {
        super(repository, params, callback);
        this.productsCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        // If error is set, no products request is sent.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getProducts(params, orgId).enqueue(new ProductsCallbackAdapter(this));
    }
}
