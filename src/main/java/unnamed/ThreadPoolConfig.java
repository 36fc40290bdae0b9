/*
 * Groups the executors, clock, helpers and size limits of a thread pool setup in one object whose
 * fields are all final. The field initializer and the instance initializer fill the shared
 * defaults before the constructor body sets the pool numbers.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ThreadPoolConfig {
    public final boolean allowCoreTimeout;
    /**
     * ioExecutor and computeExecutor are both built by createExecutor and differ only in the
     * boolean passed.
     */
    public final ExecutorService ioExecutor = AbstractSuspendTask.createExecutor(false);
public final CoroutineDispatcherType clock;
public final ExecutorService computeExecutor;
    public final FormFieldManager taskRegistry;
    public final FormLookupHelper sinkFactory;
    public final PageFetchHelper timeoutSetting;
    public final MultiRoleDelegate cache;
    public final CreatorFormHelper pool;
    public final int corePoolSize;
    public final int maxPoolSize;
    public final int schedulerLimit;
    public final int queueCapacity;

    {
        clock = ClockProvider.DEFAULT;
        computeExecutor = AbstractSuspendTask.createExecutor(true);
        taskRegistry = new FormFieldManager();
        sinkFactory = FormLookupHelper.instanceThree;
        timeoutSetting = PageFetchHelper.instanceFive;
        cache = new MultiRoleDelegate(16);
    }

    public ThreadPoolConfig(ApiResponseParser $this$createThreadPoolConfig) {
        corePoolSize = 4;
        // maxPoolSize is set to Integer.MAX_VALUE, leaving it without a practical upper bound.
        // corePoolSize 4, schedulerLimit 20 and queueCapacity 8 are fixed whatever the argument.
        maxPoolSize = Integer.MAX_VALUE;
        schedulerLimit = 20;
        queueCapacity = 8;
        allowCoreTimeout = true;
        pool = new CreatorFormHelper(12);
    }

}
