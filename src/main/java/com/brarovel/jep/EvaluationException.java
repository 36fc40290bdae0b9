package com.brarovel.jep;

/** Evaluation exception
 */
public class EvaluationException extends JepException {

  /** Construct an EvaluationException */
  public EvaluationException() {
    super();
  }

  /** Construct an EvaluationException */
  public EvaluationException(String message) {
    super(message);
  }

  /** Construct an EvaluationException */
  public EvaluationException(Throwable cause) {
    super(cause);
  }
}
