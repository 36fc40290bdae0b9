/*
 * Descriptor for a deserialized member that keeps the proto message, name resolver, type table,
 * version requirement table and container source it was read from. Its flags and names come from
 * that proto data. createCopy hands these same sources to every copy, so a copy reads the same
 * proto.
 */
package unnamed;

public final class DeserializedTypeAlias extends BasePropertyDescriptor implements DeserializedMember
{
    public final ProtoMessage classProto;
    public final ClosedCaptionTracks typeTable;
    public final VersionRequirements versionRequirementTable;
    public final ResourceProvider nameResolver;
    public final ContainerSource containerSource;
    
    public DeserializedTypeAlias(final PairArg pairArg, final PropertyContract original, final Annotations annotations, final ModalityKind modality, final CachedValue cachedValue, final boolean isVar, final Surface2 surface2, final DeclarationKind kind, final boolean isLateInit, final boolean isConst, final boolean isExternal, final boolean isDelegated, final boolean isExpect, final ProtoMessage classProto, final ResourceProvider nameResolver, final ClosedCaptionTracks typeTable, final VersionRequirements versionRequirementTable, final ContainerSource containerSource) {
        // Each getClass call throws NullPointerException if a required argument is null, before
        // the super constructor runs. original and containerSource are not checked and may be
        // null.
        pairArg.getClass();
        annotations.getClass();
        modality.getClass();
        cachedValue.getClass();
        surface2.getClass();
        kind.getClass();
        classProto.getClass();
        nameResolver.getClass();
        typeTable.getClass();
        versionRequirementTable.getClass();
        // Passes PanelDefaults.defaultSpec as a fixed extra argument. The super constructor takes
        // isExpect ahead of isExternal, the reverse of this constructor's order.
        super(pairArg, original, annotations, modality, cachedValue, isVar, surface2, kind, PanelDefaults.defaultSpec, isLateInit, isConst, isExpect, isExternal, isDelegated);
        this.classProto = classProto;
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.versionRequirementTable = versionRequirementTable;
        this.containerSource = containerSource;
    }
    
    @Override
    public final AbstractSpanItem getProto() {
        return this.classProto;
    }
    
    @Override
    public final boolean isExternal() {
        // The external flag is read from the proto's flag bits each time rather than stored in a
        // field.
        return ProtoFlags.IS_EXTERNAL.isSet(this.classProto.flags);
    }
    
    @Override
    public final ClosedCaptionTracks getTypeTable() {
        return this.typeTable;
    }
    
    @Override
    public final BasePropertyDescriptor createCopy(final PairArg pairArg, final ModalityKind modality, final CachedValue cachedValue, final PropertyContract original, final DeclarationKind kind, final Surface2 surface2) {
        pairArg.getClass();
        modality.getClass();
        cachedValue.getClass();
        kind.getClass();
        surface2.getClass();
        // isExternal() is passed, so the copy gets the flag from the proto bits.
        return new DeserializedTypeAlias(pairArg, original, this.getAnnotations(), modality, cachedValue, this.isVar, surface2, kind, this.isLateInit, this.isConst, this.isExternal(), this.isDelegated, this.isExpect, this.classProto, this.nameResolver, this.typeTable, this.versionRequirementTable, this.containerSource);
    }
    
    @Override
    public final ResourceProvider getNameResolver() {
        return this.nameResolver;
    }
    
    @Override
    public final ContainerSource getContainerSource() {
        return this.containerSource;
    }
}
