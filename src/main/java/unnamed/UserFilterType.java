/*
 * Three user filters, each carrying an integer code from 1 to 3, plus an entries list built from
 * values().
 */
package unnamed;

public enum UserFilterType {
	ALL(1),
	ACTIVE_USERS(2),
	INACTIVE_USERS(3);

	private static final EnumEntries entries = new EntryListImpl(values());

	private final int value;

	UserFilterType(int second) {
		this.value = second;
	}
}
