/*
 * Single-method callback receiving a long progress value on each call.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(long j);
}
