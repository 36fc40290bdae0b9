/*
 * Lists the hour, minute and second units; their ordinals run 0 to 2 in that order.
 */
package unnamed;

public enum TimeField {
    HOUR,
    MINUTE,
    SECOND;

    TimeField() {
    }
}
