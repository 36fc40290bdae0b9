/*
 * Describes a type alias in two phases. The constructor stores the storage manager, visibility,
 * source, module, substitution table and extra info. initialize must then supply the declared type
 * parameters, underlying type and expanded type, because the getters for those, and for the
 * default type, throw an uninitialized-property error while the fields are null. initialize also
 * derives the flattened constructor parameters and the default type. substitute builds a fresh
 * descriptor whose underlying and expanded types pass through a substitutor.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class TypeAliasDescriptor extends DeclarationBase implements ChartProvider, x33 {
    /**
     * Holds the ModuleName passed in; it receives a createValue call in the constructor and is
     * handed on to copies made by substitute.
     */
    public final ModuleName storageManager;
    public final ClosedCaptionTracks module;
    public final AliasTable substitutor;
    public final CachedValue visibility;
    public final AliasTypeConstructor typeConstructor;
    public final ComponentLayout source;
    public final ResourceProvider originalSource;
    public final ExtraInfo extraInfo;
    public List declaredTypeParameters;
    public AbstractSimpleType underlyingType;
    public AbstractSimpleType expandedType;
    public List constructorParameters;
    public AbstractSimpleType defaultType;

    /**
     * Most arguments are null-checked through getClass; annotations, nameHolder and extraInfo are
     * passed on without a check here.
     */
    public TypeAliasDescriptor(ModuleName moduleName, Declaration declaration, ue0 annotations, NameHolder nameHolder, CachedValue cachedValue, ComponentLayout componentLayout, ResourceProvider resourceProvider, ClosedCaptionTracks closedCaptionTracks, AliasTable aliasTable, ExtraInfo extraInfo) {
        super(declaration, annotations, nameHolder, PanelDefaults.defaultSpec);
        moduleName.getClass();
        declaration.getClass();
        cachedValue.getClass();
        componentLayout.getClass();
        resourceProvider.getClass();
        closedCaptionTracks.getClass();
        aliasTable.getClass();
        moduleName.getClass();
        declaration.getClass();
        cachedValue.getClass();
        this.storageManager = moduleName;
        this.visibility = cachedValue;
        moduleName.createValue(new DispatchingThunk(this, 3));
        // The type constructor refers back to this descriptor; getState returns it, and initialize
        // uses it to build the default type.
        this.typeConstructor = new AliasTypeConstructor(this);
        this.source = componentLayout;
        this.originalSource = resourceProvider;
        this.module = closedCaptionTracks;
        this.substitutor = aliasTable;
        this.extraInfo = extraInfo;
    }

    /**
     * Returns the default type computed by initialize; calling it earlier throws.
     */
    public final AbstractSimpleType getLayoutNode() {
        AbstractSimpleType type = this.defaultType;
        if (type != null) {
            return type;
        } else {
            MediaUtils2.throwUninitializedProperty("defaultTypeImpl");
            throw null;
        }
    }

    public final boolean isConst() {
        return false;
    }

    /**
     * Returns the declared type parameters, so it also throws until initialize has run.
     */
    public final List getItems() {
        List parameters = this.declaredTypeParameters;
        if (parameters != null) {
            return parameters;
        } else {
            MediaUtils2.throwUninitializedProperty("declaredTypeParametersImpl");
            throw null;
        }
    }

    public final AbstractSpanItem getTheme() {
        return this.source;
    }

    public final boolean isLateinit() {
        return false;
    }

    public final ModifierNode2 copy() {
        return this;
    }

    public final Object accept(Visitor visitor, Object data) {
        return visitor.visitTypeAlias(this, data);
    }

    public final xh4 substitute(AliasSubstitutor substitutor) {
        substitutor.getClass();
        // With no substitution the descriptor is returned unchanged rather than copied.
        if (substitutor.substitution.isEmpty()) {
            return this;
        } else {
            Declaration transaction = Objects.requireNonNull(this.getContainingDeclaration());
            ue0 layoutId = Objects.requireNonNull(this.getAnnotations());
            NameHolder provider = Objects.requireNonNull(this.getName());
            AliasTable table = this.substitutor;
            ExtraInfo info = this.extraInfo;
            TypeAliasDescriptor substituted = new TypeAliasDescriptor(this.storageManager, transaction, layoutId, provider, this.visibility, this.source, this.originalSource, this.module, table, info);
            // Type parameters are reused as they are; only the underlying and expanded types are
            // substituted, both with INVARIANT variance.
            List parameters = this.getItems();
            AbstractSimpleType underlying = this.getUnderlyingType();
            dvg variance = dvg.INVARIANT;
            underlying = meta_innerHeight.toSimpleType(substitutor.substitute(underlying, variance));
            AbstractSimpleType expanded = this.getExpandedType();
            // The copy is initialized at once, so its getters and default type are ready when it
            // is returned.
            substituted.initialize(parameters, underlying, meta_innerHeight.toSimpleType(substitutor.substitute(expanded, variance)));
            return substituted;
        }
    }

    public final CachedValue getVisibility() {
        return this.visibility;
    }

    public final boolean isExternal() {
        return false;
    }

    public final mgg getState() {
        return this.typeConstructor;
    }

    /**
     * Tests the underlying type with ErrorsKt.contains and a predicate bound to this descriptor,
     * so it needs initialize first.
     */
    public final boolean isEmpty() {
        return ErrorsKt.contains(this.getUnderlyingType(), new DispatchingPredicate(this, 5), null);
    }

    public final xh4 getDeclarationDescriptor() {
        return this;
    }

    public final ClosedCaptionTracks getLayout() {
        return this.module;
    }

    /**
     * Gives null when the expanded type is an error type or its constructor's descriptor is not a
     * ValueParameterHolder.
     */
    public final ValueParameterHolder getExpandedClassDescriptor() {
        if (!Logger9.isError(this.getExpandedType())) {
            ModifierNode2 descriptor = this.getExpandedType().getConstructor().getDescriptor();
            if (descriptor instanceof ValueParameterHolder) {
                return (ValueParameterHolder)descriptor;
            }
        }

        return null;
    }

    public final String toString() {
        // The same text is used as the description of the error type built in initialize.
        return "typealias " + this.getName().asString();
    }

    public final AbstractSimpleType getExpandedType() {
        AbstractSimpleType type = this.expandedType;
        if (type != null) {
            return type;
        } else {
            MediaUtils2.throwUninitializedProperty("expandedType");
            throw null;
        }
    }

    public final AbstractSimpleType getUnderlyingType() {
        AbstractSimpleType type = this.underlyingType;
        if (type != null) {
            return type;
        } else {
            MediaUtils2.throwUninitializedProperty("underlyingType");
            throw null;
        }
    }

    public final ResourceProvider getDataSource() {
        return this.originalSource;
    }

    public final void initialize(List declaredTypeParameters, AbstractSimpleType underlyingType, AbstractSimpleType expandedType) {

        underlyingType.getClass();
        expandedType.getClass();
        // The fields are assigned first because getFlattenedParameters and
        // getExpandedClassDescriptor read them back through this descriptor.
        this.declaredTypeParameters = declaredTypeParameters;
        this.underlyingType = underlyingType;
        this.expandedType = expandedType;
        this.constructorParameters = SelectionLayoutKt.getFlattenedParameters(this);
        ValueParameterHolder classDescriptor = this.getExpandedClassDescriptor();
        Sentinel2 scope;
        // Falls back to the empty provider when the expanded type has no class descriptor or that
        // descriptor has no scope.
        if (classDescriptor == null || (scope = classDescriptor.getScope()) == null) {
            scope = EmptyKeyProvider.INSTANCE;
        }

        PredicateFactory additionalTypeChecker = new PredicateFactory(this, 11);
        TypeReplacement replacement = ErrorsKt.DEFAULT_REPLACEMENT;
        AbstractSimpleType defaultType;
        // An alias that ErrorTypes counts as an error gets an error type of kind
        // UNABLE_TO_SUBSTITUTE_TYPE instead of a simple type.
        if (ErrorTypes.isError(this)) {
            defaultType = ErrorTypes.createErrorType(ErrorKind.UNABLE_TO_SUBSTITUTE_TYPE, this.toString());
        } else {
            mgg constructor = this.getState();
            if (constructor != null) {
                // A copy of the type constructor's parameters becomes the default type's
                // arguments, built as not nullable with the chosen scope.
                List parameters = ErrorsKt.copyList(((AliasTypeConstructor)constructor).getParameters());
                TypeAttributeSet.INSTANCE.getClass();
                defaultType = SimpleTypeFactory.createSimpleType(TypeAttributeSet.DEFAULT, constructor, parameters, false, scope, additionalTypeChecker);
            } else {
                ErrorsKt.reportNull(12);
                throw null;
            }
        }

        this.defaultType = defaultType;
    }

    public final ExtraInfo getStyle() {
        return this.extraInfo;
    }

    static {
        // Registers a reflective reference to the "constructors" property with the shared
        // implementation loader when the class loads.
        PropertyRef constructorsProperty = new PropertyRef(TypeAliasDescriptor.class, "constructors", "getConstructors()Ljava/util/Collection;", 0);
        ImplementationLoader.implementation.registerProperty(constructorsProperty);
    }
    /**
     * This descriptor is its own canonical declaration.
     */
    public final Declaration asCanonical() {
        return this;
    }
}
