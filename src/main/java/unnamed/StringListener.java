/*
 * Callback that is handed one String through onStringReceived.
 */
package unnamed;

public interface StringListener {
    void onStringReceived(String string);
}
