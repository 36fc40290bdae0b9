/*
 * Single-method callback that receives a FrameError through onResult.
 */
package unnamed;

public interface ResultCallback6 {
   void onResult(FrameError error);
}
