/*
 * Declares one factory method that builds an AccountInfo2 from a RecordFilter.
 */
package unnamed;

public interface PainterFactory {
    AccountInfo2 createPainter(RecordFilter recordFilter);
}
