/*
 * A dot-separated qualified name whose parts are computed only when needed. splitLastSegment fills
 * in shortName and parent on demand, and toClassId creates and caches a ClassId. The empty name is
 * the root: it prints as ROOT's label, has no short name, and its pathSegments are empty. Equality
 * and hashing use only the name string, so the cached fields never affect them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public final class QualifiedName {
	public transient ClassId classId;
	public final String name;
	public transient Surface2 shortName;
	public transient QualifiedName parent;
	public static final Surface2 ROOT = Surface2.special("<root>");

	static {
		Pattern.compile("\\.").getClass();
	}

	public QualifiedName(ClassId classId, String name) {
		this.name = name;
		this.classId = classId;
	}

	public QualifiedName(String str) {
		this.name = str;
	}

	public QualifiedName(String str, QualifiedName topLevelClassId, Surface2 shortClassName) {
		this.name = str;
		this.parent = topLevelClassId;
		this.shortName = shortClassName;
	}

	/**
	 * The root's child is just the segment label; any other name appends "." and the label, so
	 * "a.b" with child c gives "a.b.c". The new name gets its parent and short name directly, so
	 * it never needs splitting.
	 */
	public final QualifiedName child(Surface2 surface2) {
		String label;
		if (isRoot()) {
			label = surface2.getLabelText();
		} else {
			label = name + "." + surface2.getLabelText();
		}
		return new QualifiedName(label, this, surface2);
	}

	// Splits the name at the last '.' that is not inside backticks.
	public final void splitLastSegment() {
		String str = this.name;
		int i = str.length() - 1;
		boolean z = false;
		while (true) {
			if (i < 0) {
				i = -1;
				break;
			}
			char charAt = str.charAt(i);
			// z is true while the backward scan is inside a backtick pair; for "a.`b.c`" the dot
			// at index 4 is skipped, the split happens at index 1, and the result is short name
			// "`b.c`" with parent "a".
			if (charAt == '.' && !z) {
				break;
			}
			if (charAt == '`') {
				z = !z;
			} else if (charAt == '\\') {
				i--;
			}
			i--;
		}
		if (i >= 0) {
			this.shortName = Surface2.identifier(str.substring(i + 1));
			String substring = str.substring(0, i);
			this.parent = new QualifiedName(substring);
		} else {
			// With no dot outside backticks, the whole name becomes the short name and the parent
			// is the root.
			this.shortName = Surface2.identifier(str);
			this.parent = ClassId.ROOT.qualifiedName;
		}
	}

	public final boolean isRoot() {
		return this.name.length() == 0;
	}

	public final boolean isSafe() {
		// True when a ClassId is cached, or when no '<' is found in the name.
		return this.classId != null || StringSearch.indexOf(this.name, '<', 0, 6) < 0;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof QualifiedName) {
				return MediaUtils2.areEqual(this.name, ((QualifiedName) obj).name);
			}
			return false;
		}
		return true;
	}

	/**
	 * For the root, requireFailed is reached and null is returned if that call comes back.
	 */
	public final Surface2 getShortName() {
		Surface2 terminalText = this.shortName;
		if (terminalText != null) {
			return terminalText;
		}
		if (!isRoot()) {
			splitLastSegment();
			terminalText = this.shortName;
			Objects.requireNonNull(terminalText);
			return terminalText;
		}
		Logger8.requireFailed("root");
		return null;
	}

	public final ClassId toClassId() {
		ClassId topLevelClassId = this.classId;
		if (topLevelClassId == null) {
			topLevelClassId = new ClassId(this);
			this.classId = topLevelClassId;
		}
		return topLevelClassId;
	}

	@Override
	public final int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public final String toString() {
		return isRoot() ? ROOT.getLabelText() : this.name;
	}

	/**
	 * Recurses up to the root, then appends each short name on the way back, so "a.b.c" gives [a,
	 * b, c]; any level whose parent is unset is split first.
	 */
	public static final List pathSegments(QualifiedName fqName) {
		if (fqName.isRoot()) {
			return new ArrayList();
		} else {
			QualifiedName parent = fqName.parent;
			if (parent == null) {
				if (fqName.isRoot()) {
					Logger8.requireFailed("root");
					return null;
				}

				fqName.splitLastSegment();
				parent = fqName.parent;
				Objects.requireNonNull(parent);
			}

			List segments = pathSegments(parent);
			segments.add(fqName.getShortName());
			return segments;
		}
	}
}
