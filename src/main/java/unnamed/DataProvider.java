/*
 * Supplies a SessionCallbacks as primary data and a TimelineSource as secondary data.
 */
package unnamed;

public interface DataProvider {

    SessionCallbacks getPrimaryData();

    TimelineSource getSecondaryData();
}
