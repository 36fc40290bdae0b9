/* Stand-in for the outside Jep core (not served by any registry): the parser's own syntax error,
   carrying the last good token; com.brarovel.jep.ParseException wraps it. */
package com.brarovel.jep.parser;

public class ParseException extends Exception {
    public Token currentToken;

    public ParseException(String message, Token currentToken) {
        super(message);
        this.currentToken = currentToken;
    }
}
