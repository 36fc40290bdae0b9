/*
 * Three render modes, exposed in declaration order through the ENTRIES list built from values().
 */
package unnamed;

public enum RenderMode2 {
	RENDER_OVERRIDE,
	RENDER_OPEN,
	RENDER_OPEN_OVERRIDE;

	private static final ObservableList ENTRIES = new EntryListImpl(values());
}
