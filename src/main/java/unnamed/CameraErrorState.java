/*
 * Holds a camera error code and a retry flag under the fixed name GRAPH_ERROR. It prints them as
 * name(cameraError=..., willAttemptRetry=...), with the code turned into text by CameraErrorCodes.
 */
package unnamed;

public final class CameraErrorState extends NamedItem3 {
    public final int cameraError;
    public final boolean willAttemptRetry;

    public CameraErrorState(int cameraError, boolean willAttemptRetry) {
        super("GRAPH_ERROR");
        this.cameraError = cameraError;
        this.willAttemptRetry = willAttemptRetry;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.name);
        builder.append("(cameraError=");
        // The raw int is shown through its name mapping, not as a number.
        builder.append((Object) CameraErrorCodes.toName(this.cameraError));
        builder.append(", willAttemptRetry=");
        builder.append(this.willAttemptRetry);
        builder.append(')');
        return builder.toString();
    }
}
