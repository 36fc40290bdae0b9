/*
 * Creates four schedulers when the class loads, from SingletonCallable kinds 3, 0, 1 and 2 in that
 * order. Only kinds 3 and 1 are kept, as IO_SCHEDULER and DEFAULT_SCHEDULER.
 */
package unnamed;

public abstract class SchedulerRegistry {

    public static final SchedulerBase IO_SCHEDULER = ImageUtils.initScheduler(new SingletonCallable(3));

    public static final SchedulerBase DEFAULT_SCHEDULER;

    static {
        ImageUtils.initScheduler(new SingletonCallable(0));
        DEFAULT_SCHEDULER = ImageUtils.initScheduler(new SingletonCallable(1));
        // reading the field makes sure its class is initialized here
        int defaultValue = SchedulerDefaults.DEFAULT_VALUE;
        ImageUtils.initScheduler(new SingletonCallable(2));
    }

}
