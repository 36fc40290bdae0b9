/*
 * Combines SourceBase and Disposable into one type without adding members.
 */
package unnamed;

public interface PageChartSource extends SourceBase, Disposable {
}
