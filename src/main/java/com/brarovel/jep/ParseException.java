package com.brarovel.jep;

import com.brarovel.jep.parser.Token;

/**
 * The parser throws this exception if an error occurs when parsing
 * the expression.
 *
 */
public class ParseException extends JepException {

    /**
     * line of the token where parsing failed, -1 if unknown
     */
	int lineNumber=-1;
     /**
      * column of the token where parsing failed, -1 if unknown
      */
	 int columnNumber=-1;

	public ParseException(String message) {
		super(message);
	}

	/**
	 * Set only when the cause was a parser exception; while non-null it supplies the message text.
	 */
	public com.brarovel.jep.parser.ParseException jccpe=null;
	 /**
	  * call super with the cause and, when the cause is a parser exception,
	  * take the position information from it
	  */
	public ParseException(Throwable cause) {
		super(cause);
		if(cause instanceof com.brarovel.jep.parser.ParseException)
			processJCCPE((com.brarovel.jep.parser.ParseException)cause);
	}

	/**
	 * Records the parser exception and takes the position from the token after currentToken, which
	 * is where parsing failed; the position stays -1 when either token is null.
	 */
	void processJCCPE(com.brarovel.jep.parser.ParseException jccpe) {
		this.jccpe = jccpe;
		// add line and column numbers
		Token currentToken = jccpe.currentToken;
		if(currentToken!=null) {
			Token next = currentToken.next;
			if(next!=null) {
				this.lineNumber = next.beginLine;
				this.columnNumber  = next.beginColumn;
			}
		}
	}

	@Override
	public String getMessage() {
		// When a parser exception was wrapped its message is returned unchanged, with no position
		// prefix added here.
		if(jccpe!=null)
			return jccpe.getMessage();
		else {
			// only prefix the message with the position when it is known
			if(lineNumber==-1 || columnNumber==1)
				return super.getMessage();
			else
				return "Line "+lineNumber+" column "+columnNumber+": "+super.getMessage();
		}
	}
}
