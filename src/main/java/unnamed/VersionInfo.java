/*
 * A holder with two shapes, chosen by kind. The full constructor sets kind 1 and fills the fields.
 * The no-argument one sets kind 0 and leaves everything null. toString prints "fileKind
 * version=spec" for kind 1 and Object's default otherwise.
 */
package unnamed;

import java.io.Serializable;

public final class VersionInfo {
    public Object aliases;
    public Object label;
    public Object names;
    public Serializable source;
    public Object tags;
    public Object version;
    public int flags;
    /**
     * Fixed at construction. toString reads it to choose its format.
     */
    public final int kind;

    public VersionInfo(FileKind fileKind, VersionSpec versionSpec, String[] names, String[] aliases, String[] tags, String str, int i) {
        this.kind = 1;
        this.source = fileKind;
        this.version = versionSpec;
        this.names = names;
        this.aliases = aliases;
        this.tags = tags;
        this.label = str;
        this.flags = i;
    }

    public VersionInfo() {
        this.kind = 0;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // The casts rely on source and version still holding the types the kind 1
                // constructor stored. Both fields are public and mutable.
                return ((FileKind) this.source) + " version=" + ((VersionSpec) this.version);
            default:
                return super.toString();
        }
    }
}
