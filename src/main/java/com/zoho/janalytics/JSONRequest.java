/*
 * Wraps a string payload as a Request for sending.
 */
package com.zoho.janalytics;

public class JSONRequest implements Request {

    public String data;

    public JSONRequest(String data) {

        this.data = data;
    }
}
