/*
 * Runtime exception carrying an integer code set by each constructor, with its message built from
 * map setup text, parcel position, HTTP status or caller text.
 */
package unnamed;

import android.os.Parcel;

public class ErrorCodeException extends RuntimeException {
    public final int errorCode;

    public ErrorCodeException(String detailMessage) {
        super("Map detected an error that would fail silently otherwise: ".concat(detailMessage));
        this.errorCode = 16;
    }

    public ErrorCodeException(String str, Parcel parcel) {
        super(str + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        this.errorCode = 20;
    }

    @Override
    public String getMessage() {
        // Only code 2 replaces the stored message with a fixed composite-cause header; every other
        // code returns the message given at construction.
        int i = this.errorCode;
        if (i != 2) {
            return super.getMessage();
        }
        return "Chain of Causes for CompositeException In Order Received =>";
    }

    public ErrorCodeException(int i) {
        // Code 25 selects the missing-fields text, and any other code gets the map initialisation
        // text.
        super(i != 25 ? "\nUsing MapView requires calling MapLibre.getInstance(Context context, String apiKey, WellKnownTileServer wellKnownTileServer) before inflating or creating the view." : "Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
        this.errorCode = i;
    }

    public ErrorCodeException(String str, int i) {
        super(str);
        this.errorCode = i;
    }

    public ErrorCodeException(String detailMessage, int i, Throwable cause) {
        super(detailMessage, cause);
        this.errorCode = i;
    }

    public ErrorCodeException(int i, Throwable cause) {
        super(cause);
        this.errorCode = i;
    }

    public ErrorCodeException(HttpResult httpResult) {
        // The message combines the raw response's status code and reason, for example "HTTP 404
        // Not Found".
        super("HTTP " + httpResult.rawResponse.code() + " " + httpResult.rawResponse.message());
        this.errorCode = 8;
        httpResult.rawResponse.code();
        httpResult.rawResponse.message();
    }

    public ErrorCodeException(int i, boolean z) {
        // Calls the no-argument superclass constructor, so the message is null unless the code is
        // 2.
        this.errorCode = i;
    }
}
