/*
 * Immutable holder grouping a MediaSource, a ListenerBridge and a ForwardingListener, each set
 * once by the constructor.
 */
package unnamed;

public final class ComponentBundle2 {
    public final MediaSource first;
    public final ListenerBridge second;
    public final ForwardingListener third;

    public ComponentBundle2(MediaSource mediaSource, ListenerBridge listenerBridge, ForwardingListener forwardingListener) {
        this.first = mediaSource;
        this.second = listenerBridge;
        this.third = forwardingListener;
    }
}
