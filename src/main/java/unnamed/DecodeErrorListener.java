/*
 * Callback that receives the Throwable from a failed operation.
 */
package unnamed;

public interface DecodeErrorListener extends Marker8 {
    void onError(Throwable error);
}
