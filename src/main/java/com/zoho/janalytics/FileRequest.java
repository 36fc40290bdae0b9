package com.zoho.janalytics;

/**
 * Wraps a string payload for a file request; the network stacks that send it as a multipart part
 * name the part after fileName without its extension.
 */
public class FileRequest implements Request {

    public String fileName;
    public String data;

    FileRequest(String data) {
        this.data = data;
    }

    public FileRequest(String fileName, String data) {
        this.fileName = fileName;
        this.data = data;
    }
}
