/*
 * Implements ListIterator over a backing List, and every operation writes straight through to that
 * list. direction picks one of two cursor conventions. Every method switches on direction, yet
 * nextIndex and previousIndex report the same values under either convention.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class DirectionalListIterator implements ListIterator, KotlinCollection {
	public final int direction;
	public final List list;
	/**
	 * With direction 0, cursor is the index just before the next element; otherwise it is the
	 * index of the next element.
	 */
	public int cursor;

	/**
	 * For direction 1 the start index is stored as given; for any other value it is stored one
	 * lower. So direction 0 with a start of 2 stores 1, and nextIndex still returns 2.
	 */
	public DirectionalListIterator(int cursor, int direction, List list) {
		this.direction = direction;
		switch (direction) {
			case 1 -> {
				this.list = list;
				this.cursor = cursor;
			}
			default -> {
				this.list = list;
				this.cursor = cursor - 1;
			}
		}
	}

	@Override
	public final void add(Object element) {
		switch (this.direction) {
			case 0 -> {
				// The pre-increment moves cursor onto the inserted element, which keeps it one
				// below the index of the next element.
				this.list.add(++this.cursor, element);
			}

			default -> {
				this.list.add(this.cursor, element);
				++this.cursor;
			}
		}
	}

	@Override
	public final boolean hasNext() {
		final int direction = this.direction;
		boolean result = false;
		switch (direction) {
			case 0 -> {
				// The next element is at cursor + 1, so one exists while cursor is below size - 1.
				if (this.cursor < -1 + this.list.size()) {
					result = true;
				}
			}

			default -> {
				if (this.cursor < this.list.size()) {
					result = true;
				}
			}
		}

		return result;
	}

	@Override
	public final boolean hasPrevious() {
		final int direction = this.direction;
		boolean result = false;
		switch (direction) {
			case 0 -> {
				if (this.cursor >= 0) {
					result = true;
				}
			}

			default -> {
				if (this.cursor > 0) {
					result = true;
				}
			}
		}

		return result;
	}

	@Override
	public final Object next() {
		switch (this.direction) {
			case 0 -> {
				// For example, on [a, b, c] with cursor 0 this returns b and leaves cursor at 1.
				return this.list.get(++this.cursor);
			}

			default -> {
				int cursor = this.cursor;
				this.cursor = cursor + 1;
				return this.list.get(cursor);
			}
		}
	}

	@Override
	public final int nextIndex() {
		return switch (this.direction) {
			case 0 -> this.cursor + 1;
			default -> this.cursor;
		};
	}

	@Override
	public final Object previous() {

		switch (this.direction) {
			case 0 -> {
				// This returns the element at cursor and then steps back, so calling previous
				// right after next returns the same element.
				return this.list.get(this.cursor--);
			}

			default -> {
				--this.cursor;
				return this.list.get(this.cursor);
			}
		}
	}

	@Override
	public final int previousIndex() {
		return switch (this.direction) {
			case 0 -> this.cursor;
			default -> this.cursor - 1;
		};
	}

	@Override
	public final void remove() {

		switch (this.direction) {
			case 0 -> {
				// This removes the element at cursor, which after next is the one just returned.
				// Stepping back afterwards leaves nextIndex pointing at the element that followed
				// it.
				this.list.remove(this.cursor);
				--this.cursor;
			}

			default -> {
				--this.cursor;
				this.list.remove(this.cursor);
			}
		}
	}

	@Override
	public final void set(Object element) {
		switch (this.direction) {
			case 0 -> {
				this.list.set(this.cursor, element);
			}

			default -> {
				// The element last passed by next sits at cursor - 1.
				this.list.set(this.cursor - 1, element);
			}
		}
	}
}
