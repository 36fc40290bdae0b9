/*
 * The three script positions for text: none, superscript and subscript.
 */
package unnamed;

public enum ScriptPosition {
    None,
    SuperScript,
    SubScript;

    private static final EntryList $ENTRIES = new EntryListImpl(values());
}
