/*
 * Schedules a CalendarReportDrawListener task and returns a ScheduledFuture that can be used to
 * check on or cancel it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.ScheduledFuture;

public interface TaskScheduler {
    ScheduledFuture<?> schedule(@NotNull CalendarReportDrawListener task);
}
