/*
 * Builds a PnStatsDao from an aggregation size wrapped in SchedulerConfig and an owner. Every DAO
 * it creates shares one static WorkManagerScheduler built when the class loads.
 */
package unnamed;

public abstract class WorkerFactory {
    public static final WorkManagerScheduler backgroundScheduler = new WorkManagerScheduler(15);

    public static PnStatsDao create(int aggregationSize, ValueProvider6 owner) {
        SchedulerConfig schedulerConfig = new SchedulerConfig(aggregationSize);
        PnStatsDao pnStatsDao = new PnStatsDao(schedulerConfig, owner, backgroundScheduler);
        return pnStatsDao;
    }
}
