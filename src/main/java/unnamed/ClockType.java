/*
 * Two clock choices: uptime and realtime.
 */
package unnamed;

public enum ClockType {
    UPTIME,
    REALTIME
}
