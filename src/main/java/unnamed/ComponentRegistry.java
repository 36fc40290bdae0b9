/*
 * Creates four WeakFutureCache and six ReferenceCleaner components, then registers each one into a
 * shared listener list in the order the fields are declared. getInstance builds one registry on
 * its first call and returns that same object afterwards. Because register accepts all ten
 * components, each of them is a RegistryListener.
 */
package unnamed;

import java.util.ArrayList;

public final class ComponentRegistry {
    /**
     * Raw list of registered listeners in the order they were added. It holds ten entries after
     * construction, plus any later register calls.
     */
    public final ArrayList listeners;
    public final WeakFutureCache primaryBucket;
    public final WeakFutureCache secondaryBucket;
    public final WeakFutureCache tertiaryBucket;
    public final WeakFutureCache quaternaryBucket;
    public final ReferenceCleaner channelF;
    public final ReferenceCleaner channelG;
    public final ReferenceCleaner channelH;
    public final ReferenceCleaner channelI;
    public final ReferenceCleaner channelJ;
    public final ReferenceCleaner channelK;

    public ComponentRegistry() {
        this.listeners = new ArrayList();
        this.primaryBucket = new WeakFutureCache();
        this.secondaryBucket = new WeakFutureCache();
        this.tertiaryBucket = new WeakFutureCache();
        this.quaternaryBucket = new WeakFutureCache();
        this.channelF = new ReferenceCleaner();
        this.channelG = new ReferenceCleaner();
        this.channelH = new ReferenceCleaner();
        this.channelI = new ReferenceCleaner();
        this.channelJ = new ReferenceCleaner();
        this.channelK = new ReferenceCleaner();
        // Registration comes after every field is assigned, so the list is filled in field
        // declaration order, from primaryBucket through channelK.
        register(this.primaryBucket);
        register(this.secondaryBucket);
        register(this.tertiaryBucket);
        register(this.quaternaryBucket);
        register(this.channelF);
        register(this.channelG);
        register(this.channelH);
        register(this.channelI);
        register(this.channelJ);
        register(this.channelK);
    }

    /**
     * The registry is created lazily on the first call. The field is public and non-final, so
     * reassigning it changes what later calls return.
     */
    public static ComponentRegistry getInstance() {
        if (instance == null) {
            instance = new ComponentRegistry();
        }
        return instance;
    }

    /**
     * Appends the listener with no check, so a duplicate or null argument is stored as given.
     */
    public final void register(RegistryListener listener) {
        this.listeners.add(listener);
    }

    public static ComponentRegistry instance;
}
