/*
 * Enum naming two tables, with no fields or behavior beyond the constants.
 */
package unnamed;

public enum DatabaseTable {
    FEATURE_COMBINATION_TABLE,
    CAPTURE_SESSION_TABLES
}
