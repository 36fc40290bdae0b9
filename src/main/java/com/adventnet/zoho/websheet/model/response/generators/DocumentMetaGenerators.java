/*
 * Accepts a DocumentMetaBean in a single void step alongside generateResponse.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;

public interface DocumentMetaGenerators extends ResponseGenerator {
    void generateDocumentMeta(DocumentMetaBean documentMetaBean);
}
