/*
 * Holds four shared instances built once when the class loads: one with argument 3, one with no
 * argument, and two with 16.
 */
package unnamed;

public abstract class PoolHolder {
    public static final TaskRunnable2 bufferPool = new TaskRunnable2(3);
    public static final NoOpAction vectorPool = new NoOpAction();
    public static final CustomerPortalHelper arrayPool = new CustomerPortalHelper(16);
    public static final SsoApiHelper mapPool = new SsoApiHelper(16);
}
