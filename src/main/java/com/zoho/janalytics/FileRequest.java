package com.zoho.janalytics;

/**
 * Wraps a string payload for a file request.
 */
class FileRequest {

    String data;

    FileRequest(String data) {
        this.data = data;
    }
}
