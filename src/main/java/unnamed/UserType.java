/*
 * Two user kinds, with $ENTRIES wrapping values() in an EntryListImpl.
 */
package unnamed;

public enum UserType {

	USER,
	PORTAL_USER;

	private static final EntryList $ENTRIES = new EntryListImpl(values());
}
