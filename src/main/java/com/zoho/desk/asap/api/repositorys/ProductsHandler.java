/*
 * Passes a product search response to the productsCallback of a SearchProductsTask, casting
 * success data to ProductsList; errors go to the same callback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ProductsList;

public final class ProductsHandler extends ApiResponseHandler {

    public final SearchProductsTask listener;

    public ProductsHandler(SearchProductsTask listener) {
        this.listener = listener;
    }


    @Override
    public final void onSuccess(Object productsList) {
        listener.productsCallback.onProductsDownloaded((ProductsList) productsList);
    }

    @Override
    public final void onError(ZDPortalException exception) {

        // The exception is forwarded as received, with no wrapping or logging.
        listener.productsCallback.onException(exception);
    }
}
