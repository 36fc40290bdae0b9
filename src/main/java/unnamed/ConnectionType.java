/*
 * Enumerates two connection kinds and keeps their values in a static entries list.
 */
package unnamed;

public enum ConnectionType {
	ACCOUNT,
	CONNECTION;

	private static final ObservableList entries;

	static {
		entries = new EntryListImpl(values());
	}
}
