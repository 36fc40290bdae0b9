/*
 * Keeps one final DateTimePickerFragment reference, supplied at construction.
 */
package unnamed;

public final class SourceHolder {
    public final DateTimePickerFragment source;

    public SourceHolder(DateTimePickerFragment source) {
        this.source = source;
    }
}
