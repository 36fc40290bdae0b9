/*
 * Callback that receives a single MediaSessionTrack result and returns nothing.
 */
package unnamed;

public interface ResultCallback12 {
  void onResult(MediaSessionTrack track);
}
