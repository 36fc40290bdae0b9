/*
 * Start/stop contract with a registered Logger3 listener and a queryable PlayerState.
 */
package unnamed;

public interface Playable2 {
    void stop();

    int register(Logger3 listner);

    PlayerState getState();

    void start();
}
