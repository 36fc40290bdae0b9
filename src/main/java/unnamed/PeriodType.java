package unnamed;

/**
 * Declaration order fixes ordinal(): DAY is 0, YEAR is 1.
 */
public enum PeriodType {
    DAY,
    YEAR;
}
