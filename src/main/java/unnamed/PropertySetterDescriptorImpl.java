/*
 * Describes a property's setter as a declaration: it names itself <set-property>, remembers its
 * original, and exposes one value parameter once setterParameter is assigned.
 * createSetterParameter builds that parameter, but the caller must store it in setterParameter
 * before getValueParameters is called. The return type comes from
 * DescriptorUtils.getFqName(this).toType(), and all three original getters delegate to
 * getOriginal(). throwNotNullViolation maps an index to a message naming the parameter and method,
 * then throws IllegalArgumentException for a null argument or IllegalStateException for a null
 * return.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PropertySetterDescriptorImpl extends FakeOverrideType {
    /**
     * Never null once built, because the constructor falls back to this.
     */
    public final PropertySetterDescriptorImpl original;
    /**
     * Starts out null; getValueParameters depends on it being assigned first.
     */
    public KotlinType setterParameter;

    public PropertySetterDescriptorImpl(
            PropertyDeclaration containingDeclaration,
            @NotNull Annotations annotations,
            @NotNull Modality modality,
            @NotNull CachedValue visibility,
            boolean isDefault,
            boolean isExternal,
            boolean isInline,
            @NotNull DeclarationKind kind,
            @Nullable PropertySetterDescriptorImpl original,
            @NotNull PanelDefaults source
) {
        // The name wraps the property's name: a property named foo gives the setter <set-foo>.
        super(
                modality,
                visibility,
                containingDeclaration,
                annotations,
                DeclarationName.of("<set-" + containingDeclaration.getName() + ">"),
                isDefault,
                isExternal,
                isInline,
                kind,
                source
        );

        // With no original given, the descriptor is its own original.
        this.original = original != null ? original : this;
    }

    /**
     * Builds a parameter at index 0, named from NameConstants.setterParameter, with the default
     * source spec; it is returned only and not stored on the descriptor.
     */
    public static KotlinType createSetterParameter(
            PropertySetterDescriptorImpl setterDescriptor,
            @NotNull ListenerRequest type,
            @NotNull Annotations annotations
    ) {
        return new KotlinType(
                setterDescriptor,
                null,
                0,
                annotations,
                NameConstants.setterParameter,
                type,
                false,
                false,
                false,
                null,
                PanelDefaults.defaultSpec
        );
    }

    @Override
    public Object accept(DeclarationVisitor visitor, Object data) {
        return visitor.visitPropertySetter(this, data);
    }

    @Override
    public ListenerRequest getReturnType() {
        return DescriptorUtils.getFqName(this).toType();
    }

    @Override
    public Collection getOverriddenDescriptors() {
        // Passes false to collectOverridden; the result is returned without further checks.
        return collectOverridden(false);
    }

    @Override
    public List getValueParameters() {
        // Returns a one-element list holding the stored parameter. When none has been assigned,
        // ThrowingFactory.throwIllegalState is called instead, and null is returned if that call
        // returns.
        KotlinType setterParameter1 = this.setterParameter;
        if (setterParameter1 != null) {
            List list = Collections.singletonList(setterParameter1);
            if (list == null) {
                throwNotNullViolation(11);
            }
            return list;
        } else {
            ThrowingFactory.throwIllegalState();
        }
        return null;
    }

    @Override
    public PropertySetterDescriptorImpl getOriginal() {
        PropertySetterDescriptorImpl original1 = original;
        if (original1 == null) {
            throwNotNullViolation(13);
        }
        return original1;
    }

    /**
     * Builds the message, the method name and the exception type from one index. For example, 8
     * gives an IllegalArgumentException about 'type' of createSetterParameter, and 13 gives an
     * IllegalStateException saying getOriginal must not return null.
     */
    public static void throwNotNullViolation(int argIndex) {
        String message;
        // Indexes 1 and 9 both refer to 'annotations'; index 0 and any unlisted index fall to
        // 'correspondingProperty'.
        switch (argIndex) {
            case 1:
            case 9:
                message = "Argument for @NotNull parameter 'annotations' of "
                        + "%s.%s must not be null";
                break;
            case 2:
                message = "Argument for @NotNull parameter 'modality' of "
                        + "%s.%s must not be null";
                break;
            case 3:
                message = "Argument for @NotNull parameter 'visibility' of "
                        + "%s.%s must not be null";
                break;
            case 4:
                message = "Argument for @NotNull parameter 'kind' of "
                        + "%s.%s must not be null";
                break;
            case 5:
                message = "Argument for @NotNull parameter 'source' of "
                        + "%s.%s must not be null";
                break;
            case 6:
                message = "Argument for @NotNull parameter 'parameter' of "
                        + "%s.initialize must not be null";
                break;
            case 7:
                message = "Argument for @NotNull parameter 'setterDescriptor' of "
                        + "%s.createSetterParameter must not be null";
                break;
            case 8:
                message = "Argument for @NotNull parameter 'type' of "
                        + "%s.createSetterParameter must not be null";
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                message = "@NotNull method %s.%s must not return null";
                break;
            default:
                message = "Argument for @NotNull parameter 'correspondingProperty' of "
                        + "%s.%s must not be null";
                break;
        }
        String className = "kotlin/reflect/jvm/internal/impl/descriptors/impl/PropertySetterDescriptorImpl";
        String methodName;
        // Unlisted indexes, including 0 through 5, name the constructor as <init>.
        switch (argIndex) {
            case 6:
                methodName = "initialize";
                break;
            case 7:
            case 8:
            case 9:
                methodName = "createSetterParameter";
                break;
            case 10:
                methodName = "getOverriddenDescriptors";
                break;
            case 11:
                methodName = "getValueParameters";
                break;
            case 12:
                methodName = "getReturnType";
                break;
            case 13:
                methodName = "getOriginal";
                break;
            default:
                methodName = "<init>";
                break;
        }
        String formatted = String.format(message, className, methodName);
        RuntimeException exception;
        // Only 10 to 13 report a null return value and so throw IllegalStateException; every other
        // index is a null argument and throws IllegalArgumentException.
        switch (argIndex) {
            case 10:
            case 11:
            case 12:
            case 13:
                exception = new IllegalStateException(formatted);
                break;
            default:
                exception = new IllegalArgumentException(formatted);
                break;
        }
        throw exception;
    }

    /**
     * This and the two getters below all return the same original descriptor.
     */
    @Override
    public AccessorDeclaration getOriginalAccessor() {
        return getOriginal();
    }

    @Override
    public Declaration getOriginalDeclaration() {
        return getOriginal();
    }

    @Override
    public TypeSubstitution getOriginalMember() {
        return getOriginal();
    }
}
