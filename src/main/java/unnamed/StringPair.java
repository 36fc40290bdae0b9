/*
 * Immutable pair of two strings whose constructors may null-check both values.
 */
package unnamed;

public final class StringPair {
	public final String first;
	public final String second;
	
	public StringPair(String first, String second, int mode) {
		// Mode 2 stores both values unchecked; any other mode throws NullPointerException if
		// either value is null.
		switch (mode) {
			case 2:
				this.first = first;
				this.second = second;
				return;
			default:
				{
					// rejects null values
					first.getClass();
					second.getClass();
					this.first = first;
					this.second = second;
					return;
				}
		}
	}
	
	// the leading argument is not stored
	public StringPair(String label, String first, String second) {
		this.first = first;
		this.second = second;
	}
}
