/*
 * Its added method, isDocumentContainsOleObjects, takes nothing and returns void.
 */
package com.adventnet.zoho.websheet.model.response.generators;

public interface IsContainsOleObjGenerator extends ResponseGenerator {
    void isDocumentContainsOleObjects();
}
