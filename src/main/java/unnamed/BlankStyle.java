/*
 * Three blank styles (none, zero and space), with their constants held in an entry list.
 */
package unnamed;

public enum BlankStyle {
	NONE,
	ZERO,
	SPACE;

	private static final EnumEntryList entries = new EntryListImpl(values());
}
