/*
 * Accepts an ActionIdentifierBean through a void method; the only method here that returns a value
 * is the inherited generateResponse.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;

public interface ActionIdentifierGenerator extends ResponseGenerator {
    void generateActionIdentifier(ActionIdentifierBean actionIdentifierBean);
}
