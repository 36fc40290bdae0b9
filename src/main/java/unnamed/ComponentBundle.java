/*
 * Immutable holder that groups three components, exposed in constructor order as the final fields
 * first, second and third.
 */
package unnamed;

public final class ComponentBundle {
	public final AppSummary first;
	public final EventHandlerHolder second;
	public final EngagementStatsRepository third;

	public ComponentBundle(AppSummary dataUsageAnalyticsTracker, EventHandlerHolder reconnectTimerState, EngagementStatsRepository reconnectTimerScheduler) {
		this.first = dataUsageAnalyticsTracker;
		this.second = reconnectTimerState;
		this.third = reconnectTimerScheduler;
	}
}
