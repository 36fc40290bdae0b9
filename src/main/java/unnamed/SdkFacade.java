/*
 * Provider that creates its own store and scheduler at construction and always hands out those
 * same instances, along with a fixed version string.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SdkFacade implements SdkProvider {
    public final DefaultStore store;
    public final Counter6 scheduler;
    public SdkFacade() {
this.store = new DefaultStore();
new ConcurrentHashMap();
            this.scheduler = new Counter6(19);

}        
   public Store getStore() {
        return this.store;
    }

    public String getVersion() {
   		return "2.0.99";
    }

    public TaskScheduler getScheduler() {
        return this.scheduler;
    }
}
