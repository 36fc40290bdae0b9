/*
 * Contract for creating a listener from a ListenerRequest and reporting whether it is enabled.
 */
package unnamed;

public interface CodecCallbacks {
    AbstractBuilder createListener(ListenerRequest listenerRequest);

    boolean isEnabled();
}
