package com.zoho.janalytics;

/**
 * Wraps a JSON string payload for a request.
 */
class JSONRequest {

    String data;

    JSONRequest(String data) {

        this.data = data;
    }
}
