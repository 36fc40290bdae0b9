/*
 * Declares one accessor that returns the built response as an untyped Object.
 */
package com.adventnet.zoho.websheet.model.response.creator;

public interface ResponseCreator {

    public Object getCreatedResponse();
}
