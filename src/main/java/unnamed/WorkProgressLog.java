/*
 * Sets the WorkProgressUpdater logger tag once, when this class initializes.
 */
package unnamed;

public final class WorkProgressLog {
    static {
        WorkLogger.setTag("WorkProgressUpdater");
    }
}
