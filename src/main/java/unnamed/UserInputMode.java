/*
 * Three user input modes, listed in declaration order by the ENTRIES list from values().
 */
package unnamed;

public enum UserInputMode {
	Default,
	UserInput,
	PreventUserInput;

	private static final ObservableList ENTRIES = new EntryListImpl(values());
}
