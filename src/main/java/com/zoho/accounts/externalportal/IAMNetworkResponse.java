/*
 * Holds a network result: the parsed JSON body, an error code and a success flag.
 */
package com.zoho.accounts.externalportal;

import org.json.JSONObject;

public class IAMNetworkResponse {

    public JSONObject body;
    public IAMErrorCodes errorCode;
    public boolean success;

}
