/*
 * Mutable holder of a title, a subtitle and an item list. equals and hashCode both cover all three
 * fields null-safely, so they stay consistent; changing a field after using the object as a hash
 * key changes its hash.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class FilterState4 {
	public String title;
	public String subtitle;
	public List items;

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// instanceof also rejects null.
		if (!(obj instanceof FilterState4)) {
			return false;
		}
		FilterState4 filterState4 = (FilterState4) obj;
		return Objects.equals(this.title, filterState4.title)
				&& Objects.equals(this.subtitle, filterState4.subtitle)
				&& Objects.equals(this.items, filterState4.items);
	}

	@Override
	public final int hashCode() {
		return Objects.hash(this.title, this.subtitle, this.items);
	}
}
