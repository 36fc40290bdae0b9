/*
 * Contract for parsing an untyped response, which may throw any exception.
 */
package com.zoho.sheet.android.integration.editor.model.parser;

public interface ResponseParserPreview {
   void parse(Object response) throws Exception;
}
