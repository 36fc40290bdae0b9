/*
 * Relays the result of a products request to the owning GetProductsTask's productsCallback:
 * failures reach onException and a parsed ProductsList reaches onProductsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ProductsList;

public final class ProductsCallbackAdapter extends ApiResponseHandler<ProductsList> {
   public final GetProductsTask owner;

   public ProductsCallbackAdapter(GetProductsTask owner) {
      this.owner = owner;
   }

   /**
    * Only the callback is told; the adapter keeps no state about the failure.
    */
   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.productsCallback.onException(exception);
   }

   @Override
   public final void onSuccess(ProductsList list) {
      this.owner.productsCallback.onProductsDownloaded(list);
   }
}
