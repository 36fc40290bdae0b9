/*
 * Checked exception that carries only a message, so callers must declare or catch it.
 */
package com.adventnet.zoho.websheet.model.exception;

public class ProhibitedActionException extends Exception {

    public ProhibitedActionException( String message ) {
        super( message );
    }
}
