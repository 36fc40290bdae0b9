/*
 * Accepts a path and a type when built but stores neither.
 */
package com.adventnet.zoho.websheet.model;

public class Attachment {

    public Attachment(String path, String type) {
    }
}
