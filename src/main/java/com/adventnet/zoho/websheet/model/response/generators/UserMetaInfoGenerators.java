/*
 * Adds a single argument-free void step to ResponseGenerator.
 */
package com.adventnet.zoho.websheet.model.response.generators;

public interface UserMetaInfoGenerators extends ResponseGenerator {
    void generateUserMetaInfo();
}
