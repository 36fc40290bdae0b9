/*
 * Static checks that classify a declaration by the representation a ValueParameterHolder reports:
 * InlineClassInfo or ValueClassInfo. They also tell whether a member is the InlineClassInfo's
 * underlying property and what its underlying type is. Anything that is not a
 * ValueParameterHolder, or lacks the matching representation, gives false or null.
 */
package unnamed;

public abstract class InlineClassUtilKt {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        // At class load, builds the path for the kotlin.jvm.JvmInline name, takes its last segment
        // and resolves it through ImageUtils.wrapSource.
        NodePath jvmInlinePath = new NodePath("kotlin.jvm.JvmInline");
        jvmInlinePath.getParentPath();
        Surface2 lastName = jvmInlinePath.pathData.lastSegment();
        NodePath emptyPath = NodePath.EMPTY;
        ImageUtils.wrapSource(lastName).Companion.resolve();
    }

    /**
     * True only for a TypeWrapper whose member has no receiver, whose owner is a
     * ValueParameterHolder with a representation, and whose name that representation accepts.
     */
    public static final boolean isInlineClassField(TypeSubstitution substitution) {
        if (substitution instanceof TypeWrapper) {
            MemberRef member = ((TypeWrapper) substitution).getMember();
            if (member.getReceiver() == null) {
                PairArg owner = member.getOwner();
                if (owner instanceof ValueParameterHolder) {
                    ItemFilter3 representation = ((ValueParameterHolder) owner).getRepresentation();
                    if (representation != null) {
                        Surface2 name = member.getName();
                        if (representation.accepts(name)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public static final boolean isInlineClassType(PairArg owner) {
        // getClass throws NullPointerException on a null owner before the type check.
        owner.getClass();
        return owner instanceof ValueParameterHolder && ((ValueParameterHolder) owner).getRepresentation() instanceof InlineClassInfo;
    }

    public static final boolean isMultiFieldValueClassType(PairArg owner) {
        owner.getClass();
        return owner instanceof ValueParameterHolder && ((ValueParameterHolder) owner).getRepresentation() instanceof ValueClassInfo;
    }

    /**
     * True when the source has no receiver and its name equals the underlying property name of an
     * InlineClassInfo owner; for any other owner, the name is compared with null.
     */
    public static final boolean isUnderlyingPropertyAccessor(StatefulSource source) {
        if (source.getReceiver() == null) {
            PairArg owner = source.getOwner();
            Surface2 propertyName = null;
            if (owner instanceof ValueParameterHolder) {
                int flags = DescriptorFlags.DEFAULT_FLAGS;
                ItemFilter3 representation = ((ValueParameterHolder) owner).getRepresentation();
                if (representation instanceof InlineClassInfo) {
                    propertyName = ((InlineClassInfo) representation).underlyingPropertyName;
                }
            }

            if (MediaUtils2.areEqual(propertyName, source.getName())) {
                return true;
            }
        }

        return false;
    }

    public static final boolean isInlineOrValueClass(PairArg owner) {
        owner.getClass();
        return isInlineClassType(owner) || isMultiFieldValueClassType(owner);
    }

    public static final boolean hasInlineClassReceiver(ListenerRequest request) {
        request.getClass();
        ModifierNode2 declaration = request.getTypeInfo().getDeclaration();
        // True only when the declaration is a ValueClassInfo type and ReceiverChecks does not
        // exclude the request; a missing declaration gives false.
        return declaration != null && isMultiFieldValueClassType(declaration) ? !ReceiverChecks.isExcluded(request) : false;
    }

    /**
     * Returns the underlying type only for an InlineClassInfo representation; ValueClassInfo and
     * all other declarations give null.
     */
    public static final AbstractSimpleType getInlineClassUnderlyingType(ListenerRequest request) {
        request.getClass();
        ModifierNode2 declaration = request.getTypeInfo().getDeclaration();
        if (declaration instanceof ValueParameterHolder) {
            int flags = DescriptorFlags.DEFAULT_FLAGS;
            ItemFilter3 representation = ((ValueParameterHolder) declaration).getRepresentation();
            if (representation instanceof InlineClassInfo) {
                return (AbstractSimpleType) ((InlineClassInfo) representation).underlyingType;
            }
        }

        return null;
    }
}
