/*
 * Collects configuration values in public fields and passes them to a Config.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorConfigBuilder {
    public ExecutorService executor;
    public CacheStore cache;
    public PolicyConfig policy;
    public int limit;
    public boolean strictMode;
    public boolean verbose;
    public boolean logging;

    public final Config build() {
        // The first argument is the negation of strictMode, so leaving strictMode false passes
        // true.
        return new Config(!strictMode, cache, executor, policy, limit, verbose, logging);
    }
}
