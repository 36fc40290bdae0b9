/*
 * Wraps a parsed class declaration as an item context. It resolves its class id from the name
 * table and the declaration's name index, and reads its kind and inline bit from the declaration's
 * flags.
 */
package unnamed;

public final class ClassProtoContainer extends ItemContext {

    public final BuiltMessage declaration;
    public final ClassProtoContainer outerClass;
    public final PlatformClassId scope;
    public final ClassKind kind;
    public final boolean isInline;

    public ClassProtoContainer(BuiltMessage declaration, NameTable scope,
            ListTransformer layoutConfigs, PanelDefaults defaults,
            ClassProtoContainer outerClass) {
        // Both must be non-null: getClass() throws before the superclass is set up, while
        // outerClass is not checked.
        declaration.getClass();
        scope.getClass();
        super(scope, layoutConfigs, defaults);
        this.declaration = declaration;
        this.outerClass = outerClass;
        this.scope = ComposeUtils.resolveClassId(scope, declaration.nameIndex);

        ClassKind kind2 = (ClassKind)ClassFlags.KIND.get(declaration.flags);
        // A flags value that decodes to no kind falls back to CLASS.
        this.kind = kind2 == null ? ClassKind.CLASS : kind2;
        this.isInline = ClassFlags.IS_INLINE.get(declaration.flags);
        ClassFlags.EXTRA_FLAG.getClass();
    }

    @Override
    public final QualifiedName createDescriptor() {
        return this.scope.asQualifiedName();
    }
}
