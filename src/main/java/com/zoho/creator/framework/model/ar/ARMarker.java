package com.zoho.creator.framework.model.ar;

/** A marker image that places an AR model, by its id. */
public class ARMarker {

    private final String markerId;

    public ARMarker(String markerId) {
        this.markerId = markerId;
    }

    public String getMarkerId() { return markerId; }

    /** The marker image's file key: the id the server lists for a marker names its image file. */
    public String getFileKey() { return markerId; }
}
