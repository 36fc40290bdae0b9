/*
 * Single-method interface that receives a value together with an ActionCallback.
 */
package unnamed;

public interface Callback3 {
    void accept2(Object value, ActionCallback callback);
}
