/*
 * Transfer callbacks whose default no-op bodies let implementers override only what they need.
 */
package unnamed;

public interface TransferListener {

   default void onProgress(TransferState state, long value) {
   }

   default void onComplete() {
   }
}
