/*
 * Static helpers that answer questions about declaration elements: they build qualified paths and
 * class ids from containment chains, find the built-ins of an element's module, read a typed
 * element's classifier, unwrap one level of fake-override wrapping, and produce a lazy sequence of
 * an element together with what it overrides. The methods share no state and do not call one
 * another, apart from getClassId recursing into itself. Several return null rather than throwing
 * when the element lacks the needed shape.
 */
package unnamed;

import java.util.Objects;

public abstract class DescriptorQueries {

    public static final int DEFAULT_FLAGS = 0;

    static {
        SimpleName.identifier("value");
    }

    /**
     * Traverses from el as the only start node. A fresh ResultRef is created on each call and
     * handed to the filter together with f, so no state carries over between calls. The traversal
     * result is cast to CallableElement.
     */
    public static CallableElement substitute(
            CallableElement el,
            UnaryFunction f
    ) {
        ResultRef resultRef = new ResultRef(0);

        return (CallableElement) BaseAuthHandler.traverse(
                ListFactory.singleton(el),
                new ComposeHelpers(),
                new MemberVisibilityFilter(resultRef, f)
        );
    }

    public static final QualifiedPath findPropertyOrNull(
            DeclarationElement descriptor
    ) {
        QualifiedName qualifiedName =
                DescriptorLookups.qualifiedNameOf(descriptor);

        QualifiedName acceptIfNotNull;
        // An invalid qualified name maps to null, so callers get a path only for names that pass
        // isValid.
        if (!qualifiedName.isValid()) {
            acceptIfNotNull = null;
        } else {
            acceptIfNotNull = qualifiedName;
        }

        if (acceptIfNotNull != null) {
            return acceptIfNotNull.toPath();
        }

        return null;
    }

    /**
     * Runs BaseAuthHandler.ifAny with kotlinType as the single starting element and unboxes the
     * Boolean it returns.
     */
    public static final boolean evaluateBoolean(ValueDescriptor kotlinType) {
        Boolean bool = BaseAuthHandler.ifAny(
                ListFactory.singleton(kotlinType),
                TypeVisitor.NEIGHBORS,
                DefaultVisitor.INSTANCE
        );

        return bool.booleanValue();
    }

    public static final ValueParameterHolder getClassDescriptor(
            TypedElement delegateMarkerBuilder
    ) {
        ClassifierElement declarationDescriptor =
                delegateMarkerBuilder.getType().typeConstructor().descriptor();

        // Only classifiers that are ValueParameterHolder instances are returned; any other
        // classifier yields null.
        if (declarationDescriptor instanceof ValueParameterHolder) {
            return (ValueParameterHolder) declarationDescriptor;
        }

        return null;
    }

    public static final BuiltInsModule getFqName(
            PairArg annotationDescriptor
    ) {
        // Resolves the module that owns the element and returns that module's built-ins.
        ModuleElement moduleDescriptor =
                DescriptorLookups.moduleOf(annotationDescriptor);

        return moduleDescriptor.builtIns();
    }

    /**
     * Builds the id by walking outward through containers. An element directly inside a
     * TokenSource becomes the package name plus its own name. One inside a ClassElement becomes
     * the parent's id extended with its name. Any other container, a null element or a null
     * container gives null. For example, class B declared in class A in package p first resolves A
     * to (p, A), then returns that id nested with B.
     */
    public static final PlatformClassId getClassId(
            ClassifierElement descriptor
    ) {
        if (descriptor == null) {
            return null;
        }

        PairArg containingDeclaration = descriptor.containingDeclaration();
        if (containingDeclaration == null) {
            return null;
        }

        if (containingDeclaration instanceof TokenSource) {
            // requireNonNull makes a nameless top-level classifier throw instead of producing an
            // id with a null name.
            SimpleName name =
                    Objects.requireNonNull(descriptor.getName());

            return new PlatformClassId(
                    ((TokenSourceImpl) containingDeclaration).packageName,
                    name
            );
        }

        if (containingDeclaration instanceof ClassElement) {
            PlatformClassId parent = getClassId((ClassifierElement) containingDeclaration);
            // If the outer class has no id, the nested one gets none either.
            if (parent != null) {
                SimpleName name = descriptor.getName();

                return parent.createNested(name);
            }
        }

        return null;
    }

    public static final QualifiedPath getPropertyDescriptor(
            PairArg callable
    ) {
        // A direct path wins. Otherwise the path is formed from the container's qualified name
        // plus the callable's own name.
        QualifiedPath classId = DescriptorLookups.pathOf(callable);
        if (classId != null) {
            return classId;
        }

        return DescriptorLookups.qualifiedNameOf(callable.containingDeclaration())
                .child(callable.getName())
                .toPath();
    }

    public static final void ensureNotDeprecated(
            ModuleElement moduleDescriptor
    ) {
        // When the refiner capability is absent there is nothing to report. Only a module that has
        // it reaches onInvalidModule.
        if (moduleDescriptor.getCapability(
                AnnotationKey.KOTLIN_TYPE_REFINER
        ) == null) {
            return;
        }

        InsetsMarginHelper.onInvalidModule();
    }

    public static final CallableElement unwrapAbbreviation(
            CallableElement typeSubstitution
    ) {
        // Unwraps a single level only; an underlying value that is itself a FakeOverrideType is
        // returned as is.
        if (typeSubstitution instanceof FakeOverrideType) {
            CallableElement expandedType =
                    ((FakeOverrideType) typeSubstitution).underlying();

            return expandedType;
        }

        return typeSubstitution;
    }

    public static final MappedSequence getAllSupertypes(
            CallableElement typeSubstitution
    ) {
        // Yields typeSubstitution first, then the items of the mapped sequence built over its
        // overridden() collection, flattened into one sequence. Nothing is computed until the
        // result is iterated.
        return SequenceUtilsKt.flatten(
                ArrayUtils.sequenceOf(new IterableSource[] {
                        ArrayUtils.sequenceOf(new CallableElement[] { typeSubstitution }),
                        new MappedSequence(
                                new MultiIterable(
                                        typeSubstitution.overridden(),
                                        1
                                ),
                                new PredicateFactory(12),
                                IteratorFunction.ITERATOR
                        )
                })
        );
    }
}
