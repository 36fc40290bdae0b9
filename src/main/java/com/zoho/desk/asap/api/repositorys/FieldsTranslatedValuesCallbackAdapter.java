/*
 * Delivers a JSON response to the owning task's translatedValuesCallback, converting it from a
 * Gson tree into an org.json JSONObject first.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class FieldsTranslatedValuesCallbackAdapter extends ApiResponseHandler {
    public final TicketFieldsTranslatedValuesTask owner;

    public FieldsTranslatedValuesCallbackAdapter(final TicketFieldsTranslatedValuesTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.translatedValuesCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        JsonObject jsonObject = (JsonObject) response;
        try {
            // The Gson tree is written out as a JSON string and parsed again by org.json, because
            // the callback takes a JSONObject rather than a Gson JsonObject.
            owner.translatedValuesCallback.onFieldsTranslatedValuesDownloaded(new JSONObject(new Gson().toJson(jsonObject)));
        } catch (JSONException e) {
            // A JSONException is reported through onException as a new ZDPortalException with code
            // 103, not rethrown.
            owner.translatedValuesCallback.onException(new ZDPortalException(103, "Parse Exception"));
        }
    }
}
