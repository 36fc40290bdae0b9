/*
 * Carries an API failure's error code, HTTP status and request URL. The cause-wrapping constructor
 * sets code 14 and copies the cause's class name and stack trace; the others end in the
 * five-argument constructor, which may remap the code and flag offline failures.
 */
package unnamed;

public class ApiException extends Exception {
	public final String tag;

	public int errorCode;
	public int httpStatus;
	public String requestUrl;
	public String details;
	/** The failed request's details (the HTTP request's requestInfo), when known. */
	public Object errorInfo;
	/** The server's error data (for example an ErrorListInfo), when it sent any. */
	public Object cause;

	public String originalClassName;
	public boolean isOffline;


	public ApiException(String message, int code, String url) {
		// HTTP status -1 and keepErrorCode false, so the code may still be remapped.
		this(code, -1, message, url, false);
	}


	public ApiException(String tag, Throwable cause) {
		super(cause.getMessage());
		errorCode = 2;
		originalClassName = "";
		httpStatus = -1;

		this.tag = tag;
		originalClassName = cause.getClass().getName();
		setStackTrace(cause.getStackTrace());
		errorCode = 14;
	}

	public ApiException(int code, int httpStatus, String message, String url, boolean keepErrorCode) {
		super(message);

		this.errorCode = 2;
		this.tag = "";
		this.originalClassName = "";
		this.httpStatus = -1;

		// While CreatorApiClient.cachedFlag is true and keepErrorCode is false, codes 2, 5, 7 and
		// 8 are stored as 6.
		if (!keepErrorCode) {
			Boolean status = CreatorApiClient.cachedFlag;
			if (status) {
				status = code == 2 || code == 5 || code == 7 || code == 8;
				code = status ? 6 : code;
			}
		}

		this.errorCode = code;

		this.httpStatus = httpStatus;
		this.requestUrl = url;

		// Offline only for code 1 with a message exactly equal to the bundle's
		// no_network_connection_msg text.
		if (code == 1) {
			String offlineMsg = CreatorApiClient.getResourceBundle().getString("no_network_connection_msg");
			if (java.util.Objects.equals(offlineMsg, message)) {
				isOffline = true;
			}
		}
	}

	public String getCategory() {
		return null;
	}

	public final String getUrl() {
		return requestUrl;
	}

	@Override
	public final String getMessage() {
		// For tag Load wrapping an IOException with message timeout, this returns Load, then
		// Original Exception:, then java.io.IOException: timeout, on three lines.
		if (errorCode == 14) {
			String orig = super.getMessage();
			return tag + '\n' + "Original Exception:" + '\n' + originalClassName + ": " + orig;
		}
		return super.getMessage();
	}

	public ApiException(int httpStatus, int bits, int unused, String message, String url) {
		// Always code 5; bit 8 of bits stores the URL as null.
		this(5, httpStatus, message, (bits & 8) != 0 ? null : url, false);
	}

	public ApiException(String message, String url, int code, int bits) {
		// Bit 4 of bits stores the URL as null.
		this(message, code, (bits & 4) != 0 ? null : url);
	}
}
