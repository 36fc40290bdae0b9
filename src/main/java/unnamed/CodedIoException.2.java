/*
 * An IOException that carries an integer error code alongside the usual optional message and
 * cause.
 */
package unnamed;

import java.io.IOException;

public class CodedIoException extends IOException {
	/**
	 * Set once by each constructor; callers read it directly.
	 */
	public final int errorCode;

	public CodedIoException(int errorCode) {
		super();
		this.errorCode = errorCode;
	}

	public CodedIoException(int errorCode, Exception cause) {
		super((Throwable)cause);
		this.errorCode = errorCode;
	}

	public CodedIoException(String message, Exception cause, int errorCode) {
		super((String)message, (Throwable)cause);
		this.errorCode = errorCode;
	}
}
