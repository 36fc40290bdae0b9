/*
 * Holds one SourceRef in a final field and adds no behaviour.
 */
package unnamed;

public final class SourceHolder2 {

	public final SourceRef source;

	public SourceHolder2(SourceRef source) {
		this.source = source;
	}
}
