/*
 * IOException for unparseable data that records whether the content itself was malformed and a
 * data-type code, and adds both to its message.
 */
package unnamed;

import java.io.IOException;

public class MalformedDataException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public MalformedDataException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /**
     * Wraps a runtime failure as malformed content with data type 1.
     */
    public static MalformedDataException fromRuntime(RuntimeException e, String message) {
        return new MalformedDataException(message, e, true, 1);
    }

    public static MalformedDataException fromMessage(String message) {
        return new MalformedDataException(message, null, false, 1);
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        // The text is the super message plus a space, then {contentIsMalformed=..., dataType= with
        // the int and closing brace added by appendIntAndString; a null message drops the prefix.
        String message = super.getMessage();
        StringBuilder builder = new StringBuilder();
        if (message != null) {
            builder.append(message).append(" ");
        }
        builder.append("{contentIsMalformed=").append(this.contentIsMalformed);
        builder.append(", dataType=");
        return ObjectUtils.appendIntAndString(this.dataType, "}", builder);
    }
}
