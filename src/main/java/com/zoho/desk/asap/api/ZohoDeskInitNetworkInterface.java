/*
 * Retrofit interface declaring one GET call that fetches an ASAPConfiguration for an app id,
 * sending caller headers and an integer sdkVersion query parameter.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.response.ASAPConfiguration;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ZohoDeskInitNetworkInterface{
    @GET("mobile/asapApp/{appId}")
    Call<ASAPConfiguration> syncNewASAPAddOn(@Path("appId") String appId, @HeaderMap Map<String,String> params, @Query("sdkVersion") int sdkversion);
}
