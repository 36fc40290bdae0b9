/*
 * An error for a response code. It passes 2004 and a message built from the "Response code: "
 * prefix and the code to HttpStatusException, and keeps the code and headers.
 */
package unnamed;

import java.util.Map;

public final class ResponseCodeException extends HttpStatusException {
    public final int responseCode;

    public final Map headers;

    public ResponseCodeException(final int responseCode, final CodedIoException codedIoException, final Map headers) {
        super(2004, codedIoException, StringFormatter.format(responseCode, "Response code: "));
        this.responseCode = responseCode;
        this.headers = headers;
    }
}
