/*
 * Passes a validation rules response to the callback field of a ValidationRulesTask, casting
 * success data to ValidationRulesList and forwarding failures to the same callback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ValidationRulesList;

public final class ValidationRulesHandler extends ApiResponseHandler {

    public final ValidationRulesTask listener;

    public ValidationRulesHandler(ValidationRulesTask listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object data) {

        // Null data passes the cast and reaches onValidationRulesDownloaded as null.
        listener.callback.onValidationRulesDownloaded((ValidationRulesList) data);
    }

    @Override
    public final void onError(ZDPortalException exception) {

        listener.callback.onException(exception);
    }
}
