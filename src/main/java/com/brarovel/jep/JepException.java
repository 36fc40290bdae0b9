package com.brarovel.jep;

/** Base class for exceptions generated in parsing or 
 * evaluating expressions.
 */
public class JepException extends Exception {

  /** Construct an JepException */
  public JepException() {
    super();
  }

  /** Construct an JepException */
  public JepException(String message) {
    super(message);
  }

  /** Construct an JepException */
  public JepException(Throwable cause) {
    super(cause);
  }
}
