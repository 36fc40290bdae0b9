/*
 * Three month display choices: all months, the first only, or none.
 */
package unnamed;

public enum MonthDisplayMode {
    ALL_MONTHS,
    FIRST_MONTH,
    NONE
}
