/*
 * Computes a JVM-style signature string for a deserialized property when the object is built, and
 * asString returns it. When the signature proto has bit 4 set, the string is its footer's name
 * followed by its descriptor. Otherwise the string is built from the property's field signature as
 * getter name, an optional '$' suffix, '()' and the field descriptor.
 */
package unnamed;

public final class JvmPropertySignature extends SheetDefaults {
    public final PropertyDescriptor property;
    public final PropertyProto proto;
    public final PropertySignatureProto jvmSignature;
    public final ResourceProvider resourceProvider;
    public final ClosedCaptionTracks closedCaptionTracks;
    public final String signature;

    public JvmPropertySignature(PropertyDescriptor property, PropertyProto proto, PropertySignatureProto jvmSignature, ResourceProvider resourceProvider, ClosedCaptionTracks closedCaptionTracks) {
        super();
        proto.getClass();
        resourceProvider.getClass();
        closedCaptionTracks.getClass();
        this.property = property;
        this.proto = proto;
        this.jvmSignature = jvmSignature;
        this.resourceProvider = resourceProvider;
        this.closedCaptionTracks = closedCaptionTracks;
        String str;
        // With bit 4 set, the footer's name and desc indices are resolved through the resource
        // provider and joined directly, with no separator.
        if ((jvmSignature.presenceBits & 4) == 4) {
            str = resourceProvider.getString(jvmSignature.footer.name).concat(resourceProvider.getString(jvmSignature.footer.desc));
        } else {
            ExtensionRegistry extensionRegistry = JvmProtoBufUtil.EXTENSION_REGISTRY;
            FieldSignature fieldSignature = JvmProtoBufUtil.getJvmFieldSignature(proto, resourceProvider, closedCaptionTracks, true);
            if (fieldSignature == null) {
                // With no field signature there is nothing to build from, so construction fails
                // here with the property in the message.
                MultiFunctionAdapter.failWithObjectPrefix(property, "No field signature for property: ");
                throw null;
            }
            String fieldName = fieldSignature.name;
            String fieldDesc = fieldSignature.desc;
            StringBuilder builder = new StringBuilder().append(JvmAbi.getterName(fieldName));
            Declaration containingDeclaration = property.getContainingDeclaration();
            containingDeclaration.getClass();
            String sanitize;
            // Internal members of an AccountInfo container get '$' plus the class proto's
            // extension value, resolved to a string, or 'main' when that value is absent.
            // Characters matched by the sanitizer regex become underscores, so an absent value
            // gives '$main'.
            if (MediaUtils2.areEqual(property.getVisibility(), CacheFactory.INTERNAL) && containingDeclaration instanceof AccountInfo) {
                BuiltMessage builtMessage = ((AccountInfo) containingDeclaration).classProto;
                GeneratedExtension generatedExtension = ProtoExtensionDescriptors.innerEnumExtension;
                generatedExtension.getClass();
                Number number = (Integer) AdapterFactory.getExtensionOrNull(builtMessage, generatedExtension);
                String string = number != null ? resourceProvider.getString(number.intValue()) : "main";
                sanitize = "$".concat(FilenameSanitizer.sanitizeRegex.replace(string, "_"));
            } else if (MediaUtils2.areEqual(property.getVisibility(), CacheFactory.PRIVATE) && containingDeclaration instanceof TokenSource) {
                ContainerSource containerSource = ((DeserializedTypeAlias) property).containerSource;
                if (containerSource instanceof KotlinSource) {
                    KotlinSource kotlinSource = (KotlinSource) containerSource;
                    if (kotlinSource.facadeName != null) {
                        String d = kotlinSource.className.internalName();
                        d.getClass();
                        sanitize = "$" + Surface2.identifier(StringUtils.substringAfterLast('/', d, d)).asString();
                    } else {
                        sanitize = "";
                    }
                } else {
                    sanitize = "";
                }
            } else {
                sanitize = "";
            }
            // With an empty suffix and field descriptor 'I', the result is the getter name
            // followed by '()I'.
            str = StringConcat.appendAndBuild(builder, sanitize, "()", fieldDesc);
        }
        this.signature = str;
    }

    @Override
    public final String asString() {
        return this.signature;
    }
}
