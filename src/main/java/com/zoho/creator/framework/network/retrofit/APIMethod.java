/*
 * Declares three Retrofit HTTP calls, each taking a full URL through @Url plus per-call headers
 * and yielding a Response<String>. The trailing Continuation parameter and Object return are how
 * Kotlin suspend functions look from Java, so Retrofit runs each method as a coroutine call.
 */
package com.zoho.creator.framework.network.retrofit;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface APIMethod {
    @GET()
    Object get(@Url String url,
               @HeaderMap Map<String, String> headers,
               Continuation<? super Response<String>> continuation);

    /**
     * POST and PATCH add a fixed JSON Content-Type beside the header map, so the body is passed as
     * an already serialized string.
     */
    @Headers("Content-Type: application/json")
    @POST()
    Object post(
            @Url String url,
            @Body String body,
            @HeaderMap Map<String, String> headers,
            Continuation<? super Response<String>> continuation);

    @Headers("Content-Type: application/json")
    @PATCH()
    Object patch(
            @Url String url,
            @Body String body,
            @HeaderMap Map<String,String> headerMap,
            Continuation<? super Response<String>> continuation);
}
