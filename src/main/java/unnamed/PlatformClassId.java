/*
 * Identifies a class by a package path, a relative and possibly nested name, and a local flag. It
 * builds the dotted fully qualified name and the slash-separated internal name, and derives ids
 * for a nested child or the outer class. equals and hashCode both use all three fields.
 */
package unnamed;

public final class PlatformClassId {

    // Wraps a segment containing '/' in backticks
    public static final String escapeSegment(NodePath nodeName) {
        String str = nodeName.pathData.name;
        return StringUtils.contains(str, '/') ? ErrorMessages.surround('`', "`", str) : str;
    }

    public final boolean isLocal;
    public final NodePath relativeName;
    public final NodePath packageName;

    public PlatformClassId(NodePath packageName, NodePath relativeName, boolean z) {
        this.packageName = packageName;
        this.relativeName = relativeName;
        this.isLocal = z;
        relativeName.pathData.isRoot();
    }

    public final NodePath getFqName() {
        if (packageName.pathData.isRoot()) {
            return relativeName;
        }
        // For example, package com.example with relative name Outer.Inner gives
        // com.example.Outer.Inner.
        return new NodePath(packageName.pathData.name + "." + relativeName.pathData.name);
    }

    public final String getInternalName() {
        if (packageName.pathData.isRoot()) {
            // With a root package, the internal name is just the escaped relative name, with no
            // path prefix.
            return escapeSegment(relativeName);
        }
        NodePath nodeName = relativeName;
        // Only the package's dots become slashes; for example, com.example and Outer.Inner give
        // com/example/Outer.Inner.
        return TextReplacer.replaceChar(packageName.pathData.name, '.', '/') + "/" + escapeSegment(nodeName);
    }

    public final PlatformClassId child(Surface2 name) {
        // The child keeps the same package and local flag, and only the relative path grows.
        NodePath child = relativeName.resolve(name);
        boolean z = isLocal;
        return new PlatformClassId(packageName, child, z);
    }

    public final PlatformClassId getOuterClassId() {
        NodePath parentPath = relativeName.getParentPath();
        // A top-level class has a root parent path, so it gets null instead of an outer id.
        if (!parentPath.pathData.isRoot()) {
            return new PlatformClassId(packageName, parentPath, isLocal);
        }
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlatformClassId)) {
            return false;
        }
        PlatformClassId other = (PlatformClassId) o;
        if (!Equality.areEqual(packageName, other.packageName)) {
            return false;
        }
        if (!Equality.areEqual(relativeName, other.relativeName)) {
            return false;
        }
        return isLocal == other.isLocal;
    }

    public final Surface2 getShortName() {
        return relativeName.pathData.toIdentifier();
    }

    public final boolean isNestedClass() {
        // A class counts as nested whenever its relative name has a non-root parent.
        return !relativeName.getParentPath().pathData.isRoot();
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination over the same three fields that equals
        // compares.
        int i = packageName.hashCode() * 31;
        int i1 = (relativeName.hashCode() + i) * 31;
        return Boolean.hashCode(isLocal) + i1;
    }

    @Override
    public final String toString() {
        boolean isRoot = packageName.pathData.isRoot();
        String str = getInternalName();
        // A root-package id prints with a leading slash, so a relative name Foo gives /Foo.
        return isRoot ? "/".concat(str) : str;
    }

    public PlatformClassId(NodePath packageName, Surface2 name) {
        // Creates a non-local id whose relative name is the single given name.
        this(packageName, PathFactory.fromName(name), false);
    }
}
