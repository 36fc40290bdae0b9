/*
 * Retrofit callback base that reduces every HTTP outcome to exactly one onSuccess or onError call.
 * A non-null body is always a success. A null body is an error unless the status is 204 on a PUT,
 * POST or DELETE. Transport failures become error 106. The static Gson helpers convert users and
 * string lists to and from JSON.
 */
package com.zoho.desk.asap.api.localdata;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUser;

import java.util.List;


import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base callback that turns raw HTTP results into onSuccess or onError (the SDK's databases and
 * caches are in ApiResponseHandler.2).
 */
public abstract class ApiResponseHandler<T> implements Callback<T> {

    /**
     * Each helper builds a new Gson instance. parseList expects a JSON array of strings.
     */
    public static final ASAPUser parseUser(String user) {
        return (ASAPUser) new Gson().fromJson(user, new TypeToken<ASAPUser>() {}.getType());
    }
    public static final String serializeUser(ASAPUser user) {
        return new Gson().toJson(user);
    }
    public static final List parseList(String list) {
        return (List) new Gson().fromJson(list, new TypeToken<List<String>>() {}.getType());
    }

    public abstract void onSuccess(T data);
    public abstract void onError(ZDPortalException exception);

    @Override
    public void onResponse(Call<T> httpCall, Response<T> httpResult) {
        // Example: GET returning 204 gives error 104, DELETE returning 204 calls onSuccess(null),
        // and a 500 with no body calls onErrorResponse with the raw error body and then onError
        // with 106.
        if (httpResult.body() == null) {
            if (httpResult.code() != 204) {
                onErrorResponse(new ZDPortalException(106, "Server exception"), httpResult.errorBody());
                onError(new ZDPortalException(106, "Server exception"));
            } else if (!("put".equalsIgnoreCase(httpCall.request().method()) || "post".equalsIgnoreCase(httpCall.request().method()) || "delete".equalsIgnoreCase(httpCall.request().method()))) {
                onError(new ZDPortalException(104, "No data"));
            } else {
                // An empty 204 body is a success for write requests.
                onSuccess(httpResult.body());
            }
        } else {
            onSuccess(httpResult.body());
        }
    }

    @Override
    public void onFailure(Call<T> httpCall, Throwable t) {
        // Network and conversion failures get the same 106 code as server errors, and the
        // throwable itself is not passed on.
        onError(new ZDPortalException(106, "Server exception"));
    }

    /**
     * No-op hook. Subclasses override it to read the raw error body, which is only supplied for
     * non-204 responses with no body.
     */
    public void onErrorResponse(ZDPortalException portalException, ResponseBody errorBody) {
    }
}
