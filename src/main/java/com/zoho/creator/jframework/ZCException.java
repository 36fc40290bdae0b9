package com.zoho.creator.jframework;

/**
 * The older model's exception. It is the framework's ZCException (type, message and extra message), under the
 * name the older classes use.
 */
public class ZCException extends com.zoho.creator.framework.exception.ZCException {

    public ZCException(String message, int type) {
        super(message, type);
    }

    public ZCException(String message, int type, String extraMessage) {
        super(message, type, extraMessage);
    }
}
