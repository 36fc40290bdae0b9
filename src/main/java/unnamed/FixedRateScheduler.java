/*
 * Keeps the arguments for a repeating task and, on each schedule call, submits it to the holder's
 * executor, either at a fixed rate or with a fixed delay as kind selects. The command is first
 * wrapped in an ExecutorDispatch together with the holder and the draw listener, tagged 0 for the
 * fixed-rate path and 2 for the fixed-delay path.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedRateScheduler implements TaskScheduler {

    // 0 schedules at a fixed rate, any other value with a fixed delay.
    public final int kind;
    public final ScheduledExecutorHolder scheduler;
    public final Runnable command;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public FixedRateScheduler(ScheduledExecutorHolder scheduler, Runnable command, long initialDelay, long period, TimeUnit unit, int kind) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.command = command;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(CalendarReportDrawListener drawListener) {
        switch (kind) {
            case 0:
                // Fixed rate counts each period from the start of the previous run, so a slow run
                // pushes the next one right up against it.
                return scheduler.executor.scheduleAtFixedRate(
                        new ExecutorDispatch(scheduler, command, drawListener, 0),
                        initialDelay,
                        period,
                        unit);
            default:
                // Fixed delay counts period from the end of the previous run instead.
                return scheduler.executor.scheduleWithFixedDelay(
                        new ExecutorDispatch(scheduler, command, drawListener, 2),
                        initialDelay,
                        period,
                        unit);
        }
    }
}
