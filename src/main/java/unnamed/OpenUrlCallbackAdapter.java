/*
 * Adapts a ResultChannel to OpenUrlAsyncCallHandling.Callback. Results are routed to the owner and
 * no view model is supplied. Async properties are built for whatever view model is passed in and
 * carry request code 999.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.OpenUrlAsyncCallHandling;
import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

public final class OpenUrlCallbackAdapter implements OpenUrlAsyncCallHandling.Callback {
    public final ResultChannel owner;

    public OpenUrlCallbackAdapter(ResultChannel owner) {
        this.owner = owner;
    }

    @Override // com.zoho.creator.ui.base.OpenUrlAsyncCallHandling.Callback
    public final ResultChannel getResultListener() {
        return this.owner;
    }

    @Override // com.zoho.creator.ui.base.OpenUrlAsyncCallHandling.Callback
    public final BaseViewModel getViewModel() {
        return null;
    }

    @Override // com.zoho.creator.ui.base.OpenUrlAsyncCallHandling.Callback
    public final AsyncProperties getAsyncProperties(BaseViewModel viewModel) {
        // A new AsyncProperties object is created on every call, so callers never share one.
        AsyncProperties asyncProperties = new AsyncProperties(viewModel);
        asyncProperties.requestCode = 999;
        return asyncProperties;
    }
}
