/*
 * A node path built on a QualifiedName with a parent link. resolve sets the link when it creates a
 * child; getParentPath otherwise computes and caches it on demand. Equality delegates to the
 * qualified names, hashing uses only the name string, and startsWith compares the first
 * dot-separated segment with a component's name.
 */
package unnamed;

public final class NodePath {

    public static final NodePath EMPTY = new NodePath("");

    public final QualifiedName pathData;

    /**
     * Cached parent: resolve fills it at once and getParentPath fills it on first use. It is
     * transient, so it is not serialized with the path.
     */
    public transient NodePath parentPath;

    public NodePath(String path) {
        // getClass() makes a null path fail fast.
        path.getClass();
        pathData = new QualifiedName(this, path);
    }

    public NodePath(QualifiedName pathData) {
        this.pathData = pathData;
    }

    public NodePath(QualifiedName pathData, NodePath parentPath) {
        this.pathData = pathData;
        this.parentPath = parentPath;
    }

    public final NodePath resolve(Surface2 key) {
        key.getClass();
        return new NodePath(pathData.append(key), this);
    }

    /**
     * A root path logs a warning and returns null. Otherwise the QualifiedName's parent is
     * computed if missing, then wrapped and cached, so later calls return the same instance.
     */
    public final NodePath getParentPath() {
        if (parentPath != null) {
            return parentPath;
        }
        QualifiedName pathData = this.pathData;
        if (!pathData.isRoot()) {
            QualifiedName parentName = pathData.parent;
            if (parentName == null) {
                if (pathData.isRoot()) {
                    Logger8.logWarning("root");
                    return null;
                }
                pathData.computeParent();

                parentName = pathData.parent;
                parentName.getClass();
            }
            // The new parent NodePath has no parentPath of its own; it computes one when asked.
            return parentPath = new NodePath(parentName);
        } else {
            Logger8.logWarning("root");
            return null;
        }
    }

    public final boolean startsWith(Surface2 component) {
        component.getClass();
        QualifiedName pathData = this.pathData;
        pathData.getClass();
        String nodeName = pathData.name;
        if (!pathData.isRoot()) {
            // Only the text before the first dot counts. For "a.b.c", len is 1, so a component
            // named "a" matches and "ab" does not.
            int delimiter = StringUtils.indexOfChar(nodeName, '.', 0, 6);
            int len = delimiter == -1 ? nodeName.length() : delimiter;
            String other = component.getName();
            other.getClass();
            if (len == other.length() &&
                    StringUtils2.regionMatches(0, 0, len, pathData.name, other, false)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NodePath)) return false;
        QualifiedName otherName = ((NodePath) other).pathData;
        return MediaUtils2.areEqual(this.pathData, otherName);
    }

    @Override
    public final int hashCode() {
        // The hash comes from the name string alone.
        return pathData.name.hashCode();
    }

    @Override
    public final String toString() {
        return pathData.toString();
    }

}
