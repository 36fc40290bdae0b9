/*
 * Holds the default CurrentTimeFunction, the CURRENT_TIME_MILLIS constant.
 */
package unnamed;

public abstract class ConfigHolder5 {

    public static final CurrentTimeFunction DEFAULT = CurrentTimeFunction.CURRENT_TIME_MILLIS;

}
