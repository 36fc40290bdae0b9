/*
 * Turns a tickets-count response into an org.json JSONObject for the owner's ticketsCountCallback.
 * The Gson JsonObject result is serialized to JSON text and parsed again. Errors from the call and
 * from that second parse both reach onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class TicketsCountHandler extends ApiResponseHandler {
    public final TicketsCountRequest owner;

    public TicketsCountHandler(final TicketsCountRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.ticketsCountCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        try {

            this.owner.ticketsCountCallback.onTicketsCountDownloaded(new JSONObject(new Gson().toJson((JsonObject) result)));
        } catch (JSONException ignored) {
            // A JSONException while parsing is reported as a ZDPortalException with code 103 and
            // message "Parse Exception"; the caught exception itself is dropped.
            this.owner.ticketsCountCallback.onException(new ZDPortalException(103, "Parse Exception"));
        }
    }
}
