package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.response.ASAPConfiguration;

import java.util.Map;

import unnamed.Encoded;
import unnamed.EndpointPath;
import unnamed.HttpCall;
import unnamed.PathParam;
import unnamed.UnsafeAnnotation;

/**
 * Network interface used for the add-on configuration fetch.
 */
public interface ZohoDeskInitNetworkInterface{
    /**
     * appId fills the {appId} segment of the path; params and sdkversion are passed separately
     * from the path.
     */
    @EndpointPath("mobile/asapApp/{appId}")
    HttpCall<ASAPConfiguration> syncNewASAPAddOn(@PathParam("appId") String appId, @Encoded Map<String,String> params, @UnsafeAnnotation("sdkVersion") int sdkversion);
}
