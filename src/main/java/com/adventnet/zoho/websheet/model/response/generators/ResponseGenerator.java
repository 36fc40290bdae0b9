/*
 * Base contract: generateResponse returns an untyped Object and may throw any checked Exception.
 */
package com.adventnet.zoho.websheet.model.response.generators;

public interface ResponseGenerator {
    Object generateResponse() throws Exception;
}
