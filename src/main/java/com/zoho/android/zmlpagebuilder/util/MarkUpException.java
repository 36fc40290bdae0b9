package com.zoho.android.zmlpagebuilder.util;

/**
 * Common exception class for handling app exception scenarios
 */
public class MarkUpException extends Exception {
    /**
     * State codes returned by getState.
     */
    public static final int UNKNOWN_EXCEPTION =1000;
    public static final int XML_PARSER_EXCEPTION = 1001;

    private String logMessage = null;
    private String xPathMessage = null;
    /**
     * New markup exception with log message to log on exception handling
     * @param state Exception type
     * @param message Log message
     */
    public MarkUpException(int state, String message){
        // The log message is not passed to super, so getMessage() stays null for this constructor.
        this.state = state;
        this.logMessage = message;
    }
    /**
     * This default applies only to the String constructor. The other constructors overwrite it.
     */
    private int state = UNKNOWN_EXCEPTION;

    /**
     * New markup exception without log message
     * @param state Exception type
     */
    public MarkUpException(int state){
        this.state = state;
    }

    /**
     * New markup exception with log message
     * @param message Log message
     */
    public MarkUpException(String message){
        // Leaves state at UNKNOWN_EXCEPTION.
        super(message);
        this.logMessage = message;
    }

    /**
     * @return log message
     */
    public String getExceptionMessage(){
        return logMessage;
    }

    public String getxPathMessage() {
        return xPathMessage;
    }

    public void setxPathMessage(String xPathMessage) {
        this.xPathMessage = xPathMessage;
    }

    /**
     * @return exception type state
     */
    public int getState() {
        return state;
    }
}
