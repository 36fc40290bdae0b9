/*
 * Callback taking two boolean flags, WasSuccessfull and WasCanceled, in one call.
 */
package unnamed;

public interface BooleanPairCallback {
    void onResult(boolean WasSuccessfull, boolean WasCanceled);
}
