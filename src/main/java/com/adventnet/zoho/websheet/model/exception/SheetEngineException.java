/*
 * Checked exception built from a message, optionally with an underlying cause chained through the
 * standard Exception constructors.
 */
package com.adventnet.zoho.websheet.model.exception;

public class SheetEngineException extends Exception {

    public SheetEngineException( String message ) {
        super( message );
    }

    public SheetEngineException( String message, Throwable th) {
        super( message, th );
    }
}
