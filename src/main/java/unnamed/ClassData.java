/*
 * Immutable value object bundling a name resolver, a class message, a metadata version and a
 * source element. Three of the four constructor arguments are null-checked when the object is
 * built. equals, hashCode and toString each cover all four fields in the same order.
 */
package unnamed;

public final class ClassData {
    public final ResourceProvider nameResolver;
    public final BuiltMessage classProto;
    public final BinaryVersion metadataVersion;
    public final PanelDefaults sourceElement;

    public ClassData(ResourceProvider resourceProvider, BuiltMessage builtMessage, BinaryVersion binaryVersion, PanelDefaults panelDefaults) {
        // getClass() serves as a null check and throws NullPointerException at construction; the
        // binary version argument gets no such check.
        resourceProvider.getClass();
        builtMessage.getClass();
        panelDefaults.getClass();
        this.nameResolver = resourceProvider;
        this.classProto = builtMessage;
        this.metadataVersion = binaryVersion;
        this.sourceElement = panelDefaults;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ClassData) {
                ClassData classData = (ClassData) obj;
                if (MediaUtils2.areEqual(this.nameResolver, classData.nameResolver) && MediaUtils2.areEqual(this.classProto, classData.classProto) && this.metadataVersion.equals(classData.metadataVersion) && MediaUtils2.areEqual(this.sourceElement, classData.sourceElement)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination. For field hashes a, b, c and d the result is ((a*31
        // + b)*31 + c)*31 + d. For example, 1, 2, 3 and 4 give 30817, and int overflow simply
        // wraps.
        int hashCode = this.nameResolver.hashCode() * 31;
        int hashCode2 = (this.classProto.hashCode() + hashCode) * 31;
        int hashCode3 = (this.metadataVersion.hashCode() + hashCode2) * 31;
        return this.sourceElement.hashCode() + hashCode3;
    }

    @Override
    public final String toString() {
        return "ClassData(nameResolver=" + this.nameResolver + ", classProto=" + this.classProto + ", metadataVersion=" + this.metadataVersion + ", sourceElement=" + this.sourceElement + ")";
    }
}
