/*
 * Immutable pair of strings compared by both fields.
 */
package unnamed;

import java.util.Objects;

public final class StringPair5 {
	public final String key;
	public final String value;

	public StringPair5(String key, String value) {
		// value must not be null: getClass() throws NullPointerException on null. key has no such
		// check.
		value.getClass();
		this.key = key;
		this.value = value;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (other != null) {
			Class<?> otherClass = other.getClass();
			// Requires exactly the StringPair5 class, so any other type is unequal.
			if (otherClass.equals(StringPair5.class)) {
				StringPair5 other2 = (StringPair5) other;
				return this.key.equals(other2.key) && ug8.p(this.value, other2.value);
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return Objects.hash(new Object[] { this.key, this.value });
	}
}
