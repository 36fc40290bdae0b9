/*
 * Holds a key string and a value string, fixed at construction; neither is checked for null.
 */
package unnamed;

public final class StringPair3 {

	public final String key;
	public final String value;

	public StringPair3(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
